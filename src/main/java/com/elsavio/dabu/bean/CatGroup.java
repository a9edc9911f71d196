/*
 * Extends WoBaseResponse with a message holding a list of CatEntity, which is stored and returned
 * by reference.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class CatGroup extends WoBaseResponse {

    private List<CatEntity> message;

    public void setMessage(List<CatEntity> message) {
        this.message = message;
    }

    public List<CatEntity> getMessage() {
        return message;
    }
}

/*
 * Response type extending WoBaseResponse whose message payload is a list of ByEntity items, stored
 * and returned by reference.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class ByListResponse extends WoBaseResponse {
    private List<ByEntity> message;

    public List<ByEntity> getMessage() {
        return message;
    }

    public void setMessage(List<ByEntity> message) {
        this.message = message;
    }
}

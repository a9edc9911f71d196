/*
 * Extends WoBaseResponse with a message holding a list of NewRead records, which is stored and
 * returned by reference.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class NewReadListResponse extends WoBaseResponse {
    private List<NewRead> message;

    public List<NewRead> getMessage() {
        return message;
    }

    public void setMessage(List<NewRead> message) {
        this.message = message;
    }
}

/*
 * Pairs the fields inherited from WoBaseResponse with a single Record as its message.
 */
package com.elsavio.dabu.bean;

public class RecordResponse extends WoBaseResponse{
    private Record message;

    public Record getMessage() {
        return message;
    }

    public void setMessage(Record message) {
        this.message = message;
    }
}

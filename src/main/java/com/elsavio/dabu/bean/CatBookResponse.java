/*
 * Response type extending WoBaseResponse that carries one CatBook record as its message.
 */
package com.elsavio.dabu.bean;

public class CatBookResponse extends WoBaseResponse {
    private CatBook message;

    public CatBook getMessage() {
        return message;
    }

    public void setMessage(CatBook message) {
        this.message = message;
    }
}

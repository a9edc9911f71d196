/*
 * Response type extending WoBaseResponse whose message holds a list of CatBook records, kept by
 * reference.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class CatBookListResponse extends WoBaseResponse {
    private List<CatBook> message;

    public List<CatBook> getMessage() {
        return message;
    }

    public void setMessage(List<CatBook> message) {
        this.message = message;
    }
}

package com.elsavio.dabu.bean;

import java.util.List;

public class DgListResponse extends WoBaseResponse {
    /**
     * Null until setMessage runs; check it before iterating the entries.
     */
    private List<DgEntity> message;

    public List<DgEntity> getMessage() {
        return message;
    }

    public void setMessage(List<DgEntity> message) {
        this.message = message;
    }
}

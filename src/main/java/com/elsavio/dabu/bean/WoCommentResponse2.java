/*
 * Same comment list as WoCommentResponse, also exposed as one page through PageResponseResult for
 * paged loading.
 */
package com.elsavio.dabu.bean;

import java.util.List;

public class WoCommentResponse2 extends WoBaseResponse implements PageResponseResult<WoComment> {
    private List<WoComment> message;

    public List<WoComment> getMessage() {
        return message;
    }

    public void setMessage(List<WoComment> message) {
        this.message = message;
    }


    @Override
    public List<WoComment> pageResult() {
        return message;
    }

    @Override
    public boolean hasNext(int pageNum, int pageSize) {
        // Pages count from 1: page 2 of size 20 with total 45 gives 40 < 45, so more exist; page 3
        // gives 60, so none.
        if (pageNum * pageSize < getTotal()) {
            return true;
        } else {
            return false;
        }

    }
}

package com.elsavio.dabu.bean;

import java.util.List;

/**
 * Paged list contract: pageResult gives the current page's items, and hasNext is decided from the
 * page number (the first page is 1) and pageSize.
 */
public interface PageResponseResult<T> {
    List<T> pageResult();

    boolean hasNext(int pageNum, int pageSize);
}

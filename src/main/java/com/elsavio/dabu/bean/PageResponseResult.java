package com.elsavio.dabu.bean;

import java.util.List;

/**
 * Paged list contract: pageResult gives the current page's items, and hasNext is decided from sum
 * and pageSize.
 */
public interface PageResponseResult<T> {
    List<T> pageResult();

    boolean hasNext(int sum, int pageSize);
}

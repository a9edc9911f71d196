/*
 * Stateless singleton comparator that orders BaoyueEntity objects by delegating each comparison to
 * BookstoreByFragment2.compareByPkgFee.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.BaoyueResponse;

import java.util.Comparator;

final class BaoyueEntityComparator implements Comparator {

    private final static BaoyueEntityComparator INSTANCE = new BaoyueEntityComparator();

    /**
     * The private constructor keeps INSTANCE the only object, which getInstance hands out.
     */
    private BaoyueEntityComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are cast to BaoyueEntity, so an object of any other type throws
     * ClassCastException.
     */
    public int compare(Object lhs, Object rhs) {
        return BookstoreByFragment2.compareByPkgFee((BaoyueResponse.BaoyueEntity) lhs, (BaoyueResponse.BaoyueEntity) rhs);
    }

}

package com.elsavio.dabu.ui;

/**
 * Stateless singleton that orders BaoyueEntity items by BookstoreByFragment2.compareByPkgFee;
 * other argument types throw ClassCastException.
 */
final class BaoyueEntityComparator implements java.util.Comparator {

    private final static BaoyueEntityComparator INSTANCE = new BaoyueEntityComparator();

    private BaoyueEntityComparator() {
    }

    public static java.util.Comparator getInstance() {
        return INSTANCE;
    }

    public int compare(java.lang.Object lhs, java.lang.Object rhs) {
        return BookstoreByFragment2.compareByPkgFee((com.elsavio.dabu.bean.BaoyueResponse.BaoyueEntity) lhs, (com.elsavio.dabu.bean.BaoyueResponse.BaoyueEntity) rhs);
    }

}

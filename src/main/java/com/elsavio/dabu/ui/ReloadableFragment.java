/*
 * Contract with a single method, onDataReady, through which implementers are notified.
 */
package com.elsavio.dabu.ui;

public interface ReloadableFragment {
    void onDataReady();
}

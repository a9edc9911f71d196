/*
 * Stand-in for the reader engine's colour option (the engine can't be had here): a fixed colour.
 */
package org.geometerplus.zlibrary.core.options;

public class ZLColorOption {
    private final Integer myValue;

    public ZLColorOption(int value) {
        myValue = value;
    }

    /**
     * A fixed Integer here; the engine's option gives a stored ZLColor.
     */
    public Integer getValue() {
        return myValue;
    }
}

/*
 * Stand-in for the reader engine's network exception (the engine can't be had here).
 */
package org.geometerplus.zlibrary.core.network;

public class ZLNetworkException extends Exception {
    public ZLNetworkException(String message) {
        super(message);
    }
}

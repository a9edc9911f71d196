/*
 * Turns a packed source string into plain text; may throw IOException.
 */
package com.elsavio.ibase.task.core;

import java.io.IOException;

public interface IUnziper {
    public String unzip(String source) throws IOException;
}

/*
 * Implements unzipping by delegating to ZipUtil.uncompress, passing the ISO-8859-1 charset name
 * with the source.
 */
package com.elsavio.ibase.task.ziper;

import com.elsavio.ibase.task.core.IUnziper;
import com.elsavio.ibase.util.ZipUtil;

import java.io.IOException;

public class Unziper implements IUnziper {

    @Override
    public String unzip(String source) throws IOException {
        return ZipUtil.uncompress(source, "ISO-8859-1");
    }

}

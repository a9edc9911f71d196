/*
 * Static gzip helper with a package-private constructor that reverses gzip on text which still
 * holds the compressed bytes.
 */
package com.elsavio.ibase.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Gunzips a response body that was
 * read as text.
 */
public class ZipUtil {

	ZipUtil() {
	}

	/**
	 * The text is turned back into its bytes with charset, gunzipped, and the result read as UTF-8.
	 */
	public static String uncompress(String str, String charset) throws IOException {
		// null and "" come back unchanged, with no decompression.
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Works only if charset gives back exactly the bytes the text was decoded from; any
		// mismatch breaks the gzip data and raises IOException.
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(str.getBytes(charset)));
		try {
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// Always decoded as UTF-8, whatever charset was passed in.
		return out.toString("UTF-8");
	}
}

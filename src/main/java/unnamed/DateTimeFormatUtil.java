/*
 * Formats a date as a fourteen-digit local timestamp, year through seconds, and returns null when
 * given no date.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeFormatUtil {

	public static String formatTimestamp(Date date) {
		String timestamp= null;
		if(null != date) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			timestamp = format.format(date);
		}
		return timestamp;
	}
}

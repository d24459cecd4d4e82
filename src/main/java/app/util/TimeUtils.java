/*
 * Formats a Unix time in seconds as yyyy-MM-dd HH:mm:ss in the default time zone, multiplying by
 * 1000 for Date's millisecond constructor.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String formatTimestamp(long timestamp){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timestamp * 1000));
    }
}

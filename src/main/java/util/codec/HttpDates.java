/*
 * Formats and parses HTTP dates in GMT and corrects "now" by an offset learned from a server
 * clock. setServerTime stores serverTime minus local time, and nowMillis adds that back, so
 * nowHttpDate follows the server's clock.
 */
package util.codec;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class HttpDates {
    /**
     * Zero until setServerTime runs; volatile so that readers see the latest offset.
     */
    private static volatile long serverOffset;

    public synchronized static String nowHttpDate() {
        Date now = new Date(nowMillis());
        return formatHttpDate(now);
    }

    public static String formatHttpDate(Date date) {
        // A new formatter is made per call because SimpleDateFormat instances are not thread-safe.
        DateFormat format = newHttpDateFormat();
        String value = format.format(date);
        return value;
    }

    public static long nowMillis() {
        long now = System.currentTimeMillis();
        return now + serverOffset;
    }

    private static DateFormat newHttpDateFormat() {
        // Locale.US keeps day and month names in English whatever the device language.
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return dateFormat;
    }

    public static Date parseHttpDate(String text) {
        try {
            DateFormat dateFormat = newHttpDateFormat();
            Date parsed = dateFormat.parse(text);
            return parsed;
        } catch (Throwable ex) {
            // The checked ParseException escapes without being declared or wrapped.
            throw rethrowUnchecked(ex);
        }
    }

    public static synchronized void setServerTime(long serverTime) {
        // E.g. a server clock 1000 ms ahead of the local clock stores an offset of 1000.
        long nowTime = System.currentTimeMillis();
        serverOffset = serverTime - nowTime;
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as-is; the RuntimeException
     * return type lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable cause) throws T {
        throw (T) cause;
    }
}

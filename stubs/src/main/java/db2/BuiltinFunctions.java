/* Stand-in for two built-in functions of the DB2 server that H2 lacks, in the forms the given SQL
   calls (the average duration of WeStatisticSearchDAO): CHAR of a timestamp difference and
   TIMESTAMPDIFF(2, that text). schema.sql declares them as aliases of H2's functions of the same
   names, which H2 allows only with BUILTIN_ALIAS_OVERRIDE=TRUE in the URL. */
package db2;

import java.time.Duration;

public class BuiltinFunctions {

    private static final int SECONDS = 2;

    /**
     * CHAR(timestamp - timestamp): the difference as a DB2 timestamp duration, yyyymmddhhmmss.zzzzzz,
     * counted in the 365-day years and 30-day months that TIMESTAMPDIFF reads it with.
     */
    public static String durationText(Duration difference) {
        Duration d = difference.abs();
        long s = d.getSeconds();
        long days = s / 86400;
        return (difference.isNegative() ? "-" : "")
                + String.format("%04d%02d%02d%02d%02d%02d.%06d", new Object[] {new Long(days / 365),
                        new Long(days % 365 / 30), new Long(days % 365 % 30), new Long(s % 86400 / 3600),
                        new Long(s % 3600 / 60), new Long(s % 60), new Integer(d.getNano() / 1000)});
    }

    /** TIMESTAMPDIFF(2, duration text): the whole seconds of the duration. */
    public static int timestampDiff(int interval, String duration) {
        if (interval != SECONDS) {
            throw new IllegalArgumentException("TIMESTAMPDIFF stands in for interval 2 (seconds) only: " + interval);
        }
        String text = duration.startsWith("-") ? duration.substring(1) : duration;
        long days = Long.parseLong(text.substring(0, 4)) * 365 + Long.parseLong(text.substring(4, 6)) * 30
                + Long.parseLong(text.substring(6, 8));
        long seconds = ((days * 24 + Long.parseLong(text.substring(8, 10))) * 60
                + Long.parseLong(text.substring(10, 12))) * 60 + Long.parseLong(text.substring(12, 14));
        return (int) (duration.startsWith("-") ? -seconds : seconds);
    }
}

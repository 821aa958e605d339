package com.bralalio.resourceone.service.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date and time helpers.
 */
public final class UtilDateTime {

    private static final String module = UtilDateTime.class.getName();

    private UtilDateTime() {
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static Timestamp nowTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * The number of whole units of the calendar field (DATE, HOUR, MINUTE, SECOND, ...) that
     * cover the gap between the two times, in either direction: any part of a unit counts as one.
     */
    public static int timestampDiff(int calendarField, Timestamp from, Timestamp thru) {
        long diff = Math.abs(thru.getTime() - from.getTime());
        long unit;
        switch (calendarField) {
            case Calendar.MILLISECOND: unit = 1L; break;
            case Calendar.SECOND: unit = 1000L; break;
            case Calendar.MINUTE: unit = 60L * 1000L; break;
            case Calendar.HOUR: case Calendar.HOUR_OF_DAY: unit = 60L * 60L * 1000L; break;
            case Calendar.WEEK_OF_YEAR: case Calendar.WEEK_OF_MONTH: unit = 7L * 24L * 60L * 60L * 1000L; break;
            default: unit = 24L * 60L * 60L * 1000L; break;
        }
        return (int) ((diff + unit - 1) / unit);
    }

    /** Compares two times; a null time is earlier than any other. */
    public static int compareTo(Timestamp t1, Timestamp t2) {
        if (t1 == null) return (t2 == null) ? 0 : -1;
        if (t2 == null) return 1;
        return t1.compareTo(t2);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String toDateTimeString(java.util.Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when blank or unreadable. */
    public static Timestamp toTimestamp(String dateTime) {
        if (dateTime == null || dateTime.trim().length() == 0) return null;
        String s = dateTime.trim();
        try {
            String pattern = s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new Timestamp(new SimpleDateFormat(pattern).parse(s).getTime());
        } catch (ParseException e) {
            Debug.warn("Not a date: " + dateTime, module);
            return null;
        }
    }

    /** As toTimestamp, but a date without a time means the end of that day. */
    public static Timestamp toTimestampAdjustTime(String dateTime) {
        Timestamp ts = toTimestamp(dateTime);
        if (ts == null || dateTime.trim().length() > 10) return ts;
        return new Timestamp(ts.getTime() + 24L * 60L * 60L * 1000L - 1000L);
    }
}

/*
 * Checks UtilDateTime.timestampDiff with the Calendar.DATE field. The timestamps are built with
 * the deprecated Timestamp constructor, which counts the year from 1900 and the month from zero.
 */
package com.bralalio.resourceone.service.test;

import com.bralalio.resourceone.service.util.UtilDateTime;

import java.sql.Timestamp;
import java.util.Calendar;

import junit.framework.TestCase;

public class UtilDateTimeTest extends TestCase {

    public UtilDateTimeTest() {
        super();
    }

    /**
     * @see com.bralalio.resourceone.service.util.UtilDateTime#timestampDiff(int, java.sql.Timestamp, java.sql.Timestamp)
     */
    public void testTimestampDiff() {
        assertEquals(1, UtilDateTime.timestampDiff(Calendar.DATE, new Timestamp(2004, 4, 23,
                9, 34, 44, 0), new Timestamp(2004, 4, 23, 9, 42, 37, 0)));
        // Here the end is an hour before the start on the same day, and one is still expected.
        assertEquals(1, UtilDateTime.timestampDiff(Calendar.DATE, new Timestamp(2004, 4, 23,
                15, 12, 24, 0), new Timestamp(2004, 4, 23, 14, 12, 24, 0)));
        // Hour 24 normalizes to 00:12 on the following day, and one is expected.
        assertEquals(1, UtilDateTime.timestampDiff(Calendar.DATE, new Timestamp(2004, 4, 23,
                15, 12, 24, 0), new Timestamp(2004, 4, 23, 24, 12, 24, 0)));
        assertEquals(1, UtilDateTime.timestampDiff(Calendar.DATE, new Timestamp(2004, 4, 23,
                15, 12, 24, 0), new Timestamp(2004, 4, 24, 15, 12, 24, 0)));
        // Hour 24 moves the end to 00:12 two calendar days after the start, and two is expected.
        assertEquals(2, UtilDateTime.timestampDiff(Calendar.DATE, new Timestamp(2004, 4, 23,
                15, 12, 24, 0), new Timestamp(2004, 4, 24, 24, 12, 24, 0)));
    }

}

/*
 * Accepts work items that are no longer live. A date limit can also be set, which keeps only items
 * whose thru date falls on or after the start of the current day, week, month or year.
 */
package com.bralalio.starflow.sdk.filter;

import com.bralalio.starflow.engine.WeState;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.util.Calendar;

/**
 * 过滤办结的工作项
 *
 */
public class DeadWorkItemFilter implements UniversalFilter
{
    public static final int TODAY = 0x01;
    public static final int THIS_WEEK = 0x02;
    public static final int THIS_MONTH = 0x04;
    public static final int THIS_YEAR = 0x08;
    /**
     * Zero, the no-argument default, turns off date limiting. A positive value that matches none
     * of the four constants, such as THIS_WEEK|THIS_MONTH = 6, behaves like TODAY because the
     * switch leaves the cutoff at midnight today.
     */
    private int dateFilter;

    public DeadWorkItemFilter()
    {
    }

    public DeadWorkItemFilter(int dateFilter)
    {
        super();
        this.dateFilter = dateFilter;
    }

    public boolean accept(Object obj)
    {
        WmWorkItem workItem = (WmWorkItem) obj;
        if (dateFilter > 0)
        {
            // An item without a thru date cannot be placed in the range, so it is rejected
            // whenever a date limit is set.
            if (workItem.getThruDate() == null)
            {
                return false;
            }
            // The cutoff starts at midnight today in the default time zone. The switch then moves
            // it to Sunday of the current week as the default locale defines it, the 1st of the
            // month, or the 1st of the year.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            switch (dateFilter)
            {
                case THIS_WEEK:
                    cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    break;
                case THIS_MONTH:
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    break;
                case THIS_YEAR:
                    cal.set(Calendar.DAY_OF_YEAR, 1);
                    break;
            }
            // Items finished before the cutoff are rejected. With THIS_MONTH on the 15th, an item
            // finished on the 3rd passes this check and one finished last month does not.
            if (workItem.getThruDate().getTime() < cal.getTime().getTime())
            {
                return false;
            }
        }
        return !WeState.isLive(workItem.getCurrentState());
    }

}

/*
 * A stored recurrence rule and its run count. makeInfo checks its arguments, inserts a rule row
 * and then an info row, and reloads them through the constructor. next computes the next run time
 * with Calendar arithmetic from the start time. incrementCurrentCount stores one more run. Each
 * database call uses TransactionUtil's connection and does not commit.
 */
package com.bralalio.resourceone.service.calendar;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.db.dao.RecurrenceInfoDAO;
import com.bralalio.resourceone.service.db.dao.RecurrenceRuleDAO;
import com.bralalio.resourceone.service.db.model.RecurrenceInfoVO;
import com.bralalio.resourceone.service.db.model.RecurrenceRuleVO;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A recurrence: a CM_RECURRENCE_INFO row (start, runs so far) with its CM_RECURRENCE_RULE row
 * (frequency, interval, count, until). Rows are read and written on the connection of the
 * caller's thread transaction, which the caller commits.
 */
public class RecurrenceInfo {

    public static final int SECONDLY = 1;
    public static final int MINUTELY = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int WEEKLY = 5;
    public static final int MONTHLY = 6;
    public static final int YEARLY = 7;
    /** The names stored in CM_RECURRENCE_RULE.FREQUENCY, by frequency. */
    public static final String[] FREQUENCIES = {null, "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    /**
     * Calendar fields indexed by the frequency constants; index 0 is unused, like in FREQUENCIES.
     */
    private static final int[] FIELDS = {0, Calendar.SECOND, Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
    /** The longest each unit can be, so that a first guess of the step count never overshoots. */
    private static final long[] MAX_MILLIS = {0, 1000L, 60000L, 3600000L, 25 * 3600000L, 7 * 25 * 3600000L, 31 * 25 * 3600000L, 366 * 25 * 3600000L};

    protected String infoId;
    protected long startTime;
    protected int frequency;
    protected int interval;
    /**
     * -1 means no limit on the number of runs.
     */
    protected long count;
    /**
     * 0 means no end time.
     */
    protected long endTime;
    /**
     * Runs recorded so far, compared against count in next.
     */
    protected long currentCount;

    /** Loads the recurrence with that id. */
    public RecurrenceInfo(String infoId) throws RecurrenceInfoException {
        try {
            Connection conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            RecurrenceInfoDAO infoDAO = new RecurrenceInfoDAO(conn);
            infoDAO.setRecurrenceInfoId(infoId);
            fact.setDAO(infoDAO);
            // The key is set on the DAO beforehand, and a null result means there is no such row.
            RecurrenceInfoVO info = (RecurrenceInfoVO) fact.findByPrimaryKey(new RecurrenceInfoVO());
            if (info == null) throw new RecurrenceInfoException("No recurrence info " + infoId);
            RecurrenceRuleDAO ruleDAO = new RecurrenceRuleDAO(conn);
            ruleDAO.setRecurrenceRuleId(info.getRecurrenceRuleId());
            fact.setDAO(ruleDAO);
            RecurrenceRuleVO rule = (RecurrenceRuleVO) fact.findByPrimaryKey(new RecurrenceRuleVO());
            if (rule == null) throw new RecurrenceInfoException("No recurrence rule " + info.getRecurrenceRuleId());
            this.infoId = infoId;
            this.startTime = info.getStartDateTime().getTime();
            // A stored null run count is read as 0.
            this.currentCount = info.getRecurrenceCount() != null ? info.getRecurrenceCount().longValue() : 0;
            this.frequency = toFrequency(rule.getFrequency());
            this.interval = rule.getIntervalNumber().intValue();
            // A null count column is read as -1 and a null until column as 0, the same conventions
            // makeInfo takes.
            this.count = rule.getCountNumber() != null ? rule.getCountNumber().longValue() : -1;
            this.endTime = rule.getUntilDateTime() != null ? rule.getUntilDateTime().getTime() : 0;
        } catch (DAOException e) {
            throw new RecurrenceInfoException("Cannot load recurrence info " + infoId, e);
        } catch (TransactionException e) {
            throw new RecurrenceInfoException("Cannot load recurrence info " + infoId, e);
        }
    }

    /**
     * Stores a new recurrence: runs from startTime every interval units of frequency, at most
     * count times (-1: no limit) and not after endTime (0: no end).
     */
    public static RecurrenceInfo makeInfo(long startTime, int frequency, int interval, int count, long endTime) throws RecurrenceInfoException {
        if (frequency < SECONDLY || frequency > YEARLY) throw new RecurrenceInfoException("Invalid frequency: " + frequency);
        if (interval < 1) throw new RecurrenceInfoException("Invalid interval: " + interval);
        // count must be -1 (no limit) or positive.
        if (count == 0 || count < -1) throw new RecurrenceInfoException("Invalid count: " + count);
        try {
            Connection conn = TransactionUtil.getConnection();
            RecurrenceRuleDAO ruleDAO = new RecurrenceRuleDAO(conn);
            ruleDAO.setFrequency(FREQUENCIES[frequency]);
            ruleDAO.setIntervalNumber(new Long(interval));
            // -1 and 0 leave the columns null, which the constructor reads back as -1 and 0.
            if (count > 0) ruleDAO.setCountNumber(new Long(count));
            if (endTime > 0) ruleDAO.setUntilDateTime(new Timestamp(endTime));
            ruleDAO.create();
            RecurrenceInfoDAO infoDAO = new RecurrenceInfoDAO(conn);
            infoDAO.setStartDateTime(new Timestamp(startTime));
            infoDAO.setRecurrenceRuleId(ruleDAO.getRecurrenceRuleId());
            infoDAO.setRecurrenceCount(new Long(0));
            infoDAO.create();
            // Read back on the same connection, which sees its own uncommitted rows, so the new
            // object matches what was stored.
            return new RecurrenceInfo(infoDAO.getRecurrenceInfoId());
        } catch (DAOException e) {
            throw new RecurrenceInfoException("Cannot store recurrence info", e);
        } catch (TransactionException e) {
            throw new RecurrenceInfoException("Cannot store recurrence info", e);
        }
    }

    /** The frequency of a name in FREQUENCIES, or of a number; 0 when it is neither. */
    public static int toFrequency(String name) {
        // Starts at SECONDLY to skip the null at index 0. The match ignores case, and a null name
        // matches nothing.
        for (int i = SECONDLY; i <= YEARLY; i++) {
            if (FREQUENCIES[i].equalsIgnoreCase(name)) return i;
        }
        try {
            // A numeric string is returned as it is, without a range check: "9" gives 9. A null
            // name makes parseInt throw NumberFormatException and so yields 0.
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String primaryKey() {
        return infoId;
    }

    /** The first run time after fromTime, 0 when the count or the end time allows no more runs. */
    public long next(long fromTime) {
        // No count check is made when count is -1.
        if (count > 0 && currentCount >= count) return 0;
        // A start time still after fromTime is itself the next run.
        long next = startTime;
        if (next <= fromTime) {
            Calendar cal = Calendar.getInstance();
            // Each step is computed afresh from startTime, so Calendar's end-of-month clamping
            // does not build up: monthly from Jan 31 gives the end of February, then Mar 31. The
            // first guess divides by the longest unit so it cannot skip a run. For example, hourly
            // with interval 2 from 00:00 and fromTime 05:30 gives 5.5h/2h = 2, so n=2 yields
            // 04:00, still not after fromTime. Then n=3 yields 06:00, which is returned. Math.max
            // makes at least one step, since next still equals startTime.
            for (long n = Math.max(1, (fromTime - startTime) / (interval * MAX_MILLIS[frequency])); next <= fromTime; n++) {
                cal.setTimeInMillis(startTime);
                cal.add(FIELDS[frequency], (int) (n * interval));
                next = cal.getTimeInMillis();
            }
        }
        // A run exactly at endTime is still allowed.
        return (endTime > 0 && next > endTime) ? 0 : next;
    }

    /** Counts one more run. */
    public void incrementCurrentCount() throws RecurrenceInfoException {
        try {
            RecurrenceInfoDAO infoDAO = new RecurrenceInfoDAO(TransactionUtil.getConnection());
            infoDAO.setRecurrenceInfoId(infoId);
            infoDAO.setRecurrenceCount(new Long(currentCount + 1));
            infoDAO.update(true);
            // Incremented only after the update succeeded, so a failure leaves the in-memory count
            // matching the stored one.
            currentCount++;
        } catch (DAOException e) {
            throw new RecurrenceInfoException("Cannot update recurrence info " + infoId, e);
        } catch (TransactionException e) {
            throw new RecurrenceInfoException("Cannot update recurrence info " + infoId, e);
        }
    }
}

/*
 * Persistent bean for one recurrence rule. It has sixteen properties, each with a getter and a
 * setter that reports the change through firePropertyChange before storing it. setupFields ties
 * every property name to a column of CM_RECURRENCE_RULE and names RECURRENCE_RULE_ID as the key
 * and UUID column. The property name strings passed to firePropertyChange and addField repeat the
 * field names letter for letter, so renaming a field means changing both strings with it. The two
 * constructors differ only in whether a JDBC Connection is handed to the DAO base.
 */
package com.bralalio.resourceone.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RecurrenceRuleDAO extends DAO
{
    /**
     * Identifier of the rule, and the only property whose column is passed to addKey and addUUID
     * as well as to addField.
     */
    private String recurrenceRuleId;
    private String frequency;
    private java.sql.Timestamp untilDateTime;
    /**
     * These are Long wrappers rather than primitive long, so countNumber and intervalNumber can
     * hold null as well as numbers.
     */
    private java.lang.Long countNumber;
    private java.lang.Long intervalNumber;
    /**
     * Each by...List field holds a whole list as one String. This class does no splitting or range
     * checking, so the text that is set is the text that is kept.
     */
    private String bySecondList;
    private String byMinuteList;
    private String byHourList;
    private String byDayList;
    private String byMonthDayList;
    private String byYearDayList;
    private String byWeekNoList;
    private String byMonthList;
    private String bySetPosList;
    private String weekStart;
    private String xName;

    public String getRecurrenceRuleId() { return recurrenceRuleId; }
    /**
     * firePropertyChange reads this.recurrenceRuleId while it still holds the old value; swapping
     * the two lines would report the new value as both old and new. Every setter below keeps this
     * order.
     */
    public void setRecurrenceRuleId(String _recurrenceRuleId)
    {
        firePropertyChange("recurrenceRuleId", this.recurrenceRuleId, _recurrenceRuleId);
        this.recurrenceRuleId = _recurrenceRuleId;
    }

    public String getFrequency() { return frequency; }
    public void setFrequency(String _frequency)
    {
        firePropertyChange("frequency", this.frequency, _frequency);
        this.frequency = _frequency;
    }

    public java.sql.Timestamp getUntilDateTime() { return untilDateTime; }
    /**
     * Stores the caller's Timestamp reference itself, so later setTime or setNanos calls on that
     * object change this DAO's value without any property change being fired.
     */
    public void setUntilDateTime(java.sql.Timestamp _untilDateTime)
    {
        firePropertyChange("untilDateTime", this.untilDateTime, _untilDateTime);
        this.untilDateTime = _untilDateTime;
    }

    public java.lang.Long getCountNumber() { return countNumber; }
    /**
     * Accepts null, zero and negative values alike; no range check is made before the change is
     * reported.
     */
    public void setCountNumber(java.lang.Long _countNumber)
    {
        firePropertyChange("countNumber", this.countNumber, _countNumber);
        this.countNumber = _countNumber;
    }

    public java.lang.Long getIntervalNumber() { return intervalNumber; }
    public void setIntervalNumber(java.lang.Long _intervalNumber)
    {
        firePropertyChange("intervalNumber", this.intervalNumber, _intervalNumber);
        this.intervalNumber = _intervalNumber;
    }

    public String getBySecondList() { return bySecondList; }
    public void setBySecondList(String _bySecondList)
    {
        firePropertyChange("bySecondList", this.bySecondList, _bySecondList);
        this.bySecondList = _bySecondList;
    }

    public String getByMinuteList() { return byMinuteList; }
    public void setByMinuteList(String _byMinuteList)
    {
        firePropertyChange("byMinuteList", this.byMinuteList, _byMinuteList);
        this.byMinuteList = _byMinuteList;
    }

    public String getByHourList() { return byHourList; }
    public void setByHourList(String _byHourList)
    {
        firePropertyChange("byHourList", this.byHourList, _byHourList);
        this.byHourList = _byHourList;
    }

    public String getByDayList() { return byDayList; }
    public void setByDayList(String _byDayList)
    {
        firePropertyChange("byDayList", this.byDayList, _byDayList);
        this.byDayList = _byDayList;
    }

    public String getByMonthDayList() { return byMonthDayList; }
    public void setByMonthDayList(String _byMonthDayList)
    {
        firePropertyChange("byMonthDayList", this.byMonthDayList, _byMonthDayList);
        this.byMonthDayList = _byMonthDayList;
    }

    public String getByYearDayList() { return byYearDayList; }
    public void setByYearDayList(String _byYearDayList)
    {
        firePropertyChange("byYearDayList", this.byYearDayList, _byYearDayList);
        this.byYearDayList = _byYearDayList;
    }

    public String getByWeekNoList() { return byWeekNoList; }
    public void setByWeekNoList(String _byWeekNoList)
    {
        firePropertyChange("byWeekNoList", this.byWeekNoList, _byWeekNoList);
        this.byWeekNoList = _byWeekNoList;
    }

    public String getByMonthList() { return byMonthList; }
    public void setByMonthList(String _byMonthList)
    {
        firePropertyChange("byMonthList", this.byMonthList, _byMonthList);
        this.byMonthList = _byMonthList;
    }

    public String getBySetPosList() { return bySetPosList; }
    public void setBySetPosList(String _bySetPosList)
    {
        firePropertyChange("bySetPosList", this.bySetPosList, _bySetPosList);
        this.bySetPosList = _bySetPosList;
    }

    public String getWeekStart() { return weekStart; }
    public void setWeekStart(String _weekStart)
    {
        firePropertyChange("weekStart", this.weekStart, _weekStart);
        this.weekStart = _weekStart;
    }

    public String getXName() { return xName; }
    public void setXName(String _xName)
    {
        firePropertyChange("xName", this.xName, _xName);
        this.xName = _xName;
    }

    /**
     * Each column name is the property name in upper case with an underscore before each capital.
     * For example, byMonthDayList gives BY_MONTH_DAY_LIST and xName gives X_NAME. A new property
     * needs a matching addField line here.
     */
    protected void setupFields() throws DAOException {
        addField("recurrenceRuleId", "RECURRENCE_RULE_ID");
        addField("frequency", "FREQUENCY");
        addField("untilDateTime", "UNTIL_DATE_TIME");
        addField("countNumber", "COUNT_NUMBER");
        addField("intervalNumber", "INTERVAL_NUMBER");
        addField("bySecondList", "BY_SECOND_LIST");
        addField("byMinuteList", "BY_MINUTE_LIST");
        addField("byHourList", "BY_HOUR_LIST");
        addField("byDayList", "BY_DAY_LIST");
        addField("byMonthDayList", "BY_MONTH_DAY_LIST");
        addField("byYearDayList", "BY_YEAR_DAY_LIST");
        addField("byWeekNoList", "BY_WEEK_NO_LIST");
        addField("byMonthList", "BY_MONTH_LIST");
        addField("bySetPosList", "BY_SET_POS_LIST");
        addField("weekStart", "WEEK_START");
        addField("xName", "X_NAME");
        // The table name and key are set after the sixteen addField calls. RECURRENCE_RULE_ID,
        // already mapped above, is passed to both addKey and addUUID.
        setTableName("CM_RECURRENCE_RULE");
        addKey("RECURRENCE_RULE_ID");
        addUUID("RECURRENCE_RULE_ID");
    }

    /**
     * Hands the given JDBC Connection to the DAO base; the no-argument constructor below calls
     * super() with no connection.
     */
    public RecurrenceRuleDAO(Connection conn) {
        super(conn);


    }

    public RecurrenceRuleDAO() {
        super();
    }

}

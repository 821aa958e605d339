/*
 * Plain value copy of the sixteen properties of RecurrenceRuleDAO, with the same names and types,
 * but its setters assign directly and fire no property change. Both classes list the same
 * properties in the same order, so a new rule property belongs in both, and in the DAO's
 * setupFields. Nothing here validates values: frequency, weekStart and the by...List fields are
 * free Strings, and the Long and Timestamp fields accept null.
 */
package com.bralalio.resourceone.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RecurrenceRuleVO extends ValueObject
{
  private String recurrenceRuleId;
  private String frequency;
  private java.sql.Timestamp untilDateTime;
  /**
   * countNumber and intervalNumber are Long wrappers, matching the DAO, so either can be left
   * null.
   */
  private java.lang.Long countNumber;
  private java.lang.Long intervalNumber;
  /**
   * Each list field keeps the whole list as one String exactly as set, with no parsing into
   * numbers or day names.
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
  public void setRecurrenceRuleId(String _recurrenceRuleId) { this.recurrenceRuleId = _recurrenceRuleId; }

  public String getFrequency() { return frequency; }
  public void setFrequency(String _frequency) { this.frequency = _frequency; }

  /**
   * Returns the stored Timestamp reference itself, so a caller that changes it changes this
   * object's value.
   */
  public java.sql.Timestamp getUntilDateTime() { return untilDateTime; }
  public void setUntilDateTime(java.sql.Timestamp _untilDateTime) { this.untilDateTime = _untilDateTime; }

  public java.lang.Long getCountNumber() { return countNumber; }
  public void setCountNumber(java.lang.Long _countNumber) { this.countNumber = _countNumber; }

  public java.lang.Long getIntervalNumber() { return intervalNumber; }
  public void setIntervalNumber(java.lang.Long _intervalNumber) { this.intervalNumber = _intervalNumber; }

  public String getBySecondList() { return bySecondList; }
  public void setBySecondList(String _bySecondList) { this.bySecondList = _bySecondList; }

  public String getByMinuteList() { return byMinuteList; }
  public void setByMinuteList(String _byMinuteList) { this.byMinuteList = _byMinuteList; }

  public String getByHourList() { return byHourList; }
  public void setByHourList(String _byHourList) { this.byHourList = _byHourList; }

  public String getByDayList() { return byDayList; }
  public void setByDayList(String _byDayList) { this.byDayList = _byDayList; }

  public String getByMonthDayList() { return byMonthDayList; }
  public void setByMonthDayList(String _byMonthDayList) { this.byMonthDayList = _byMonthDayList; }

  public String getByYearDayList() { return byYearDayList; }
  public void setByYearDayList(String _byYearDayList) { this.byYearDayList = _byYearDayList; }

  public String getByWeekNoList() { return byWeekNoList; }
  public void setByWeekNoList(String _byWeekNoList) { this.byWeekNoList = _byWeekNoList; }

  public String getByMonthList() { return byMonthList; }
  public void setByMonthList(String _byMonthList) { this.byMonthList = _byMonthList; }

  public String getBySetPosList() { return bySetPosList; }
  public void setBySetPosList(String _bySetPosList) { this.bySetPosList = _bySetPosList; }

  public String getWeekStart() { return weekStart; }
  public void setWeekStart(String _weekStart) { this.weekStart = _weekStart; }

  /**
   * In the DAO, xName maps to column X_NAME; here it is just a String, with no check.
   */
  public String getXName() { return xName; }
  public void setXName(String _xName) { this.xName = _xName; }

}

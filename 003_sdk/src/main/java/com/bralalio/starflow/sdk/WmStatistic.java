/*
 * Computes the average duration of a workflow process, or of one activity in it, and formats it as
 * a string in Chinese time units. The constructor chooses the level by whether activityId is null
 * and calls one of two query methods. Each query method opens or joins a transaction, runs
 * WeStatisticSearchDAO through DAOFactory with package, process and optional activity filters plus
 * a work-effort type, and closes the connection. It then splits each returned average, in whole
 * seconds, into year, day, hour, minute and second fields and appends them to avgCost. Callers
 * read the results through the getters once construction finishes.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.engine.impl.db.dao.WeStatisticSearchDAO;
import com.bralalio.starflow.engine.impl.db.model.WeStatisticVO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 流程平均耗时运算工具
 *
 */
public class WmStatistic implements Serializable {
  private final static String module = WmStatistic.class.getName();
  public static String STAT_ALL="all";
  public static String STAT_YEAR="year";
  public static String STAT_MONTH="month";
  public static String STAT_WEEK="week";
  /**
   * These two values go to setWorkEffortType and select whether process-level or activity-level
   * statistics rows are searched.
   */
  public static String STAT_TYPE_PROCESS="WORK_FLOW";//流程统计
  public static String STAT_TYPE_ACTIVITY="ACTIVITY";//环节统计

  private String packageId;
  private String packageVersion;
  private String packageName;
  private String processId;
  private String processVersion;
  private String activityId;
  private String objectName;
  private Timestamp actualStartDate;
  private Timestamp actualCompletionDate;
  /**
   * The query methods fill year through second from the last row that has a non-null average; they
   * stay null when no such row comes back.
   */
  private Integer year;
  private Integer day;
  private Integer hour;
  private Integer minute;
  private Integer second;
  private Integer microSecond;
    
  /**
   * Starts empty and each qualifying row appends to it, so several returned rows would concatenate
   * into one string.
   */
  private String avgCost="";//平均时长

  /**
   * Query failures are logged through Debug.error and not rethrown, so a failed lookup still
   * yields an object, with an empty avgCost and null time fields.
   */
  protected WmStatistic(String packageId, String packageVersion, String processId, String processVersion, String activityId) {
    super();
    this.packageId = packageId;
    this.packageVersion = packageVersion;
    this.processId=processId;
    this.processVersion=processVersion;
    /**
     * 根据基本属性活动ID是否为空判断是流程级还是活动级
     */
    try{
    	// A null activityId selects the process level, and in that case the activityId field is
    	// never assigned and stays null.
    	if(activityId==null) {
	      //流程统计处理
	    	getProcessAverageCost(packageId,packageVersion,processId,processVersion);
	    }
    	else {//活动级
    		this.activityId=activityId;
    		getActivityAverageCost(packageId, packageVersion, processId, processVersion, activityId);
        }
    }
     catch(WmException e) {
      Debug.error(e, e.getMessage(), module);
    }
  }
  /**
   * 功能		查找流程平均耗时
   * @param packageId
   * @param packageVersion
   * @param processId
   * @param processVersion
   * @throws WmException
   */
  protected void getProcessAverageCost(String packageId,String packageVersion,String processId,String processVersion)throws WmException {
      // Starts as the shared empty list, so the loop below runs zero times when the query is
      // skipped.
      List templist = Collections.EMPTY_LIST;

      Connection conn = null;
      boolean beganTransaction = false;

      try {
          // The returned flag records whether this call started the transaction; commit and
          // rollback receive it, so they only finish a transaction opened here.
          beganTransaction = TransactionUtil.begin();

          conn = TransactionUtil.getConnection();
          DAOFactory fact = new DAOFactory(conn);

          WeStatisticSearchDAO sdao = new WeStatisticSearchDAO();
          sdao.setWorkflowPackageId(packageId);
          sdao.setWorkflowPackageVersion(packageVersion);

          Debug.debug("processId1="+processId,module);
          // Without a processId no query runs, and the method commits with an empty result, which
          // leaves avgCost as "".
          if (processId != null) {
              Debug.debug("processId2="+processId,module);
        	  sdao.setWorkEffortType(WmStatistic.STAT_TYPE_PROCESS);
              sdao.setWorkflowProcessId(processId);
              sdao.setWorkflowProcessVersion(processVersion);

              fact.setDAO(sdao);
              templist = fact.find(new WeStatisticVO());
          }

          TransactionUtil.commit(beganTransaction);
      }
      catch (DAOException e) {
          // Both checked failures roll back under the same flag and are wrapped in WmException,
          // which the constructor then logs.
          TransactionUtil.rollback(beganTransaction);
          throw new WmException(e.getMessage(), e);
      }
      catch (TransactionException e) {
          TransactionUtil.rollback(beganTransaction);
          throw new WmException(e.getMessage(), e);
      }
      finally {
          // Runs on success and on failure. The loop below works only on the list already returned
          // by find.
          TransactionUtil.closeConnection(conn);
      }
      
      for (Iterator it = templist.iterator(); it.hasNext();) {
    	  WeStatisticVO svo = (WeStatisticVO) it.next();
		  if(svo.getSecond()!=null){
	    	  	// DB2's AVG of whole seconds is whole; H2's stand-in keeps the fraction, dropped here
	    	  	svo.setSecond(String.valueOf((int) Double.parseDouble(svo.getSecond())));
	    	  	// Integer division and modulus with a 365-day year. For example, 90061 seconds
	    	  	// gives 0 years, 1 day (90061/86400), 1 hour (3661/3600), 1 minute (61/60) and 1
	    	  	// second.
	    	  	year = new Integer(new Integer(svo.getSecond()).intValue()/(60*60*24*365));
	    	  	day = new Integer((new Integer(svo.getSecond()).intValue() % (60*60*24*365))/(60*60*24));
	    	  	hour = new Integer((new Integer(svo.getSecond()).intValue() % (60*60*24))/(60*60));
	    	  	minute = new Integer((new Integer(svo.getSecond()).intValue() % (60*60))/60);
	    	  	second = new Integer(new Integer(svo.getSecond()).intValue() % (60));
		  
	    	  	// Zero-valued units are skipped except seconds, which are always appended: 90061
	    	  	// becomes "1天1小时1分1秒" and 0 becomes "0秒".
	    	  	if(year.intValue()!=0){
	    	  		avgCost += year+"年";
	    	  	}
	    	  	if(day.intValue()!=0){
	    	  		avgCost += day+"天";
	    	  	}	    	  	
	    	  	if(hour.intValue()!=0){
	    	  		avgCost += hour+"小时";
	    	  	}
	    	  	if(minute.intValue()!=0){
	    	  		avgCost += minute+"分";
	    	  	}	    	  	
	    	  	avgCost += second+"秒";
          }	    	  	   		  		  
      }
	}
  /**
   * 功能		查找环节平均耗时
   * @param packageId
   * @param packageVersion
   * @param processId
   * @param processVersion
   * @throws WmException
   */
  protected void getActivityAverageCost(String packageId,String packageVersion,String processId,String processVersion,String activityId)throws WmException {
      // Follows the same transaction, query and formatting steps as getProcessAverageCost, but
      // adds the activity filter and uses STAT_TYPE_ACTIVITY.
      List templist = Collections.EMPTY_LIST;

      Connection conn = null;
      boolean beganTransaction = false;

      try {
          beganTransaction = TransactionUtil.begin();

          conn = TransactionUtil.getConnection();
          DAOFactory fact = new DAOFactory(conn);

          WeStatisticSearchDAO sdao = new WeStatisticSearchDAO();
          sdao.setWorkflowPackageId(packageId);
          sdao.setWorkflowPackageVersion(packageVersion);

          // The query runs only when both processId and activityId are non-null. Otherwise the
          // result is empty and avgCost is left unchanged.
          if (processId != null  && activityId!=null) {
        	  sdao.setWorkEffortType(WmStatistic.STAT_TYPE_ACTIVITY);
              sdao.setWorkflowProcessId(processId);
              sdao.setWorkflowProcessVersion(processVersion);
              sdao.setActivityId(activityId);

              fact.setDAO(sdao);
              templist = fact.find(new WeStatisticVO());
          }

          TransactionUtil.commit(beganTransaction);
      }
      catch (DAOException e) {
          TransactionUtil.rollback(beganTransaction);
          throw new WmException(e.getMessage(), e);
      }
      catch (TransactionException e) {
          TransactionUtil.rollback(beganTransaction);
          throw new WmException(e.getMessage(), e);
      }
      finally {
          TransactionUtil.closeConnection(conn);
      }
      
      for (Iterator it = templist.iterator(); it.hasNext();) {
    	  WeStatisticVO svo = (WeStatisticVO) it.next();
		  if(svo.getSecond()!=null){
	    	  	// DB2's AVG of whole seconds is whole; H2's stand-in keeps the fraction, dropped here
	    	  	svo.setSecond(String.valueOf((int) Double.parseDouble(svo.getSecond())));
	    	  	// For example, 3725 seconds gives 0 years, 0 days, 1 hour (3725/3600), 2 minutes
	    	  	// (125/60) and 5 seconds, which formats as "1小时2分5秒".
	    	  	year = new Integer(new Integer(svo.getSecond()).intValue()/(60*60*24*365));
	    	  	day = new Integer((new Integer(svo.getSecond()).intValue() % (60*60*24*365))/(60*60*24));
	    	  	hour = new Integer((new Integer(svo.getSecond()).intValue() % (60*60*24))/(60*60));
	    	  	minute = new Integer((new Integer(svo.getSecond()).intValue() % (60*60))/60);
	    	  	second = new Integer(new Integer(svo.getSecond()).intValue() % (60));
		  
	    	  	if(year.intValue()!=0){
	    	  		avgCost += year+"年";
	    	  	}
	    	  	if(day.intValue()!=0){
	    	  		avgCost += day+"天";
	    	  	}	    	  	
	    	  	if(hour.intValue()!=0){
	    	  		avgCost += hour+"小时";
	    	  	}
	    	  	if(minute.intValue()!=0){
	    	  		avgCost += minute+"分";
	    	  	}	    	  	
	    	  	avgCost += second+"秒";
          }	    	  	   		  		  
      }
	}

  public String getActivityId() {
    return activityId;
  }

  private Timestamp getActualCompletionDate() {
    return actualCompletionDate;
  }

  private Timestamp getActualStartDate() {
    return actualStartDate;
  }

  /**
   * Returns the string built during construction, or "" when no row had an average or the query
   * failed.
   */
  public String getAvgCost() {
	    return avgCost;	 
  }

  public String getObjectName() {
    return objectName;
  }

  public String getPackageId() {
    return packageId;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPackageVersion() {
    return packageVersion;
  }

  public String getProcessId() {
   return processId;
  }

  public String getProcessVersion() {	
    return processVersion;
  }

  public void setActivityId(String activityId) {
       this.activityId = activityId;
  }

  /**
   * The start and completion timestamps are only set through these setters; neither query method
   * reads or writes them.
   */
  public void setActualCompletionDate(Timestamp actualCompletionDate) {
    this.actualCompletionDate = actualCompletionDate;  
  }

  public void setActualStartDate(Timestamp actualStartDate) {
    this.actualStartDate = actualStartDate;
  }

  public void setObjectName(String objectName) {
	    this.objectName = objectName;   
  }

  public void setPackageId(String packageId) {
    this.packageId = packageId;  
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;    
  }

  public void setPackageVersion(String packageVersion) {
    this.packageVersion = packageVersion;    
  }

  public void setProcessId(String processId) {
    this.processId = processId;    
  }

  public void setProcessVersion(String processVersion) {
   this.processVersion = processVersion;    
  }
  public Integer getDay() {
      return day;
  }
  public void setDay(Integer day) {
      this.day = day;
  }
  public Integer getHour() {
      return hour;
  }
  public void setHour(Integer hour) {
      this.hour = hour;
  }
  public Integer getMicroSecond() {
      return microSecond;
  }
  public void setMicroSecond(Integer microSecond) {
      this.microSecond = microSecond;
  }
  public Integer getMinute() {
      return minute;
  }
  public void setMinute(Integer minute) {
      this.minute = minute;
  }
  /**
   * Holds only the remaining seconds (0 to 59) of the last row's average, not the total average in
   * seconds.
   */
  public Integer getSecond() {
      return second;
  }
  public void setSecond(Integer second) {
      this.second = second;
  }
  public Integer getYear() {
      return year;
  }
  public void setYear(Integer year) {
      this.year = year;
  }
  /**
   * Replaces the whole string. The query methods append to whatever value avgCost holds when they
   * run, which during construction is the initial "".
   */
  public void setAvgCost(String avgCost){
	  this.avgCost=avgCost;
  }
}

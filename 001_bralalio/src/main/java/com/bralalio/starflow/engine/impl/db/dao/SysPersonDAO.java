/*
 * Maps one row of the SYS_PERSON table to a bean of sixteen properties, one per column. Each
 * setter reports the old and new value through firePropertyChange before storing the new one.
 * setupFields pairs every property with its column, names the table, makes personUuid the key,
 * orders by sequenceNo, and sets ttlFlag to 0 and delTag to "0", the same values that
 * SysOrgPersonSearchDAO and SysRolePersonSearchDAO require of SYS_PERSON rows. The two
 * constructors differ only in whether a Connection is handed to the DAO superclass.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 人员表，包含全部人员信息
 */
public class SysPersonDAO extends DAO {

	/**
	 * 人员 ID
	 */
	private String personUuid;
	
	/**
	 * 标志
	 */
	private Integer flag;
	
	/**
	 * 用户ID
	 */
	private String userId;
	
	/**
	 * 登录帐户状态
	 */
	private Integer accountStat;
	
	/**
	 * 永久标志
	 */
	private Integer ttlFlag;
	
	/**
	 * 删除标志 逻辑删除
	 */
	private String delTag;
	
	/**
	 * 人员编码(工号/学号;等)
	 */
	private String personCode;
	
	/**
	 * 姓名
	 */
	private String cnName;
	
	/**
	 * 英文名
	 */
	private String enName;
	
	/**
	 * 名
	 */
	private String firstName;
	
	/**
	 * 姓
	 */
	private String lastName;
	
	/**
	 * 证件编号(身份证号/护照号;等)
	 */
	private String idNum;
	
	/**
	 * 卡号
	 */
	private String cardCode;
	
	/**
	 * 邮箱1
	 */
	private String email1;
	
	/**
	 * 邮箱2
	 */
	private String email2;
	
	/**
	 * Sequence No(顺序)
	 */
	private Integer sequenceNo;

	/**
	 * Get 人员 ID
	 */
	public String getPersonUuid() {
		return personUuid;
	}

	/**
	 * Set 人员 ID
	 */
	public void setPersonUuid(String _personUuid) {
		// The current field value is passed to firePropertyChange before the assignment; swapping
		// the two lines would report the new value as both old and new. Every setter in this class
		// keeps the same order.
		firePropertyChange("personUuid", personUuid, _personUuid);
		this.personUuid = _personUuid;
	}

	/**
	 * Get 标志
	 */
	public Integer getFlag() {
		return flag;
	}

	/**
	 * Set 标志
	 */
	public void setFlag(Integer _flag) {
		firePropertyChange("flag", flag, _flag);
		this.flag = _flag;
	}

	/**
	 * Get 用户ID
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Set 用户ID
	 */
	public void setUserId(String _userId) {
		firePropertyChange("userId", userId, _userId);
		this.userId = _userId;
	}

	/**
	 * Get 登录帐户状态
	 */
	public Integer getAccountStat() {
		return accountStat;
	}

	/**
	 * Set 登录帐户状态
	 */
	public void setAccountStat(Integer _accountStat) {
		firePropertyChange("accountStat", accountStat, _accountStat);
		this.accountStat = _accountStat;
	}

	/**
	 * Get 删除标志 逻辑删除
	 */
	public String getDelTag() {
		return delTag;
	}

	/**
	 * Set 删除标志 逻辑删除
	 */
	public void setDelTag(String _delTag) {
		firePropertyChange("delTag", delTag, _delTag);
		this.delTag = _delTag;
	}

	/**
	 * Get 永久标志
	 */
	public Integer getTtlFlag() {
		return ttlFlag;
	}

	/**
	 * Set 永久标志
	 */
	public void setTtlFlag(Integer _ttlFlag) {
		firePropertyChange("ttlFlag", ttlFlag, _ttlFlag);
		this.ttlFlag = _ttlFlag;
	}

	/**
	 * Get 人员编码(工号/学号;等)
	 */
	public String getPersonCode() {
		return personCode;
	}

	/**
	 * Set 人员编码(工号/学号;等)
	 */
	public void setPersonCode(String _personCode) {
		firePropertyChange("personCode", personCode, _personCode);
		this.personCode = _personCode;
	}

	/**
	 * Get 姓名
	 */
	public String getCnName() {
		return cnName;
	}

	/**
	 * Set 姓名
	 */
	public void setCnName(String _cnName) {
		firePropertyChange("cnName", cnName, _cnName);
		this.cnName = _cnName;
	}

	/**
	 * Get 英文名
	 */
	public String getEnName() {
		return enName;
	}

	/**
	 * Set 英文名
	 */
	public void setEnName(String _enName) {
		firePropertyChange("enName", enName, _enName);
		this.enName = _enName;
	}

	/**
	 * Get 名
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Set 名
	 */
	public void setFirstName(String _firstName) {
		firePropertyChange("firstName", firstName, _firstName);
		this.firstName = _firstName;
	}

	/**
	 * Get 姓
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Set 姓
	 */
	public void setLastName(String _lastName) {
		firePropertyChange("lastName", lastName, _lastName);
		this.lastName = _lastName;
	}

	/**
	 * Get 证件编号(身份证号/护照号;等)
	 */
	public String getIdNum() {
		return idNum;
	}

	/**
	 * Set 证件编号(身份证号/护照号;等)
	 */
	public void setIdNum(String _idNum) {
		firePropertyChange("idNum", idNum, _idNum);
		this.idNum = _idNum;
	}

	/**
	 * Get 卡号
	 */
	public String getCardCode() {
		return cardCode;
	}

	/**
	 * Set 卡号
	 */
	public void setCardCode(String _cardCode) {
		firePropertyChange("cardCode", cardCode, _cardCode);
		this.cardCode = _cardCode;
	}

	/**
	 * Get 邮箱1
	 */
	public String getEmail1() {
		return email1;
	}

	/**
	 * Set 邮箱1
	 */
	public void setEmail1(String _email1) {
		firePropertyChange("email1", email1, _email1);
		this.email1 = _email1;
	}

	/**
	 * Get 邮箱2
	 */
	public String getEmail2() {
		return email2;
	}

	/**
	 * Set 邮箱2
	 */
	public void setEmail2(String _email2) {
		firePropertyChange("email2", email2, _email2);
		this.email2 = _email2;
	}

	/**
	 * Get Sequence No
	 */
	public Integer getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * Set Sequence No
	 */
	public void setSequenceNo(Integer _sequenceNo) {
		firePropertyChange("sequenceNo", sequenceNo, _sequenceNo);
		this.sequenceNo = _sequenceNo;
	}

	/**
	 * Property names follow the bean's accessor names, for example personUuid for getPersonUuid,
	 * while the column names are unqualified because only SYS_PERSON is involved.
	 */
	protected void setupFields() throws DAOException {
		addField("personUuid", "PERSONUUID");
		addField("flag", "FLAG");
		addField("userId", "USERID");
		addField("accountStat", "ACCOUNTSTAT");
		addField("ttlFlag", "TTLFLAG");
		addField("delTag", "DELTAG");
		addField("personCode", "PERSONCODE");
		addField("cnName", "CNNAME");
		addField("enName", "ENNAME");
		addField("firstName", "FIRSTNAME");
		addField("lastName", "LASTNAME");
		addField("idNum", "IDNUM");
		addField("cardCode", "CARDCODE");
		addField("email1", "EMAIL1");
		addField("email2", "EMAIL2");
		addField("sequenceNo", "SEQUENCENO");
		setTableName("SYS_PERSON");
		// addKey refers to the key by property name, the personUuid registered against PERSONUUID
		// above.
		addKey("personUuid");
		// These calls go through the ordinary setters, so the defaults are recorded as property
		// changes like any other; ttlFlag is the Integer 0 while delTag is the string "0",
		// matching the TTLFLAG = 0 and DELTAG = '0' tests in the search DAOs' SQL.
		setTtlFlag(new Integer(0));
		setDelTag("0");
		// Orders by the sequenceNo property, backed by SEQUENCENO, the same column that both
		// search DAOs sort on.
		addOrderBy("sequenceNo", true);
	}

	/**
	 * Constructor with a Connection
	 */
	public SysPersonDAO(Connection _conn) {
		// The Connection is passed unchanged to the DAO superclass; the no-argument form below
		// leaves the connection to whatever the superclass does by default.
		super(_conn);
	}
	
	/**
	 * Constructor
	 */
	public SysPersonDAO() {
		super();
	}
}

package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * This DAO is used to get and update SystemTable
 */
public class SysPersonDAO extends com.bralalio.j2ee.dao.DAO {

	public SysPersonDAO() {
		super();
	}

	public SysPersonDAO(Connection conn) {
		super(conn);
	}
	
	// Property Data Members
	private String personUuid;
	private Integer flag;
	private String userId;
	private Integer accountStat;
	/**
	 * ttlFlag is an Integer while delTag is a String. This matches the search SQL on SYS_PERSON,
	 * which compares TTLFLAG = 0 unquoted and DELTAG = '0' quoted.
	 */
	private Integer ttlFlag;
	private String delTag;
	private String personCode;
	private String cnName;
	private String enName;
	private String firstName;
	private String lastName;
	private String idNum;
	private String cardCode;
	private String email1;
	private String email2;
	/**
	 * Position used to order persons. Both this DAO and the search DAOs sort SYS_PERSON on
	 * SEQUENCENO.
	 */
	private Integer sequenceNo;



	/**
	 * @return the personUuid
	 */
	public String getPersonUuid() {
		return personUuid;
	}

	/**
	 * @param personUuid  to this field personUuid;
	 */
	public void setPersonUuid(String personUuid) {
		firePropertyChange("personUuid", this.personUuid, personUuid);
		this.personUuid = personUuid;
	}

	/**
	 * @return the flag
	 */
	public Integer getFlag() {
		return flag;
	}

	/**
	 * @param flag  to this field flag;
	 */
	public void setFlag(Integer flag) {
		firePropertyChange("flag", this.flag, flag);
		this.flag = flag;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId  to this field userId;
	 */
	public void setUserId(String userId) {
		firePropertyChange("userId", this.userId, userId);
		this.userId = userId;
	}

	/**
	 * @return the accountStat
	 */
	public Integer getAccountStat() {
		return accountStat;
	}

	/**
	 * @param accountStat  to this field accountStat;
	 */
	public void setAccountStat(Integer accountStat) {
		firePropertyChange("accountStat", this.accountStat, accountStat);
		this.accountStat = accountStat;
	}

	/**
	 * @return the delTag
	 */
	public String getDelTag() {
		return delTag;
	}

	/**
	 * @param delTag  to this field delTag;
	 */
	public void setDelTag(String delTag) {
		firePropertyChange("delTag", this.delTag, delTag);
		this.delTag = delTag;
	}

	/**
	 * @return the ttlFlag
	 */
	public Integer getTtlFlag() {
		return ttlFlag;
	}

	/**
	 * @param ttlFlag  to this field ttlFlag;
	 */
	public void setTtlFlag(Integer ttlFlag) {
		firePropertyChange("ttlFlag", this.ttlFlag, ttlFlag);
		this.ttlFlag = ttlFlag;
	}

	/**
	 * @return the personCode
	 */
	public String getPersonCode() {
		return personCode;
	}

	/**
	 * @param personCode  to this field personCode;
	 */
	public void setPersonCode(String personCode) {
		firePropertyChange("personCode", this.personCode, personCode);
		this.personCode = personCode;
	}

	/**
	 * @return the cnName
	 */
	public String getCnName() {
		return cnName;
	}

	/**
	 * @param cnName  to this field cnName;
	 */
	public void setCnName(String cnName) {
		firePropertyChange("cnName", this.cnName, cnName);
		this.cnName = cnName;
	}

	/**
	 * @return the enName
	 */
	public String getEnName() {
		return enName;
	}

	/**
	 * @param enName  to this field enName;
	 */
	public void setEnName(String enName) {
		firePropertyChange("enName", this.enName, enName);
		this.enName = enName;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName  to this field firstName;
	 */
	public void setFirstName(String firstName) {
		firePropertyChange("firstName", this.firstName, firstName);
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName  to this field lastName;
	 */
	public void setLastName(String lastName) {
		firePropertyChange("lastName", this.lastName, lastName);
		this.lastName = lastName;
	}

	/**
	 * @return the idNum
	 */
	public String getIdNum() {
		return idNum;
	}

	/**
	 * @param idNum  to this field idNum;
	 */
	public void setIdNum(String idNum) {
		firePropertyChange("idNum", this.idNum, idNum);
		this.idNum = idNum;
	}

	/**
	 * @return the cardCode
	 */
	public String getCardCode() {
		return cardCode;
	}

	/**
	 * @param cardCode  to this field cardCode;
	 */
	public void setCardCode(String cardCode) {
		firePropertyChange("cardCode", this.cardCode, cardCode);
		this.cardCode = cardCode;
	}

	/**
	 * @return the email1
	 */
	public String getEmail1() {
		return email1;
	}

	/**
	 * @param email1  to this field email1;
	 */
	public void setEmail1(String email1) {
		firePropertyChange("email1", this.email1, email1);
		this.email1 = email1;
	}

	/**
	 * @return the email2
	 */
	public String getEmail2() {
		return email2;
	}

	/**
	 * @param email2  to this field email2;
	 */
	public void setEmail2(String email2) {
		firePropertyChange("email2", this.email2, email2);
		this.email2 = email2;
	}

	/**
	 * @return the sequenceNo
	 */
	public Integer getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * @param sequenceNo  to this field sequenceNo;
	 */
	public void setSequenceNo(Integer sequenceNo) {
		firePropertyChange("sequenceNo", this.sequenceNo, sequenceNo);
		this.sequenceNo = sequenceNo;
	}




	/**
	 * Maps each property to its SYS_PERSON column. addKey and addOrderBy below refer to properties
	 * by the names registered here, so renaming a property means changing those calls as well.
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
		// personUuid is the only key, so one PERSONUUID value identifies one SYS_PERSON row.
		addKey("personUuid");
		// Each run of setupFields sets ttlFlag to 0 and delTag to "0", overwriting any earlier
		// values. These go through the normal setters, so property change events fire for them as
		// well. The values are the same ones the search DAOs require of SYS_PERSON rows.
		setTtlFlag(new Integer(0));
		setDelTag("0");
		// Orders by sequenceNo, the same SEQUENCENO column the join searches sort on, so both
		// kinds of lists come out in the same order.
		addOrderBy("sequenceNo", true);
	}

}

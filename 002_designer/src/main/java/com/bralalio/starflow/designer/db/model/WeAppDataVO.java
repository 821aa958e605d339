/*
 * Value object with an appDataUuid key and a fixed set of generic typed slots: four strings, two
 * timestamps, one Integer and one Long. The slots carry no meaning of their own here. Callers
 * decide what each one holds, and all of them start null until set.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WeAppDataVO extends ValueObject{
	
	private String appDataUuid;
	private String stringEx1;
	private String stringEx2;
	private String stringEx3;
	private String stringEx4;
	/**
	 * The timestamp slots use java.sql.Timestamp, which keeps nanoseconds and maps to SQL
	 * TIMESTAMP columns through JDBC.
	 */
	private Timestamp timestampEx1;
	private Timestamp timestampEx2;
	/**
	 * The Integer and Long slots are boxed, so an unset slot reads as null rather than 0.
	 */
	private Integer integerEx1;
	private Long longEx1;
	
	public String getAppDataUuid() {
		return appDataUuid;
	}
	public void setAppDataUuid(String appDataUuid) {
		this.appDataUuid = appDataUuid;
	}
	
	public String getStringEx1() {
		return stringEx1;
	}
	public void setStringEx1(String stringEx1) {
		this.stringEx1 = stringEx1;
	}
	
	public String getStringEx2() {
		return stringEx2;
	}
	public void setStringEx2(String stringEx2) {
		this.stringEx2 = stringEx2;
	}
	
	public String getStringEx3() {
		return stringEx3;
	}
	public void setStringEx3(String stringEx3) {
		this.stringEx3 = stringEx3;
	}
	
	public String getStringEx4() {
		return stringEx4;
	}
	public void setStringEx4(String stringEx4) {
		this.stringEx4 = stringEx4;
	}
	
	public Timestamp getTimestampEx1() {
		return timestampEx1;
	}
	public void setTimestampEx1(Timestamp timestampEx1) {
		this.timestampEx1 = timestampEx1;
	}
	
	public Timestamp getTimestampEx2() {
		return timestampEx2;
	}
	public void setTimestampEx2(Timestamp timestampEx2) {
		this.timestampEx2 = timestampEx2;
	}
	
	public Integer getIntegerEx1() {
		return integerEx1;
	}
	public void setIntegerEx1(Integer integerEx1) {
		this.integerEx1 = integerEx1;
	}
	
	public Long getLongEx1() {
		return longEx1;
	}
	public void setLongEx1(Long longEx1) {
		this.longEx1 = longEx1;
	}

}

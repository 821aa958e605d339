/*
 * Provides a generic record of spare columns keyed by appDataUuid: four strings, two timestamps,
 * one Integer and one Long, each with a getter and setter and no meaning assigned in this class.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * 通用 预留 字段表
 */
public class WeAppDataVO extends ValueObject{
	 private String appDataUuid;
	 /**
	  * The numbered slots carry no type-specific rules; what each one stores is decided wholly by
	  * the code that fills it.
	  */
	 private String stringEx1;
	 private String stringEx2;
	 private String stringEx3;
	 private String stringEx4;
	 /**
	  * The getters return these Timestamp objects themselves, not copies, so a caller that mutates
	  * one alters the stored value.
	  */
	 private Timestamp timestampEx1;
	 private Timestamp timestampEx2;
	 private Integer integerEx1;
	 /**
	  * Long rather than Integer gives a 64-bit slot; both numeric slots read null when unset.
	  */
	 private Long longEx1;
	public String getAppDataUuid() {
		return appDataUuid;
	}
	public void setAppDataUuid(String _appDataUuid) {
		this.appDataUuid = _appDataUuid;
	}
	public String getStringEx1() {
		return stringEx1;
	}
	public void setStringEx1(String _stringEx1) {
		this.stringEx1 = _stringEx1;
	}
	public String getStringEx2() {
		return stringEx2;
	}
	public void setStringEx2(String _stringEx2) {
		this.stringEx2 = _stringEx2;
	}
	public String getStringEx3() {
		return stringEx3;
	}
	public void setStringEx3(String _stringEx3) {
		this.stringEx3 = _stringEx3;
	}
	public String getStringEx4() {
		return stringEx4;
	}
	public void setStringEx4(String _stringEx4) {
		this.stringEx4 = _stringEx4;
	}
	public Timestamp getTimestampEx1() {
		return timestampEx1;
	}
	public void setTimestampEx1(Timestamp _timestampEx1) {
		this.timestampEx1 = _timestampEx1;
	}
	public Timestamp getTimestampEx2() {
		return timestampEx2;
	}
	public void setTimestampEx2(Timestamp _timestampEx2) {
		this.timestampEx2 = _timestampEx2;
	}
	public Integer getIntegerEx1() {
		return integerEx1;
	}
	public void setIntegerEx1(Integer _integerEx1) {
		this.integerEx1 = _integerEx1;
	}
	public Long getLongEx1() {
		return longEx1;
	}
	public void setLongEx1(Long _longEx1) {
		this.longEx1 = _longEx1;
	}
	
	 
	 
}

/*
 * Wraps a WeAppDataVO record of generic application data: a UUID, four strings, two timestamps, an
 * integer and a long. Each field is read and written through getters and setters that go straight
 * to the wrapped record, so this wrapper keeps no state of its own. The string setters cap lengths
 * before storing, at 254 characters for the first two and 512 for the last two. Every other setter
 * passes its value through unchanged, null included.
 */
package com.bralalio.starflow.sdk.extension;

import com.bralalio.starflow.engine.impl.db.model.WeAppDataVO;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 *
 * 应用数据。
 *
 */
public class AppData implements Serializable
{

    final private static String module = AppData.class.getName();

    /**
     * The single backing record. It is never null after construction, because one constructor
     * rejects null and the other creates an empty record.
     */
    protected WeAppDataVO   appDataVO;

    public AppData(WeAppDataVO _appDataVO)
    {
        // Rejecting null here means no getter or setter has to check the backing record for null.
        if (_appDataVO == null)
        {
            throw new IllegalArgumentException(new StringBuffer().append("appDataVO = ").append(_appDataVO).toString());
        }
        appDataVO = _appDataVO;
        return;
    }

    public AppData()
    {
        appDataVO = new WeAppDataVO();
        return;
    }

    /**
     * 唯一标识符.
     */
    public String getAppDataUuid()
    {
        return appDataVO.getAppDataUuid();
    }

    public void setAppDataUuid(String _appDataUuid)
    {
        appDataVO.setAppDataUuid(_appDataUuid);
    }

    /**
     * 应用数据1
     */
    public String getStringEx1()
    {
        return appDataVO.getStringEx1();
    }

    public void setStringEx1(String _stringEx1)
    {
        // Values of 254 characters or more are cut to their first 254. A 300-character value keeps
        // characters 0 to 253; null and shorter values are stored as given.
        if (_stringEx1 != null && _stringEx1.length() >= 254)
        {
            _stringEx1 = _stringEx1.substring(0, 254);
        }
        appDataVO.setStringEx1(_stringEx1);
    }

    /**
     * 应用数据2
     */
    public String getStringEx2()
    {
        return appDataVO.getStringEx2();
    }

    public void setStringEx2(String _stringEx2)
    {
        if (_stringEx2 != null && _stringEx2.length() >= 254)
        {
            _stringEx2 = _stringEx2.substring(0, 254);
        }
        appDataVO.setStringEx2(_stringEx2);
    }

    /**
     * 应用数据3
     */
    public String getStringEx3()
    {
        return appDataVO.getStringEx3();
    }

    public void setStringEx3(String _stringEx3)
    {
        // Same truncation as the first two strings but with a 512-character cap, so a
        // 600-character value is stored as its first 512.
        if (_stringEx3 != null && _stringEx3.length() >= 512)
        {
            _stringEx3 = _stringEx3.substring(0, 512);
        }
        appDataVO.setStringEx3(_stringEx3);
    }

    /**
     * 应用数据4
     */
    public String getStringEx4()
    {
        return appDataVO.getStringEx4();
    }

    public void setStringEx4(String _stringEx4)
    {
        if (_stringEx4 != null && _stringEx4.length() >= 512)
        {
            _stringEx4 = _stringEx4.substring(0, 512);
        }
        appDataVO.setStringEx4(_stringEx4);
    }

    /**
     * 应用数据1.<br>
     * 时间戳类型
     */
    public Timestamp getTimestampEx1()
    {
        return appDataVO.getTimestampEx1();
    }

    public void setTimestampEx1(Timestamp _timestampEx1)
    {
        appDataVO.setTimestampEx1(_timestampEx1);
    }

    /**
     * 应用数据2.<br>
     * 时间戳类型
     */
    public Timestamp getTimestampEx2()
    {
        return appDataVO.getTimestampEx2();
    }

    public void setTimestampEx2(Timestamp _timestampEx2)
    {
        appDataVO.setTimestampEx2(_timestampEx2);
    }

    /**
     * 应用数据1.<br>
     * 整型
     */
    public Integer getIntegerEx1()
    {
        return appDataVO.getIntegerEx1();
    }

    public void setIntegerEx1(Integer _integerEx1)
    {
        appDataVO.setIntegerEx1(_integerEx1);
    }

    /**
     * 应用数据1.<br>
     * 长整型
     */
    public Long getLongEx1()
    {
        return appDataVO.getLongEx1();
    }

    public void setLongEx1(Long _longEx1)
    {
        appDataVO.setLongEx1(_longEx1);
    }

    /**
     * Returns the wrapped record itself, not a copy, so changes made to it show through this
     * wrapper's getters.
     */
    public WeAppDataVO getAppDataVO()
    {
        return appDataVO;
    }
}

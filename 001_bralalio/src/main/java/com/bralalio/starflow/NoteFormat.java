/*
 * Builds a one-line display string for a note from its text, author name and time, using a
 * MessageFormat pattern from the com.bralalio.starflow.NoteFormat bundle. The three-argument
 * overload reads both the pattern and the date pattern from that bundle and delegates to the
 * five-argument one, which puts placeholder texts from Messages in place of any null part.
 */
package com.bralalio.starflow;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NoteFormat {

    private static final String BUNDLE_NAME = "com.bralalio.starflow.NoteFormat"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    /**
     * 不允许外部实例化。
     */
    private NoteFormat() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }

    /**
     * 转换为用户友好的字符串描述格式。
     * 
     * @param noteInfo
     *            批注的文本内容。
     * @param partyName
     *            批注者名称。
     * @param dateTime
     *            批注时间。
     * @return 转换后的用户友好字符串。
     */
    public static String toFriendlyString(String noteInfo, String partyName,
            Timestamp dateTime) {
        // 获取格式化格式
        String format = getString("WmNote.toFriendlyString");

        // A fresh instance per call means no SimpleDateFormat, which is not thread-safe, is shared
        // between callers.
        DateFormat dateFormat = new SimpleDateFormat(
                getString("WmNote.toFriendlyString.DateFormat"));

        return toFriendlyString(format, dateFormat, noteInfo, partyName,
                dateTime);
    }

    /**
     * 转换为用户友好的字符串描述格式。
     * 
     * @param format
     *            格式。
     * @param dateFormat
     *            日期格式。
     * @param noteInfo
     *            批注的文本内容。
     * @param partyName
     *            批注者名称。
     * @param dateTime
     *            批注时间。
     * @return 转换后的用户友好字符串。
     */
    public static String toFriendlyString(String format, DateFormat dateFormat,
            String noteInfo, String partyName, Timestamp dateTime) {
        // Only the pattern gets a bundle fallback here; a null dateFormat is handled below by
        // using the unknown-date text instead.
        if (format == null) {
            format = getString("WmNote.toFriendlyString");
        }

        // Slots 0, 1 and 2 fill placeholders {0}, {1} and {2} of the pattern; with a hypothetical
        // pattern "{1} ({2}): {0}" and a null partyName, the WmNote.UNKNOWN_PARTY text appears
        // where the name would be.
        Object[] args = new Object[3];

        // 批注的文本内容
        args[0] = noteInfo != null ? noteInfo : Messages
                .getString("WmNote.EMPTY_INFO");
        // 批注者名称
        args[1] = partyName != null ? partyName : Messages
                .getString("WmNote.UNKNOWN_PARTY");
        // 批注时间
        args[2] = dateTime != null && dateFormat != null ? dateFormat
                .format(dateTime) : Messages.getString("WmNote.UNKNOWN_DATE");

        // In the pattern, MessageFormat treats a single quote as the start of literal text, so an
        // apostrophe in the bundle value must be written as two.
        return MessageFormat.format(format, args);
    }

}

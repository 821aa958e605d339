/*
 * Holds the drawing settings for workflow graphs in one object. These cover the canvas, process
 * and activity box sizes, grid, font, tooltip switch, output file format and JPEG quality. They
 * also include one colour per activity state and per transition state. Every field starts from the
 * defaults in its initializer and is read and changed through plain getters and setters. The
 * setters for activity and process size, grid size and font size raise any value below a fixed
 * minimum up to that minimum. All other setters store their argument unchecked. The inner activity
 * size is derived from the activity size rather than stored.
 */
package com.bralalio.starflow.admin.monitor;

import java.awt.Color;
import java.awt.Font;

public class Theme {

	/**
	 * The four FORMAT_ constants are the values meant for fileFormat; setFileFormat does not check
	 * them.
	 */
	public static final int FORMAT_SVG = 1;
	
	public static final int FORMAT_JPEG = 2;
	
	public static final int FORMAT_PNG = 3;

	public static final int FORMAT_TIFF = 4;

	/**
	 * Lower bounds applied by the matching setters; for example, setProcessWidth(40) stores 75,
	 * while setProcessWidth(200) stores 200.
	 */
	private static final int MIN_PROCESS_WIDTH = 75;

	private static final int MIN_PROCESS_HEIGHT = 45;

	private static final int MIN_ACTIVITY_WIDTH = 50;

	private static final int MIN_ACTIVITY_HEIGHT = 30;

	private static final int MIN_GRID_SIZE = 4;

	private static final int MIN_FONT_SIZE = 4;

	public Theme() {
	}

	public Color getAbortedActivityColor() {
		return abortedActivityColor;
	}

	/**
	 * 设置abortedActivityColor。
	 * 流程已退出的框颜色。
	 */
	public void setAbortedActivityColor(Color abortedActivityColor) {
		this.abortedActivityColor = abortedActivityColor;
	}

	public int getActivityHeight() {
		return activityHeight;
	}

	/**
	 * 设置通用框的默认高度
	 */
	public void setActivityHeight(int activityHeight) {
		
		// Values below 30 become 30, so the inner height computed below never drops under 24.
		this.activityHeight = activityHeight < Theme.MIN_ACTIVITY_HEIGHT ? Theme.MIN_ACTIVITY_HEIGHT : activityHeight;
	}

	public int getActivityWidth() {
		return activityWidth;
	}

	/**
	 * 设置通用框的默认宽度
	 */
	public void setActivityWidth(int activityWidth) {
		// Values below 50 become 50; setActivityWidth(20) therefore stores 50, and the inner width
		// becomes 42.
		this.activityWidth = activityWidth < Theme.MIN_ACTIVITY_WIDTH ? Theme.MIN_ACTIVITY_WIDTH : activityWidth;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * 设置backgroundColor。
	 * 整个绘图的背景颜色 
	 */
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public Color getCompletedActivityColor() {
		return completedActivityColor;
	}

	/**
	 * 设置completedActivityColor。
	 * 流程正常完成的颜色
	 */
	public void setCompletedActivityColor(Color completedActivityColor) {
		this.completedActivityColor = completedActivityColor;
	}

	public String getFontName() {
		return fontName;
	}

	/**
	 * Sets fontName.
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Sets fontSize.
	 */
	public void setFontSize(int fontSize) {
		// Sizes under 4 are raised to 4, so zero and negative sizes never reach the stored field.
		this.fontSize = fontSize < Theme.MIN_FONT_SIZE ? Theme.MIN_FONT_SIZE : fontSize;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	/**
	 * Sets fontStyle.
	 */
	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getGraphHeight() {
		return graphHeight;
	}

	/**
	 * 设置graphHeight。
	 * 整个绘图的高度
	 */
	public void setGraphHeight(int graphHeight) {
		// Unlike the box sizes, the canvas height and width have no minimum; zero or negative
		// values are stored as given.
		this.graphHeight = graphHeight;
	}

	public int getGraphWidth() {
		return graphWidth;
	}

	/**
	 * 设置graphWidth。
	 * 整个绘图的宽度
	 */
	public void setGraphWidth(int graphWidth) {
		this.graphWidth = graphWidth;
	}

	public Color getGridColor() {
		return gridColor;
	}

	/**
	 * Sets gridColor.
	 */
	public void setGridColor(Color gridColor) {
		this.gridColor = gridColor;
	}

	public int getGridSize() {
		return gridSize;
	}

	/**
	 * Sets gridSize.
	 */
	public void setGridSize(int gridSize) {
		// Raises sizes under 4 to 4, so a zero or negative grid spacing is never stored.
		this.gridSize = gridSize < Theme.MIN_GRID_SIZE ? Theme.MIN_GRID_SIZE : gridSize;
	}

	public boolean isGridStatus() {
		return gridStatus;
	}

	/**
	 * 设置绘图时是否需要打开Grid状态
	 *  @param gridStatus 设置是否需要打开Grid状态
	 */
	public void setGridStatus(boolean gridStatus) {
		this.gridStatus = gridStatus;
	}

	public int getInnerActivityHeight() {
		// The activity height minus 6, giving 34 for the default height of 40.
		return activityHeight - 6;
	}

	public int getInnerActivityWidth() {
		// The activity width minus 8, giving 112 for the default width of 120.
		return activityWidth - 8;
	}

	public Color getNotPassedTransitionColor() {
		return notPassedTransitionColor;
	}

	/**
	 * 设置notPassedTransitionColor。
	 * 流程未通过路由的颜色
	 */
	public void setNotPassedTransitionColor(Color notPassedTransitionColor) {
		this.notPassedTransitionColor = notPassedTransitionColor;
	}

	public Color getNotStartedActivityColor() {
		return notStartedActivityColor;
	}

	/**
	 * 设置notStartedActivityColor。
	 * 流程未启动框的颜色
	 */
	public void setNotStartedActivityColor(Color notStartedActivityColor) {
		this.notStartedActivityColor = notStartedActivityColor;
	}

	public Color getPassedTransitionColor() {
		return passedTransitionColor;
	}

	/**
	 * 设置passedTransitionColor。
	 * 流程通过路由的颜色
	 */
	public void setPassedTransitionColor(Color passedTransitionColor) {
		this.passedTransitionColor = passedTransitionColor;
	}

	public Color getProcessColor() {
		return processColor;
	}

	/**
	 * 设置processColor。
	 * Root框的颜色
	 */
	public void setProcessColor(Color processColor) {
		this.processColor = processColor;
	}

	public int getProcessHeight() {
		return processHeight;
	}

	/**
	 * 设置Root框的默认高度
	 */
	public void setProcessHeight(int processHeight) {
		this.processHeight = processHeight < Theme.MIN_PROCESS_HEIGHT ? Theme.MIN_PROCESS_HEIGHT : processHeight;
	}

	public int getProcessWidth() {
		return processWidth;
	}

	/**
	 * 设置Root框的默认宽度
	 */
	public void setProcessWidth(int processWidth) {
		this.processWidth = processWidth < Theme.MIN_PROCESS_WIDTH ? Theme.MIN_PROCESS_WIDTH : processWidth;
	}

	public Color getRunningActivityColor() {
		return runningActivityColor;
	}

	/**
	 * 设置runningActivityColor。
	 * 流程运行框的颜色
	 */
	public void setRunningActivityColor(Color runningActivityColor) {
		this.runningActivityColor = runningActivityColor;
	}

	public Color getSuspendedActivityColor() {
		return suspendedActivityColor;
	}

	/**
	 * 设置suspendedActivityColor。
	 * 流程暂停框的颜色
	 */
	public void setSuspendedActivityColor(Color suspendedActivityColor) {
		this.suspendedActivityColor = suspendedActivityColor;
	}

	public Color getTerminatedActivityColor() {
		return terminatedActivityColor;
	}

	/**
	 * 设置terminatedActivityColor。
	 * 流程终止框的颜色
	 */
	public void setTerminatedActivityColor(Color terminatedActivityColor) {
		this.terminatedActivityColor = terminatedActivityColor;
	}

	public boolean isTooltipStatus() {
		return tooltipStatus;
	}

	/**
	 * Sets tooltipStatus.
	 */
	public void setTooltipStatus(boolean tooltipStatus) {
		this.tooltipStatus = tooltipStatus;
	}

	/**
	 * Returns the fileFormat.
	 */
	public int getFileFormat() {
		return fileFormat;
	}

	/**
	 * Sets the fileFormat.
	 */
	public void setFileFormat(int fileFormat) {
		// Any int is accepted, including values outside the FORMAT_ constants.
		this.fileFormat = fileFormat;
	}

	/**
	 * Returns the jpegQuality.
	 */
	public Float getJpegQuality() {
		return jpegQuality;
	}

	/**
	 * Sets the jpegQuality.
	 */
	public void setJpegQuality(Float jpegQuality) {
		// Stored without a range check, and null is accepted.
		this.jpegQuality = jpegQuality;
	}

	/** 是否打开Tooltip状态 */
	private boolean tooltipStatus = true;

	/** 是否打开Grid状态 */
	private boolean gridStatus = false;

	/** Grid的尺寸 */
	private int gridSize = 10;

	/** 图形的宽度 */
	private int graphWidth = 800;

	/** 图形的高度 */
	private int graphHeight = 2048;

	/** 流程框的宽度 */
	private int processWidth = 135;

	/** 流程框的高度 */
	private int processHeight = 65;

	/** 活动框的默认宽度 */
	private int activityWidth = 120;

	/** 活动框的默认高度 */
	private int activityHeight = 40;

	private Color backgroundColor = Color.white;

	private Color gridColor = Color.darkGray;

	/**
	 * The RGB value (58, 110, 165) gives a medium blue for the root box.
	 */
	private Color processColor = new Color(58, 110, 165);

	private Color runningActivityColor = Color.orange;

	private Color notStartedActivityColor = Color.gray;

	/**
	 * Shares orange with the running colour, so running and suspended activities look the same
	 * unless one is changed.
	 */
	private Color suspendedActivityColor = Color.orange;

	private Color completedActivityColor = Color.green;

	private Color terminatedActivityColor = Color.red;

	/**
	 * Shares red with the terminated colour, so those two states are drawn alike by default.
	 */
	private Color abortedActivityColor = Color.red;

	private Color passedTransitionColor = Color.green;

	private Color notPassedTransitionColor = Color.gray;

	private String fontName = "SimSun";

	private int fontStyle = Font.PLAIN;

	private int fontSize = 12;

	/**
	 * By default output is SVG; JPEG quality matters only when the format is changed.
	 */
	private int fileFormat = FORMAT_SVG;

	private Float jpegQuality = new Float(0.9);

}

/*
 * Paints a workflow vertex as a rectangle filled with a colour chosen from the activity's state
 * and outlined in the border colour, then lets the inherited vertex renderer draw the label inside
 * a centred inner area. The sizes are read from the theme once in the constructor, so a later
 * setTheme changes colours but not the geometry. Subclasses paint extra lines after this paint,
 * using the same actW, innerW, xOff and yOff fields.
 */
package com.bralalio.starflow.admin.monitor.graph;

import com.bralalio.starflow.admin.monitor.Theme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.VertexRenderer;

/**
 * 活动Vertex的父类
 */
public class ActivityRenderer extends VertexRenderer {

	private BasicStroke borderStroke = new BasicStroke(2);
	protected Theme theme;

	protected int actW;
	protected int actH;
	protected int innerW;
	protected int innerH;
	protected int xOff;
	protected int yOff;

	public ActivityRenderer(Theme theme) {
		super();
		this.theme = theme;
		actW = theme.getActivityWidth();
		actH = theme.getActivityHeight();
		innerW = theme.getInnerActivityWidth();
		innerH = theme.getInnerActivityHeight();
		// Centres the inner label area: actW 100 and innerW 80 give xOff 10, while innerW 81 gives
		// 9 because integer division truncates.
		xOff = (actW - innerW) / 2;
		yOff = (actH - innerH) / 2;
	}

	/**
	 * Paint the renderer. Overrides the superclass paint to add specific paint
	 * behaviour for different cell attributes.
	 */
	public void paint(Graphics g) {

		Color fillColor = getFillColor();
		// The renderer's grid and highlight colours are saved here because they are overwritten
		// below. If super.paint throws, they are not restored.
		Color gridColor = super.gridColor;
		Color highlightColor = super.highlightColor;

		Color bckgColor = fillColor;
		super.setBackground(bckgColor);
		// 为矩形填充背景颜色
		g.setColor(bckgColor);
		// 填充背景,不含边界和透明
		g.fillRect(0, 0, actW - 1, actH - 1);
		// 绘制矩形边界
		g.setColor(this.bordercolor);
		((Graphics2D)g).setStroke(borderStroke);
		g.drawRect(1, 1, actW - 2 , actH - 2);

		// 将Graphics变换为中央的矩形,以便在里面绘制文字,使得效果为字在中间行中间
		Graphics gl = g.create(xOff, yOff, innerW, innerH);
		// 一个和中央矩型等大的矩形,用以存放文字后放入rec中
		Rectangle labelRect = new Rectangle(new Dimension(innerW, innerH));
		// 设置float数据以便super使用
		super.setBounds(labelRect);

		// 改为和背景颜色一样,在paint后恢复
		super.gridColor = bckgColor;
		// Grid, highlight and the border set next all take the fill colour, so the superclass
		// paints no visible frame or highlight around the label.
		super.highlightColor = bckgColor;

		// 设置边框为等宽边界,使边界线颜色为背景色
		setBorder(BorderFactory.createLineBorder(bckgColor, borderWidth));

		// 绘制文字
		super.paint(gl);
		gl.dispose();

		// One renderer is cached per thread and shared by every view of this type, so the border
		// and foreground are reset for the next cell.
		super.setBorder(BorderFactory
				.createLineBorder(this.bordercolor, borderWidth));
		super.setForeground(this.bordercolor);

		// 恢复原来的颜色
		super.gridColor = gridColor;
		super.highlightColor = highlightColor;

	}

	/**
	 * Requires super.view to hold an Activity cell, set before painting. States are compared with
	 * equals, so a null or unrecognised state falls back to the not-started colour, the same as
	 * NOT_STARTED.
	 */
	protected Color getFillColor() {
		Activity act = (Activity) ((AbstractCellView) super.view).getCell();
		if (Activity.ABORTED.equals(act.getState())) {
			return theme.getAbortedActivityColor();
		} else if (Activity.COMPLETED.equals(act.getState())) {
			return theme.getCompletedActivityColor();
		} else if (Activity.NOT_STARTED.equals(act.getState())) {
			return theme.getNotStartedActivityColor();
		} else if (Activity.RUNNING.equals(act.getState())) {
			return theme.getRunningActivityColor();
		} else if (Activity.SUSPENDED.equals(act.getState())) {
			return theme.getSuspendedActivityColor();
		} else if (Activity.TERMINATED.equals(act.getState())) {
			return theme.getTerminatedActivityColor();
		} else {
			return theme.getNotStartedActivityColor();
		}
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

}

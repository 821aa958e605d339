/*
 * Holds shared constants: integer codes for kinds of process elements, spacing values for laying
 * out processes in rows, a two-pixel stroke, and string keys for editor actions and tools. With
 * PROCESS_DISTANCE_COEFF at 1.5, a process 200 wide would be spaced 300 apart when a caller
 * multiplies as that field's comment describes.
 */
package com.bralalio.starflow.admin.monitor;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * static constants shared by all components
 *
 */
public class Constants {

  //===========constants for editor==================
  //====type of element, used in drop, drawn, etc.===
  /**
   * 普通活动
   */
  public final static int TYPE_OF_ELEMENT_NORMAL = 0;
  /**
   * 开始活动
   */
  public final static int TYPE_OF_ELEMENT_STARTING = 1;
  /**
   * 结束活动
   */
  public final static int TYPE_OF_ELEMENT_ENDING = 2;
  /**
   * 独立的活动
   */
  public final static int TYPE_OF_ELEMENT_STANDALONE = 3;
  //====end type of element==========================

  //===========parameter used in special mode--auto layout===========
  /**
   * process在自动布局时的偏移量,使一个ProcessElement的graph不紧靠在
   * 左上角,给其他部件留出点空间
   */
  public static final int PROCESS_OFFSET = 50;
  /**
   * 一行能有多少个Process在一起,用于自动布局
   */
  public static final int HOW_MANY_PROCESSES_IN_ONE_ROW = 3;
  /**
   * Process之间的距离为ProcessWidth * PROCESS_DISTANCE_COEFF
   */
  public static final double PROCESS_DISTANCE_COEFF = 1.5;

  /**
   * Stroke of department圈
   */
  public static final Stroke DEPARTMENT_STROKE = new BasicStroke(2f);

  //==================================================================================
  //JAction Constants
  //==================================================================================

  public static final String IMAGE_SUFFIX = "Image";
  /**
   * The suffixes are plain strings; appended to a tool name, as in SELECT_TOOL + LABEL_SUFFIX,
   * they give the key "selectToolLabel".
   */
  public static final String LABEL_SUFFIX = "Label";
  public static final String ACTION_SUFFIX = "Action";
  public static final String MENU_SUFFIX = "Menu";
  public static final String ACCEL_SUFFIX = "Accel";
  public static final String MNEMONIC_SUFFIX = "Mnemonic";
  public static final String TIP_SUFFIX = "Tooltip";
  /**
   * Each tool name is a distinct camel-case string, so any of them can key a map without colliding
   * with another.
   */
  public static final String SELECT_TOOL = "selectTool";
  public static final String PROCESS_ACTIVITY_TOOL = "processActivityTool";
  public static final String PARTICIPANT_TOOL = "participantTool";
  public static final String SUBFLOW_ACTIVITY_TOOL = "subflowActivityTool";
  public static final String BLOCK_ACTIVITY_TOOL = "blockActivityTool";
  public static final String START_TOOL = "startTool";
  public static final String END_TOOL = "endTool";
  public static final String GENERIC_ACTIVITY_TOOL = "genericActivityTool";
  public static final String ROUTE_ACTIVITY_TOOL = "routeActivityTool";
  public static final String TRANSITION_TOOL = "transitionTool";
  public static final String SELF_ROUTED_TRANSITION_TOOL = "selfRoutedTransitionTool";
  /**
   * Comparisons against these names with String.equals are case sensitive, so "ReferredDocument"
   * and "referredDocument" do not match.
   */
  public static final String REFERRED_DOCUMENT = "ReferredDocument";
}

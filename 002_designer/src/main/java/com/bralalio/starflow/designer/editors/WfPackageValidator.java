/*
 * Checks a workflow package in three separate passes, and each pass records readable messages on
 * the validator and returns true only when its record is empty. One pass reads process-header,
 * time-estimation and activity fields from the package element tree and tests their formats and
 * required references. Another walks the graphical container's activity models and their
 * transitions to test the shape of each diagram. The third serializes the package to XPDL text and
 * re-parses it to collect parser errors. Two static helpers scan activity performers and return a
 * message, not a flag, when a participant id is still referenced.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;
import com.bralalio.starflow.designer.model.wfmc.element.WfPerformer;
import com.bralalio.starflow.designer.model.wfmc.element.WfProcessHeader;
import com.bralalio.starflow.designer.model.wfmc.element.WfTimeEstimation;
import com.bralalio.starflow.designer.model.wfmc.element.WfTools;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Collects validation messages in three public collections that callers read after each check. The
 * two lists are only ever appended to here, so reusing one instance carries earlier messages into
 * later results. The schema map is replaced on each schema run.
 */
public class WfPackageValidator {
	/**
	 * Holds the parser messages from the last schema run, or a single entry that maps an exception
	 * class name to its text when that run failed.
	 */
	public Map xpdlSchemaValidationErrors = new HashMap();
	/**
	 * Holds diagram-shape messages from GefViewValiate; each starts with a newline and names the
	 * process by name and id.
	 */
	public List gefViewValidationErrors = new ArrayList();
	/**
	 * Holds field-format and reference messages from attirbutesValiate in process order; within a
	 * process, header fields come before activities.
	 */
	public List wfattributeErrors = new ArrayList();

	/**
	 * 验证当前编辑流程包相关属性信息是否合法(是否日期、是否数字等)
	 */
	public boolean attirbutesValiate(WfPackage wfpackage) {
		WfWorkflowProcesses wfwps = (WfWorkflowProcesses) wfpackage
				.get("WorkflowProcesses");
		// Counts participants at package level; it is added to each process's own count below, so
		// a process with none of its own still passes when the package defines some.
		int IsParticipantsNums = ((WfParticipants) wfpackage.get("Participants"))
				.size();
		WfProcessHeader wfph;
		WfWorkflowProcess wfwp;
		for (int i = 0; i < wfwps.size(); i++) {
			// Reset for each process, so one process's startable activity never satisfies another
			// process's check.
			boolean hasEnableStartNode = false;
			wfwp = (WfWorkflowProcess) wfwps.get(i);
			wfph = (WfProcessHeader) wfwp.get("ProcessHeader");
			String created = wfph.get("Created").toString();
			// A blank or whitespace-only value is treated as unset and skipped; only non-blank
			// text has to match the pattern.
			if (created != null && !created.trim().equals("")) {
				// Created, ValidFrom and ValidTo use the same pattern and message shape and differ
				// only in the label.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					Date date = formatter.parse(created);
					if (date == null) {
						String error = new StringBuffer()
								.append("\n    流程: ")
								.append(wfwp.get("Name"))
								.append("(")
								.append(wfwp.getID())
								.append("), 属性：创建日期：\"")
								.append(created)
								.append("\"，必须为日期格式：yyyy-MM-dd HH:mm:ss ！\n")
								.toString();
						wfattributeErrors.add(error);
					}
				} catch (ParseException e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：创建日期：\"")
							.append(created)
							.append("\"必须为日期格式：yyyy-MM-dd HH:mm:ss ！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			String priority = wfph.get("Priority").toString();
			if (priority != null && !priority.trim().equals("")) {
				try {
					// Parsed only to see whether it throws, and the value is discarded. The
					// untrimmed text is parsed, so " 3" is rejected even though it passed the
					// blank test above.
					int priorityValue = Integer.parseInt(priority);
				} catch (Exception e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：优先级：\"")
							.append(priority)
							.append("\"必须为整数！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			String limit = wfph.get("Limit").toString();
			if (limit != null && !limit.trim().equals("")) {
				try {
					// Double.parseDouble ignores surrounding whitespace, so " 2.5" passes here
					// while the same spacing fails the integer Priority check; exponent forms such
					// as "1e3" are also accepted.
					double limitValue = Double.parseDouble(limit);
				} catch (Exception e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：限度：\"")
							.append(limit).append("\"必须为数字！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			String validFrom = wfph.get("ValidFrom").toString();
			if (validFrom != null && !validFrom.trim().equals("")) {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					Date date = formatter.parse(validFrom);
					if (date == null) {
						String error = new StringBuffer()
								.append("\n    流程: ")
								.append(wfwp.get("Name"))
								.append("(")
								.append(wfwp.getID())
								.append("), 属性：有效前驱：\"")
								.append(validFrom)
								.append("\"必须为日期格式：yyyy-MM-dd HH:mm:ss ！\n")
								.toString();
						wfattributeErrors.add(error);
					}
				} catch (ParseException e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：有效前驱：\"")
							.append(validFrom)
							.append("\"必须为日期格式：yyyy-MM-dd HH:mm:ss ！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			String validTo = wfph.get("ValidTo").toString();
			if (validTo != null && !validTo.trim().equals("")) {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				try {
					Date date = formatter.parse(validTo);
					if (date == null) {
						String error = new StringBuffer()
								.append("\n    流程: ")
								.append(wfwp.get("Name"))
								.append("(")
								.append(wfwp.getID())
								.append("), 属性： 有效后继：\"")
								.append(validTo)
								.append("\"必须为日期格式：yyyy-MM-dd HH:mm:ss ！\n")
								.toString();
						wfattributeErrors.add(error);
					}
				} catch (ParseException e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：有效后继：\"")
							.append(validTo)
							.append("\"必须为日期格式：yyyy-MM-dd HH:mm:ss ！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			// All three time values are read before any is tested, and each is checked on its own,
			// so a process can collect up to three number messages here.
			WfTimeEstimation wfte = (WfTimeEstimation) wfph
					.get("TimeEstimation");
			String waitingTime = wfte.get("WaitingTime").toString();
			String workingTime = wfte.get("WorkingTime").toString();
			String duration = wfte.get("Duration").toString();
			if (waitingTime != null && !waitingTime.trim().equals("")) {
				try {
					double waitingTimeValue = Double.parseDouble(waitingTime);
				} catch (Exception e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：等待时间：\"")
							.append(waitingTime)
							.append("\"必须为数字！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			if (workingTime != null && !workingTime.trim().equals("")) {
				try {
					double workingTimeValue = Double.parseDouble(workingTime);
				} catch (Exception e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：工作时间：\"")
							.append(workingTime)
							.append("\"必须为数字！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}
			if (duration != null && !duration.trim().equals("")) {
				try {
					double durationValue = Double.parseDouble(duration);
				} catch (Exception e) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 属性：持续时间：\"")
							.append(duration)
							.append("\"必须为数字！\n")
							.toString();
					wfattributeErrors.add(error);
				}
			}

			// Activities are examined only when the package and the process together define at
			// least one participant; otherwise the else-branch message is the only one for this
			// process and no startable-node check runs. Example: 0 package participants plus 2
			// process participants gives 2, so activities are checked.
			if (IsParticipantsNums
					+ ((WfParticipants) wfwp.get("Participants")).size() > 0) {
				WfActivities wfas = (WfActivities) wfwp.get("Activities");
				for (int j = 0; j < wfas.size(); j++) {
					WfActivity wfa = (WfActivity) wfas.get(j);
					// Uses the same integer rule as the process Priority, so surrounding spaces
					// make the value fail.
					String activityPriority = wfa.get("Priority").toString();
					if (activityPriority != null
							&& !activityPriority.trim().equals("")) {
						try {
							int activityPriorityValue = Integer
									.parseInt(activityPriority);
						} catch (Exception e) {
							String error = new StringBuffer()
									.append("\n    流程: ")
									.append(wfwp.get("Name"))
									.append("(")
									.append(wfwp.getID())
									.append(")中, 活动：")
									.append(wfa.get("Name"))
									.append("(")
									.append(wfa.getID())
									.append(")，属性：优先级：\"")
									.append(activityPriority)
									.append("\"必须为整数！\n")
									.toString();
							wfattributeErrors.add(error);
						}
					}
					String activityLimit = wfa.get("Limit").toString();
					if (activityLimit != null
							&& !activityLimit.trim().equals("")) {
						try {
							double activityLimitValue = Double
									.parseDouble(activityLimit);
						} catch (Exception e) {
							String error = new StringBuffer()
									.append("\n    流程: ")
									.append(wfwp.get("Name"))
									.append("(")
									.append(wfwp.getID())
									.append(")中, 活动：")
									.append(wfa.get("Name"))
									.append("(")
									.append(wfa.getID())
									.append("), 属性：限度：\"")
									.append(activityLimit)
									.append("\"必须为数字！\n")
									.toString();
							wfattributeErrors.add(error);
						}
					}
					// Activities of type 0 skip the performer, tool and CanStart checks, so they
					// can neither raise the performer/tool message nor count as startable.
					if (wfa.getType() != 0) {
						// Slot 0 records a performer and slot 1 at least one tool; the message
						// below fires only when both are false, so either one alone is enough.
						boolean[] executorAndApplications = { true, true };
						WfPerformer performer = (WfPerformer) wfa
								.get("Performer");
						if (performer.isEmpty()) {
							executorAndApplications[0] = false;
						}
						WfTools tool = wfa.getTools();
						// A null tool collection counts the same as an empty one.
						if (tool == null || tool.size() <= 0) {
							executorAndApplications[1] = false;
						}
						if (!executorAndApplications[0]
								&& !executorAndApplications[1]) {
							String error = new StringBuffer()
									.append("\n    流程: ")
									.append(wfwp.get("Name"))
									.append("(")
									.append(wfwp.getID())
									.append(")中, 活动：")
									.append(wfa.get("Name"))
									.append("(")
									.append(wfa.getID())
									.append("), 没有执行者或者没有定义工具(应用)。注意，执行者和工具(应用)应至少定义一个。\n")
									.toString();
							wfattributeErrors.add(error);
						}
						WfExtendedAttributes wfeas = (WfExtendedAttributes) wfa
								.get("ExtendedAttributes");
						WfExtendedAttribute wfea = wfeas
								.getExtendedAttribute("CanStart");
						// Only the exact trimmed value Y marks the activity as startable; the
						// comparison is case-sensitive, so y or Yes do not count.
						if (wfea != null
								&& wfea.get("Value").toString().trim()
										.equals("Y")) {
							hasEnableStartNode = true;
						}
					}
				}
				// Evaluated after all activities, so one startable activity anywhere in the
				// process is enough.
				if (!hasEnableStartNode) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfwp.get("Name"))
							.append("(")
							.append(wfwp.getID())
							.append("), 应该至少有一个可启动节点！(在活动的自定义节点属性中设置)\n")
							.toString();
					wfattributeErrors.add(error);
				}
			} else {
				String error = new StringBuffer()
						.append("\n    流程: ")
						.append(wfwp.get("Name"))
						.append("(")
						.append(wfwp.getID())
						.append("), 没有建立参与者。\n")
						.toString();
				wfattributeErrors.add(error);

			}
		}
		// Reflects the whole list, not just this call, so messages left from an earlier call make
		// this return false.
		return wfattributeErrors.size() > 0 ? false : true;
	}

	/**
	 * 判断指定参与者是否在流程包中被活动引用
	 */
	public static String participantIsReferInPkg(WfPackage wfpackage,
			String participantId) {
		// The empty string is the not-referenced result; a non-empty return is the message for the
		// first referencing activity found.
		String error = "";
		WfWorkflowProcesses wfwps = (WfWorkflowProcesses) wfpackage
				.get("WorkflowProcesses");
		for (int i = 0; i < wfwps.size(); i++) {
			boolean hasError = false;
			WfWorkflowProcess wfwp = (WfWorkflowProcess) wfwps.get(i);
			WfActivities wfas = (WfActivities) wfwp.get("Activities");
			for (int j = 0; j < wfas.size(); j++) {
				WfActivity wfa = (WfActivity) wfas.get(j);
				// Only activities whose type is not 0 and whose performer is non-empty are
				// examined, the same filter that attirbutesValiate uses.
				if (wfa.getType() != 0) {
					if (!((WfPerformer) wfa.get("Performer")).isEmpty()) {
						// The performer's value is cast to a participant and matched by id with
						// equals, so the match is exact and case-sensitive.
						WfParticipant wfp = ((WfParticipant) ((WfPerformer) wfa
								.get("Performer")).toValue());
						if (wfp.getID().equals(participantId)) {
							error = new StringBuffer().append("流程: ")
									.append(wfwp.get("Name")).append("(")
									.append(wfwp.getID())
									.append(")中, 活动：")
									.append(wfa.get("Name")).append("(")
									.append(wfa.getID())
									.append("),引用了该参与者，不能够删除该参与者！")
									.toString();
							hasError = true;
							// Ends the activity loop; the flag then ends the process loop, so only
							// the first reference across all processes is reported.
							break;
						}
					}
				}
			}
			if (hasError) {
				break;
			}
		}
		return error;
	}

	/**
	 * 判断指定参与者是否在流程中被活动引用
	 */
	public static String participantIsReferInProcess(WfWorkflowProcess wfwp,
			String participantId) {
		// Runs the same scan as the package version but over one process; the break ends the only
		// loop, so the first matching activity's message is returned.
		String error = "";
		WfActivities wfas = (WfActivities) wfwp.get("Activities");
		for (int j = 0; j < wfas.size(); j++) {
			WfActivity wfa = (WfActivity) wfas.get(j);
			if (wfa.getType() != 0) {
				if (!((WfPerformer) wfa.get("Performer")).isEmpty()) {
					WfParticipant wfp = ((WfParticipant) ((WfPerformer) wfa
							.get("Performer")).toValue());
					if (wfp.getID().equals(participantId)) {
						error = new StringBuffer().append("流程: ")
								.append(wfwp.get("Name")).append("(")
								.append(wfwp.getID()).append(")中, 活动：")
								.append(wfa.get("Name")).append("(")
								.append(wfa.getID())
								.append("),引用了该参与者，不能够删除该参与者！")
								.toString();
						break;
					}
				}
			}
		}
		return error;
	}

	/**
	 * 验证当前编辑包相关GEF视图信息是否合法
	 * 
	 * @param wfpackageContainer
	 *            工作流包容器
	 */
	public boolean GefViewValiate(WfPackageContainer wfpackageContainer) {
		List workflowProcesses = wfpackageContainer.getWorkflowProcesses();
		for (int i = 0; i < workflowProcesses.size(); i++) {
			// Presence flags for start, ordinary activity and end, in that order. Each is set to 1
			// when at least one model of that kind is seen, so they record presence, not count.
			int[] startEndAndActivties = new int[3];
			WfProcessModel wfpmodel = (WfProcessModel) workflowProcesses
					.get(i);
			List activityModels = wfpmodel.getWfpcon().getWfactivitymodels();
			// Fewer than three models cannot hold a start, an activity and an end, so the else
			// branch reports that directly without inspecting transitions.
			if (activityModels.size() >= 3) {
				for (int j = 0; j < activityModels.size(); j++) {
					// Start and end models are tested first, and anything else is treated as an
					// ordinary activity and cast to WfActivityModel.
					if ((activityModels.get(j) instanceof WfStartActivityModel)) {
						startEndAndActivties[0] = 1;
						// A start needs at least one outgoing transition; its incoming transitions
						// are not checked.
						if (((WfStartActivityModel) activityModels.get(j))
								.getOutgoingTransitions().size() < 1) {
							String error = new StringBuffer()
									.append("\n    流程: ")
									.append(wfpmodel.getWfwprocess().get("Name"))
									.append("(")
									.append(wfpmodel.getWfwprocess().getID())
									.append("),\"开始\"要有一个输出。\n")
									.toString();
							gefViewValidationErrors.add(error);
						}
					} else if ((activityModels.get(j) instanceof WfEndActivityModel)) {
						startEndAndActivties[2] = 1;
						// An end is checked only for incoming transitions.
						if (((WfEndActivityModel) activityModels.get(j))
								.getIncomingTransitions().size() < 1) {
							String error = new StringBuffer()
									.append("\n    流程: ")
									.append(wfpmodel.getWfwprocess().get("Name"))
									.append("(")
									.append(wfpmodel.getWfwprocess().getID())
									.append("), \"结束\"要有一个输出。\n")
									.toString();
							gefViewValidationErrors.add(error);
						}
					} else {
						startEndAndActivties[1] = 1;

						// Slot 0 means an incoming link from another node, and slot 1 means an
						// outgoing link to another node.
						boolean[] hasInOrOutTransitions = new boolean[2];
						List incomeTransitions = ((WfActivityModel) activityModels
								.get(j)).getIncomingTransitions();
						for (int k = 0; k < incomeTransitions.size(); k++) {
							AbstractConnectionModel acm = (AbstractConnectionModel) incomeTransitions
									.get(k);
							// A transition whose source equals this same model is skipped, so an
							// activity whose only link is a self-loop gets both messages below.
							if (!((WfActivityModel) activityModels.get(j))
									.equals(acm.getSource())) {
								hasInOrOutTransitions[0] = true;
								break;
							}
						}
						List outgoingTransitions = ((WfActivityModel) activityModels
								.get(j)).getOutgoingTransitions();
						for (int m = 0; m < outgoingTransitions.size(); m++) {
							AbstractConnectionModel acm = (AbstractConnectionModel) outgoingTransitions
									.get(m);
							if (!((WfActivityModel) activityModels.get(j))
									.equals(acm.getTarget())) {
								hasInOrOutTransitions[1] = true;
								break;
							}
						}
						WfActivity activity = ((WfActivityModel) activityModels
								.get(j)).getWfactivity();
						// Each missing direction adds its own message, so an activity with no
						// links adds two entries.
						for (int k = 0; k < hasInOrOutTransitions.length; k++) {
							if (!hasInOrOutTransitions[k]) {
								if (k == 0) {
									String error = new StringBuffer()
											.append("\n    流程: ")
											.append(wfpmodel.getWfwprocess()
													.get("Name"))
											.append("(")
											.append(wfpmodel.getWfwprocess()
													.getID())
											.append(")中, 活动：")
											.append(activity.get("Name"))
											.append("(")
											.append(activity.getID())
											.append(")， 应该至少有一条迁徙线从别的节点流入。\n")

											.toString();
									gefViewValidationErrors.add(error);
								}
								if (k == 1) {
									String error = new StringBuffer()
											.append("\n    流程: ")
											.append(wfpmodel.getWfwprocess()
													.get("Name"))
											.append("(")
											.append(wfpmodel.getWfwprocess()
													.getID())
											.append(")中, 活动：")
											.append(activity.get("Name"))
											.append("(")
											.append(activity.getID())
											.append(")，应该至少有一条迁徙线从该节点流出到别的节点。\n")
											.toString();
									gefViewValidationErrors.add(error);
								}
							}
						}
					}
				}
				// hasOne becomes true when any of the three slots is still 0, meaning the start,
				// an activity or the end is missing. Example: flags {1,1,0} for a diagram without
				// an end produce the message, while two start nodes still give {1,1,1} and pass
				// this test.
				boolean hasOne = false;
				for (int j = 0; j < startEndAndActivties.length; j++) {
					if (startEndAndActivties[j] != 1) {
						hasOne = true;
						break;
					}
				}
				if (hasOne) {
					String error = new StringBuffer()
							.append("\n    流程: ")
							.append(wfpmodel.getWfwprocess().get("Name"))
							.append("(")
							.append(wfpmodel.getWfwprocess().getID())
							.append("), 应该至少有仅有一个开始和一个结束、以及至少一个活动。\n")
							.toString();
					gefViewValidationErrors.add(error);
				}
			} else {
				String error = new StringBuffer()
						.append("\n    流程: ")
						.append(wfpmodel.getWfwprocess().get("Name"))
						.append("(")
						.append(wfpmodel.getWfwprocess().getID())
						.append("), 应该至少有仅有一个开始和一个结束、以及至少一个活动。\n")
						.toString();
				gefViewValidationErrors.add(error);
			}
		}
		// Like the attribute check, this reflects every message in the list, including those from
		// earlier calls.
		return gefViewValidationErrors.size() > 0 ? false : true;
	}

	/**
	 * 验证创建XPDL是否符合XPDL Schema验证
	 * 
	 * @param wfpackageContainer
	 *            工作流包容器
	 */
	public boolean validateAgainstXPDLSchema(
			WfPackageContainer wfpackageContainer) {
		WfPackage wfpackage = wfpackageContainer.getWfPackage();
		try {
			Document document = null;

			// A new empty DOM document is filled by the package's own toXML before it is
			// serialized.
			document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().newDocument();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			wfpackage.toXML(document);
			Transformer serializer = TransformerFactory.newInstance()
					.newTransformer();
			// Indentation and UTF-8 encoding shape the text that is handed to the parser; the
			// indent-amount key is a namespaced output property understood by Apache-based
			// transformers.
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			serializer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// The bytes are decoded with the same UTF-8 charset that the serializer was given, so
			// the text round-trips consistently.
			serializer.transform(new DOMSource(document), new StreamResult(baos));
			// The interface's error store is cleared before the parse and read after it, so this
			// order has to be kept.
			wfpackage.getXMLInterface().clearParserErrorMessages();
			wfpackage.getXMLInterface().parseDocument(baos.toString("UTF-8"),
					false);
			baos.close();
			// The field is replaced by the map the XML interface returns, not merged with earlier
			// results.
			this.xpdlSchemaValidationErrors = wfpackage.getXMLInterface()
					.getParsingErrorMessages();
			if (this.xpdlSchemaValidationErrors.size() > 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			this.xpdlSchemaValidationErrors = new HashMap();
			this.xpdlSchemaValidationErrors.put(e.getClass().getName(),
					e.toString());
			return false;
		}
	}
}

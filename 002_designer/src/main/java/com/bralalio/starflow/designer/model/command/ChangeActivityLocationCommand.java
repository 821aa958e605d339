/*
 * Moves an activity on the diagram as an undoable GEF command and writes the new position into the
 * process's workflow element tree. Callers must call setModel, setWfprocessContain and setLocation
 * before execute. setModel records the old location at that moment. Both execute and undo set the
 * model location and then call changeWfActivityXY. That method copies x and y into the matching
 * WfActivity offsets, or into the third and fourth fields of the StartOfWorkflow or EndOfWorkflow
 * extended attribute.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivities;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class ChangeActivityLocationCommand extends Command
{

	private WfActivityModel wfactivitymodel;

	private WfProcessContainer wfprocesscont;

	private Point newLocation; // the new location

	private Point oldLocation; // the old location

	public void execute()
	{
		// Flags the package editor as modified through a shared static field.
		WfPackageEditor.otherDirtyStatu = true;
		wfactivitymodel.setLocation(newLocation);
		changeWfActivityXY();
	}

	public void setModel(WfActivityModel model)
	{
		this.wfactivitymodel = model;
		// The old location is read here, so undo restores the position the model had when setModel
		// was called, not when execute ran.
		oldLocation = wfactivitymodel.getLocation();
	}

	public void setWfprocessContain(WfProcessContainer wfpc)
	{
		this.wfprocesscont = wfpc;
	}

	public void setLocation(Point newLocation)
	{
		this.newLocation = newLocation;
	}

	public void undo()
	{
		wfactivitymodel.setLocation(oldLocation);
		changeWfActivityXY();
	}

	/**
	 * Generic, route and subflow models have a WfActivity element in Activities. Start and end
	 * models keep their position in an extended attribute instead. Any other model type is left
	 * unchanged.
	 */
	public void changeWfActivityXY()
	{
		WfActivities wfacs = (WfActivities) wfprocesscont.getWfprocessmodel()
				.getWfwprocess().get("Activities");
		if (wfactivitymodel instanceof WfGenericActivityModel
				|| wfactivitymodel instanceof WfRouteActivityModel
				|| wfactivitymodel instanceof WfSubflowActivityModel)
		{
			// Looks up the element by the model's activity ID, updates its offsets and stores it
			// back on the model.
			WfActivity wfa = (WfActivity) wfacs.getActivity(wfactivitymodel
					.getWfactivity().getID());
			wfa.setXOffset(wfactivitymodel.getLocation().x);
			wfa.setYOffset(wfactivitymodel.getLocation().y);
			wfactivitymodel.setWfactivity(wfa);
		}
		else if (wfactivitymodel instanceof WfStartActivityModel)
		{
			WfExtendedAttributes wfexts = (WfExtendedAttributes) wfprocesscont
					.getWfprocessmodel().getWfwprocess().get(
							"ExtendedAttributes");
			WfExtendedAttribute wfex = wfexts
					.getExtendedAttribute("StartOfWorkflow");
			// The value has the form name;id;x;y;, so after split(";") indexes 2 and 3 hold the
			// coordinates. For example, "a;b;10;20;" with the activity at (35,40) becomes
			// "a;b;35;40;". split drops the trailing empty field, so the loop ends with exactly
			// one semicolon.
			String tmpValue = wfex.get("Value").toString();
			String[] values = tmpValue.split(";");
			values[2] = wfactivitymodel.getLocation().x + "";
			values[3] = wfactivitymodel.getLocation().y + "";
			String newvalues = "";
			for (int i = 0; i < values.length; i++)
			{
				newvalues = newvalues + values[i] + ";";
			}
			// The old attribute goes to refreshCollection with false, and a rebuilt one with the
			// same name goes in with true. These are the same calls CreateActivityCommand uses to
			// add attributes.
			Set removesells = new HashSet();
			removesells.add(wfex);
			wfexts.refreshCollection(removesells, false);
			WfExtendedAttribute newwfex = new WfExtendedAttribute(wfexts);
			newwfex.set("Name", "StartOfWorkflow");
			newwfex.set("Value", newvalues);
			Set newsells = new HashSet();
			newsells.add(newwfex);
			wfexts.refreshCollection(newsells, true);
		}
		else if (wfactivitymodel instanceof WfEndActivityModel)
		{
			WfExtendedAttributes wfexts = (WfExtendedAttributes) wfprocesscont
					.getWfprocessmodel().getWfwprocess().get(
							"ExtendedAttributes");
			WfExtendedAttribute wfex = wfexts
					.getExtendedAttribute("EndOfWorkflow");
			// Uses the same name;id;x;y; layout and replacement as the start branch, applied to
			// the EndOfWorkflow attribute.
			String tmpValue = wfex.get("Value").toString();
			String[] values = tmpValue.split(";");
			values[2] = wfactivitymodel.getLocation().x + "";
			values[3] = wfactivitymodel.getLocation().y + "";
			String newvalues = "";
			for (int i = 0; i < values.length; i++)
			{
				newvalues = newvalues + values[i] + ";";
			}
			Set removesells = new HashSet();
			removesells.add(wfex);
			wfexts.refreshCollection(removesells, false);
			WfExtendedAttribute newwfex = new WfExtendedAttribute(wfexts);
			newwfex.set("Name", "EndOfWorkflow");
			newwfex.set("Value", newvalues);
			Set newsells = new HashSet();
			newsells.add(newwfex);
			wfexts.refreshCollection(newsells, true);
		}
	}
}

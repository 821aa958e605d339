/*
 * A GEF command that moves one end of a diagram connection to another node and mirrors that move
 * into the workflow process model. execute records the old endpoints and reattaches the moved end
 * through reconnectSource or reconnectTarget, then calls reTransition only if that end really
 * changed. reTransition handles links touching a start or end node differently: these are kept as
 * the second ';'-separated field of the StartOfWorkflow or EndOfWorkflow extended attribute
 * instead of as a WfTransition, so moving a link onto or off such a node converts between the two
 * forms. The fields it fills (owner process, added, removed or edited transition, old attribute
 * values) are what undo reads back. setConnectionModel and setNewSource or setNewTarget must be
 * called before execute, and execute before undo.
 */
package com.bralalio.starflow.designer.model.command;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessElementModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransition;
import com.bralalio.starflow.designer.model.wfmc.element.WfTransitions;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.gef.commands.Command;

public class ReconnectConnectionCommand extends Command {
	/**
	 * Connection being moved; it must be set through setConnectionModel before execute, or every
	 * step dereferences null.
	 */
	private AbstractConnectionModel connection;
	// new source for the connection linkable
	private WfProcessElementModel newSource = null;
	// new target for the connection linkable
	private WfProcessElementModel newTarget = null;
	// old source for the connection linkable
	private WfProcessElementModel oldSource = null;
	// old target for the connection linkable
	private WfProcessElementModel oldTarget = null;
	// process model state captured by execute and reTransition, used by undo
	private WfWorkflowProcess ownerProcess = null;
	/**
	 * Transition the connection carried before execute; undo puts it back on the connection
	 * whichever branch ran.
	 */
	private WfTransition oldTransition = null;
	/**
	 * Transition created by the first two reTransition branches; undo takes it out of the
	 * Transitions collection again.
	 */
	private WfTransition addedTransition = null;
	/**
	 * Transition taken out of the collection when a link is dragged onto a start or end node; undo
	 * adds it back.
	 */
	private WfTransition removedTransition = null;
	/**
	 * Transition whose from or to was rewritten in place by the last reTransition branch; execute
	 * clears all three of these fields and each branch sets at most one.
	 */
	private WfTransition editedTransition = null;
	/**
	 * Attribute values read before any change; null means the attribute or its value was absent,
	 * and restoreAttribute then leaves it alone.
	 */
	private String oldStartValue = null;
	private String oldEndValue = null;
	public void execute() {

		// Static flag on the editor class, so the dirty mark is shared by every open editor rather
		// than tied to this command's editor.
		WfPackageEditor.otherDirtyStatu=true;
		// Starts true; dropping an end back on the node it already had clears it, so the view is
		// re-attached but the process model is left untouched.
		boolean endpointChanged = true;
		oldTransition = connection.getWftransition();
		ownerProcess = null;
		addedTransition = null;
		removedTransition = null;
		editedTransition = null;
		oldSource = connection.getSource();
		oldTarget = connection.getTarget();		
		if (newSource != null) {
			reconnectSource(newSource);
			if (this.newSource.equals(oldSource)) {
				endpointChanged = false;
			}
		}
		if (newTarget != null) {
			reconnectTarget(newTarget);
			if (this.newTarget.equals(oldTarget)) {
				endpointChanged = false;
			}
		}
		if (endpointChanged) {
			// reTransition reads connection.getSource and getTarget, so it must run after the
			// reconnect calls above to see the new endpoints.
			reTransition();
		}
	}
	
	public void reTransition(){
		WfWorkflowProcess wfwp=null;
		if(connection.getSource() instanceof WfStartActivityModel){
			// The owner process comes from whichever end is not the start node; the cast assumes
			// that end is a WfActivityModel.
			wfwp=((WfActivityModel)connection.getTarget()).getWfactivity().getOwnerProcess();
		}else{
			wfwp=((WfActivityModel)connection.getSource()).getWfactivity().getOwnerProcess();
		}
		WfTransitions wfts = (WfTransitions) wfwp.get("Transitions");
		ownerProcess = wfwp;
		// Captured before any branch edits the attributes so undo can restore them.
		oldStartValue = attributeValue(wfwp, "StartOfWorkflow");
		oldEndValue = attributeValue(wfwp, "EndOfWorkflow");
		
		// Source moved off the start node onto an activity: the start attribute's target field is
		// overwritten with a fixed marker, and a real transition from the new source to the
		// unchanged old target is created.
		if(oldSource instanceof WfStartActivityModel && this.newSource!=null){//修改工作流开始节点的转出
			//删除旧的开始位置

			WfExtendedAttributes wfeas = 
				(WfExtendedAttributes) wfwp.get("ExtendedAttributes");
			WfExtendedAttribute wfea = wfeas.getExtendedAttribute("StartOfWorkflow");

			// Example: a Value of "S;A3;" splits to ["S","A3"], field 1 is replaced and the loop
			// rejoins it with a trailing ';' to give "S;<marker>;". split drops trailing empty
			// fields, so a value with fewer than two fields throws here.
			String context = wfea.get("Value").toString();
			String[] ids = context.split(";");			
			ids[1]="待定";

			context = "";
			for (int i = 0; i < ids.length; i++) {
				context += ids[i] + ";";
			}		
			// The attribute is replaced, not edited: refreshCollection is called with false to
			// drop the old object and then with true to add a new one with the same name.
			Set txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
			
			wfea = new WfExtendedAttribute(wfeas);
			wfea.set("Name","StartOfWorkflow");
			wfea.set("Value",context);
		
			txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, true);
			
			//插入新的连线
			WfTransition wfts2 = new WfTransition(wfts);

			// Casts assume the new source and the old target are ordinary activity nodes.
			wfts2.setFrom(((WfActivityModel)this.newSource).getWfactivity());
			wfts2.setTo(((WfActivityModel)oldTarget).getWfactivity());
			
			Set transitions = new HashSet();
			transitions.add(wfts2);
			
			wfts.refreshCollection(transitions, true);	
			  
			// The connection now refers to the new transition; undo reverts this through
			// oldTransition.
			connection.setWftransition(wfts2);
			addedTransition = wfts2;
		}else if(oldTarget instanceof WfEndActivityModel && this.newTarget!=null){//修改工作流结束节点的转出
			//删除旧的结束位置
			WfExtendedAttributes wfeas = (WfExtendedAttributes) wfwp.get("ExtendedAttributes");
			// Target moved off the end node onto an activity: mirror of the case above, with the
			// new transition running from the unchanged old source to the new target.
			WfExtendedAttribute wfea = wfeas.getExtendedAttribute("EndOfWorkflow");

			String context = wfea.get("Value").toString();
			String[] ids = context.split(";");
			ids[1]="待定";
			context = "";
			for (int i = 0; i < ids.length; i++) {
				context += ids[i] + ";";
			}		
			Set txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
			
			wfea = new WfExtendedAttribute(wfeas);
			wfea.set("Name","EndOfWorkflow");
			wfea.set("Value",context);
		
			txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, true);
			
			//创建新的连线
			WfTransition wfts2 = new WfTransition(wfts);

			wfts2.setFrom(((WfActivityModel)oldSource).getWfactivity());
			wfts2.setTo(((WfActivityModel)newTarget).getWfactivity());
			
			Set transitions = new HashSet();
			transitions.add(wfts2);
			
			wfts.refreshCollection(transitions, true);	
			
			connection.setWftransition(wfts2);
			addedTransition = wfts2;
		}else if(this.newSource!=null && this.newSource instanceof WfStartActivityModel){//将正常连线拖动为工作流开始连线
			//移除转出对象
			WfTransition trs = this.connection.getWftransition();
			// Source of an ordinary link dragged onto the start node: its transition is removed
			// and the connection keeps none, while the start attribute's field 1 becomes the id of
			// the unchanged target.
			removedTransition = trs;
			Set transitions = new HashSet();
			transitions.add(trs);
			
			wfts.refreshCollection(transitions, false);
			this.connection.setWftransition(null);
			//修改ExtendedAttributes
			WfExtendedAttributes wfeas = (WfExtendedAttributes) wfwp.get("ExtendedAttributes");
			WfExtendedAttribute wfea = wfeas.getExtendedAttribute("StartOfWorkflow");

			String context = wfea.get("Value").toString();
			String[] ids = context.split(";");
			ids[1] = ((WfActivityModel)oldTarget).getWfactivity().getID();
			context = "";
			for (int i = 0; i < ids.length; i++) {
				context += ids[i] + ";";
			}		
			Set txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
			
			wfea = new WfExtendedAttribute(wfeas);
			wfea.set("Name","StartOfWorkflow");
			wfea.set("Value",context);
		
			txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, true);		
			
		}else if(this.newTarget!=null && this.newTarget instanceof WfEndActivityModel){
			//移除转出对象
			WfTransition trs = this.connection.getWftransition();
			// Target of an ordinary link dragged onto the end node: same as above, with the end
			// attribute now naming the unchanged source.
			removedTransition = trs;
			Set transitions = new HashSet();
			transitions.add(trs);
			
			wfts.refreshCollection(transitions, false);
			this.connection.setWftransition(null);
			//修改ExtendedAttributes
			WfExtendedAttributes wfeas = (WfExtendedAttributes) wfwp.get("ExtendedAttributes");
			WfExtendedAttribute wfea = wfeas.getExtendedAttribute("EndOfWorkflow");

			String context = wfea.get("Value").toString();
			String[] ids = context.split(";");
			ids[1] = ((WfActivityModel)oldSource).getWfactivity().getID();
			context = "";
			for (int i = 0; i < ids.length; i++) {
				context += ids[i] + ";";
			}		
			Set txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
			
			wfea = new WfExtendedAttribute(wfeas);
			wfea.set("Name","EndOfWorkflow");
			wfea.set("Value",context);
		
			txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, true);			
			
		}else if(oldSource instanceof WfStartActivityModel && this.newSource==null){//从工作流开始节点连接的对象移走
			//修改ExtendedAttributes
			WfExtendedAttributes wfeas = (WfExtendedAttributes) wfwp.get("ExtendedAttributes");
			// Link already leaving the start node and only its target moved: just field 1 of the
			// start attribute changes, to the new target's id; no transition exists to update.
			WfExtendedAttribute wfea = wfeas.getExtendedAttribute("StartOfWorkflow");

			String context = wfea.get("Value").toString();
			String[] ids = context.split(";");
			ids[1] = ((WfActivityModel)newTarget).getWfactivity().getID();
			context = "";
			for (int i = 0; i < ids.length; i++) {
				context += ids[i] + ";";
			}		
			Set txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
			
			wfea = new WfExtendedAttribute(wfeas);
			wfea.set("Name","StartOfWorkflow");
			wfea.set("Value",context);
		
			txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, true);
		}else if(oldTarget instanceof WfEndActivityModel && this.newTarget==null){
			//修改ExtendedAttributes
			WfExtendedAttributes wfeas = (WfExtendedAttributes) wfwp.get("ExtendedAttributes");
			// Link already entering the end node and only its source moved: field 1 of the end
			// attribute becomes the new source's id.
			WfExtendedAttribute wfea = wfeas.getExtendedAttribute("EndOfWorkflow");

			String context = wfea.get("Value").toString();
			String[] ids = context.split(";");
			ids[1] = ((WfActivityModel)newSource).getWfactivity().getID();
			context = "";
			
			for (int i = 0; i < ids.length; i++) {
				context += ids[i] + ";";
			}		
			Set txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
			
			wfea = new WfExtendedAttribute(wfeas);
			wfea.set("Name","EndOfWorkflow");
			wfea.set("Value",context);
		
			txns = new HashSet();
			txns.add(wfea);
			wfeas.refreshCollection(txns, true);
			
		}else{		
			// Ordinary link between two activities: the transition is looked up by the
			// connection's id and only one end is rewritten, with the source taking priority if
			// both new ends were set.
			WfTransition trs = wfts.getTransition(this.connection.getWftransition().getID());
			
			if(this.newSource!=null){
				trs.setFrom(((WfActivityModel)this.newSource).getWfactivity());
			}else if(this.newTarget!=null){
				trs.setTo(((WfActivityModel)this.newTarget).getWfactivity());
			}
			
			editedTransition = trs;
			this.connection.setWftransition(trs);
		}
		
	}	

	/**
	 * Reconnects the connection to its new source.
	 * 
	 * @param n
	 *            the new source
	 */
	private void reconnectSource(WfProcessElementModel n) {
		// Detaching before setSource lets the old node drop the connection; attachSource then
		// registers it with the new node, so swapping the order would leave it listed on the wrong
		// node.
		connection.detachSource();
		connection.setSource(n); // reconnect to the new source node
		connection.attachSource();
	}

	/**
	 * Reconnects the connection to its new target.
	 * 
	 * @param n
	 *            the new target
	 */
	private void reconnectTarget(WfProcessElementModel n) {
		connection.detachTarget();
		connection.setTarget(n);
		connection.attachTarget();
	}

	/**
	 * Sets the connection model
	 * 
	 * @param con1
	 */
	public void setConnectionModel(Object con1) {
		// The argument is cast, so anything other than an AbstractConnectionModel fails here with
		// ClassCastException rather than during execute.
		this.connection = (AbstractConnectionModel) con1;
	}

	/**
	 * @param newSource1
	 *            sets the new source for the connection.
	 */
	public void setNewSource(Object newSource1) {
		// Left null when only the target moves; execute and undo both use null to mean "this end
		// unchanged".
		this.newSource = (WfProcessElementModel) newSource1;
	}

	/**
	 * @param newTarget1
	 *            sets the new target for the connection.
	 */
	public void setNewTarget(Object newTarget1) {
		this.newTarget = (WfProcessElementModel) newTarget1;
	}

	/**
	 * Null-tolerant read: it returns null when the ExtendedAttributes container, the named
	 * attribute or its Value is missing.
	 */
	private String attributeValue(WfWorkflowProcess wfwp, String name) {
		WfExtendedAttributes wfeas = (WfExtendedAttributes) wfwp.get("ExtendedAttributes");
		WfExtendedAttribute wfea = wfeas == null ? null : wfeas.getExtendedAttribute(name);
		Object value = wfea == null ? null : wfea.get("Value");
		return value == null ? null : value.toString();
	}

	private void restoreAttribute(String name, String value) {
		// Nothing is done if no value was captured or the current value already matches, so an
		// unchanged attribute is not needlessly replaced.
		if (value == null || value.equals(attributeValue(ownerProcess, name))) {
			return;
		}
		WfExtendedAttributes wfeas = (WfExtendedAttributes) ownerProcess.get("ExtendedAttributes");
		WfExtendedAttribute wfea = wfeas.getExtendedAttribute(name);
		Set txns = new HashSet();
		// If the attribute has since vanished, it is only added back, not removed first.
		if (wfea != null) {
			txns.add(wfea);
			wfeas.refreshCollection(txns, false);
		}
		wfea = new WfExtendedAttribute(wfeas);
		wfea.set("Name", name);
		wfea.set("Value", value);
		txns = new HashSet();
		txns.add(wfea);
		wfeas.refreshCollection(txns, true);
	}

	/**
	 * Undoes the reconnection by reconnecting the connection.
	 */
	public void undo() {
		// The process model changes made by reTransition are reverted, then the endpoints captured
		// by execute are restored. Clearing them afterwards makes a second undo do nothing.
		if (ownerProcess != null) {
			// Ordering matters: the process model is reverted first, while ownerProcess and the
			// recorded transitions are still set.
			WfTransitions wfts = (WfTransitions) ownerProcess.get("Transitions");
			Set transitions = new HashSet();
			if (addedTransition != null) {
				transitions.add(addedTransition);
				wfts.refreshCollection(transitions, false);
			}
			if (removedTransition != null) {
				transitions = new HashSet();
				transitions.add(removedTransition);
				wfts.refreshCollection(transitions, true);
			}
			if (editedTransition != null) {
				// Chooses the end to revert with the same source-first rule reTransition used when
				// it edited the transition.
				if (newSource != null) {
					editedTransition.setFrom(((WfActivityModel) oldSource).getWfactivity());
				} else if (newTarget != null) {
					editedTransition.setTo(((WfActivityModel) oldTarget).getWfactivity());
				}
			}
			connection.setWftransition(oldTransition);
			restoreAttribute("StartOfWorkflow", oldStartValue);
			restoreAttribute("EndOfWorkflow", oldEndValue);
			// Clearing ownerProcess keeps a repeated undo from re-applying the model changes.
			ownerProcess = null;
		}
		// The view endpoints are re-attached even when reTransition never ran, because execute
		// always moves them.
		if (oldSource != null) {
			reconnectSource(oldSource);
		}
		if (oldTarget != null) {
			reconnectTarget(oldTarget);
		}
		this.oldSource = null;
		this.oldTarget = null;
	} 
	
}

/*
 * Shows and edits the general properties of one workflow activity as a tab in an SWT tab folder.
 * The constructor copies values from the activity's element into a WfActivityGeneral holder,
 * display() builds the widgets from that holder, and saveActivityGeneral() writes the widget
 * contents back into the element. Calls must run in that order, because the widget fields stay
 * null until display() creates them. Any user edit sets the public updatestate flag. Saving also
 * rewrites the owning process's StartOfWorkflow or EndOfWorkflow extended attribute when the
 * activity is linked to a start or end node, and it refreshes the activity's displayed text.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfEndActivityModel;
import com.bralalio.starflow.designer.model.view.WfGenericActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.view.WfRouteActivityModel;
import com.bralalio.starflow.designer.model.view.WfStartActivityModel;
import com.bralalio.starflow.designer.model.view.WfSubflowActivityModel;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfFinishMode;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;
import com.bralalio.starflow.designer.model.wfmc.element.WfPerformer;
import com.bralalio.starflow.designer.model.wfmc.element.WfStartMode;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfActivityGeneral;
import com.bralalio.resourceone.service.util.UtilString;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The holder is filled once in the constructor and is not refreshed later, so the combos and text
 * fields always start from the values read at construction.
 */
public class WfActivityGeneralTab {

	//编辑状态
	public boolean updatestate = false;
	/**
	 * The folder that receives the tab item; display() creates the tab and its composite inside
	 * it.
	 */
	private CTabFolder tabFolder;
	//编辑对象
	private WfActivityModel wfacmodel;
	/**
	 * Holds the activity's values as strings, plus parallel lists of combo entries, between
	 * reading the model and building the widgets.
	 */
	private WfActivityGeneral activgener;
	
	/**
	 * These widgets are created only in display(), so validateId() and saveActivityGeneral()
	 * depend on display() having run first.
	 */
	Text idtext;
	Text nametext;
	Text typetext;
	Combo performercombo;
	Combo startmodelcombo;
	Combo finishmodelcombo;
	Text prioritytext;
	Text limittext;
	Text destext; 
	Text customtext;
	Text sequencetext;
	
	
	//构造函数
	public WfActivityGeneralTab(CTabFolder tfolder,WfActivityModel activitymode){
		tabFolder=tfolder;
		wfacmodel=activitymode;
		// Parsing happens at once, so the holder is fully populated before display() reads any of
		// its fields.
		activgener= new WfActivityGeneral();
		//model对象解析到表现对象
		parseWfActivity(activitymode,activgener);
	}
	
	//model对象解析到表现对象
	private void parseWfActivity(WfActivityModel activitymode,WfActivityGeneral activgener) {
		// The values below are read from the element by property name and turned into strings so
		// that they can be passed straight to Text.setText.
		WfActivity wfactivity=activitymode.getWfactivity();
		activgener.id=wfactivity.getID();
		activgener.name=wfactivity.get("Name").toString();
		activgener.description=wfactivity.get("Description").toString();
		activgener.priority=wfactivity.get("Priority").toString();
		activgener.limit=wfactivity.get("Limit").toString();
		// The raw value of the start mode is kept as a string, and display() compares it with each
		// choice's toString() to pick the combo's initial selection; the finish mode on the next
		// line follows the same pattern.
		activgener.startmodel=((WfStartMode)wfactivity.get("StartMode")).toValue().toString();
		activgener.finishMode=((WfFinishMode)wfactivity.get("FinishMode")).toValue().toString();

		//路由节点不能设置以下属性
		if(!(activitymode instanceof WfRouteActivityModel)){
			// The type label is set only for tool-style and subflow activities, and it is shown in
			// the read-only type field.
			if (activitymode instanceof WfGenericActivityModel) {
				activgener.type="工具";
			}else if(activitymode instanceof WfSubflowActivityModel){
				activgener.type="子工作流";
			}	
			//设置执行者集合
			WfWorkflowProcess wfworkflowprocess=wfactivity.getOwnerProcess();
			WfParticipants participants=((WfParticipants)wfworkflowprocess.get("Participants"));
			// Index 0 pairs a placeholder entry with a null participant. Because performerLs and
			// participantLs grow together, combo index i maps to participantLs entry i, and
			// selecting index 0 later clears the performer.
			activgener.performerLs.add(new String[]{"","-- 无执行者 --"});
			activgener.participantLs.add(null);
			// Participants of the owning process are added first, so combo order is the
			// placeholder, then process participants, then package participants.
			for (int i = 0; i < participants.size(); i++) {
				WfParticipant participant= (WfParticipant)participants.get(i);
				activgener.performerLs.add(new String[] {participant.getID(),participant.get("Name").toString()});
				activgener.participantLs.add(participant);
			}
			
			// Package-level participants are added after the process ones, still in step with
			// participantLs so that indices stay aligned.
			WfParticipants packageParticipants=((WfParticipants)wfworkflowprocess.getPackage().get("Participants"));
			for (int i = 0; i < packageParticipants.size(); i++) {
				WfParticipant participant= (WfParticipant)packageParticipants.get(i);
				activgener.performerLs.add(new String[] {participant.getID(),participant.get("Name").toString()});
				activgener.participantLs.add(participant);
			}
			//当前Activity执行者
			WfPerformer activityperformer=(WfPerformer)wfactivity.get("Performer");
			// The performer id is recorded only when a performer is set; otherwise the holder
			// keeps whatever performer value it already had.
			if(!activityperformer.isEmpty()){
				activgener.performer=((WfParticipant)activityperformer.toValue()).getID();
			}
		}else{
			// Route activities get no performer lists at all, which is why display() disables the
			// performer combo for them.
			activgener.type="路由";
		}
		//设置开始方式枚举项
		WfStartMode startmode=(WfStartMode)wfactivity.get("StartMode");
		// Each start-mode choice becomes a pair of raw value and display label, and the label is
		// what the combo shows.
		Object[] startchoice=((WfComplexChoice)startmode.get("StartMode")).getChoices();
		for (int i = 0; i < startchoice.length; i++) {
			activgener.startmodelLs.add(new String[]{startchoice[i].toString(),activgener.modelstrConvert(startchoice[i].toString())});
		}
		//设置完成方式枚举项
		WfFinishMode finishmode=(WfFinishMode)wfactivity.get("FinishMode");
		Object[] finishchoice=((WfComplexChoice)finishmode.get("FinishMode")).getChoices();
		for (int i = 0; i < finishchoice.length; i++) {
			activgener.finishmodeLs.add(new String[]{finishchoice[i].toString(),activgener.modelstrConvert(finishchoice[i].toString())});
		}
		//自定义扩展属性
		WfExtendedAttributes extendedAttributes=(WfExtendedAttributes)wfactivity.get("ExtendedAttributes");
		// Both extended attributes are optional; when one is missing, the matching holder field is
		// left unchanged.
		WfExtendedAttribute customizedtypeAttribute = extendedAttributes.getExtendedAttribute("CustomizedType");
		if(customizedtypeAttribute!=null){
			activgener.customizedtype= customizedtypeAttribute.get("Value").toString();
		}
		//序号
		WfExtendedAttribute sequenceAttribute = extendedAttributes.getExtendedAttribute("Sequence");
		if(sequenceAttribute!=null){
			activgener.sequence= sequenceAttribute.get("Value").toString();
		}
				
	}
	
	
	//构建总体页签
	public void display(){
		// The tab item and its FormLayout composite are created first, and the composite is bound
		// to the tab at the end of the method.
		CTabItem tabitem=new CTabItem(tabFolder, SWT.NONE);
        tabitem.setText("总体");
		Composite composite=new Composite(tabFolder,SWT.NONE);
		composite.setLayout(new FormLayout());
		
		//id
		Label idl=new Label(composite, SWT.NONE);
		idl.setText("Id：");
		// Each modify listener is added after the initial setText, so filling the field does not
		// mark the tab as edited; only later changes set updatestate.
		idtext=new Text(composite, SWT.BORDER);
		idtext.setText(activgener.id);
		idtext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
        
		//名称
		Label namel=new Label(composite, SWT.NONE);
		namel.setText("名称：");
		nametext=new Text(composite, SWT.BORDER);
		nametext.setText(activgener.name);
		nametext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		
		//类型
		Label typel=new Label(composite, SWT.NONE);
		typel.setText("类型：");
		typetext=new Text(composite, SWT.BORDER);
		typetext.setText(activgener.type);
		// The type is derived from the activity's model class, so the field is read-only and has
		// no listener.
		typetext.setEditable(false);
        
		//执行者
		Label performerl=new Label(composite, SWT.NONE);
		performerl.setText("执行者：");
		performercombo=new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// The selection defaults to 0, the placeholder entry, when no participant id matches the
		// current performer.
		int performerset=0;
		if(!(wfacmodel instanceof WfRouteActivityModel)){
			for (int i = 0; i < activgener.performerLs.size(); i++) {
				String[] performer=(String[])activgener.performerLs.get(i);
				performercombo.add(performer[1]);
				// The loop keeps overwriting on each match, so if one id appears both in the
				// process list and in the package list, the later package entry is selected.
				if(activgener.performer.equals(performer[0])){
					performerset=i;
				}
			}
			performercombo.select(performerset);
		}else{
			// A route activity has an empty performer list, so the combo is disabled rather than
			// left empty and selectable.
			performercombo.setEnabled(false);
		}
		performercombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		
		
		//分类
        Label classifyType=new Label(composite, SWT.NONE);
        classifyType.setText("自定义节点类型：");
        // The modify listeners for this field and the sequence field are attached further down, in
        // the layout section, but still after their initial setText calls.
        customtext=new Text(composite, SWT.BORDER);
        customtext.setText(activgener.customizedtype);
        
        //序号
        Label sequencel=new Label(composite, SWT.NONE);
        sequencel.setText("节点序号：");
        sequencetext=new Text(composite, SWT.BORDER);
        sequencetext.setText(activgener.sequence);
        
		
		//开始方式：
        Label startmodelL=new Label(composite, SWT.NONE);
        startmodelL.setText("开始方式：");
        startmodelcombo=new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        // If the stored mode matches no choice, the first choice, index 0, is selected, and saving
        // then writes that choice back.
        int javastartset=0;
        for (int i = 0; i < activgener.startmodelLs.size(); i++) {
        	String[] startmodel=(String[])activgener.startmodelLs.get(i);
        	startmodelcombo.add(startmodel[1]);
			if(activgener.startmodel.equals(startmodel[0])){
				javastartset=i;
			}
		}
        startmodelcombo.select(javastartset);
        startmodelcombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
        //完成方式：
        Label finishmodelL=new Label(composite, SWT.NONE);
        finishmodelL.setText("完成方式：");
        finishmodelcombo=new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
        // The index variable is reset before it is reused for the finish-mode combo, so a match
        // from the start-mode loop cannot carry over.
        javastartset=0;
        for (int i = 0; i < activgener.finishmodeLs.size(); i++) {
        	String[] finishmodel=(String[])activgener.finishmodeLs.get(i);
        	finishmodelcombo.add(finishmodel[1]);
			if(activgener.finishMode.equals(finishmodel[0])){
				javastartset=i;
			}
		}
        finishmodelcombo.select(javastartset);
        finishmodelcombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		//优先级
        Label priorityL=new Label(composite, SWT.NONE);
        priorityL.setText("优先级：");
        prioritytext=new Text(composite, SWT.BORDER);
        prioritytext.setText(activgener.priority);
        prioritytext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
        
        //限度
        Label limitL=new Label(composite, SWT.NONE);
        limitL.setText("限度：");
        limittext=new Text(composite, SWT.BORDER);
        limittext.setText(activgener.limit);
        limittext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		
		//描述
        Label destextl=new Label(composite, SWT.NONE);
        destextl.setText("描述：");
        // The multi-line description field is the one control stretched to the bottom of the
        // composite.
        destext=new Text(composite, SWT.MULTI | SWT.BORDER);
        destext.setText(activgener.description);
        destext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		//总体布局
		//Id
		FormData idlData=new FormData();
		// Every label's right edge is aligned to the right edge of the custom-type label, so all
		// labels right-align on one column.
		idlData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		idlData.top=new FormAttachment(0, 10);
		idl.setLayoutData(idlData);
		FormData idtextData=new FormData();
		// Every input's left edge follows customtext's left edge and its right edge follows
		// startmodelcombo's right edge. FormLayout resolves these references at layout time, so
		// they work even though those controls get their layout data later.
		idtextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		idtextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		idtextData.top=new FormAttachment(idl, 0, SWT.TOP);
		idtext.setLayoutData(idtextData);
		//名称
		FormData namelData=new FormData();
		namelData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		namelData.top=new FormAttachment(idtext, 5);
		namel.setLayoutData(namelData);
		FormData nametextData=new FormData();
		nametextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		nametextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		nametextData.top=new FormAttachment(namel, 0, SWT.TOP);
		nametext.setLayoutData(nametextData);
		//类型
		FormData typelData=new FormData();
		typelData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		typelData.top=new FormAttachment(nametext, 5);
		typel.setLayoutData(typelData);
		FormData typetextData=new FormData();
		typetextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		typetextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		typetextData.top=new FormAttachment(typel, 0, SWT.TOP);
		typetext.setLayoutData(typetextData);
		//执行者
		FormData performerlData=new FormData();
		performerlData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		performerlData.top=new FormAttachment(typetext, 5);
		performerl.setLayoutData(performerlData);
		FormData performercombotextData=new FormData();
		performercombotextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		performercombotextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		performercombotextData.top=new FormAttachment(performerl, 0, SWT.TOP);
		performercombo.setLayoutData(performercombotextData);
		
		
		//分类
		FormData classifyTypeData=new FormData();
		// The custom-type label is the only control attached to the composite's left edge, so its
		// width fixes where the input column begins.
		classifyTypeData.left=new FormAttachment(0,5);
		classifyTypeData.top=new FormAttachment(performercombo, 5);
		classifyType.setLayoutData(classifyTypeData);
		FormData customtextData=new FormData();
		customtextData.left=new FormAttachment(classifyType, 5);
		customtextData.top=new FormAttachment(classifyType, 0, SWT.TOP);
		// customtext and startmodelcombo are pinned 5 pixels from the right edge, and the other
		// inputs inherit that edge through their attachments.
		customtextData.right=new FormAttachment(100, -5);
		customtext.setLayoutData(customtextData);
		customtext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		//序号
		FormData sequencelData=new FormData();
		sequencelData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		sequencelData.top=new FormAttachment(customtext, 5);
		sequencel.setLayoutData(sequencelData);
		FormData sequencetextData=new FormData();
		sequencetextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		sequencetextData.top=new FormAttachment(sequencel, 0, SWT.TOP);
		// The sequence field takes its right edge from customtext instead of from startmodelcombo;
		// both reach the same position.
		sequencetextData.right=new FormAttachment(customtext, 0, SWT.RIGHT);
		sequencetext.setLayoutData(sequencetextData);
		sequencetext.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatestate=true;
			}
		});
		
		
		
		//开始方式
		FormData startmodelLData=new FormData();
		startmodelLData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		startmodelLData.top=new FormAttachment(sequencetext, 5);
		startmodelL.setLayoutData(startmodelLData);
		FormData startmodelcomboData=new FormData();
		startmodelcomboData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		startmodelcomboData.top=new FormAttachment(startmodelL, 0, SWT.TOP);
		// This right attachment is the anchor that most of the other inputs follow.
		startmodelcomboData.right=new FormAttachment(100, -5);
		startmodelcombo.setLayoutData(startmodelcomboData);
		
		//完成方式
		FormData finishmodelLData=new FormData();
		finishmodelLData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		finishmodelLData.top=new FormAttachment(startmodelcombo, 5);
		finishmodelL.setLayoutData(finishmodelLData);
		FormData finishmodelcomboData=new FormData();
		finishmodelcomboData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		finishmodelcomboData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		finishmodelcomboData.top=new FormAttachment(finishmodelL, 0, SWT.TOP);
		finishmodelcombo.setLayoutData(finishmodelcomboData);
		
		
		//优先级
		FormData priorityLData=new FormData();
		priorityLData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		priorityLData.top=new FormAttachment(finishmodelcombo, 5);
		priorityL.setLayoutData(priorityLData);
		FormData prioritytextData=new FormData();
		prioritytextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		prioritytextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		prioritytextData.top=new FormAttachment(priorityL, 0, SWT.TOP);
		prioritytext.setLayoutData(prioritytextData);
		//限度
		FormData limitLData=new FormData();
		limitLData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		limitLData.top=new FormAttachment(prioritytext, 5);
		limitL.setLayoutData(limitLData);
		FormData limittextData=new FormData();
		limittextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		limittextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		limittextData.top=new FormAttachment(limitL, 0, SWT.TOP);
		limittext.setLayoutData(limittextData);
		//描述
		FormData destextlData=new FormData();
		destextlData.right=new FormAttachment(classifyType, 0, SWT.RIGHT);
		destextlData.top=new FormAttachment(limittext, 5);
		destextl.setLayoutData(destextlData);
		FormData destextData=new FormData();
		destextData.left=new FormAttachment(customtext, 0, SWT.LEFT);
		destextData.right=new FormAttachment(startmodelcombo, 0, SWT.RIGHT);
		destextData.top=new FormAttachment(destextl, 0, SWT.TOP);
		// Attaching the bottom 10 pixels above the composite's edge makes the description grow
		// with the tab height.
		destextData.bottom=new FormAttachment(100, -10);
		destext.setLayoutData(destextData);
		
		//绑定tab控件
		tabitem.setControl(composite);
	}

	/**
	 * Delegates to UtilString.validateString on the trimmed id text and returns that result
	 * unchanged.
	 */
	public boolean validateId(){
		if(UtilString.validateString(idtext.getText().trim())){
			return true;
		}
		return false;
	}
	
	/**
	 * Writes every widget value back into the activity element. The id and name are trimmed before
	 * they are stored.
	 */
	public void saveActivityGeneral(){
		WfActivity wfactivity=wfacmodel.getWfactivity();
		//ID
		wfactivity.set("Id", idtext.getText().trim());
		//Name
		wfactivity.set("Name", nametext.getText().trim());
		//如果连接自开始节点, id 挂载到 StartOfWorkflow
		List inl=wfacmodel.getIncomingTransitions();
		// Scans the incoming transitions to find one whose source is a start node; the break
		// further down means only the first such link is handled.
		for (int i = 0; i < inl.size(); i++) {
			AbstractConnectionModel conmode=(AbstractConnectionModel)inl.get(i);
			if(conmode.getSource() instanceof WfStartActivityModel){
				String ownprocessid=wfactivity.getOwnerProcess().getID();
				// The process model is found through the singleton id-to-model map, keyed by the
				// owner process id.
				WfProcessModel processModel=(WfProcessModel)IdmodelMapSing.getInstance().idmodelmap.get(ownprocessid);
				WfWorkflowProcess wfproc=processModel.getWfwprocess();
				WfExtendedAttributes extendedAttributes =(WfExtendedAttributes)wfproc.get("ExtendedAttributes");
				WfExtendedAttribute StartOfWorkflowAttribute = extendedAttributes.getExtendedAttribute("StartOfWorkflow");
				String StartOfWorkflow= StartOfWorkflowAttribute.get("Value").toString();
				//归并起止节点的值
				String[] strs1=StartOfWorkflow.split(";");
				// The stored value is split on ';' and part 1 is replaced with the new id. For
				// example, "S;A1" with new id "A2" becomes ["S","A2"] and is rebuilt as "S;A2;",
				// with a ';' after every part.
				strs1[1]=idtext.getText().trim()+"";
				String newStartOfWorkflow="";
				for (int j = 0; j < strs1.length; j++) {
					// Rebuilding by concatenation always adds a trailing ';', even when the
					// original value had none.
					newStartOfWorkflow+=strs1[j]+";";
				}
				//刷新扩展属性StartOfWorkflow
				Set StartOfWorkflowSet = new HashSet();
				StartOfWorkflowSet.add(StartOfWorkflowAttribute);
				// The old attribute is removed before a new one with the same name is added, so
				// the process ends up holding a single StartOfWorkflow entry.
				extendedAttributes.refreshCollection(StartOfWorkflowSet, false);//删除旧值
				WfExtendedAttribute newExtendedAttribute =new WfExtendedAttribute(extendedAttributes);
				newExtendedAttribute.set("Name", "StartOfWorkflow");
				newExtendedAttribute.set("Value", newStartOfWorkflow);
				Set extendedAttributeSet = new HashSet();
				extendedAttributeSet.add(newExtendedAttribute);
				extendedAttributes.refreshCollection(extendedAttributeSet, true);//更新存值
				break;
			}
		}
		
		//如果连接到结束节点, id 挂载到 EndOfWorkflow
		List outl=wfacmodel.getOutgoingTransitions();
		// This mirrors the start-node block for outgoing transitions that target an end node, and
		// rewrites part 1 of EndOfWorkflow in the same way.
		for (int i = 0; i < outl.size(); i++) {
			AbstractConnectionModel conmode=(AbstractConnectionModel)outl.get(i);
			if(conmode.getTarget() instanceof WfEndActivityModel){
				String ownprocessid=wfactivity.getOwnerProcess().getID();
				WfProcessModel processModel=(WfProcessModel)IdmodelMapSing.getInstance().idmodelmap.get(ownprocessid);
				WfWorkflowProcess wfproc=processModel.getWfwprocess();
				WfExtendedAttributes extendedAttributes =(WfExtendedAttributes)wfproc.get("ExtendedAttributes");
				WfExtendedAttribute EndOfWorkflowAttribute = extendedAttributes.getExtendedAttribute("EndOfWorkflow");
				String EndOfWorkflow= EndOfWorkflowAttribute.get("Value").toString();
				//归并起止节点的值
				String[] strs1=EndOfWorkflow.split(";");
				strs1[1]=idtext.getText().trim()+"";
				String newEndOfWorkflow="";
				for (int j = 0; j < strs1.length; j++) {
					newEndOfWorkflow+=strs1[j]+";";
				}
				//刷新扩展属性EndOfWorkflow
				Set EndOfWorkflowSet = new HashSet();
				EndOfWorkflowSet.add(EndOfWorkflowAttribute);
				extendedAttributes.refreshCollection(EndOfWorkflowSet, false);//删除旧值
				WfExtendedAttribute newExtendedAttribute =new WfExtendedAttribute(extendedAttributes);
				newExtendedAttribute.set("Name", "EndOfWorkflow");
				newExtendedAttribute.set("Value", newEndOfWorkflow);
				Set extendedAttributeSet = new HashSet();
				extendedAttributeSet.add(newExtendedAttribute);
				extendedAttributes.refreshCollection(extendedAttributeSet, true);//更新存值
				break;
			}
		}
				
		//执行者设置(仅工具和子工作流)
		if(wfacmodel instanceof WfGenericActivityModel || wfacmodel instanceof WfSubflowActivityModel){
			// The selection index is used directly on participantLs, which relies on the two lists
			// having been built in step during parsing.
			int perindex = performercombo.getSelectionIndex();
			WfParticipant wfparticipant=(WfParticipant)activgener.participantLs.get(perindex);
			// A null entry means the placeholder was chosen, so the performer is cleared instead
			// of assigned.
			if(wfparticipant!=null){
				((WfPerformer)wfactivity.get("Performer")).setValue(wfparticipant);
			}else{
				WfPerformer wfperformer=(WfPerformer)wfactivity.get("Performer");
				// Clearing is skipped when the performer is already empty.
				if(!wfperformer.isEmpty()){
					wfperformer.setValue("");
				}
			}
		}
		//开始方式
		WfStartMode wfstartmod=(WfStartMode)wfactivity.get("StartMode");
		// The combo shows a converted label, so the saved value is obtained by passing that label
		// back through modelobjectConvert.
		wfstartmod.set("StartMode", activgener.modelobjectConvert(startmodelcombo.getText()));
		//完成方式
		WfFinishMode wffimod=(WfFinishMode)wfactivity.get("FinishMode");
		// The priority, limit and description that follow are stored exactly as typed, without the
		// trimming that the id and name receive.
		wffimod.set("FinishMode", activgener.modelobjectConvert(finishmodelcombo.getText()));
		//优先级
		wfactivity.set("Priority", prioritytext.getText());
		//限度
		wfactivity.set("Limit", limittext.getText());
		//描述
		wfactivity.set("Description", destext.getText());
		
		// There are four cases: an existing attribute with blank text is removed, an existing
		// attribute with text is updated in place, a missing attribute with text is created, and a
		// missing attribute with blank text stays absent.
		WfExtendedAttributes extendedAttributes=(WfExtendedAttributes)wfactivity.get("ExtendedAttributes");
		WfExtendedAttribute customizedtypeAttribute = extendedAttributes.getExtendedAttribute("CustomizedType");
		if(customizedtypeAttribute!=null){
			//判断是否更新
			if(customtext.getText().trim().equals("")){
				Set customizedtypeAttributeSet = new HashSet();
				customizedtypeAttributeSet.add(customizedtypeAttribute);
				extendedAttributes.refreshCollection(customizedtypeAttributeSet, false);//删除旧值
			}else{
				customizedtypeAttribute.set("Value",customtext.getText().trim());
			}
		}else{
			if(!customtext.getText().trim().equals("")){
				WfExtendedAttribute newExtendedAttribute =new WfExtendedAttribute(extendedAttributes);
				newExtendedAttribute.set("Name", "CustomizedType");
				newExtendedAttribute.set("Value", customtext.getText().trim());
				Set extendedAttributeSet = new HashSet();
				extendedAttributeSet.add(newExtendedAttribute);
				extendedAttributes.refreshCollection(extendedAttributeSet, true);//更新存值
			}
		}
		
		//序号
		WfExtendedAttribute sequencelustomizedAttribute = extendedAttributes.getExtendedAttribute("Sequence");
		// The Sequence attribute follows the same four cases as CustomizedType. After that, the
		// activity's displayed text is set to the trimmed name.
		if(sequencelustomizedAttribute!=null){
			//判断是否更新
			if(sequencetext.getText().trim().equals("")){
				Set sequenceAttributeSet = new HashSet();
				sequenceAttributeSet.add(sequencelustomizedAttribute);
				extendedAttributes.refreshCollection(sequenceAttributeSet, false);//删除旧值
			}else{
				sequencelustomizedAttribute.set("Value",sequencetext.getText().trim());
			}
		}else{
			if(!sequencetext.getText().trim().equals("")){
				WfExtendedAttribute sequencenewExtendedAttribute =new WfExtendedAttribute(extendedAttributes);
				sequencenewExtendedAttribute.set("Name", "Sequence");
				sequencenewExtendedAttribute.set("Value", sequencetext.getText().trim());
				Set sequenceAttributeSet = new HashSet();
				sequenceAttributeSet.add(sequencenewExtendedAttribute);
				extendedAttributes.refreshCollection(sequenceAttributeSet, true);//更新存值
			}
		}
		
		//同步活动显示名称
		wfacmodel.setText(nametext.getText().trim());
		
	}
	
}

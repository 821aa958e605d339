/*
 * Validates the workflow package behind the active editor and shows the results in one dialog. The
 * package comes from either a package editor or a process editor; its container is found by the
 * package's Id in a shared id-to-model map, then checked against the XPDL schema, the graphical
 * view rules and the object attributes. Each check's error list is stored under its own key for
 * the dialog.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.starflow.designer.editors.WfPackageEditor;
import com.bralalio.starflow.designer.editors.WfPackageValidator;
import com.bralalio.starflow.designer.editors.WfProcessEditor;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.view.IdmodelMapSing;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.dialog.ErrorsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;

public class CheckValidateAction extends Action implements IWorkbenchAction {
	private IWorkbenchWindow workbenchWindow;
	private static final String module =  CheckValidateAction.class.getName();
	private WfPackage wfpackage;
	
	public void dispose() {
		workbenchWindow = null;
	}

	public CheckValidateAction(IWorkbenchWindow window) {
		super();
		this.setEnabled(true);
		workbenchWindow = window;
	}

	public void run() {
		// Cleared first so that an active editor of another kind, or none, leaves the action doing
		// nothing.
		wfpackage = null;
		IEditorPart editor = workbenchWindow.getActivePage().getActiveEditor();
		if(editor instanceof WfPackageEditor){
			wfpackage = ((WfPackageEditor)editor).getPackageModel().getWfPackage();	
		}
		else if( editor instanceof WfProcessEditor){
			wfpackage = ((WfProcessEditor)editor).getWfprocesscon().getWfprocessmodel().getWfwprocess().getPackage(); 
		}
		if(wfpackage!=null){
			WfPackageContainer packcon = (WfPackageContainer)IdmodelMapSing.getInstance().idmodelmap.get( wfpackage.get("Id").toString());
			WfPackageValidator validator = new WfPackageValidator();
			Map errorMapList = new HashMap();
			List errorList; 
			 //XPDLSchema的验证
			errorList = new ArrayList();
			// The schema check yields no detailed list, only a single message when it fails.
			if (!validator.validateAgainstXPDLSchema(packcon)) {
				 errorList.add("\n    XPDLSchema验证出错！\n");	   
			}
			errorMapList.put("XPDLSchema", errorList);
			//viewLogic的验证
			if(validator.GefViewValiate(packcon)){}
			{
				// The validator's list is taken whatever the check returns; the attribute errors
				// below are taken the same way.
				errorList =  validator.gefViewValidationErrors;
			}
			errorMapList.put("viewLogic", errorList);
			//对象属性的验证
			if(validator.attirbutesValiate(wfpackage)){}
			errorList = validator.wfattributeErrors;  
			errorMapList.put("objectAttribute", errorList);			
			 
			//弹出框显示错误信息
			new ErrorsDialog(workbenchWindow.getShell().getShell(), errorMapList).open();
		}

	}
	 
}

/*
 * Builds a dialog that asks for a subflow activity name and then either a name for a new
 * subprocess or a choice among the processes already in the given package. The constructor copies
 * the package's processes into processidnameLs. open() builds the shell and then runs its own
 * event loop until the shell closes. The two radio buttons rebuild the contents of the shared
 * composite, through newprocesscomposite or relaprocesscomposite. The OK handler writes the public
 * result fields for the caller to read once open() returns.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcesses;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.resourceone.service.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NewSubflowActivityDialog extends Dialog{
	public String activityname = "新建子流程活动";
    /**
     * True means a new subprocess is to be created and subflowname is the result; false means an
     * existing process was chosen and subflowid holds its ID.
     */
    public boolean subcreate = true;//是否为新建
    public String subflowname= "新建流程";
    /**
     * Only the linking branch of the OK handler assigns this, so it stays empty when a new
     * subprocess is chosen.
     */
    public String subflowid = "";
	WfPackage wfpackage;
	Text activitynametext;
	Button newprocessbutton;
	Button relaprocessbutton;
	Button okbutton;
	Text subflownametext;
	Combo selectflowcombo;
	/**
	 * Holds the package's processes in package order, so a combo index from relaprocesscomposite
	 * maps straight to an entry here.
	 */
	List  processidnameLs = new ArrayList();
	Composite composite;
	
	/**
	 * The process list is filled here, before open(), so the combo can be populated; the package
	 * must have a WorkflowProcesses entry or the cast and size() call fail.
	 */
	public NewSubflowActivityDialog(Shell parent, WfPackage wfprocess) {
      super(parent);
      wfpackage = wfprocess;
      parseWfprocesses();
  }

  public void open() {
      Shell shell;
      Display display;

      shell = new Shell(getParent(),  SWT.TITLE | SWT.BORDER | SWT.CLOSE | SWT.RESIZE);
      display = getParent().getDisplay();

      shell.setLayout(new FormLayout());

      // The location is computed for the same 400x300 size that setSize uses, so the two must
      // change together.
      Point kupoint = UtilUI.getDialogLocation(400, 300);
      shell.setSize(400, 300);
      shell.setLocation(kupoint);
      
      // The image path is resolved relative to the package of StarFlowDesigner.
      Image fImage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
      shell.setImage(fImage);
      shell.setText("子流程活动名称及相关");

      Label info = new Label(shell, SWT.NONE);
      info.setBackground(ColorConstants.white);
      String information = "\n    输入活动名称以及其关联子流程.";
      info.setText(information);
      final FormData data = new FormData();
      data.left = new FormAttachment(0, 0);
      data.top = new FormAttachment(0, 0);
      data.right = new FormAttachment(100, 0);
      // The banner fills the top 15% of the shell height, for example 45 px of the initial 300 px.
      data.bottom = new FormAttachment(15, 0);
      info.setLayoutData(data);
      
      final Label infoseparator = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);
      final FormData infoseparatorFormData = new FormData();
      infoseparatorFormData.left = new FormAttachment(0, 0);
      infoseparatorFormData.right = new FormAttachment(100, 0);
      infoseparatorFormData.top = new FormAttachment(info, 0);
      infoseparator.setLayoutData(infoseparatorFormData);

      // Created now but laid out only after the OK button exists, because its bottom edge is
      // attached 10 px above that button.
      final Label bottomseparator = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);
      //活动名称
      final Label activitynamelabel = new Label(shell, SWT.NONE);
      activitynamelabel.setText("子流程活动名称：");
      activitynametext = new Text(shell, SWT.BORDER);
      final FormData withlabelFormData = new FormData();
      withlabelFormData.left = new FormAttachment(0, 10); 
      withlabelFormData.top = new FormAttachment(infoseparator, 10);
      activitynamelabel.setLayoutData(withlabelFormData);
      final FormData textFormDataa = new FormData();
      textFormDataa.left = new FormAttachment(activitynamelabel, 5);
      textFormDataa.top = new FormAttachment(activitynamelabel,0,SWT.TOP);
      textFormDataa.right = new FormAttachment(100, -10);
      activitynametext.setLayoutData(textFormDataa);
      //单选框
      newprocessbutton = new Button(shell, SWT.RADIO);
      newprocessbutton.setText("新建子流程");
      newprocessbutton.setSelection(true);
      final FormData newprocessFormData = new FormData();
      newprocessFormData.left = new FormAttachment(0, 5); 
      newprocessFormData.top = new FormAttachment(activitynametext, 10);
      newprocessbutton.setLayoutData(newprocessFormData);
      newprocessbutton.addSelectionListener(new SelectionAdapter() 
      {
        public void widgetSelected(SelectionEvent e) 
        {
              //先清空，再创建相应组件
               Control[] cs = composite.getChildren();
               for (int i = 0; i < cs.length; i++) 
                 cs[i].dispose();
               newprocesscomposite(composite);
               composite.layout();
           }
       });
      
      relaprocessbutton = new Button(shell, SWT.RADIO);
      relaprocessbutton.setText("关联子流程");
      final FormData relaprocessFormData = new FormData();
      relaprocessFormData.left = new FormAttachment(newprocessbutton, 10); 
      relaprocessFormData.top = new FormAttachment(newprocessbutton, 0,SWT.TOP);
      relaprocessbutton.setLayoutData(relaprocessFormData);
      relaprocessbutton.addSelectionListener(new SelectionAdapter() 
      {
        public void widgetSelected(SelectionEvent e) 
        {
              //先清空，再创建相应组件
               Control[] cs = composite.getChildren();
               // Same clear-and-rebuild step as the other radio, here filling the composite with
               // the process combo instead.
               for (int i = 0; i < cs.length; i++) 
                 cs[i].dispose();
                relaprocesscomposite(composite);
               composite.layout();
           }
       });

      //按钮
      okbutton = new Button(shell, SWT.PUSH);
      okbutton.setText("      确定      ");
      final FormData okFormData = new FormData();
      okFormData.bottom = new FormAttachment(100, -10);
      okFormData.right = new FormAttachment(100, -10);
      okbutton.setLayoutData(okFormData);
      final FormData bottomseparatorFormData = new FormData();
      bottomseparatorFormData.left = new FormAttachment(0, 0);
      bottomseparatorFormData.right = new FormAttachment(100, 0);
      bottomseparatorFormData.bottom = new FormAttachment(okbutton, -10);
      bottomseparator.setLayoutData(bottomseparatorFormData);
      okbutton.addSelectionListener(new SelectionAdapter() 
      {
        public void widgetSelected(SelectionEvent e) 
        {
          // The activity name is captured before any check, so it is overwritten even when
          // validation keeps the dialog open.
          activityname = activitynametext.getText().toString();
          if(newprocessbutton.getSelection()){//新建子流程
            subcreate = true;//是新建的子流程
            // subflownametext is live here because this radio being selected means the
            // new-subprocess widgets are the ones built.
            subflowname = subflownametext.getText().trim();
            // Checks run in order and stop at the first failure, which shows a warning and focuses
            // the offending field; only when every check passes does shell.close() end the loop in
            // open().
            if(activityname.equals("")){
              MessageDialog.openWarning(shell, "子流程活动名称必须填写！", "子流程活动名称必须填写！");
              activitynametext.setFocus();
            }else if(!UtilString.validateString(activityname)){
                MessageDialog.openWarning(shell, "子流程活动名称不能有\".\"字符！", "子流程活动名称不能有\".\"、\"/\"、\"\\\"字符！");
                activitynametext.setFocus();
            }else if(subflownametext.getText().trim().equals("")){
                MessageDialog.openWarning(shell, "子流程名称必须填写！", "子流程名称必须填写！");
                subflownametext.setFocus();
            }else if(!UtilString.validateString(subflownametext.getText())){
                MessageDialog.openWarning(shell, "子流程名称不能有\".\"字符！", "子流程名称不能有\".\"、\"/\"、\"\\\"字符！");
                subflownametext.setFocus();
            }else shell.close();
          }else{//关联
            subcreate = false;//是关联的子流程
            // The combo index selects the matching process; with no processes the index is -1 and
            // get() throws. subflowid is recorded before the name checks run.
            WfWorkflowProcess subprocess = (WfWorkflowProcess)processidnameLs.get(selectflowcombo.getSelectionIndex());
            subflowid = subprocess.getID();
            if(activityname.equals("")){
              MessageDialog.openWarning(shell, "子流程活动名称必须填写！", "子流程活动名称必须填写！");
              activitynametext.setFocus();
            }else if(!UtilString.validateString(activityname)){
                MessageDialog.openWarning(shell, "子流程活动名称不能有\".\"字符！", "子流程活动名称不能有\".\"、\"/\"、\"\\\"字符！");
                activitynametext.setFocus();
            }else shell.close();
          }
        }
      });
      //composite
      composite = new Composite(shell,SWT.NONE);
      composite.setLayout(new FormLayout());
      FormData compoFormdata = new FormData();
      compoFormdata.top = new FormAttachment(relaprocessbutton, 10);
      compoFormdata.bottom = new FormAttachment(okbutton, -10);
      compoFormdata.left = new FormAttachment(0, 5);
      compoFormdata.right = new FormAttachment(100, -10);
      composite.setLayoutData(compoFormdata);
      if(newprocessbutton.getSelection()){
        newprocesscomposite(composite);
      }else{
        relaprocesscomposite(composite);
      }

      shell.open();
      // Blocks open() until the shell is disposed, by OK after validation or by the title-bar
      // close button.
      while (shell != null && !shell.isDisposed()) {
          if (!display.readAndDispatch()) {
              display.sleep();
          }
      }
      // The icon is disposed only after the loop ends, because the shell uses it while open.
      fImage.dispose();
  }
  //新建子流程时创建的组件
  final void newprocesscomposite(Composite compo){
    //子流程名称
     final Label subflownamelabel = new Label(compo, SWT.NONE);
     subflownamelabel.setText("子流程名称：");
     subflownametext = new Text(compo, SWT.BORDER);
     final FormData withlabelFormData = new FormData();
     withlabelFormData.left = new FormAttachment(0, 5); 
     withlabelFormData.top = new FormAttachment(0,5);
     subflownamelabel.setLayoutData(withlabelFormData);
     final FormData textFormDataa = new FormData();
     textFormDataa.left = new FormAttachment(subflownamelabel, 5);
     textFormDataa.top = new FormAttachment(subflownamelabel,0,SWT.TOP);
     textFormDataa.right = new FormAttachment(100, -5);
     subflownametext.setLayoutData(textFormDataa);
  }
  //关联子流程时创建的组件
  final void relaprocesscomposite(Composite compo){
    //子流程名称
    final Label processlabel = new Label(compo, SWT.NONE);
    processlabel.setText("选择子流程：");
    selectflowcombo = new Combo(compo, SWT.DROP_DOWN | SWT.READ_ONLY);
    // Names are added in list order so combo index i matches processidnameLs index i; each process
    // needs a Name entry or toString() fails.
    for(int i=0; i<processidnameLs.size(); i++){
      WfWorkflowProcess dtdworkflowprocess = (WfWorkflowProcess)processidnameLs.get(i);
      String name = dtdworkflowprocess.get("Name").toString();
      selectflowcombo.add(name);
    }
    // Min(1, count-1) picks index 1 for three processes, index 0 for one, and -1 for none, which
    // leaves nothing selected.
    selectflowcombo.select(Math.min(1, selectflowcombo.getItemCount() - 1));//默认选择第二项，仅一项时选择第一项
    final FormData withlabelFormData = new FormData();
    withlabelFormData.left = new FormAttachment(0, 5); 
    withlabelFormData.top = new FormAttachment(0,5);
    processlabel.setLayoutData(withlabelFormData);
    final FormData textFormDataa = new FormData();
    textFormDataa.left = new FormAttachment(processlabel, 5);
    textFormDataa.top = new FormAttachment(processlabel,0,SWT.TOP);
    textFormDataa.right = new FormAttachment(100, -5);
    selectflowcombo.setLayoutData(textFormDataa);
  }
  
  /**
   * Copies references to the package's processes in package order; an empty WorkflowProcesses
   * leaves the list empty.
   */
  private void parseWfprocesses(){
    WfWorkflowProcesses wfprocesses =(WfWorkflowProcesses)wfpackage.get("WorkflowProcesses");
    for (int i=0; i< wfprocesses.size();i++)
    {    
      WfWorkflowProcess dtdworkflowprocess = (WfWorkflowProcess)wfprocesses.get(i);
      processidnameLs.add(dtdworkflowprocess);
    }
  }
}

/*
 * Shows an SWT editor shell for one application property: its id, name, description, external
 * reference (xref and location) and a table of extended attributes. open() builds the shell, calls
 * defineComponent and then componentLayout, and runs its own event loop until the shell is
 * disposed. Every text edit and every extended-attribute change sets the shared updatestate flag,
 * which the OK handler reads before writing values back to wfapppro. When the property is not
 * process-level, OK, Cancel, New and Delete are hidden and Edit becomes a view button.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class WfApplicationDialog extends Dialog{

  //属性对话框的主要组件
  boolean updatestate=false; //表示属性框是否有修改
  Button okbutton;  //确定按钮
  Button cancelbutton; //取消按钮

  Label idlabel,namelabel,descrilabel,xreflabel,locationlabel;
  Text idtext,nametext,descritext,xreftext,locationtext;

  Group refgroup,exattgroup;  //分组:外部引用、属性列表
  /**
   * The viewer's input is exattlist itself, so row i of table is element i of exattlist; the
   * double-click, edit and delete handlers rely on this to use getSelectionIndex directly as a
   * list index.
   */
  TableViewer tv;
  Table table;
  Button newbutton,editbutton,delbutton; //新建、编辑、删除按钮

  Label whitelabel,seplabel1,seplabel2;

  //属性类
  WfApplicationProperty wfapppro;
  /**
   * Starts empty and is filled with copies by the constructor; on OK this list object itself
   * becomes wfapppro.exattproperies.
   */
  List exattlist=new ArrayList();//设置扩展属性列表


  /**
   * exattlist holds copies of wfapppro's extended attributes. Rows are added, edited and removed
   * on the copies, and OK hands them to the property object, so Cancel leaves it unchanged.
   */
  public WfApplicationDialog(Shell shell,WfApplicationProperty wfapppro) {
      super(shell);
      this.wfapppro=wfapppro;
      for(int i=0;i<wfapppro.exattproperies.size();i++){
          WfApplicationProperty.ExattProperty ep=(WfApplicationProperty.ExattProperty)wfapppro.exattproperies.get(i);
          WfApplicationProperty.ExattProperty copy=wfapppro.new ExattProperty();
          copy.exattName=ep.exattName;
          copy.exattValue=ep.exattValue;
          copy.exattComValue=ep.exattComValue;
          this.exattlist.add(copy);
      }
  }

  /**
   * Returns only after the shell is disposed, so a caller can read updatestate and wfapppro once
   * the call comes back.
   */
  public void open(){
    Shell shell=new Shell(this.getParent(),SWT.DIALOG_TRIM | SWT.RESIZE);
    Display display=this.getParent().getDisplay();

    Image shellimage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
    shell.setImage(shellimage);

    shell.setText("应用编辑...");
    shell.setSize(500,500);
    FormLayout formlayout = new FormLayout();
    formlayout.marginHeight = 5;
    formlayout.marginWidth = 5;
    shell.setLayout(formlayout);
    shell.setLocation(UtilUI.getDialogLocation(500,500));

    // Must run before componentLayout, because the layout attaches FormData to widgets, and to
    // other widgets, that only exist after defineComponent.
    this.defineComponent(shell); //定义组件
    this.componentLayout();  //组件布局

    //非流程级属性时只允许查看：隐藏确定、取消、新建、删除按钮
    if(!this.wfapppro.isprocesslevel){
        // The hidden buttons keep their layout data, so seplabel2 and the groups above it still
        // anchor to okbutton and cancelbutton.
        this.okbutton.setVisible(false);
        this.cancelbutton.setVisible(false);
        this.newbutton.setVisible(false);
        this.delbutton.setVisible(false);
        this.editbutton.setText("查看");
    }

    shell.open();
    // A local dispatch loop keeps open() blocked until OK or Cancel closes the shell or the user
    // closes the window.
    while (!shell.isDisposed()) {
          if (!display.readAndDispatch())
            display.sleep();
        }
    // Disposed only after the loop, once the shell that shows it is gone; each call to open()
    // loads a new image.
    shellimage.dispose();

  }

  /**
   * Creates every widget, fills the fields from wfapppro and wires the listeners; all edits go to
   * the text widgets or to exattlist, not to wfapppro, until OK copies them back.
   */
  public void defineComponent(final Shell shell){

    whitelabel=new Label(shell,SWT.NONE);
    whitelabel.setBackground(ColorConstants.white);
    whitelabel.setText("\n     应用属性.");

    seplabel1=new Label(shell,SWT.SEPARATOR|SWT.HORIZONTAL);
    seplabel2=new Label(shell,SWT.SEPARATOR|SWT.HORIZONTAL);

    okbutton = new Button(shell, SWT.PUSH);
    okbutton.setText("          确定          ");
    okbutton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Text fields and extended attributes are copied back only when something was modified
        // and the id and name are filled in, so a warning leaves wfapppro unchanged. A change to
        // an extended attribute also sets updatestate, so the fields are copied then too.
        if(updatestate && !idtext.getText().trim().equals("") && !nametext.getText().trim().equals("")){
            wfapppro.id=idtext.getText().trim();
            wfapppro.name=nametext.getText().trim();
            wfapppro.descrition=descritext.getText().trim();
            wfapppro.refxref=xreftext.getText();
            wfapppro.reflocation=locationtext.getText();
            wfapppro.exattproperies=exattlist;
        }

        // Id and name are trimmed for this check, so whitespace-only input is rejected. Xref
        // and location are stored untrimmed. The shell stays open until both checks pass.
        if(idtext.getText().trim().equals("")){
            MessageDialog.openWarning(shell,"警告","应用ID不能必须填写！");
        }else if(nametext.getText().trim().equals("")){
            MessageDialog.openWarning(shell,"警告","应用名称不能必须填写！");
        }else{
            // Closing the top-level shell disposes it, which ends the loop in open().
            shell.close();
        }

       }
    });


    cancelbutton = new Button(shell, SWT.PUSH);
    cancelbutton.setText("          取消          ");
    cancelbutton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Cancel clears the flag so a caller reading updatestate after open() sees no change;
        // wfapppro was not written because only the OK handler assigns to it.
        updatestate=false;
        shell.close();
      }
    });

    //基本属性
    idlabel=new Label(shell,SWT.NONE);
    idlabel.setText("Id：");
    idtext=new Text(shell,SWT.BORDER);
    // setText runs before the listener is attached; SWT raises a modify event on setText, so
    // attaching first would mark every freshly opened dialog as modified. The same order holds for
    // each field below.
    idtext.setText(this.wfapppro.id);
    idtext.addModifyListener(new ModifyListener(){

        public void modifyText(ModifyEvent e) {
          updatestate=true;
        }

      });

    namelabel=new Label(shell,SWT.NONE);
    namelabel.setText("名称：");
    nametext=new Text(shell,SWT.BORDER);
    nametext.setText(this.wfapppro.name);
    nametext.addModifyListener(new ModifyListener(){

        public void modifyText(ModifyEvent e) {
          updatestate=true;
        }

      });

    descrilabel=new Label(shell,SWT.NONE);
    descrilabel.setText("描述：");
    // SWT.MULTI allows line breaks in the description; its height comes from componentLayout, not
    // from its content.
    descritext=new Text(shell,SWT.MULTI|SWT.BORDER);
    descritext.setText(this.wfapppro.descrition);
    descritext.addModifyListener(new ModifyListener(){

        public void modifyText(ModifyEvent e) {
          updatestate=true;
        }

      });


    refgroup=new Group(shell,SWT.NONE);
    refgroup.setText("外部引用");
    // The group gets its own FormLayout, so the xref and location widgets attach to the group's
    // edges, not the shell's.
    FormLayout formlayout = new FormLayout();
    formlayout.marginHeight = 5;
    formlayout.marginWidth = 5;
    refgroup.setLayout(formlayout);

    xreflabel=new Label(refgroup,SWT.NONE);
    xreflabel.setText("Xref：");
    xreftext=new Text(refgroup,SWT.BORDER);
    xreftext.setText(this.wfapppro.refxref);
    xreftext.addModifyListener(new ModifyListener(){

        public void modifyText(ModifyEvent e) {
          updatestate=true;
        }

      });

    locationlabel=new Label(refgroup,SWT.NONE);
    locationlabel.setText("位置：");
    locationtext=new Text(refgroup,SWT.BORDER);
    locationtext.setText(this.wfapppro.reflocation);
    locationtext.addModifyListener(new ModifyListener(){

        public void modifyText(ModifyEvent e) {
          updatestate=true;
        }

      });

    //扩展属性的表格
    exattgroup=new Group(shell,SWT.NONE);
    exattgroup.setText("扩展属性列表");
    FormLayout fl = new FormLayout();
    fl.marginHeight = 5;
    fl.marginWidth = 5;
    exattgroup.setLayout(fl);

    // With SWT.MULTI several rows can be selected, but the handlers read getSelectionIndex, which
    // gives only one index.
    tv = new TableViewer(exattgroup,SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.FULL_SELECTION|SWT.BORDER );
    table = tv.getTable();
    table.setHeaderVisible(true); //设置第一行显示标题
    table.setLinesVisible(true);

    TableLayout layout = new TableLayout();
    table.setLayout(layout);
    ColumnLayoutData nullColumn;
    // Weights share the table width 40 to 60, so in a 400-pixel table the name column gets 160
    // pixels and the value column 240.
    nullColumn = new ColumnWeightData(40, true);
    layout.addColumnData(nullColumn);
    new TableColumn(table, SWT.NONE).setText("名称");

    nullColumn = new ColumnWeightData(60, true);
    layout.addColumnData(nullColumn);
    new TableColumn(table, SWT.NONE).setText("值");

    tv.setContentProvider( new IStructuredContentProvider() {
      // Returns the list's elements in order, with no sorting or filtering, which keeps row
      // indices equal to list indices; any other input gives an empty table.
      public Object[] getElements(Object inputElement) {
        if( inputElement instanceof List )
            return ((List)inputElement).toArray();
        else
            return new Object[0];
         }
         public void dispose() {  }
         public void inputChanged(Viewer viewer,Object oldInput,Object newInput) { }
     });


    tv.setLabelProvider(new ITableLabelProvider(){

        public Image getColumnImage(Object element, int columnIndex) {
            return null;
        }
        public String getColumnText(Object element, int columnIndex) {
            // Column 0 shows exattName and column 1 exattValue; exattComValue is not displayed.
            WfApplicationProperty.ExattProperty ep=(WfApplicationProperty.ExattProperty)element;
            if(columnIndex==0)   return ep.exattName;
            if(columnIndex==1)  return ep.exattValue;
            return "";
        }
         public void addListener(ILabelProviderListener listener) { }
         public void dispose() {}
         public boolean isLabelProperty(Object element, String property) { return false;  }
         public void removeListener(ILabelProviderListener listener) {}
    });
    // Passing the list itself means tv.refresh() picks up adds, removals and in-place edits
    // without calling setInput again.
    tv.setInput(this.exattlist);

    tv.addDoubleClickListener(new IDoubleClickListener(){

        public void doubleClick(DoubleClickEvent event) {
            // The selected row's object is handed to the attribute dialog and edited in place, so
            // a refresh afterwards shows the new values.
            int num2=table.getSelectionIndex();
            WfApplicationExtAttDialog eapd=new WfApplicationExtAttDialog(shell,(WfApplicationProperty.ExattProperty)exattlist.get(num2));
            // Matches the Edit button: a non-process-level property sets isprocesspackagelevel to
            // "yes" on the attribute dialog.
            if(!wfapppro.isprocesslevel) eapd.isprocesspackagelevel="yes";
            eapd.open();
            // The flag is only ever raised here, never cleared, so a later unchanged edit cannot
            // undo an earlier change.
            if(eapd.updatestate) updatestate=true;
            tv.refresh();
        }

    });


    newbutton=new Button(exattgroup,SWT.NONE);
    newbutton.setText("新建");
    newbutton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The new attribute is created unattached and joins exattlist only when its dialog reports
        // an update; otherwise it is dropped.
        WfApplicationProperty.ExattProperty eap= wfapppro.new ExattProperty();
        WfApplicationExtAttDialog eapd=new WfApplicationExtAttDialog(shell,eap);
        eapd.open();
        if(eapd.updatestate){
            updatestate=true;
            exattlist.add(eap);
        }
        tv.refresh();
      }
    });

    editbutton=new Button(exattgroup,SWT.NONE);
    editbutton.setText("编辑");
    editbutton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        int num2=table.getSelectionIndex();
        // A negative index means no row is selected, so the user is told to choose one and no
        // dialog opens.
        if(num2<0)
            MessageDialog.openInformation(shell, "请选中一行", "请选一行，再点编辑按钮！");
        else{
            WfApplicationExtAttDialog eapd=new  WfApplicationExtAttDialog(shell,(WfApplicationProperty.ExattProperty)exattlist.get(num2));
            if(!wfapppro.isprocesslevel) eapd.isprocesspackagelevel="yes";
            eapd.open();
            if(eapd.updatestate) updatestate=true;
         }
        tv.refresh();
      }
    });

    delbutton=new Button(exattgroup,SWT.NONE);
    delbutton.setText("删除");
    delbutton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        int num2=table.getSelectionIndex();
        if(num2<0)
          MessageDialog.openWarning(shell, "请选中一行", "请选一行，再点删除按钮！");
        else{
          // Removal happens only after confirmation; the flag is raised so OK copies the shortened
          // list back.
          if(MessageDialog.openConfirm(shell, "确认", "真的要删除该应用属性么？") ){
            updatestate=true;
            // Removes by index, which matches the row because the content provider keeps list
            // order.
            exattlist.remove(num2);
            tv.refresh();
            }
        }
      }
    });


  }

  /**
   * Places every widget with FormData; percentages are fractions of the parent's client area and
   * widget attachments are measured from that widget's edge.
   */
  public void componentLayout(){
    FormData formdata;

    formdata = new FormData();
    formdata.left=new FormAttachment(0,0);
    formdata.top=new FormAttachment(0,0);
    formdata.right=new FormAttachment(100,0);
    // The banner label fills the top 8 percent of the shell, and seplabel1 sits directly under it.
    formdata.bottom=new FormAttachment(8,0);
    whitelabel.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left=new FormAttachment(0,0);
    formdata.right=new FormAttachment(100,0);
    formdata.top=new FormAttachment(whitelabel,0);
    seplabel1.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left=new FormAttachment(0,0);
    formdata.right=new FormAttachment(100,0);
    // seplabel2 floats 10 pixels above okbutton, so the bottom of the extended-attribute group
    // moves with the buttons.
    formdata.bottom=new FormAttachment(okbutton,-10);
    seplabel2.setLayoutData(formdata);

    // 基本属性
    formdata = new FormData();
    // With only a right edge set, the label is right-aligned to the 15 percent line; the labels
    // below align their right edges to it so the colons line up.
    formdata.right=new FormAttachment(15,0);
    formdata.top=new FormAttachment(seplabel1,5);
    idlabel.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left = new FormAttachment(idlabel, 10);
    formdata.top = new FormAttachment(idlabel,0,SWT.TOP);
    formdata.right = new FormAttachment(100, -5);
    idtext.setLayoutData(formdata);

    formdata = new FormData();
    formdata.right=new FormAttachment(idlabel,0,SWT.RIGHT);
    formdata.top=new FormAttachment(idtext,8);
    namelabel.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left = new FormAttachment(idtext, 0, SWT.LEFT);
    formdata.top = new FormAttachment(namelabel,0,SWT.TOP);
    formdata.right = new FormAttachment(idtext, 0, SWT.RIGHT);
    nametext.setLayoutData(formdata);

    formdata = new FormData();
    formdata.right=new FormAttachment(namelabel,0,SWT.RIGHT);
    formdata.top=new FormAttachment(nametext,8);
    descrilabel.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left = new FormAttachment(nametext, 0, SWT.LEFT);
    formdata.right = new FormAttachment(nametext, 0, SWT.RIGHT);
    formdata.top = new FormAttachment(descrilabel,0,SWT.TOP);
    // The description box ends at 30 percent of the height and the reference group at 50 percent,
    // so resizing the shell grows both proportionally.
    formdata.bottom = new FormAttachment(30,0);
    descritext.setLayoutData(formdata);

    //外部引用分组
    formdata = new FormData();
    formdata.left = new FormAttachment(0,0);
    formdata.right = new FormAttachment(100,0);
    formdata.top = new FormAttachment(descritext,8);
    formdata.bottom = new FormAttachment(50,0);
    refgroup.setLayoutData(formdata);

    formdata = new FormData();
    formdata.right=new FormAttachment(15,0);
    formdata.top=new FormAttachment(0,0);
    xreflabel.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left = new FormAttachment(xreflabel, 10);
    formdata.top = new FormAttachment(xreflabel,0,SWT.TOP);
    formdata.right = new FormAttachment(100, 0);
    xreftext.setLayoutData(formdata);

    formdata = new FormData();
    formdata.top=new FormAttachment(xreftext,8);
    formdata.right=new FormAttachment(xreflabel,0,SWT.RIGHT);
    locationlabel.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left = new FormAttachment(xreftext, 0, SWT.LEFT);
    formdata.top = new FormAttachment(locationlabel,0,SWT.TOP);
    formdata.right = new FormAttachment(xreftext, 0, SWT.RIGHT);
    locationtext.setLayoutData(formdata);

    //扩展属性组
    formdata = new FormData();
    // The extended-attribute group takes the width of refgroup and all height from 8 pixels below
    // it to 10 pixels above seplabel2.
    formdata.left = new FormAttachment(refgroup, 0, SWT.LEFT);
    formdata.right = new FormAttachment(refgroup, 0, SWT.RIGHT);
    formdata.top = new FormAttachment(refgroup,8);
    formdata.bottom = new FormAttachment(seplabel2,-10);
    exattgroup.setLayoutData(formdata);

    formdata = new FormData();
    formdata.left = new FormAttachment(0,0);
    formdata.top = new FormAttachment(0,5);
    formdata.bottom=new FormAttachment(100,0);
    // The table stops 8 pixels left of newbutton and fills the group's height, leaving a column
    // for the three buttons.
    formdata.right=new FormAttachment(newbutton,-8);
    table.setLayoutData(formdata);

    formdata=new FormData();
    // editbutton is centred vertically on the table, with newbutton placed 8 pixels above it and
    // delbutton 8 pixels below, all right-aligned.
    formdata.top=new FormAttachment(table,0,SWT.CENTER);
    formdata.right=new FormAttachment(100,-5);
    editbutton.setLayoutData(formdata);

    formdata=new FormData();
    formdata.bottom=new FormAttachment(editbutton,-8);
    formdata.right=new FormAttachment(editbutton,0,SWT.RIGHT);
    newbutton.setLayoutData(formdata);

    formdata=new FormData();
    formdata.top=new FormAttachment(editbutton,8);
    formdata.right=new FormAttachment(editbutton,0,SWT.RIGHT);
    delbutton.setLayoutData(formdata);

    formdata = new FormData();
    // okbutton sits 5 pixels left of cancelbutton with matching bottoms; cancelbutton is pinned 10
    // pixels from the right and 5 from the bottom.
    formdata.right = new FormAttachment(this.cancelbutton, -5);
    formdata.bottom = new FormAttachment(cancelbutton, 0, SWT.BOTTOM);
    okbutton.setLayoutData(formdata);

    formdata = new FormData();
    formdata.right = new FormAttachment(100, -10);
    formdata.bottom = new FormAttachment(100, -5);
    cancelbutton.setLayoutData(formdata);
  }


}

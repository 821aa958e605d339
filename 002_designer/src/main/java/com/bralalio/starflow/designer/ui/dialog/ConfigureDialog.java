/*
 * Builds a modal settings window on a plain SWT Dialog. A tree on the left picks which page a
 * StackLayout shows on the right: one page holds the top organisation code and the other the
 * database connection. open() builds the shell, fills both pages from ConfigXmlUtil, and runs its
 * own event loop until the shell is disposed. Values reach the configuration by two paths: OK
 * writes the organisation code only if it changed, while the database fields are written only when
 * the connection test succeeds. Cancel and the close box just close the shell.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.config.ConfigXmlUtil;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.util.ResourceLocator;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ConfigureDialog extends Dialog {

	/**
	 * These widget fields are set by configureTree and configureRightwindow and read later by the
	 * listeners in open(), so both builders must run before the shell opens.
	 */
	Tree tree = null;
	TreeItem itemroot = null;
	TreeItem itemtoporgcode = null;
	TreeItem itemdbconnection = null;
	
	Composite compositeleft = null ;
	Composite compositeright = null ; 
	Composite topcodecom = null;
	Composite dbconcom = null;
	Text topcodetext = null;
	Combo dbdrivercombo = null;
	Text dburltext = null;
	Text dbusertext = null;
	Text dbpasswordtext = null;
	Button testdbbutton =null;
	StackLayout stacklayout = null;
	Button okbutton = null;
	Button cancelbutton = null;
	
	/**
	 * Holds the "toporgcode" value read when the page was built, normalised to an empty string
	 * when it is missing or blank; OK compares against it to skip a write when nothing changed.
	 */
	String oldtopstr = null;
    
    public ConfigureDialog(Shell parent) { 
    	super(parent);     
    }  
    
    /**
     * Blocks the caller until the shell is disposed.
     */
    public boolean open() {  
    	final Shell shell = new Shell(getParent(),  SWT.DIALOG_TRIM | SWT.RESIZE );  
    	Display display = getParent().getDisplay();
    	// UtilUI.createImage leaves disposal to the caller, so this image is disposed after the
    	// event loop ends.
    	final Image shellimage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
    	shell.setImage(shellimage);
    	shell.setText("设置");       	    	
    	FormLayout formlayout = new FormLayout();
        formlayout.marginHeight = 5;
        formlayout.marginWidth = 5;
        shell.setLayout(formlayout);
    	shell.setSize(600,500);  
    	// With the default window point (512,384), a 600x500 shell gets its top-left corner at
    	// (212,134).
    	shell.setLocation(UtilUI.getDialogLocation(600,500));
    	Label label = new Label(shell,SWT.NULL);
    	label.setBackground(ColorConstants.white);
    	label.setText("\n     数据库连接相关设置.");
    	Label separatorhorizontal = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL );
    	Label separatorbottom = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL );
    	okbutton = new Button(shell, SWT.PUSH);
    	okbutton.setText("         确定         ");
    	okbutton.addSelectionListener(
    		new SelectionAdapter(){
    		    public void widgetSelected(SelectionEvent e){
    		    	String topstr = topcodetext.getText();   
    		    	// A blank or whitespace-only code shows a message and returns, so the dialog
    		    	// stays open.
    		    	if( topstr == null || topstr.trim().equals("")){
    		    		MessageDialog.openInformation(shell,"警告","请填写顶级组织代码！");   
    		    		return;
    		    	} 
    		    	// oldtopstr is never null here because configureRightwindow normalises it; if
    		    	// the text is unchanged, nothing is written.
    		    	if( !oldtopstr.equals(topstr)) ConfigXmlUtil.setBaseConfigValue("toporgcode", topstr);
    		    	shell.close();
    		    }    			
    		}
    	);    	
    	cancelbutton = new Button(shell, SWT.PUSH);
    	cancelbutton.setText("         取消         ");
    	cancelbutton.addSelectionListener(
    		new SelectionAdapter(){
    		    public void widgetSelected(SelectionEvent e){
    		    	shell.close();
    		    }    			
    		}
    	);    	

    	SashForm sashform = new SashForm(shell, SWT.HORIZONTAL);
    	sashform.setLayout(new FillLayout());
    	compositeleft = new Composite(sashform, SWT.SHADOW_ETCHED_OUT);
    	compositeleft.setLayout(new FillLayout());
    	compositeright = new Composite(sashform, SWT.SHADOW_ETCHED_OUT);
    	stacklayout = new StackLayout();
    	compositeright.setLayout(stacklayout);
    	// The left pane gets 20% of the sash width and the right pane 80%.
    	sashform.setWeights(new int[]{20,80});
    	this.configureTree(compositeleft);
    	this.configureRightwindow(compositeright);
    	// The dialog starts on the database page; the tree selection and topControl are set
    	// together so the tree and the page agree.
    	tree.setSelection(new TreeItem[]{itemdbconnection});
    	stacklayout.topControl = this.dbconcom;
    	tree.addSelectionListener(
    		new SelectionAdapter(){
    		    public void widgetSelected(SelectionEvent e){
    		        TreeItem[] items =  tree.getSelection();
    		        // Pages are chosen by matching item text against the labels set in
    		        // configureTree. Selecting the root item matches neither branch, so the
    		        // current page stays.
    		        for(int i=0;i<items.length;i++){
    		        	TreeItem item = items[i];
    		        	if(item.getText().equals("顶级组织代码")) {
    		        		stacklayout.topControl = topcodecom;
    		        		compositeright.layout();
    		        	}else if(item.getText().equals("数据库连接")) {
    		        		stacklayout.topControl = dbconcom;
    		        		compositeright.layout();
    		        	}
    		        }
    		    }    			
    		}
    	);
    	
    	
    	FormData formData;
    	formData = new FormData();
    	formData.left = new FormAttachment(0,0);
    	formData.top = new FormAttachment(0,0);
    	formData.right = new FormAttachment(100,0);
    	// The heading label fills the top 8% of the shell height.
    	formData.bottom = new FormAttachment(8,0);
    	label.setLayoutData(formData);    	

    	formData = new FormData();
    	formData.left = new FormAttachment(0,0);
    	formData.right = new FormAttachment(100,0);
    	formData.top = new FormAttachment(label,0);
    	separatorhorizontal.setLayoutData(formData);
    	
    	formData = new FormData();
    	formData.left = new FormAttachment(0,0);
    	formData.right = new FormAttachment(100,0);
    	// The bottom separator sits 10 pixels above OK; the sash fills the space between the two
    	// separators.
    	formData.bottom = new FormAttachment(okbutton,-10);
    	separatorbottom.setLayoutData(formData);     	
    	
    	formData = new FormData();
    	formData.top = new FormAttachment(separatorhorizontal,5);
    	formData.left = new FormAttachment(0,0);
    	formData.right = new FormAttachment(100,0);
    	formData.bottom = new FormAttachment(separatorbottom,-20);
    	sashform.setLayoutData(formData);

    	formData = new FormData();
    	formData.right = new FormAttachment(cancelbutton,-10);
    	// OK is aligned to Cancel's bottom edge and placed 10 pixels to its left; Cancel sits in
    	// the bottom-right corner.
    	formData.bottom = new FormAttachment(cancelbutton,0,SWT.BOTTOM);
    	okbutton.setLayoutData(formData);

    	formData = new FormData();
    	formData.right = new FormAttachment(100,-5);
    	formData.bottom = new FormAttachment(100,-5);
    	cancelbutton.setLayoutData(formData);
    	
        shell.open();  
        // This loop makes open() blocking. It ends once OK, Cancel or the close box disposes the
        // shell.
        while (shell != null && !shell.isDisposed()) { 
        	if (!display.readAndDispatch()) {  
        		display.sleep(); 
        	}
        }
        shellimage.dispose();
        // Always returns false, so callers cannot tell OK from Cancel.
        return false;  
    } 
    
    /**
     * The item texts set here are what the selection listener in open() compares, so renaming an
     * item means changing that comparison too.
     */
    private void configureTree(Composite parent){
    	tree = new Tree(parent, SWT.SINGLE) ;
    	itemroot = new TreeItem(tree, 0 );
    	itemroot.setText("设置");
    	itemtoporgcode = new TreeItem(itemroot,0);
    	itemtoporgcode.setText("顶级组织代码");
    	itemdbconnection =  new TreeItem(itemroot,0);
    	itemdbconnection.setText("数据库连接");    	
    }
    
    private void configureRightwindow(final Composite parent){
    	// Both pages are children of the StackLayout composite; only the one set as topControl is
    	// shown.
    	topcodecom = new Composite(parent, SWT.BORDER);
    	FormLayout fl = new FormLayout();
    	fl.marginHeight = 20;
    	fl.marginWidth = 20;
    	topcodecom.setLayout(fl);
    	Label topcodelable = new Label( topcodecom, SWT.NULL);
    	topcodelable.setText("顶级组织代码：");
    	topcodetext = new Text(topcodecom,SWT.BORDER);
    	oldtopstr = ConfigXmlUtil.getBaseConfigValue("toporgcode");
    	oldtopstr = (oldtopstr==null || oldtopstr.trim().equals(""))?"":oldtopstr;
    	topcodetext.setText(oldtopstr); 	
    	FormData formData = null;
    	formData = new FormData();
    	formData.top = new FormAttachment(10,0);
    	formData.left = new FormAttachment(20,0);
    	topcodelable.setLayoutData(formData);   	
    	formData = new FormData();
    	formData.left = new FormAttachment(topcodelable,0,SWT.LEFT);
    	formData.right = new FormAttachment(100,-10);
    	formData.top = new FormAttachment(topcodelable,10);
    	topcodetext.setLayoutData(formData); 
    	
    	dbconcom = new Composite(parent,SWT.BORDER);
    	FormLayout fldb = new FormLayout();
    	fldb.marginHeight = 20;
    	fldb.marginWidth = 20;
    	dbconcom.setLayout(fldb);
    	Label dbdriver = new Label(dbconcom,SWT.NULL);
    	dbdriver.setText("数据库驱动：");
    	dbdrivercombo = new Combo( dbconcom, SWT.READ_ONLY);
    	// Captured as final because the driver listener below searches the same list again.
    	final List allElement = ConfigXmlUtil.getAllElement();
    	// entries are {key, value}; driver entries have keys like "pre_xxx_driver"
    	for(int i=0;i<allElement.size();i++){
    		String[] temps = (String[]) allElement.get(i);
    		// Only keys that start with "pre_" and contain "driver" supply a driver choice; the
    		// value is what the combo shows.
    		if(temps[0].startsWith("pre_") == true && temps[0].indexOf("driver") >= 0){ 
    			dbdrivercombo.add(temps[1]);    		
    		}
    	}
    	final String baseConfigValue = ConfigXmlUtil.getBaseConfigValue("dbdriver");    	
    	if( baseConfigValue == null || baseConfigValue.trim().equals("")){
    		// With no saved driver, the first listed choice is shown.
    		dbdrivercombo.select(0);
    	}    	
    	else {
            dbdrivercombo.setText(baseConfigValue);
    	}
    	dbdrivercombo.addSelectionListener(
    		new SelectionAdapter(){
    		    public void widgetSelected(SelectionEvent e){
    		        String selectitm = ( (Combo) e.getSource() ).getText();
    		        // The comparison uses the driver saved when the page was built. Picking
    		        // another driver looks up the first entry whose value matches and turns its
    		        // key into a URL key, so "pre_x_driver" becomes "pre_x_url", whose configured
    		        // value fills the URL field. Picking the saved driver again restores the saved
    		        // "dburl".
    		        if( !selectitm.equals(baseConfigValue) ){
    		        	for(int i=0;i<allElement.size();i++){
    		        		String[] temps = (String[]) allElement.get(i);
    		        		if(temps[1].equals(selectitm)){
    		        			String temp = temps[0];
    		        			temp = temp.substring(0,temp.lastIndexOf("_driver"))+"_url";
    		        			dburltext.setText(ConfigXmlUtil.getBaseConfigValue(temp));
    		        			return;
    		        		}
    		        	}
    		        }
    		        else dburltext.setText(ConfigXmlUtil.getBaseConfigValue("dburl"));
    		    }    			
    		}
    	);
    	Label dburllabel = new Label(dbconcom,SWT.NULL);
    	dburllabel.setText("数据库URL：");
    	dburltext = new Text( dbconcom, SWT.BORDER);
    	dburltext.setText( ConfigXmlUtil.getBaseConfigValue("dburl"));
    	Label dbuserlabel = new Label(dbconcom,SWT.NULL);
    	dbuserlabel.setText("用户名：");
    	dbusertext = new Text( dbconcom, SWT.BORDER);
    	dbusertext.setText(ConfigXmlUtil.getBaseConfigValue("dbuser"));
    	Label dbpasswordlabel = new Label(dbconcom,SWT.NULL);
    	dbpasswordlabel.setText("密码：");
    	// The password field is not filled from the configuration, so it starts empty each time.
    	dbpasswordtext = new Text(dbconcom, SWT.PASSWORD | SWT.BORDER);
    	testdbbutton = new Button( dbconcom, SWT.PUSH);
    	testdbbutton.setText("测试数据库连接");
    	testdbbutton.addSelectionListener(
           new SelectionAdapter(){
           	public void widgetSelected(SelectionEvent e){
           		try{
           	    	String driver = dbdrivercombo.getText();
           	    	String url = dburltext.getText();
           	    	String user = dbusertext.getText();  
           	    	String password = dbpasswordtext.getText();
               		// The test uses the current field values. Only on success are driver, URL,
               		// user and password all written to the configuration; OK does not save them.
               		boolean isconnected = ResourceLocator.testDBConnection( driver, url, user, password);
               		if(isconnected == true){
            		    MessageDialog.openInformation(parent.getShell(),"测试","测试数据库连接成功！");
            		    ConfigXmlUtil.setBaseConfigValue("dbdriver", driver);
            		    ConfigXmlUtil.setBaseConfigValue("dburl", url);
            		    ConfigXmlUtil.setBaseConfigValue("dbuser", user);
            		    ConfigXmlUtil.setBaseConfigValue("dbpassword", password);
            		}
            		else MessageDialog.openWarning(parent.getShell(),"测试","连接失败！可能的原因有：\n\n 1.未在plugin.xml中指定连接数据库必须的包。\n 2. 输入错误,请重新输入。");          			
           		}
           		catch(Exception e1){
            		// Any exception from the test is shown with its message, and nothing is saved.
            		MessageDialog.openWarning(parent.getShell(),"测试","连接失败！可能的原因是："+e1.getMessage());          			           			
           		}
           		
           	}
           }
    	);    	
    	formData = new FormData();
    	formData.left = new FormAttachment(10,0);
    	formData.top = new FormAttachment(10,0);
    	dbdriver.setLayoutData(formData);
    	formData = new FormData();
    	formData.left = new FormAttachment(50,0);
    	// The combo starts at half the page width and is centred vertically on its label.
    	formData.top = new FormAttachment(dbdriver,0,SWT.CENTER);
    	formData.right = new FormAttachment(100,-10); 	
    	dbdrivercombo.setLayoutData(formData);
    	formData = new FormData();
    	formData.left = new FormAttachment(dbdriver,0,SWT.LEFT);
    	formData.top = new FormAttachment(dbdrivercombo,10);
    	dburllabel.setLayoutData(formData);
    	formData = new FormData();
    	// The URL, user and password fields copy the combo's left and right edges, forming one
    	// column.
    	formData.left = new FormAttachment(dbdrivercombo,0,SWT.LEFT);
    	formData.top = new FormAttachment(dburllabel,0,SWT.CENTER);
    	formData.right = new FormAttachment(dbdrivercombo,0,SWT.RIGHT); 	    	
    	dburltext.setLayoutData(formData);    
    	formData = new FormData();
    	formData.left = new FormAttachment(dburllabel,0,SWT.LEFT);
    	formData.top = new FormAttachment(dburltext,10);
    	dbuserlabel.setLayoutData(formData);
    	formData = new FormData();
    	formData.left = new FormAttachment(dburltext,0,SWT.LEFT);
    	formData.top = new FormAttachment(dbuserlabel,0,SWT.CENTER);
    	formData.right = new FormAttachment(dburltext,0,SWT.RIGHT);    	
    	dbusertext.setLayoutData(formData);  
    	formData = new FormData();
    	formData.left = new FormAttachment(dbuserlabel,0,SWT.LEFT);
    	formData.top = new FormAttachment(dbusertext,10);
    	dbpasswordlabel.setLayoutData(formData);
    	formData = new FormData();
    	formData.left = new FormAttachment(dbusertext,0,SWT.LEFT);
    	formData.top = new FormAttachment(dbpasswordlabel,0,SWT.CENTER);
    	formData.right = new FormAttachment(dbusertext,0,SWT.RIGHT);    	
    	dbpasswordtext.setLayoutData(formData);  
    	formData = new FormData();
    	formData.left = new FormAttachment(40,0);
    	formData.top = new FormAttachment(50,0);
    	// The test button's top-left corner sits at 40% of the page width and half its height.
    	testdbbutton.setLayoutData(formData);
    }
}

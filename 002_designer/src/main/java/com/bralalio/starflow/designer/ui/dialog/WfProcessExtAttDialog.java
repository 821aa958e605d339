/*
 * Shows a modal SWT form for one process extended attribute (a name, a value and a complex content
 * text) and returns the edited strings through the getters. A caller sets the three strings and
 * calls open(), which builds the widgets prefilled from them and blocks in its own event loop
 * until the shell is disposed. Any keystroke in a field sets isupdate. OK copies the fields back
 * only when check() accepts a non-blank name, and Cancel clears the flag. open() returns isupdate
 * as it stands when the shell closes.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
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
import org.eclipse.swt.widgets.Text;

public class WfProcessExtAttDialog extends Dialog {

	/**
	 * Set by any modify event in the three text fields, cleared by Cancel, and returned by open().
	 * It stays false when OK is pressed without edits, even though OK still copies the texts into
	 * the fields.
	 */
	boolean isupdate = false;
	/**
	 * These are both the input and the output of the dialog: open() prefills from them, and a
	 * validated OK overwrites them with the field texts.
	 */
	String name = "" ;
	String value = "" ;
    String complexvalue = "" ;
    
    /**
     * Banner at the top of the shell. check() reuses it through setOK and setError to show
     * validation messages, so it must already be created when OK is pressed.
     */
    Label whitelabel;
    
	Text nametext;
	Text valuetext;
	Text contenttext;

	public WfProcessExtAttDialog(Shell parent) {
		super(parent);

	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getComplexvalue() {
		return this.complexvalue;
	}
	
	public void setComplexvalue(String complexvalue) {
		this.complexvalue = complexvalue;
	}
	

	/**
	* Opens the dialog box.
	*
	* @return the dialog result.
	*/
	protected boolean open() {
		// The trim allows resizing, and every attachment below is a percentage or is relative to
		// another widget, so the controls stretch with the shell.
		final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX | SWT.MIN);
		FormLayout layout = new FormLayout();
		shell.setSize(400, 500);
		shell.setLayout(layout);
		// Uses the same 400x500 as setSize, so the computed position matches the real shell size.
		shell.setLocation(UtilUI.getDialogLocation(400,500));
		
		// the shell icon is loaded from the designer class's resources
		Image theimage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		// Disposed at the end of open() once the shell is gone, because SWT images hold native
		// resources.
		shell.setImage(theimage);
		
		shell.setText("扩展属性 --- 定义");

		whitelabel = new Label(shell, SWT.NONE);
		whitelabel.setBackground(ColorConstants.white);
		whitelabel.setText("\n     流程扩展属性.");
		final Label separate1 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		final Label separate2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		
		final Group exattgroup = new Group(shell, SWT.NONE);
		exattgroup.setText("扩展属性");
		FormLayout exattlayout = new FormLayout();
		exattlayout.marginHeight = 5;
		exattlayout.marginWidth = 5;
		exattgroup.setLayout(exattlayout);
		
		final Label exattnamelabel = new Label(exattgroup,SWT.NONE);
    	exattnamelabel.setText("名称：");
    	nametext = new Text(exattgroup,SWT.BORDER | SWT.SINGLE);
    	// The text is filled before the listener is attached, so loading the initial value does
    	// not mark the dialog as updated. A blank or whitespace-only value leaves the field empty.
    	if(getName()!=null && !getName().trim().equals(""))nametext.setText(getName());
    	nametext.addModifyListener(new ModifyListener(){
		    public void modifyText(ModifyEvent event) {
	    		isupdate = true;
		    }
    	});
    	

    	final Label exattvaluelabel = new Label(exattgroup,SWT.NONE);
    	exattvaluelabel.setText("值：");
    	valuetext = new Text(exattgroup,SWT.BORDER | SWT.WRAP | SWT.MULTI);
    	if(getValue()!=null && !getValue().trim().equals(""))valuetext.setText(getValue());
    	valuetext.addModifyListener(new ModifyListener(){
		    public void modifyText(ModifyEvent event) {
	    		isupdate = true;
		    }
    	});

    	final Label contentlabel = new Label(exattgroup,SWT.NONE);
    	contentlabel.setText("复杂内容：");
    	contenttext = new Text(exattgroup,SWT.BORDER | SWT.WRAP | SWT.MULTI);
    	if(getComplexvalue()!=null && !getComplexvalue().trim().equals(""))contenttext.setText(getComplexvalue());
    	contenttext.addModifyListener(new ModifyListener(){
		    public void modifyText(ModifyEvent event) {
	    		isupdate = true;
		    }
    	});

		Button okbutton = new Button(shell,SWT.PUSH);
		okbutton.setText("          确定          ");
		okbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// When the check fails, check() has already shown the error and the dialog stays
				// open with the stored strings untouched.
				if(check()){
					setName(nametext.getText());
					setValue(valuetext.getText());
					setComplexvalue(contenttext.getText());
					shell.close();
				}
			}
		});
		final Button cancelbutton = new Button(shell,SWT.PUSH);
		cancelbutton.setText("          取消          ");
		cancelbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// Cancel drops the edit flag so the caller sees false; the name, value and complex
				// value keep what they held before open().
				isupdate = false;
				shell.close();			
			}
		});
		
		
		FormData separate1data = new FormData();
		separate1data.left = new FormAttachment(0,0);
		separate1data.top = new FormAttachment(0,0);
		separate1data.right = new FormAttachment(100,0);
		// The banner spans the top 8% of the shell height, which is 40 px of the initial 500 px.
		separate1data.bottom = new FormAttachment(8,0);
		whitelabel.setLayoutData(separate1data);
		
		FormData separate2data = new FormData();
		separate2data.left = new FormAttachment(0,0);
		separate2data.right = new FormAttachment(100,0);
		separate2data.top = new FormAttachment(whitelabel,0);
		separate1.setLayoutData(separate2data);
		
		FormData separate3data = new FormData();
		separate3data.left = new FormAttachment(0,0);
		separate3data.right = new FormAttachment(100,0);
		// The lower separator sits 10 px above the OK button, and the group ends 20 px above that
		// separator, so the buttons keep a fixed strip at the bottom.
		separate3data.bottom = new FormAttachment(okbutton,-10);
		separate2.setLayoutData(separate3data);
		
		
		FormData exattgroupdata = new FormData();
		exattgroupdata.left = new FormAttachment(0, 5);
		exattgroupdata.top = new FormAttachment(separate1, 5);
		exattgroupdata.right = new FormAttachment(100, -5);
		exattgroupdata.bottom = new FormAttachment(separate2, -20);
		exattgroup.setLayoutData(exattgroupdata);
		
		FormData okfdata = new FormData();
		// OK sits 5 px left of Cancel and shares its bottom edge. Cancel is pinned 10 px from the
		// right edge and 5 px from the bottom.
		okfdata.right = new FormAttachment(cancelbutton, -5);
		okfdata.bottom =
				new FormAttachment(cancelbutton, 0, SWT.BOTTOM);
		okbutton.setLayoutData(okfdata);

		FormData cancelfdata = new FormData();
		cancelfdata.right = new FormAttachment(100, -10);
		cancelfdata.bottom = new FormAttachment(100, -5);
		cancelbutton.setLayoutData(cancelfdata);
		
		FormData exattnamelabeldata = new FormData();
		// With only a right attachment, the name label ends 5 px left of the group's midpoint and
		// stays at the top. The name field fills from there to the right edge.
		exattnamelabeldata.right = new FormAttachment(50, -5);
		exattnamelabel.setLayoutData(exattnamelabeldata);

		FormData exattnametextdata = new FormData();
		exattnametextdata.left = new FormAttachment(exattnamelabel, 5);
		exattnametextdata.right = new FormAttachment(100, 0);
		nametext.setLayoutData(exattnametextdata);
		
		FormData exattvaluelabeldata = new FormData();
		// The value label and text attach to each other. The label ends 10 px before the text,
		// whose left edge is fixed at 25% of the group width and whose bottom is at 40% of its
		// height.
		exattvaluelabeldata.right = new FormAttachment(valuetext, -10);
		exattvaluelabeldata.top = new FormAttachment(nametext, 20);
		exattvaluelabel.setLayoutData(exattvaluelabeldata);

		FormData exattvaluetextdata = new FormData();
		exattvaluetextdata.left = new FormAttachment(25, 0);
		exattvaluetextdata.top = new FormAttachment(exattvaluelabel, 0, SWT.CENTER);
		exattvaluetextdata.right = new FormAttachment(nametext, 0, SWT.RIGHT);
		exattvaluetextdata.bottom = new FormAttachment(40, 0);
		valuetext.setLayoutData(exattvaluetextdata);
		
		FormData contentlabeldata = new FormData();
		contentlabeldata.top = new FormAttachment(valuetext, 10);
		contentlabel.setLayoutData(contentlabeldata);
		
		FormData contenttextdata = new FormData();
		// The complex content field starts under its label, aligns with the label's left edge,
		// shares the value text's right edge and runs to 5 px from the group bottom.
		contenttextdata.left = new FormAttachment(contentlabel, 0, SWT.LEFT);
		contenttextdata.top = new FormAttachment(contentlabel, 10);
		contenttextdata.right = new FormAttachment(valuetext, 0, SWT.RIGHT);
		contenttextdata.bottom = new FormAttachment(100, -5);
		contenttext.setLayoutData(contenttextdata);
		

        
		shell.open();
		Display invokerdisplay = getParent().getDisplay();
		// A nested event loop on the parent's display makes open() block until the shell is
		// disposed, whether by OK, by Cancel or by the window trim.
		while (!shell.isDisposed()) {
			if(!invokerdisplay.readAndDispatch()){
				invokerdisplay.sleep();
			}
		}
		theimage.dispose();
		
		return isupdate;
	}
	
	/**
	 * Only the name is required. A blank or whitespace-only name turns the banner red, moves focus
	 * to the name field and rejects; value and complex content may be empty.
	 */
	final boolean check(){
		if((nametext.getText()==null || nametext.getText().trim().equals(""))){
			setError("属性名称不可为空！");
			nametext.setFocus();
			return false;
		}
		
		setOK("现在可以点\"确定\"按钮。");
		return true;
	}
	
    private void setOK(String msg) {

		// The leading newline and indent match the banner's initial text, so messages appear in
		// the same place.
		whitelabel.setText("\n     OK: " + msg);
		Color theOKColor = whitelabel.getDisplay().getSystemColor(SWT.COLOR_BLACK);
		whitelabel.setForeground(theOKColor);
    }

    private void setError(String msg) {

		whitelabel.setText("\n     ERROR: " + msg);
		Color theErrorColor = whitelabel.getDisplay().getSystemColor(SWT.COLOR_RED);
		whitelabel.setForeground(theErrorColor);
    }
}

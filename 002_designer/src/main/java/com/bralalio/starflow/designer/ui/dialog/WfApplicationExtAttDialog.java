/*
 * Shows a window for editing one extended attribute of an application (name, value and complex
 * content) and writes accepted edits back into the ExattProperty given to the constructor. open()
 * builds the widgets, fills them from that object, lays them out with FormLayout, then runs its
 * own event loop, so it returns only once the shell is disposed. The OK handler copies trimmed
 * text into the object and raises updatestate, while Cancel only closes. isprocesspackagelevel and
 * the fields are read while open() builds the shell, so they must be set before it is called.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

public class WfApplicationExtAttDialog extends Dialog
{

	/**
	 * Read once in open(); the exact value "yes" hides both buttons, so the window can then only
	 * be dismissed through its title-bar close.
	 */
	public String isprocesspackagelevel = "";
	/**
	 * Stays false unless OK is pressed with a non-blank name and at least one trimmed field
	 * differing from the stored one; it is never reset, so reusing the instance keeps an earlier
	 * true.
	 */
	boolean  updatestate = false;
	/**
	 * Edited in place: the dialog keeps no copy, so accepted changes are visible through this same
	 * object after open() returns.
	 */
	WfApplicationProperty.ExattProperty wfappexpro;

	public WfApplicationExtAttDialog(Shell parentShell,WfApplicationProperty.ExattProperty wfappexpro)
	{
		super(parentShell);
		this.wfappexpro = wfappexpro;
	}

	/**
	 * Assigned only inside open(), so they are null until the shell has been built.
	 */
	Text nametext,valuetext,contenttext;
	
    /**
     * Blocks the calling thread in the event loop at the end until the shell is disposed, whether
     * by OK, Cancel or the window's close box.
     */
    protected void open()
    {
        Shell parentShell = getParent();
    
        final Shell shell = new Shell(parentShell, SWT.RESIZE | SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.BORDER | SWT.TITLE);
        shell.setLayout(new FormLayout());
		// The image is tied to the shell's lifetime by the dispose listener below, which frees it
		// on every way the shell can close.
		final Image shellImage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(shellImage);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				shellImage.dispose();
			}
		});
        shell.setText("应用属性 --- 定义");
        shell.setSize(400, 500);
        shell.setLocation(UtilUI.getDialogLocation(400,500));
        
        Label title = new Label(shell, SWT.NULL);
        title.setBackground(ColorConstants.white);
        title.setText("\n     应用扩展属性.");
        
        Label label_up = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
        Label label_down = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
        
        Group group = new Group(shell,SWT.NULL);
        group.setText("扩展属性");
        FormLayout group_layout = new FormLayout();   
        group_layout.marginHeight = 5;
        group_layout.marginWidth = 5;
        group.setLayout(group_layout);
        
        Label namelabel = new Label(group,SWT.NULL);
        namelabel.setText("名称：");
        nametext = new Text(group,SWT.BORDER | SWT.SINGLE);
        // Initial texts come straight from the stored attribute; they are not trimmed here, only
        // when compared and saved.
        nametext.setText(wfappexpro.exattName);
        
        Label valuelabel = new Label(group,SWT.NULL);
        valuelabel.setText("值：");
        valuetext = new Text(group,SWT.BORDER | SWT.MULTI | SWT.WRAP);
        valuetext.setText(wfappexpro.exattValue);
        
        Label contentlabel = new Label(group,SWT.NULL);
        contentlabel.setText("复杂内容：");
        contenttext = new Text(group,SWT.BORDER | SWT.MULTI | SWT.WRAP);
        contenttext.setText(wfappexpro.exattComValue);
        
        final Button ok = new Button(shell, SWT.PUSH);
        ok.setText("        确定        ");
        
        ok.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {

            	// Checks the entered name before write-back. An empty name keeps the dialog open for
            	// correction and leaves the stored values and updatestate untouched.
            	if(nametext.getText().trim().equals("")){
					MessageDialog.openWarning(shell,"警告","扩展属性名称必须填写！");
					return;
            	}
            	
            	// Trimmed values are written back only after the name check passes.
            	if(!wfappexpro.exattName.trim().equals(nametext.getText().trim())||
            			!wfappexpro.exattValue.trim().equals(valuetext.getText().trim())||
            			!wfappexpro.exattComValue.trim().equals(contenttext.getText().trim())){
            		// Example: stored name "a " and entered "a" compare equal after trimming, so
            		// nothing is written and the stored trailing space stays; once any field
            		// differs, all three are replaced by their trimmed texts.
            		wfappexpro.exattName = nametext.getText().trim();
            		wfappexpro.exattValue = valuetext.getText().trim();
            		wfappexpro.exattComValue = contenttext.getText().trim();
            		updatestate = true;
            	}
            	
            	// Closing disposes the shell, which ends the loop in open() and lets it return.
            	shell.close();
            }
        });
        
        Button cancel = new Button(shell, SWT.PUSH);
        cancel.setText("        取消        ");
        
        cancel.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
           		// No write-back and no change to updatestate, so pending edits in the text fields
           		// are discarded.
           		shell.close();
            }
        });
        
        
        FormData title_layoutData = new FormData();
        title_layoutData.left = new FormAttachment(0,0);
        title_layoutData.top = new FormAttachment(0,0);
        title_layoutData.right = new FormAttachment(100,0);
        // The title band takes the top 8% of the shell height, and the upper separator hangs from
        // its bottom edge.
        title_layoutData.bottom = new FormAttachment(8,0);
        title.setLayoutData(title_layoutData);
        
        FormData up_layoutData = new FormData();
        up_layoutData.left = new FormAttachment(0,0);
        up_layoutData.right = new FormAttachment(100,0);
        up_layoutData.top = new FormAttachment(title,0);
        label_up.setLayoutData(up_layoutData);
        
        FormData down_layoutData = new FormData();
        down_layoutData.left = new FormAttachment(0,0);
        down_layoutData.right = new FormAttachment(100,0);
        // Anchored 10 pixels above the OK button, so the separator moves with the button row when
        // the window is resized.
        down_layoutData.bottom = new FormAttachment(ok,-10);
        label_down.setLayoutData(down_layoutData);
        
        FormData group_layoutData = new FormData();
        group_layoutData.left = new FormAttachment(0,5);
        group_layoutData.top = new FormAttachment(label_up,5);
        group_layoutData.right = new FormAttachment(100,-5);
        // The group fills the space between the two separators, inset 5 pixels at the sides and 20
        // above the lower separator.
        group_layoutData.bottom = new FormAttachment(label_down,-20);
        group.setLayoutData(group_layoutData);
        
        FormData okData = new FormData();
        // OK sits 5 pixels left of Cancel with matching bottoms, so Cancel alone fixes the button
        // row at the bottom-right corner.
        okData.right = new FormAttachment(cancel, -5);
        okData.bottom = new FormAttachment(cancel, 0, SWT.BOTTOM);
        ok.setLayoutData(okData);
        
        FormData cancelData = new FormData();
        cancelData.right = new FormAttachment(100, -10);
        cancelData.bottom = new FormAttachment(100, -5);
        cancel.setLayoutData(cancelData);
        
        FormData namelabelData = new FormData();
        // The name label's right edge is at the group's midpoint, and the name field starts 5
        // pixels after it, so the field takes roughly the right half.
        namelabelData.right = new FormAttachment(50,-5);
        namelabel.setLayoutData(namelabelData);
        FormData nametextData = new FormData();
        nametextData.left = new FormAttachment(namelabel,5);
        nametextData.right = new FormAttachment(100,0);
        nametext.setLayoutData(nametextData);
        
        FormData valuelabelData = new FormData();
        valuelabelData.right = new FormAttachment(valuetext,-10);
        valuelabelData.top = new FormAttachment(nametext,20);
        valuelabel.setLayoutData(valuelabelData);
        FormData valuetextData = new FormData();
        valuetextData.left = new FormAttachment(25,0);
        // The value field is vertically centred on its label, while the label is placed 20 pixels
        // below the name field and 10 pixels left of the value field.
        valuetextData.top = new FormAttachment(valuelabel,0,SWT.CENTER);
        valuetextData.right = new FormAttachment(nametext,0,SWT.RIGHT);
        // The value field ends at 40% of the group height, and the content field takes everything
        // below it down to 5 pixels from the bottom.
        valuetextData.bottom = new FormAttachment(40,0);
        valuetext.setLayoutData(valuetextData);
        
        FormData contentlabelData = new FormData();
        contentlabelData.top = new FormAttachment(valuetext,10);
        contentlabel.setLayoutData(contentlabelData);
        FormData contenttextData = new FormData();
        contenttextData.left = new FormAttachment(contentlabel,0,SWT.LEFT);
        contenttextData.top = new FormAttachment(contentlabel,10);
        contenttextData.right = new FormAttachment(valuetext,0,SWT.RIGHT);
        contenttextData.bottom = new FormAttachment(100,-5);
        contenttext.setLayoutData(contenttextData);
        
		// Hidden rather than disabled, so the fields stay editable but there is no path that
		// writes them back.
		if (isprocesspackagelevel.equals("yes")){
			ok.setVisible(false);
			cancel.setVisible(false);
		}
		
        shell.open();
      //事件循环，直到对话框关闭后才返回。
  		Display display = getParent().getDisplay();
  		// readAndDispatch returns false when no event is queued, and sleep then waits for the next
  		// one instead of spinning.
  		while (!shell.isDisposed()) {
  			if (!display.readAndDispatch()) 
  				display.sleep();
  		}
    }
}

/*
 * Reports validation results from a map that holds three lists, under the keys XPDLSchema,
 * viewLogic and objectAttribute. The constructor decides whether any list has entries. open() then
 * builds its own shell with a header that turns red on errors and a read-only text area listing
 * each section. It blocks in an event loop until the user closes the window. When open() returns,
 * the public error field holds the full report text.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ErrorsDialog extends Dialog{

	/**
	 * Stays empty until open() fills it with the assembled report.
	 */
	public String error = "";
	Map errormap = null;
	boolean haserror = false;
	/**
	 * errormap must map all three keys to Lists: a missing key makes size() throw a
	 * NullPointerException. haserror is true when at least one list is non-empty.
	 */
	public ErrorsDialog(Shell parent,Map errormap) {
		super(parent);
		this.errormap = errormap;
		if(((List)this.errormap.get("XPDLSchema")).size()>0||
		((List)this.errormap.get("viewLogic")).size()>0||
		((List)this.errormap.get("objectAttribute")).size()>0) {
			haserror = true;
		}else {
			haserror = false;
		}
	}
	
	public void open() {
		Shell parent = getParent();
		Display display = getParent().getDisplay();
		// Only SWT.CLOSE is set, so the caller is held back by the read-and-dispatch loop at the
		// end of open(), not by shell modality.
		Shell shell = new Shell(parent, SWT.CLOSE);
		String imagename = "images/sfd16.gif";
		// the designer class is used to load bundled images
		Image shellimage = UtilUI.createImage(shell.getDisplay(), imagename);
		shell.setImage(shellimage);
		shell.setText("验证 .....");
		shell.setSize(350, 500);
		FormLayout form = new FormLayout();
		form.marginHeight = 5;
		form.marginWidth = 5;
		shell.setLayout(form);
		
		Point center = UtilUI.getDialogLocation(350, 500);
		shell.setLocation(center);


		Label label = new Label(shell,SWT.NONE);
		label.setBackground(ColorConstants.white);
		if(haserror) {
			label.setForeground(ColorConstants.red);
			label.setText("\n 验证时发现错误 ！请看下面的错误报告：");
		}else {
			String pmpackage = "XPDL验证正确";
			label.setText("\n "+pmpackage+"，请看报告：");
		}
		final Label topSeparator = new Label(shell,SWT.SEPARATOR|SWT.HORIZONTAL);
		final Label bottomSeparator = new Label(shell,SWT.SEPARATOR|SWT.HORIZONTAL);
		final Text detail = new Text(shell,SWT.BORDER|SWT.V_SCROLL|SWT.WRAP|SWT.READ_ONLY|SWT.MULTI);
		detail.setBackground(ColorConstants.white);
		detail.setForeground(ColorConstants.blue);
		
		// Each section follows the same rule. An empty list gives one fixed placeholder line.
		// Otherwise each element's string form is written on its own line; for example, two
		// entries a and b give "a\nb\n".
		List schema = ((List)errormap.get("XPDLSchema"));
		String errschem = "";
		if(schema.size()<=0) {
			errschem ="\n    无 XPDL 模型确认错误!\n";
		}
		for(int i = 0;i<schema.size();i++) {
			errschem += schema.get(i)+"\n";
		}
		
		List view = ((List)errormap.get("viewLogic"));
		String errview = "";
		if(view.size()<=0) {
			errview ="\n    无视图模型错误!\n";
		}
		for(int i = 0;i<view.size();i++) {
			errview += view.get(i)+"\n";
		}
		
		List eact = ((List)errormap.get("objectAttribute"));
		String erreact = "";
		if(eact.size()<=0) {
			erreact ="\n    无对象属性验证错误!\n";
		}
		for(int i = 0;i<eact.size();i++) {
			erreact += eact.get(i)+"\n";
		}
		// The sections always appear in the same order (schema, view logic, object attributes),
		// each under its own heading line.
		error = "\n"+"XPDL模型验证："+"\n"+errschem+"\n"+"视图逻辑验证："+"\n"+errview+"\n"+"对象属性验证："+"\n"+erreact;
		
		detail.setText(error);
		FormData data = new FormData();
		data.left = new FormAttachment(0,0);
		data.top = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		// The header takes the top 8% of the shell's client height.
		data.bottom = new FormAttachment(8,0);
		label.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		data.top = new FormAttachment(label,5);
		topSeparator.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		data.bottom = new FormAttachment(100,-10);
		bottomSeparator.setLayoutData(data);
		
		data = new FormData();
		// The text area stretches between the two separators, so it takes all height the header
		// does not use. It ends 10 pixels above the bottom separator, which itself sits 10 pixels
		// above the shell's bottom edge.
		data.top = new FormAttachment(topSeparator,5);
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		data.bottom = new FormAttachment(bottomSeparator,-10);
		detail.setLayoutData(data);
		shell.open();
		// Dispatching events here keeps the rest of the UI responsive while open() waits for the
		// shell to be closed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep(); 
			}
		}
		// The icon is disposed only once the shell is gone, because the shell uses it until then.
		shellimage.dispose();
	}
}

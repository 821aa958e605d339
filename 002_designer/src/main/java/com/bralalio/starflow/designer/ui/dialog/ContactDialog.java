/*
 * Shows a fixed-size contact/about window built entirely inside createDialogArea. The upper two
 * thirds hold a white panel with an image painted on a canvas at the left and a multi-line text
 * label to its right. An OK button at the lower right closes the shell. The image belongs to the
 * dialog and is released when the canvas is disposed.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ContactDialog extends Dialog{
	public ContactDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Adds SWT.CLOSE to the inherited style bits so the shell gets a close box in its title bar.
	 */
	protected int getShellStyle() {
		return super.getShellStyle() | SWT.CLOSE;
	}

	/**
	 * Sets the shell's size, title and position here instead of leaving them to the dialog. The
	 * 500x300 passed to UtilUI.getDialogLocation matches setSize, so the location is computed for
	 * the real window size. The composite it was given is returned with its layout replaced by a
	 * FormLayout.
	 */
	protected Control createDialogArea(final Composite composite) {
		composite.getShell().setSize(500, 300);
		String dialogtitle = "联系我们";
		composite.getShell().setText(dialogtitle);
		composite.getShell().setLayout(new FillLayout());
		composite.setLayout(new FormLayout());
		Point center = UtilUI.getDialogLocation(500, 300);
		composite.getShell().setLocation(center);
		
		Composite childbox = new Composite(composite,SWT.NONE);
		childbox.setBackground(ColorConstants.white);
		childbox.setLayout(new FormLayout());
		
		// The button is a child of composite, not childbox, so it lies outside the white panel,
		// which ends at 66% of the height.
		Button ok = new Button(composite,SWT.PUSH);
		ok.setText("          OK          ");
		ok.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				composite.getShell().close();
			}
		});
		
		String imagename = "images/sfd_about.jpg";
		// the designer class is used to load bundled images
		// The path is resolved relative to the designer class's package.
		final Image image = UtilUI.createImage(composite.getShell().getDisplay(), imagename);
		Canvas canvas = new Canvas(childbox,SWT.NONE);
		// Tying the image's disposal to the canvas frees the native image when the dialog's
		// widgets are destroyed. The paint listener below must not run after that point.
		canvas.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent event) {
				image.dispose();
			}
		});
		canvas.addPaintListener(new PaintListener(){
			  public void paintControl(PaintEvent event) {
				  // The image is drawn unscaled from the top-left corner. The canvas only spans
				  // 30% of childbox, so a wider image is clipped.
				  event.gc.drawImage(image,0,0);
			  	}
		});
		Label infolable = new Label(childbox,SWT.NONE);
		infolable.setBackground(ColorConstants.white);
		String s = "\n ResourceOne产品系列 \n\n StarFlowDesigner v3.0\n\n 技术支持Email：support@vendor.example\n 技术支持MSN：support@vendor.example \n\n\n\n 网址：http://www.vendor.example";
		
		infolable.setText(s);
	
		// childbox fills the full width and the top 66% of the composite, leaving the bottom third
		// free for the button.
		FormData data = new FormData();
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		data.top = new FormAttachment(0,0);
		data.bottom = new FormAttachment(66,0);
		childbox.setLayoutData(data);
		
		data = new FormData();
		// The negative offsets keep the button 10 pixels in from the right and bottom edges. With
		// no left or top attachment, it keeps its preferred size.
		data.right = new FormAttachment(100,-10);
		data.bottom = new FormAttachment(100,-10);
		ok.setLayoutData(data);
		
		data = new FormData();
		data.left = new FormAttachment(0,5);
		data.right = new FormAttachment(30,0);
		data.top = new FormAttachment(0,5);
		data.bottom = new FormAttachment(100,-5);
		canvas.setLayoutData(data);
		
		data = new FormData();
		// Attaching to the canvas rather than to a percentage keeps the label 10 pixels right of
		// the canvas's right edge, whatever width 30% works out to.
		data.left = new FormAttachment(canvas,10);
		data.right = new FormAttachment(100,-5);
		data.top = new FormAttachment(0,5);
		data.bottom = new FormAttachment(100,-5);
		infolable.setLayoutData(data);
		// Lays out both the composite and the shell so the FormData attachments take effect before
		// the window is shown.
		composite.layout();
		composite.getShell().layout();
		return composite;
	}

}

/*
 * Builds a fixed-size about window with a white upper panel and an OK button below it that closes
 * the shell. The upper panel holds a product image painted on a canvas at the left and a text
 * label to its right. JFace calls createDialogArea while it builds the dialog, and that method
 * sizes, titles and places the shell itself. Because createButtonBar returns null, the OK button
 * in the dialog area and the window's close box are the ways to dismiss it. The image lasts as
 * long as the canvas and is disposed with it.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import java.text.SimpleDateFormat;
import java.util.Date;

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

public class AboutDialog extends Dialog {

  	public AboutDialog(Shell parentShell) {
	    	super(parentShell);
  	}



	/**
	 * Keeps whatever style JFace would use and adds the close box to it.
	 */
	protected int getShellStyle() {
	    	return super.getShellStyle() | SWT.CLOSE;
 	}

	/**
	 * The dialog area supplies its own OK button, so no default button bar is added.
	 */
	protected Control createButtonBar(Composite parent) {
		return null;
	}



	protected Control createDialogArea(final Composite composite) {

		// The size here and the size passed to UtilUI.getDialogLocation must match so the window
		// is centred on UtilUI.windowX/windowY; with the defaults 512 and 384 the top-left corner
		// is (262,234).
		composite.getShell().setSize(500,300);
		composite.getShell().setText("关于StarFlowDesinger 3.0");
		composite.getShell().setLayout(new FillLayout());

		composite.getShell().setLocation(UtilUI.getDialogLocation(500,300));

		composite.setLayout(new FormLayout());
		FormData formData;

		//上半部分的Composite
		Composite composite_up = new Composite(composite,SWT.NULL);
		composite_up.setBackground(ColorConstants.white);
		composite_up.setLayout(new FormLayout());
		//下半部分的按钮
		Button button = new Button(composite,SWT.PUSH);
		// The padding spaces widen the button, since its FormData sets no width.
		button.setText("          OK          ");
		button.addSelectionListener(
			new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e){
					 composite.getShell().close();
				}
			}
		);

		//StarFlowDesigner产品图标
	 	final Image image = UtilUI.createImage(composite.getShell().getDisplay(), "images/sfd_about.jpg");

		Canvas canvas = new Canvas(composite_up,SWT.NULL );
		canvas.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e){
				// UtilUI.createImage hands ownership to the caller, so disposing the image with
				// the canvas frees it when the dialog closes.
				image.dispose();
			}
		});
		canvas.addPaintListener(new PaintListener(){
			public void paintControl(PaintEvent event){
				// Drawn unscaled at the canvas origin; any part of the image beyond the canvas
				// bounds is clipped.
				event.gc.drawImage(image,0,0);
			}
		});

		//产品的版本号码
		SimpleDateFormat sd = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		// The id is the moment the dialog area is built, formatted as 14 digits, so it changes
		// each time the dialog opens.
		String buildId = sd.format(date);
		String about = new StringBuffer()
					.append("\n ResourceOne产品系列 \n\n StarFlowDesigner \n")
					.append(" Version:3.0 \n Build id: ")
					.append(buildId)
					.append("\n\n")
					.append(" This product includes software developed by the \n")
					.append(" Example Vendor Co.\n\n")
					.append(" (c)版权所有：示例软件有限公司\n\n")
					.append(" http://www.vendor.example\n").toString();


		Label label = new Label(composite_up,SWT.NULL);
		label.setBackground(ColorConstants.white);
		label.setText(about);

		//面板布局
		formData = new FormData();
		formData.left = new FormAttachment(0,0);
		formData.right = new FormAttachment(100,0);
		formData.top = new FormAttachment(0,0);
		// The upper panel takes the top two thirds of the area, leaving the lower third for the
		// button.
		formData.bottom = new FormAttachment(66,0);
		composite_up.setLayoutData(formData);

		//按钮布局
		formData = new FormData();
		formData.right =new FormAttachment(100,-10);
		// The button is pinned 10 pixels in from the bottom-right corner.
		formData.bottom = new FormAttachment(100,-10);
		button.setLayoutData(formData);

		//图片布局
		formData = new FormData();
		formData.left = new FormAttachment(0,5);
		// The canvas ends at 30% of the panel width, roughly 150 pixels in a 500-pixel window.
		formData.right = new FormAttachment(30,0);
		formData.top = new FormAttachment(0,5);
		formData.bottom = new FormAttachment(100,-5);
		canvas.setLayoutData(formData);

		//文字布局
		formData = new FormData();
		// The label starts 10 pixels to the right of the canvas's right edge, so it follows the
		// canvas if the canvas moves.
		formData.left = new FormAttachment(canvas,10);
		formData.right = new FormAttachment(100,-5);
		formData.top = new FormAttachment(0,5);
		formData.bottom = new FormAttachment(100,-5);
		label.setLayoutData(formData);


		// Forces FormLayout to place the children now, using the size set above.
		composite.layout();
		composite.getShell().layout();

		return composite;

	}

}

/*
 * Shows a dialog that edits one WfFieldProperty in place. open() builds a shell of labels, text
 * fields, a read-only type combo and three yes/no radio pairs, fills them from the property's
 * string fields, then runs its own event loop, so the call blocks until the shell is disposed.
 * Edits to the texts and combo set the shared updatestate flag, while the radio pairs are compared
 * with the stored values only when OK is pressed. OK requires a non-blank ID, name and code; if
 * anything changed, it copies every widget value back into the same property object the caller
 * passed in. Cancel, or closing the window, leaves the property unchanged.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.ui.dialog.propertymodel.WfFieldProperty;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 域定义 对话框
 */
public class WfFieldDialog extends Dialog {

	// 是否有修改
	boolean updatestate = false;

	// 域定义
	WfFieldProperty wffieldpro;

	/**
	 * 以父窗口和要编辑的域定义构造对话框
	 */
	public WfFieldDialog(Shell parent, WfFieldProperty wffieldpro) {
		// The SWT Dialog keeps the parent shell; open() later uses getParent() for both the new
		// shell and the display that runs its event loop.
		super(parent);
		// The reference is stored, not a copy, so the OK handler writes its results straight into
		// the caller's object.
		this.wffieldpro = wffieldpro;
	}

	/**
	 * 构造并打开域定义对话框
	 */
	public void open() {
		// Closing with the title-bar close box disposes the shell without running the OK handler,
		// so the property is not written in that case.
		Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.RESIZE);
		Display display = getParent().getDisplay();

		// The image belongs to this call and is disposed after the event loop ends; the shell does
		// not free it.
		Image shellimage = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(shellimage);
		shell.setText("域定义");
		shell.setSize(400, 430);

		FormLayout fl = new FormLayout();
		fl.marginHeight = 5;
		fl.marginWidth = 5;
		shell.setLayout(fl);
		// The same 400 by 430 size given to setSize is passed here, so the position is worked out
		// for the dialog's actual size.
		shell.setLocation(UtilUI.getDialogLocation(400, 430));
		
		// 标题 label
		Label jbxxlabel = new Label(shell, SWT.NONE);
		jbxxlabel.setBackground(ColorConstants.white);
		// The leading newline and spaces push the title down and to the right inside the white
		// banner.
		jbxxlabel.setText("\n     域定义.");

		// 分隔符
		Label separator = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
		// This second separator is placed just above the buttons, while the first one sits under
		// the title banner.
		Label separator2 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);

		// ID
		Label idlabel = new Label(shell, SWT.NULL);
		idlabel.setText("ID：");
		final Text idtext = new Text(shell, SWT.BORDER);
		// Every text is filled before its modify listener is added, so loading the initial values
		// does not set updatestate. SWT rejects a null in setText, so the property's string fields
		// must be non-null.
		idtext.setText(wffieldpro.id);
		idtext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 名称
		Label namelabel = new Label(shell, SWT.NULL);
		namelabel.setText("名称：");
		final Text nametext = new Text(shell, SWT.BORDER);
		nametext.setText(wffieldpro.name);
		nametext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 代码
		Label codelabel = new Label(shell, SWT.NULL);
		codelabel.setText("代码：");
		final Text codetext = new Text(shell, SWT.BORDER);
		codetext.setText(wffieldpro.code);
		codetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 类型 下拉框
		Label typelabel = new Label(shell, SWT.NULL);
		typelabel.setText("类型：");
		final Combo nbsjcombo = new Combo(shell, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Finds the stored type by linear search. If no entry matches, index 0 stays selected.
		// Because the listener is added after select, that fallback does not count as a change by
		// itself.
		nbsjcombo.setItems(WfFieldProperty.typearry);
		int typeindex = 0;
		for (int i = 0; i < WfFieldProperty.typearry.length; i++) {
			// type must be non-null here, or equals throws before the dialog opens.
			if (wffieldpro.type.equals(WfFieldProperty.typearry[i])) {
				typeindex = i;
				break;
			}
		}
		nbsjcombo.select(typeindex);
		// Since the combo is read-only, its text changes only when the user picks another item,
		// and that marks the dialog as changed.
		nbsjcombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 参考链接
		Label referenceurllabel = new Label(shell, SWT.NULL);
		referenceurllabel.setText("参考链接：");
		final Text referenceurltext = new Text(shell, SWT.BORDER);
		referenceurltext.setText(wffieldpro.referenceurl);
		referenceurltext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 自定义类型
		Label customizedtypelabel = new Label(shell, SWT.NULL);
		customizedtypelabel.setText("自定义类型：");
		final Text customizedtypetext = new Text(shell, SWT.BORDER);
		customizedtypetext.setText(wffieldpro.customizedtype);
		customizedtypetext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 有无惯用语
		Label hasidiomlabel = new Label(shell, SWT.NULL);
		hasidiomlabel.setText("有无惯用语：");
		Composite hasidiomcomposite = new Composite(shell, SWT.NONE);
		RowLayout rowLayout = new RowLayout();
		hasidiomcomposite.setLayout(rowLayout);

		final Button hasidiomYesButton = new Button(hasidiomcomposite,
				SWT.RADIO);
		hasidiomYesButton.setText(" 有 ");
		final Button hasidiomNoButton = new Button(hasidiomcomposite, SWT.RADIO);
		hasidiomNoButton.setText(" 无 ");

		// Boolean.valueOf is true only for "true" in any letter case. Any other text, or null,
		// selects 无.
		if (Boolean.valueOf(wffieldpro.hasidiom).booleanValue())
			hasidiomYesButton.setSelection(true);
		else
			hasidiomNoButton.setSelection(true);

		// 有无分隔符
		Label hasseparatorlabel = new Label(shell, SWT.NULL);
		hasseparatorlabel.setText("有无分割符：");
		Composite hasseparatorcomposite = new Composite(shell, SWT.NONE);
		RowLayout rowLayout2 = new RowLayout();
		hasseparatorcomposite.setLayout(rowLayout2);

		final Button hasseparatorYesButton = new Button(
				hasseparatorcomposite, SWT.RADIO);
		hasseparatorYesButton.setText(" 有 ");
		final Button hasseparatorNoButton = new Button(hasseparatorcomposite,
				SWT.RADIO);
		hasseparatorNoButton.setText(" 无 ");

		// 分割符
		Label separatorslabel = new Label(shell, SWT.NULL);
		separatorslabel.setText("分割符：");
		final Text separatorstext = new Text(shell, SWT.BORDER);
		separatorstext.setText(wffieldpro.separators);
		separatorstext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// The stored hasseparator value sets both which radio is selected and whether the
		// separators field can be edited.
		if (Boolean.valueOf(wffieldpro.hasseparator).booleanValue()) {
			hasseparatorYesButton.setSelection(true);
			separatorstext.setEditable(true);
		} else {
			hasseparatorNoButton.setSelection(true);
			separatorstext.setEditable(false);
		}
		// 事件
		hasseparatorYesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				separatorstext.setEditable(true);
			}
		});

		hasseparatorNoButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Choosing 无 clears the separators text. When the field held text, the clearing
				// fires its modify listener and so sets updatestate.
				separatorstext.setText("");
				separatorstext.setEditable(false);
			}
		});

		// 是否必填
		Label isrequiredlabel = new Label(shell, SWT.NULL);
		isrequiredlabel.setText("是否必填：");
		Composite isrequiredcomposite = new Composite(shell, SWT.NONE);
		RowLayout rowLayout3 = new RowLayout();
		isrequiredcomposite.setLayout(rowLayout3);

		final Button isrequiredYesButton = new Button(isrequiredcomposite,
				SWT.RADIO);
		isrequiredYesButton.setText(" 是 ");
		final Button isrequiredNoButton = new Button(isrequiredcomposite,
				SWT.RADIO);
		isrequiredNoButton.setText(" 否 ");

		if (Boolean.valueOf(wffieldpro.isrequired).booleanValue())
			isrequiredYesButton.setSelection(true);
		else
			isrequiredNoButton.setSelection(true);

		// 描述
		Label descriptlabel = new Label(shell, SWT.NULL);
		descriptlabel.setText("描述：");
		// MULTI allows line breaks. The layout below attaches this field's bottom to separator2,
		// so it takes up any extra height when the shell is resized.
		final Text descripttext = new Text(shell, SWT.MULTI | SWT.BORDER);
		descripttext.setText(wffieldpro.descript);
		descripttext.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatestate = true;
			}
		});

		// 确定 按钮
		final Button okButton = new Button(shell, SWT.PUSH);
		okButton.setText("        确定        ");
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// trim is used only for this check; the values stored later keep their spaces. A
				// failed check shows a warning and leaves the dialog open for correction.
				if (idtext.getText().trim().equals("")) {
					MessageDialog.openWarning(shell, "提示", "必须填写ID！");
				} else if (nametext.getText().trim().equals("")) {
					MessageDialog.openWarning(shell, "提示", "必须填写名称！");
				} else if (codetext.getText().trim().equals("")) {
					MessageDialog.openWarning(shell, "提示", "必须填写代码！");
				} else {
					// The radio buttons have no listeners, so changes to them are found here by
					// comparing each selection with the stored string. The chain stops at the
					// first difference, which is enough because any single true flag causes every
					// field to be written. Example: stored hasidiom "true" and 无 selected matches
					// the first branch, so updatestate becomes true.
					if (Boolean.valueOf(wffieldpro.hasidiom).booleanValue()
							&& hasidiomNoButton.getSelection()) {
						updatestate = true;
					} else if (!Boolean.valueOf(wffieldpro.hasidiom)
							.booleanValue()
							&& hasidiomYesButton.getSelection()) {
						updatestate = true;
					} else if (Boolean.valueOf(wffieldpro.hasseparator)
							.booleanValue()
							&& hasseparatorNoButton.getSelection()) {
						updatestate = true;
					} else if (!Boolean.valueOf(wffieldpro.hasseparator)
							.booleanValue()
							&& hasseparatorYesButton.getSelection()) {
						updatestate = true;
					} else if (Boolean.valueOf(wffieldpro.isrequired)
							.booleanValue()
							&& isrequiredNoButton.getSelection()) {
						updatestate = true;
					} else if (!Boolean.valueOf(wffieldpro.isrequired)
							.booleanValue()
							&& isrequiredYesButton.getSelection()) {
						updatestate = true;
					}
					// All fields are written together or not at all. An edit that was typed and
					// then undone still set the flag, so unchanged values are written back as they
					// are.
					if (updatestate) {
						wffieldpro.id = (idtext.getText());
						wffieldpro.name = (nametext.getText());
						wffieldpro.code = (codetext.getText());
						wffieldpro.type = (nbsjcombo.getText());
						wffieldpro.referenceurl = (referenceurltext.getText());
						wffieldpro.customizedtype = (customizedtypetext
								.getText());
						// Appending a boolean gives "true" or "false", the same form that
						// Boolean.valueOf reads when the dialog opens again.
						wffieldpro.hasidiom = (new StringBuffer()
								.append(hasidiomYesButton.getSelection())
								.toString());
						wffieldpro.hasseparator = (new StringBuffer()
								.append(hasseparatorYesButton.getSelection())
								.toString());
						// After a 无 click this session, the value is the empty string. If 无 was
						// stored and the field stayed locked, its old text is written back.
						wffieldpro.separators = (separatorstext.getText());
						wffieldpro.isrequired = (new StringBuffer()
								.append(isrequiredYesButton.getSelection())
								.toString());
						wffieldpro.descript = (descripttext.getText());
					}
					// close disposes the shell, which ends the event loop in open() and lets the
					// call return.
					shell.close();
				}
			}
		});
		// 取消 按钮
		final Button cancelButton = new Button(shell, SWT.PUSH);
		cancelButton.setText("        取消        ");
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Clearing the flag makes Cancel report no change even after edits. The property
				// itself was never touched, since only OK writes to it.
				updatestate = false;
				shell.close();
			}
		});

		// 为各对象设置位置信息
		// 标题 label
		FormData jbxxlabelFormData = new FormData();
		// The banner fills the full width and the top 8 percent of the shell's client height, so
		// it grows as the dialog is resized.
		jbxxlabelFormData.left = new FormAttachment(0, 0);
		jbxxlabelFormData.top = new FormAttachment(0, 0);
		jbxxlabelFormData.right = new FormAttachment(100, 0);
		jbxxlabelFormData.bottom = new FormAttachment(8, 0);
		jbxxlabel.setLayoutData(jbxxlabelFormData);

		// separator
		FormData separatorFormData = new FormData();
		separatorFormData.left = new FormAttachment(0, 0);
		separatorFormData.right = new FormAttachment(100, 0);
		// Attaching to the banner keeps the first separator directly below it at any window size.
		separatorFormData.top = new FormAttachment(jbxxlabel, 0);
		separator.setLayoutData(separatorFormData);

		// separator2
		FormData separator2FormData = new FormData();
		separator2FormData.left = new FormAttachment(0, 0);
		separator2FormData.right = new FormAttachment(100, 0);
		// separator2 sits 10 pixels above the OK button, and the description stops 10 pixels above
		// separator2, so the bottom strip keeps a fixed layout.
		separator2FormData.bottom = new FormAttachment(okButton, -10);
		separator2.setLayoutData(separator2FormData);

		// ID
		FormData idlabelFormData = new FormData();
		// Every field label is right-aligned to customizedtypelabel, the only label pinned to the
		// left edge, which gives one column of labels with their colons lined up.
		idlabelFormData.right = new FormAttachment(customizedtypelabel, 0,
				SWT.RIGHT);
		idlabelFormData.top = new FormAttachment(separator, 5);
		idlabel.setLayoutData(idlabelFormData);

		FormData idtextFormData = new FormData();
		// idtext sets the left and right edges that every later text field and the combo copy, so
		// changing this attachment moves the whole input column.
		idtextFormData.left = new FormAttachment(idlabel, 5);
		idtextFormData.top = new FormAttachment(idlabel, 0, SWT.TOP);
		idtextFormData.right = new FormAttachment(100, 0);
		idtext.setLayoutData(idtextFormData);

		// 名称
		FormData namelabelFormData = new FormData();
		namelabelFormData.right = new FormAttachment(customizedtypelabel, 0,
				SWT.RIGHT);
		// Each row is placed 5 pixels below the widget in the row above, so adding a row means
		// re-pointing the next row's top attachment.
		namelabelFormData.top = new FormAttachment(idtext, 5);
		namelabel.setLayoutData(namelabelFormData);

		FormData nametextFormData = new FormData();
		nametextFormData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		nametextFormData.top = new FormAttachment(namelabel, 0, SWT.TOP);
		nametextFormData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		nametext.setLayoutData(nametextFormData);

		// 代码
		FormData codelabelFormData = new FormData();
		codelabelFormData.right = new FormAttachment(customizedtypelabel, 0,
				SWT.RIGHT);
		codelabelFormData.top = new FormAttachment(nametext, 5);
		codelabel.setLayoutData(codelabelFormData);

		FormData codetextFormData = new FormData();
		codetextFormData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		codetextFormData.top = new FormAttachment(codelabel, 0, SWT.TOP);
		codetextFormData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		codetext.setLayoutData(codetextFormData);

		// 类型 下拉框
		FormData nbsjlabelFormData = new FormData();
		nbsjlabelFormData.right = new FormAttachment(customizedtypelabel, 0,
				SWT.RIGHT);
		nbsjlabelFormData.top = new FormAttachment(codetext, 5);
		typelabel.setLayoutData(nbsjlabelFormData);

		FormData nbsjcomoboFormData = new FormData();
		nbsjcomoboFormData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		nbsjcomoboFormData.top = new FormAttachment(typelabel, 0, SWT.TOP);
		nbsjcomoboFormData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		nbsjcombo.setLayoutData(nbsjcomoboFormData);

		// 参考链接
		FormData referenceurllabelFormData = new FormData();
		referenceurllabelFormData.right = new FormAttachment(
				customizedtypelabel, 0, SWT.RIGHT);
		referenceurllabelFormData.top = new FormAttachment(nbsjcombo, 5);
		referenceurllabel.setLayoutData(referenceurllabelFormData);

		FormData referenceurltextFormData = new FormData();
		referenceurltextFormData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		referenceurltextFormData.top = new FormAttachment(referenceurllabel, 0,
				SWT.TOP);
		referenceurltextFormData.right = new FormAttachment(idtext, 0,
				SWT.RIGHT);
		referenceurltext.setLayoutData(referenceurltextFormData);

		// 自定义类型
		FormData customizedtypelabelFormData = new FormData();
		// This label is attached only to the form's left edge and sets the width of the label
		// column that all the other labels align to.
		customizedtypelabelFormData.left = new FormAttachment(0, 0);
		customizedtypelabelFormData.top = new FormAttachment(referenceurltext,
				5);
		customizedtypelabel.setLayoutData(customizedtypelabelFormData);

		FormData customizedtypetextFormData = new FormData();
		customizedtypetextFormData.left = new FormAttachment(idtext, 0,
				SWT.LEFT);
		customizedtypetextFormData.top = new FormAttachment(customizedtypelabel,
				0, SWT.TOP);
		customizedtypetextFormData.right = new FormAttachment(idtext, 0,
				SWT.RIGHT);
		customizedtypetext.setLayoutData(customizedtypetextFormData);

		// 有无惯用语
		FormData hasidiomlabelFormData = new FormData();
		hasidiomlabelFormData.right = new FormAttachment(customizedtypelabel, 0,
				SWT.RIGHT);
		hasidiomlabelFormData.top = new FormAttachment(customizedtypetext, 5);
		hasidiomlabel.setLayoutData(hasidiomlabelFormData);

		FormData hasidiomcompositeFormData = new FormData();
		// The radio composites get only left and top attachments, so they keep their preferred
		// size and do not stretch with the input column.
		hasidiomcompositeFormData.left = new FormAttachment(hasidiomlabel, 5);
		hasidiomcompositeFormData.top = new FormAttachment(hasidiomlabel, 0,
				SWT.TOP);
		hasidiomcomposite.setLayoutData(hasidiomcompositeFormData);

		// 有无分割符
		FormData hasseparatorlabelFormData = new FormData();
		hasseparatorlabelFormData.right = new FormAttachment(
				customizedtypelabel, 0, SWT.RIGHT);
		hasseparatorlabelFormData.top = new FormAttachment(hasidiomcomposite, 5);
		hasseparatorlabel.setLayoutData(hasseparatorlabelFormData);

		FormData hasseparatorcompositeFormData = new FormData();
		hasseparatorcompositeFormData.left = new FormAttachment(
				hasidiomcomposite, 0, SWT.LEFT);
		hasseparatorcompositeFormData.top = new FormAttachment(
				hasseparatorlabel, 0, SWT.TOP);
		hasseparatorcomposite.setLayoutData(hasseparatorcompositeFormData);

		// 分隔符
		FormData separatorslabelFormData = new FormData();
		separatorslabelFormData.right = new FormAttachment(customizedtypelabel,
				0, SWT.RIGHT);
		separatorslabelFormData.top = new FormAttachment(
				hasseparatorcomposite, 5);
		separatorslabel.setLayoutData(separatorslabelFormData);

		FormData separatorstextFormData = new FormData();
		separatorstextFormData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		separatorstextFormData.top = new FormAttachment(separatorslabel, 0,
				SWT.TOP);
		separatorstextFormData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		separatorstext.setLayoutData(separatorstextFormData);

		// 是否必填
		FormData isrequiredlabelFormData = new FormData();
		isrequiredlabelFormData.right = new FormAttachment(customizedtypelabel,
				0, SWT.RIGHT);
		isrequiredlabelFormData.top = new FormAttachment(separatorstext, 5);
		isrequiredlabel.setLayoutData(isrequiredlabelFormData);

		FormData isrequiredcompositeFormData = new FormData();
		isrequiredcompositeFormData.left = new FormAttachment(
				hasseparatorcomposite, 0, SWT.LEFT);
		isrequiredcompositeFormData.top = new FormAttachment(isrequiredlabel, 0,
				SWT.TOP);
		isrequiredcomposite.setLayoutData(isrequiredcompositeFormData);

		// 描述
		FormData descriptlabelFormData = new FormData();
		descriptlabelFormData.right = new FormAttachment(customizedtypelabel, 0,
				SWT.RIGHT);
		descriptlabelFormData.top = new FormAttachment(isrequiredcomposite, 5);
		descriptlabel.setLayoutData(descriptlabelFormData);

		FormData descripttextFormData = new FormData();
		descripttextFormData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		descripttextFormData.top = new FormAttachment(descriptlabel, 0,
				SWT.TOP);
		descripttextFormData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		// Anchoring the bottom makes the description the only widget that grows or shrinks when
		// the dialog height changes.
		descripttextFormData.bottom = new FormAttachment(separator2, -10);
		descripttext.setLayoutData(descripttextFormData);

		// 按钮

		FormData okButtonFormData = new FormData();
		// OK sits 5 pixels to the left of Cancel with its bottom edge aligned, so it follows
		// Cancel as the window resizes.
		okButtonFormData.right = new FormAttachment(cancelButton, -5);
		okButtonFormData.bottom = new FormAttachment(cancelButton, 0,
				SWT.BOTTOM);
		okButton.setLayoutData(okButtonFormData);

		FormData cancelButtonFormData = new FormData();
		// Cancel is pinned 10 pixels from the right edge and 5 pixels from the bottom, and the
		// whole bottom row is positioned from it.
		cancelButtonFormData.right = new FormAttachment(100, -10);
		cancelButtonFormData.bottom = new FormAttachment(100, -5);
		cancelButton.setLayoutData(cancelButtonFormData);

		// 打开窗口并处理事件，直到窗口关闭
		shell.open();
		// This local loop makes open() modal in effect for the caller: it dispatches events, and
		// sleeps when none are waiting, until the OK or Cancel handler or the close box disposes
		// the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The icon is freed only after the loop, once the shell that used it is gone.
		shellimage.dispose();
	}
}

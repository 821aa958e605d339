/*
 * Shows a resizable window for editing one workflow participant's ID, name, type and
 * extended-attribute resource, and writes accepted values straight back into the
 * WfParticipantPropertie passed to the constructor. open() builds the widgets and attaches one of
 * the participant's extended attributes to a WfParticiResourceGroup hosted in exattgroup. It then
 * lays everything out with FormLayout and runs its own event loop, so it returns only after the
 * window is disposed. Callers set newparticipant before open() and read updateState afterwards.
 * For a new participant the type can be changed, and each change replaces both the resource group
 * and its attribute.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class WfParticipantPropertyDialog extends Dialog {

	/**
	 * Editor for the extended-attribute resource. It is rebuilt whenever a new participant's type
	 * changes, and the OK handler reads its selections to build the resource XML.
	 */
	WfParticiResourceGroup wfparresourcegroup;

	/**
	 * Must be set before open(), because it is read only while the widgets are built. It decides
	 * whether the type combo is editable and whether a fresh extended attribute is appended
	 * instead of the first one being reused. Defaults to false.
	 */
	public boolean newparticipant;

	/**
	 * Becomes true when OK stores changed values into wfparpro. Cancel resets it to false. An OK
	 * with nothing edited leaves it as it was.
	 */
	public boolean updateState = false;

	/**
	 * Participant being edited; the OK handler assigns its fields in place.
	 */
	WfParticipantsPropertiesList.WfParticipantPropertie wfparpro;

	Text idtext;

	Text nametext;

	Combo typecombo;

	/**
	 * Assigned in open() to wfparpro's own extended-attribute list, so adding or clearing entries
	 * here changes wfparpro's list directly.
	 */
	List wfparproexttls;

	TableViewer tv;

	Table table;

	Button newbutton;

	Button editbutton;

	Button removebutton;

	Button okbutton;

	Button cancelbutton;

	Group exattgroup;

	public WfParticipantPropertyDialog(Shell parent,
			WfParticipantsPropertiesList.WfParticipantPropertie wfparpro) {
		super(parent);

		this.wfparpro = wfparpro;
	}

	public void open() {
		Shell parent = getParent();

		Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE);
		Display display = parent.getDisplay();

		shell.setSize(600, 600);

		Image icon = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
		shell.setImage(icon);
		shell.setText("参与者定义");
		FormLayout layout = new FormLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		shell.setLayout(layout);

		shell.setLocation(UtilUI.getDialogLocation(600, 500));

		final Label special = new Label(shell, SWT.NONE);
		special.setBackground(ColorConstants.white);
		special.setText("\n     参与者属性.");

		final Label separator = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);

		final Label separator2 = new Label(shell, SWT.SEPARATOR
				| SWT.HORIZONTAL);

		exattgroup = new Group(shell, SWT.NONE);
		exattgroup.setText("扩展属性资源");
		FormLayout exattgrouplayout = new FormLayout();
		exattgrouplayout.marginHeight = 2;
		exattgrouplayout.marginWidth = 2;
		exattgroup.setLayout(exattgrouplayout);

		okbutton = new Button(shell, SWT.PUSH);
		okbutton.setText("          确定          ");
		okbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				// The resource comparison and update use the entry at index 0; for an existing
				// participant, open() makes sure that entry exists.
				WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie exattpro = (WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie) wfparproexttls
						.get(0);

				String oldexattri = exattpro.exattResource;
				// Builds XML from the current organisation, human and role selections so it can be
				// compared with the stored string. Any difference counts as an edit even when ID,
				// name and type are unchanged.
				String newexattri = wfparresourcegroup.createXMLResource(
						wfparresourcegroup.afterselectionorg,
						wfparresourcegroup.afterselectionhuman,
						wfparresourcegroup.afterselectionrole);

				// The entered values are written into wfparpro only when the ID and name are
				// non-empty, so a warning keeps the dialog open with wfparpro unchanged.
				if (!idtext.getText().equals("") && !nametext.getText().equals("")
						&& (!wfparpro.id.equals(idtext.getText())
						|| !wfparpro.name.equals(nametext.getText())
						|| !wfparpro.type.equals(typecombo.getText())
						|| !oldexattri.equals(newexattri))) {
					updateState = true;
					wfparpro.id = idtext.getText();
					wfparpro.name = nametext.getText();
					wfparpro.type = typecombo.getText();
					// The attribute's value is kept equal to the participant type.
					exattpro.exattValue = wfparpro.type;
					exattpro.exattResource = newexattri;
				}

				// The ID is checked before the name, so when both are empty only the ID warning
				// appears. Closing the shell ends the event loop in open().
				if (idtext.getText().equals("")) {
					MessageDialog.openWarning(shell, "警告", "参与者ID不能为空！");
				} else if (nametext.getText().equals("")) {
					MessageDialog.openWarning(shell, "警告", "参与者名称不能为空！");
				} else
					shell.close();
			}
		});

		cancelbutton = new Button(shell, SWT.PUSH);
		cancelbutton.setText("          取消          ");
		cancelbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Cancel only clears the flag and closes; it does not restore fields already
				// written by an earlier OK.
				updateState = false;
				shell.close();
			}
		});

		Label idlabel = new Label(shell, SWT.NONE);
		idlabel.setText("ID：");

		idtext = new Text(shell, SWT.BORDER);
		idtext.setText(wfparpro.id);

		Label namelabel = new Label(shell, SWT.NONE);
		namelabel.setText("名称：");
		nametext = new Text(shell, SWT.BORDER);
		nametext.setText(wfparpro.name);

		Label typelabel = new Label(shell, SWT.NONE);
		typelabel.setText("参与者类型：");

		typecombo = new Combo(shell, SWT.DROP_DOWN | SWT.READ_ONLY);
		typecombo.setItems(WfParticipantsPropertiesList.typelist);

		// Selects the entry that equals, or is a prefix of, the stored type. The loop does not
		// stop at a match, so the last matching index wins. For example, stored type "AB" with
		// entries "A" at 0 and "AB" at 1 selects 1.
		for (int k = 0; k < WfParticipantsPropertiesList.typelist.length; k++) {
			if (wfparpro.type.equals(WfParticipantsPropertiesList.typelist[k])
					|| wfparpro.type
							.startsWith(WfParticipantsPropertiesList.typelist[k])) {
				typecombo.select(k);
			}
		}
		// When nothing matched, the read-only combo shows empty text, and index 1 is selected as
		// the default.
		if (typecombo.getText() == null
				|| typecombo.getText().trim().equals("")) {
			typecombo.select(1);
		}

		// An existing participant keeps its type, so the combo is disabled.
		if (newparticipant == false) {

			typecombo.setEnabled(false);
		} else {
			// For a new participant, each type change discards the resource editor and its
			// attribute. The group's child widgets are disposed, wfparproexttls is emptied and
			// refilled with one fresh attribute, and a new WfParticiResourceGroup is built for the
			// chosen type. The listener fires only after open() has assigned wfparproexttls below.
			typecombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {

					Control[] contl = exattgroup.getChildren();
					for (Control c : contl) {
						c.dispose();
					}

					WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie exattpro = wfparpro.new WfParticipantExattriPropertie();
					wfparproexttls.clear();
					wfparproexttls.add(exattpro);
					wfparresourcegroup = new WfParticiResourceGroup(exattgroup,
							exattpro, typecombo.getText());

					wfparresourcegroup.display();

					// Lays out the group again so the newly created child widgets get positions
					// and sizes.
					exattgroup.layout();
				}
			});
		}

		wfparproexttls = wfparpro.getParticipantExattriLs();

		WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie exattri = null;

		// A new participant gets a fresh attribute appended to its list. An existing participant
		// reuses the first entry, which is created if the list is empty, and its stored resource
		// XML is handed to the editor through xmlparresouce.
		if (newparticipant == true) {
			exattri = wfparpro.new WfParticipantExattriPropertie();
			wfparproexttls.add(exattri);
			wfparresourcegroup = new WfParticiResourceGroup(exattgroup, exattri,
					typecombo.getText());
		} else {
			if (wfparproexttls.isEmpty())
				wfparproexttls.add(wfparpro.new WfParticipantExattriPropertie());
			exattri = (WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie) wfparproexttls
					.get(0);
			wfparresourcegroup = new WfParticiResourceGroup(exattgroup, exattri,
					typecombo.getText());
			wfparresourcegroup.xmlparresouce = exattri.exattResource;
		}

		wfparresourcegroup.display();

		// The header label spans the full width and the top 6% of the window height, and the first
		// separator hangs directly below it.
		FormData special_specialData = new FormData();
		special_specialData.left = new FormAttachment(0, 0);
		special_specialData.top = new FormAttachment(0, 0);
		special_specialData.right = new FormAttachment(100, 0);
		special_specialData.bottom = new FormAttachment(6, 0);
		special.setLayoutData(special_specialData);

		FormData sectionseparatorData = new FormData();
		sectionseparatorData.left = new FormAttachment(0, 0);
		sectionseparatorData.right = new FormAttachment(100, 0);
		sectionseparatorData.top = new FormAttachment(special, 0);
		separator.setLayoutData(sectionseparatorData);

		// The lower separator sits 10 pixels above the OK button. The extended-attribute group
		// stretches from 10 pixels below the type combo down to 20 pixels above this separator, so
		// it takes whatever height is left.
		FormData separatorData2 = new FormData();
		separatorData2.left = new FormAttachment(0, 0);
		separatorData2.right = new FormAttachment(100, 0);
		separatorData2.bottom = new FormAttachment(okbutton, -10);
		separator2.setLayoutData(separatorData2);

		// OK sits 5 pixels left of Cancel and is bottom-aligned with it, while Cancel is pinned
		// near the bottom-right corner.
		FormData finishData = new FormData();
		finishData.right = new FormAttachment(cancelbutton, -5);
		finishData.bottom = new FormAttachment(cancelbutton, 0, SWT.BOTTOM);
		okbutton.setLayoutData(finishData);

		FormData cancelData = new FormData();
		cancelData.right = new FormAttachment(100, -10);
		cancelData.bottom = new FormAttachment(100, -5);
		cancelbutton.setLayoutData(cancelData);

		// Labels are right-aligned 5 pixels left of the centre line. Each field starts 10 pixels
		// past its label and ends 10 pixels from the right edge, so the inputs fill roughly the
		// right half.
		FormData idlabelData = new FormData();
		idlabelData.right = new FormAttachment(50, -5);
		idlabelData.top = new FormAttachment(separator, 10);
		idlabel.setLayoutData(idlabelData);

		FormData idtextData = new FormData();
		idtextData.left = new FormAttachment(idlabel, 10);
		idtextData.top = new FormAttachment(idlabel, 0, SWT.CENTER);
		idtextData.right = new FormAttachment(100, -10);
		idtext.setLayoutData(idtextData);

		FormData namelabelData = new FormData();
		namelabelData.right = new FormAttachment(idlabel, 0, SWT.RIGHT);
		namelabelData.top = new FormAttachment(idtext, 7);
		namelabel.setLayoutData(namelabelData);

		FormData nametextData = new FormData();
		nametextData.left = new FormAttachment(idtext, 0, SWT.LEFT);
		nametextData.top = new FormAttachment(namelabel, 0, SWT.CENTER);
		nametextData.right = new FormAttachment(idtext, 0, SWT.RIGHT);
		nametext.setLayoutData(nametextData);

		FormData typelabelData = new FormData();
		typelabelData.right = new FormAttachment(idlabel, 0, SWT.RIGHT);
		typelabelData.top = new FormAttachment(nametext, 7);
		typelabel.setLayoutData(typelabelData);

		FormData typecomboData = new FormData();
		typecomboData.left = new FormAttachment(nametext, 0, SWT.LEFT);
		typecomboData.top = new FormAttachment(typelabel, 0, SWT.CENTER);
		typecomboData.right = new FormAttachment(nametext, 0, SWT.RIGHT);
		typecombo.setLayoutData(typecomboData);

		FormData exattgroupData = new FormData();
		exattgroupData.left = new FormAttachment(0, 5);
		exattgroupData.top = new FormAttachment(typecombo, 10);
		exattgroupData.right = new FormAttachment(100, -10);
		exattgroupData.bottom = new FormAttachment(separator2, -20);
		exattgroup.setLayoutData(exattgroupData);

		// The local event loop blocks open() until the shell is disposed. The icon was created for
		// this shell, so it is disposed once the loop ends.
		shell.open();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		icon.dispose();
	}
}

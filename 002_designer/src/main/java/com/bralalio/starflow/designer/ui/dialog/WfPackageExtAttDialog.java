/*
 * Shows a modal SWT dialog for entering one package extended attribute's name, value and complex
 * content. The caller sets any starting values with the setters, calls open(), and reads the
 * getters after it returns. open() builds the shell and fills the three text fields, then runs the
 * event loop until the shell is disposed, and returns isupdate. Typing in any field sets isupdate,
 * and Cancel clears it. OK first runs check(), which requires a non-blank name and reports the
 * result in the top label. Only if that passes does OK copy the three texts into the fields and
 * close.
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

public class WfPackageExtAttDialog extends Dialog
{
    /**
     * Return value of open(); true once any of the three fields has been edited, unless Cancel is
     * pressed afterwards.
     */
    boolean isupdate = false;
    String name = "";
    String value = "";
    String complexvalue = "";
    

    /**
     * Dialog shell layout items  
     * 
     * 对话框面板空间。
     */

    Label whitelabel;                                      // 空白label

    Text  nametext;

    Text  valuetext;

    Text  contenttext;

    public WfPackageExtAttDialog(Shell parent)
    {
        super(parent);

    }
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getComplexvalue()
    {
        return complexvalue;
    }

    public void setComplexvalue(String complexvalue)
    {
        this.complexvalue = complexvalue;
    }

    public boolean open()
    {

        // Resizable shell with minimize and maximize buttons; the loop below waits on it rather
        // than on a separate modal flag.
        final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.MIN | SWT.MAX | SWT.RESIZE);

        FormLayout layout = new FormLayout();

        /**
         * 定义对话框的高宽 并且设置初始大小 使放于正中央
         */

        int height = 500;
        int width = 400;
        shell.setSize(width, height);

        shell.setLayout(layout);
        shell.setLocation(UtilUI.getDialogLocation(width, height));

        // The icon path resolves relative to StarFlowDesigner's package.
        final Image icon = UtilUI.createImage(shell.getDisplay(), "images/sfd16.gif");
        shell.setImage(icon);

        shell.setText("扩展属性 --- 定义");

        // 建立空白label
        whitelabel = new Label(shell, SWT.NONE);
        whitelabel.setBackground(ColorConstants.white);
        whitelabel.setText("\n     包扩展属性.");

        // 分隔线
        Label line1 = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);
        Label line3 = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR);

        Group activegroup = new Group(shell, SWT.NONE);
        activegroup.setText("扩展属性");
        FormLayout g1layout = new FormLayout();
        g1layout.marginHeight = 5;
        g1layout.marginWidth = 5;
        activegroup.setLayout(g1layout);

        Label nameLabel = new Label(activegroup, SWT.NONE);
        nameLabel.setText("名称：");

        nametext = new Text(activegroup, SWT.SINGLE | SWT.BORDER);

        // A null or blank starting name leaves the field empty; values made only of spaces are not
        // shown either.
        if(this.getName()!=null && !this.getName().trim().equals(""))
            nametext.setText(this.getName());
        // The listener is added after the initial setText, so pre-filling does not count as an
        // edit and open() still returns false if the user changes nothing.
        nametext.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                isupdate = true;
            }
        });
        
        Label valueLabel = new Label(activegroup, SWT.NONE);
        valueLabel.setText("值：");

        valuetext = new Text(activegroup, SWT.MULTI | SWT.WRAP | SWT.BORDER);
        if(this.getValue()!=null && !this.getValue().trim().equals(""))
            valuetext.setText(this.getValue());
        valuetext.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                isupdate = true;
            }
        });
        
        Label contentLabel = new Label(activegroup, SWT.NONE);
        contentLabel.setText("复杂内容：");

        contenttext = new Text(activegroup, SWT.MULTI | SWT.WRAP | SWT.BORDER);
        if(this.getComplexvalue()!=null && !this.getComplexvalue().trim().equals(""))
            contenttext.setText(this.getComplexvalue());
        contenttext.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                isupdate = true;
            }
        });
        


        Button okButton = new Button(shell, SWT.PUSH);

        okButton.setText("          确定          ");


        okButton.addSelectionListener(new SelectionAdapter()
        {
            // Pressing OK without editing anything still closes the dialog, but open() then
            // returns false, because isupdate only reflects edits.
            public void widgetSelected(SelectionEvent event)
            {
                // On failure the dialog stays open, with the error in the banner and focus on the
                // name field.
                if (!check())
                 return;
                else
                {
                    
                    setName(nametext.getText());
                    setValue(valuetext.getText());
                    setComplexvalue(contenttext.getText());
                    
                    // Closing disposes the shell, which ends the event loop in open().
                    shell.close();
                }
            }
        });

        Button closeButton = new Button(shell, SWT.PUSH);
        closeButton.setText("          取消          ");
        closeButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
                // Cancel discards edits: the fields keep their starting values and open() returns
                // false.
                isupdate = false;
                shell.close();
            }
        });

        // 空白label
        FormData fd = new FormData();
        fd.left = new FormAttachment(0, 0);
        fd.top = new FormAttachment(0, 0);
        fd.right = new FormAttachment(100, 0);
        // The banner takes the top 8% of the shell's height (40 px of the initial 500) across the
        // full width.
        fd.bottom = new FormAttachment(8, 0);
        whitelabel.setLayoutData(fd);


        // line1
        FormData fd1 = new FormData();
        fd1.left = new FormAttachment(0, 0);
        fd1.right = new FormAttachment(100, 0);
        fd1.top = new FormAttachment(whitelabel, 0);
        line1.setLayoutData(fd1);

        // line3
        FormData fd2 = new FormData();
        fd2.left = new FormAttachment(0, 0);
        fd2.right = new FormAttachment(100, 0);
        // The lower separator sits 10 px above the OK button, and the group is pinned 20 px above
        // this separator.
        fd2.bottom = new FormAttachment(okButton, -10);
        line3.setLayoutData(fd2);

        FormData fd3 = new FormData();
        fd3.left = new FormAttachment(0, 5);
        fd3.top = new FormAttachment(line1, 5);
        fd3.right = new FormAttachment(100, -5);
        fd3.bottom = new FormAttachment(line3, -20);
        activegroup.setLayoutData(fd3);
        
     

        // Buttons

        FormData ld = new FormData();
        // OK is placed 5 px left of Cancel and bottom-aligned with it, so it moves along with
        // Cancel.
        ld.right = new FormAttachment(closeButton, -5);
        ld.bottom = new FormAttachment(closeButton, 0, SWT.BOTTOM);
        okButton.setLayoutData(ld);


        FormData rd = new FormData();
        // Cancel is anchored to the bottom-right corner, 10 px from the right and 5 px from the
        // bottom.
        rd.right = new FormAttachment(100, -10);
        rd.bottom = new FormAttachment(100, -5);
        closeButton.setLayoutData(rd);

        FormData fData = new FormData();
        // With no left attachment, the name label is right-aligned just short of the group's
        // middle, and the name field fills from there to the right edge.
        fData.right = new FormAttachment(50, -5);
        nameLabel.setLayoutData(fData);


        fData = new FormData();
        fData.left = new FormAttachment(nameLabel, 5);
        fData.right = new FormAttachment(100, 0);
        nametext.setLayoutData(fData);
        
        
        // 值
        FormData auto_sequence_labelData = new FormData();
        // The value label is positioned from the value text's left edge, and the value text is
        // centred vertically on the label, so the two attachments depend on each other.
        auto_sequence_labelData.right = new FormAttachment(valuetext, -10);
        auto_sequence_labelData.top = new FormAttachment(nametext, 20);
        valueLabel.setLayoutData(auto_sequence_labelData);

        FormData auto_sequence_text_Data = new FormData();
        // The value box starts at 25% of the group's width, ends at the name field's right edge
        // and stretches down to 40% of the group's height.
        auto_sequence_text_Data.left = new FormAttachment(25, 0);
        auto_sequence_text_Data.top = new FormAttachment(valueLabel, 0, SWT.CENTER);
        auto_sequence_text_Data.right = new FormAttachment(nametext, 0, SWT.RIGHT);
        auto_sequence_text_Data.bottom = new FormAttachment(40, 0);
        valuetext.setLayoutData(auto_sequence_text_Data);
        
        FormData condition_labelData = new FormData();
        condition_labelData.top = new FormAttachment(valuetext, 10);
        contentLabel.setLayoutData(condition_labelData);
        
        FormData conditionTypeData = new FormData();
        conditionTypeData.left = new FormAttachment(contentLabel, 0, SWT.LEFT);
        conditionTypeData.top = new FormAttachment(contentLabel, 10);
        conditionTypeData.right = new FormAttachment(valuetext, 0, SWT.RIGHT);
        // The complex-content box fills the rest of the group, down to 5 px from its bottom.
        conditionTypeData.bottom = new FormAttachment(100, -5);
        contenttext.setLayoutData(conditionTypeData);


        shell.open();

        Display display = this.getParent().getDisplay();
        // Standard SWT loop: events are dispatched until the shell is disposed by OK, Cancel or
        // the window's close button, so open() blocks until then.
        while (!shell.isDisposed())
        {
            if (!display.readAndDispatch())
                display.sleep();
        }
        icon.dispose();
        return isupdate;

    }

    final boolean check()
    {
        // trim() makes a name of only spaces fail the same way as an empty one.
        if (nametext.getText() == null || nametext.getText().trim().equals(""))
        
        {
            setError("属性名称不可为空！");
            nametext.setFocus();
            return false;
        }

        setOK("现在可以点\"确定\"按钮。");
        return true;

    }

    private void setOK(String message)
    {
        // The leading newline and indent keep the same placement as the initial banner text; black
        // marks success.
        whitelabel.setText("\n     OK: " + message);
        Color nc = whitelabel.getDisplay().getSystemColor(SWT.COLOR_BLACK);
        whitelabel.setForeground(nc);
    }

    private void setError(String message)
    {
        // Red marks a validation error; the next successful check() switches the colour back to
        // black.
        whitelabel.setText("\n     ERROR: " + message);
        Color nc = whitelabel.getDisplay().getSystemColor(SWT.COLOR_RED);
        whitelabel.setForeground(nc);
    }
}

/*
 * Builds the participant-resource panel of a workflow designer dialog and converts chosen people,
 * roles and organizations to and from a ResourceSet XML string. A caller sets xmlparresouce and
 * then calls display(). display() creates every widget, parses that XML into the three
 * afterselection lists, copies them into the matching selection List widgets, arranges the groups
 * for partiType and attaches tree resources to orgtree and roletree. The button listeners keep
 * each afterselection list and its List widget in the same order, because removals map widget row
 * indices straight to list positions. createXMLResource turns lists passed in by the caller back
 * into XML for the same partiType.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.db.model.Organizaion;
import com.bralalio.starflow.designer.db.model.Person;
import com.bralalio.starflow.designer.db.model.Role;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.resourceone.service.util.UtilXml;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Behaviour depends on partiType: HUMAN, ROLE, RESOURCE_SET, or any value starting with ORG. Any
 * other value creates the widgets but makes no group visible, and createXMLResource then returns
 * an empty string.
 */
public class WfParticiResourceGroup {
	/**
	 * Input XML read once by display() through fromXmlReadResource, so it must be assigned before
	 * display() is called; null or an empty string means nothing starts out selected.
	 */
	public String xmlparresouce="";
	Group parentGroup;
	/**
	 * Compared exactly with HUMAN, ROLE and RESOURCE_SET and by prefix with ORG; the same string
	 * is also shown in exattvaluetext and stored as wfparexattpro.exattValue.
	 */
	String partiType;
	Group humanGroup;
	Group roleGroup;
	Group orgGroup;
	Group dutyGroup;
	Group postGroup;
	Group levelGroup;
	Composite orgtreeComposite;
	Tree orgtree;
	Composite roletreeComposite;
	Tree roletree;
	/**
	 * Candidate people; the add handlers use a row index of this list as the index into
	 * orgtreeRes.personlistLeft, so both must hold the same people in the same order.
	 */
	List humanlist;
	List dutylist;
	List postlist;
	List levellist;

	/**
	 * Each of these widgets shows, in row i, the display name of entry i of the matching
	 * afterselection list; the remove handlers depend on that alignment.
	 */
	List selectHumanlist;
	List selectRolelist;
	List selectOrglist;
	/**
	 * Only humanLayout positions up/down/doubleup, and only resourcesetLayout positions the human
	 * left/right/double-left buttons, so each mode shows one set of human controls.
	 */
	Button upbutton;
	Button downbutton;
	Button doubleupbutton;

	Button roleleftbutton;
	Button rolerightbutton;
	Button roledoubleleftbutton;

	Button orgleftbutton;
	Button orgrightbutton;
	Button orgdoubleleftbutton;

	Button humanleftbutton;

	Button humanrightbutton;
	Button humandoubleleftbutton;
	
	/**
	 * Built in display() after the layout step; the human add handlers read personlistLeft from
	 * it, so they need display() to have completed the HUMAN, ORG or RESOURCE_SET branch.
	 */
	OrgTreeResource orgtreeRes;
	RoleTreeResource roletreeRes;
	
	/**
	 * Raw lists holding Person, Role and Organizaion objects respectively; they are filled from
	 * the input XML and then edited by the button listeners, and they hold the current selection.
	 */
	ArrayList afterselectionhuman =new ArrayList();
	ArrayList afterselectionrole =new ArrayList();
	ArrayList afterselectionorg =new ArrayList();
	//组件对象
    //参与者资源Group
	Group parresgroup;
	Label exattnamelabel;
	Label exattvaluelabel;
	Text exattnametext;
	Text exattvaluetext;
	
	/**
	 * Receives the fixed extended attribute name and the partiType value inside defineComponent.
	 */
	WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie wfparexattpro;
	/**
	 * 构造方法
	 * @param pGroup
	 */

	public WfParticiResourceGroup(Group pGroup,
			WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie wfparexattpros,String pType ) {
		// Only stores references; no widget exists until display() runs.
		this.parentGroup = pGroup;
		this.partiType=pType;
		this.wfparexattpro=wfparexattpros;
	}

	/**
	 * 展示组件
	 */
	public void display() {
		// Widgets are created first because the branches below append to selectHumanlist,
		// selectRolelist and selectOrglist; these two calls sit outside the try block, so their
		// failures are not turned into the warning dialog.
		defineComponent(parentGroup);
		fromXmlReadResource(this.xmlparresouce);
		try {
		
		// HUMAN mode: people picked from an organization tree, whose candidates appear in
		// humanlist.
		if(partiType.equals("HUMAN")){ 
			for(int i=0;i<afterselectionhuman.size();i++){
				selectHumanlist.add(((Person)afterselectionhuman.get(i)).getCnname());
			}
			humanLayout();
			orgtreeRes=new OrgTreeResource(orgtree,humanlist);
		}
		else if(partiType.equals("ROLE")){ 
			for(int i=0;i<afterselectionrole.size();i++){
				// A role with a non-blank system name is shown as sysname--cnname, e.g. sysname
				// "HR" and cnname "Manager" give "HR--Manager"; a null or blank sysname shows the
				// cnname alone.
				if(((Role)afterselectionrole.get(i)).getSysname()!=null&&!((Role)afterselectionrole.get(i)).getSysname().trim().equals(""))
				selectRolelist.add(((Role)afterselectionrole.get(i)).getSysname()+"--"+((Role)afterselectionrole.get(i)).getCnname());
				else
					selectRolelist.add(((Role)afterselectionrole.get(i)).getCnname());	
			}
			roleLayout();
			roletreeRes=new RoleTreeResource(roletree);
		}
		//判断是否是组织
		else if(partiType.startsWith("ORG")){ 
			for(int i=0;i<afterselectionorg.size();i++){
				selectOrglist.add(((Organizaion)afterselectionorg.get(i)).getCnname());
			}
			orgLayout();
			orgtreeRes=new OrgTreeResource(orgtree,humanlist);
		}
		//resource--human/role/organization
		else if(partiType.equals("RESOURCE_SET")){ 
			for(int i=0;i<afterselectionhuman.size();i++){
				selectHumanlist.add(((Person)afterselectionhuman.get(i)).getCnname());
			}
			for(int i=0;i<afterselectionrole.size();i++){
				if(((Role)afterselectionrole.get(i)).getSysname()!=null&&!((Role)afterselectionrole.get(i)).getSysname().trim().equals(""))
				selectRolelist.add(((Role)afterselectionrole.get(i)).getSysname()+"--"+((Role)afterselectionrole.get(i)).getCnname());
				else
					selectRolelist.add(((Role)afterselectionrole.get(i)).getCnname());
			}
			for(int i=0;i<afterselectionorg.size();i++){
				selectOrglist.add(((Organizaion)afterselectionorg.get(i)).getCnname());
			}
			//多种资源类型
			resourcesetLayout();
			orgtreeRes=new OrgTreeResource(orgtree,humanlist);
			roletreeRes=new RoleTreeResource(roletree);
		}
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openWarning(parentGroup.getShell(),"数据库连接失败或者config.xml的配置错误","数据库连接失败或者顶级组织（在config.xml中）配置错误!\n\n详细错误提示："+e.getMessage());
		}

	}
	/**
	 * 定义组件
	 * 
	 * @param group
	 */
	@SuppressWarnings("deprecation")
	private void defineComponent(final Group group) {
		// Only the pickers go inside parresgroup; the extended attribute labels and texts are
		// added directly to group, so the FormData set on them at the end only takes effect if
		// group itself uses a FormLayout.
		parresgroup = new Group(group, SWT.NONE);
		
		
		parresgroup.setText("参与者资源");
		FormLayout formlayout = new FormLayout();
		formlayout.marginHeight = 5;
		formlayout.marginWidth = 5;
		parresgroup.setLayout(formlayout);
		
		//扩展属性
		exattnamelabel = new Label(group, SWT.NONE);
		exattnamelabel.setText("扩展属性名称：");
		
		exattvaluelabel = new Label(group, SWT.NONE);
		exattvaluelabel.setText("扩展属性值：");
		
		exattnametext = new Text(group, SWT.BORDER);
		exattnametext.setEditable(false);
		exattnametext.setText("ParticipantResourceType");
		// The attribute name and value are written into wfparexattpro as soon as display() runs,
		// whatever the user later selects.
		wfparexattpro.exattName="ParticipantResourceType";
		exattvaluetext = new Text(group, SWT.BORDER);		
		exattvaluetext.setEditable(false);
		exattvaluetext.setText(partiType);
		wfparexattpro.exattValue=partiType;
		// Every picker group starts hidden; one of the layout methods gives the chosen groups
		// FormData and makes them visible.
		humanGroup = new Group(parresgroup, SWT.NONE);
		humanGroup.setText("人员");
		humanGroup.setVisible(false);
		FormLayout humanformlayout = new FormLayout();
		humanformlayout.marginHeight = 5;
		humanformlayout.marginWidth = 5;
		humanGroup.setLayout(humanformlayout);

		roleGroup = new Group(parresgroup, SWT.NONE);
		roleGroup.setText("角色");
		roleGroup.setVisible(false);
		FormLayout roleformlayout = new FormLayout();
		roleformlayout.marginHeight = 5;
		roleformlayout.marginWidth = 5;
		roleGroup.setLayout(roleformlayout);

		orgGroup = new Group(parresgroup, SWT.NONE);
		orgGroup.setText("组织");
		orgGroup.setVisible(false);
		// orgGroup shares the same FormLayout instance as roleGroup, so both get its 5-pixel
		// margins.
		orgGroup.setLayout(roleformlayout);

		FormLayout orgformlayout = new FormLayout();
		orgformlayout.marginHeight = 5;
		orgformlayout.marginWidth = 5;
		dutyGroup = new Group(parresgroup, SWT.NONE);
		dutyGroup.setText("职务");
		dutyGroup.setVisible(false);
		FormLayout dutyformlayout = new FormLayout();
		dutyformlayout.marginHeight = 5;
		dutyformlayout.marginWidth = 5;
		dutyGroup.setLayout(dutyformlayout);

		postGroup = new Group(parresgroup, SWT.NONE);
		postGroup.setText("岗位");
		postGroup.setVisible(false);
		FormLayout postformlayout = new FormLayout();
		postformlayout.marginHeight = 5;
		postformlayout.marginWidth = 5;
		postGroup.setLayout(postformlayout);

		levelGroup = new Group(parresgroup, SWT.NONE);
		levelGroup.setText("级别");
		levelGroup.setVisible(false);
		FormLayout levelformlayout = new FormLayout();
		levelformlayout.marginHeight = 5;
		levelformlayout.marginWidth = 5;
		levelGroup.setLayout(levelformlayout);

		orgtreeComposite = new Composite(orgGroup, SWT.NONE);
		orgtreeComposite.setLayout(new FillLayout());
		// SWT.MULTI allows several tree items to be selected, which the --> handlers loop over.
		orgtree = new Tree(orgtreeComposite,SWT.MULTI);
		roletreeComposite = new Composite(roleGroup, SWT.NONE);
		roletreeComposite.setLayout(new FillLayout());
		roletree = new Tree(roletreeComposite,SWT.MULTI);
		humanlist = new List(humanGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		dutylist = new List(dutyGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		postlist = new List(postGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		levellist = new List(levelGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);

		selectHumanlist = new List(humanGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		// 人员移动所需组件
		upbutton = new Button(humanGroup, SWT.PUSH);
		setButtonImage(upbutton, "images/up.gif");
		// Removes the people selected in selectHumanlist from both afterselectionhuman and the
		// widget.
		upbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int[] rights = selectHumanlist.getSelectionIndices();
				for (int i = 0; i < rights.length; i++) {
					// Selected slots are set to null instead of removed, so earlier removals do
					// not shift later indices; e.g. [A,B,C] with rows 0 and 2 selected becomes
					// [null,B,null] and then [B].
					afterselectionhuman.set(rights[i], null);
				}
				Object[] aims = afterselectionhuman.toArray();
				afterselectionhuman.clear();
				for (int i = 0; i < aims.length; i++) {
					if (aims[i] == null)
						continue;
					afterselectionhuman.add(aims[i]);
				}
				// The widget is rebuilt from the compacted list so row i again matches entry i.
				selectHumanlist.removeAll();
				for (int i=0;i<afterselectionhuman.size();i++) {
					Person pers=(Person)(afterselectionhuman.get(i));
					selectHumanlist.add(pers.getCnname());
				}
			}

		});

		downbutton = new Button(humanGroup, SWT.PUSH);
		setButtonImage(downbutton, "images/down.gif");
		// Adds the people selected in humanlist to the chosen list.
		downbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int[] rights = humanlist.getSelectionIndices();
				for (int i = 0; i < rights.length; i++) {
					Person per=(Person)orgtreeRes.personlistLeft.get(rights[i]);
					boolean flag=true;
					// A person is skipped when any chosen person has an equal personuuid, so
					// repeated clicks do not add duplicates.
					for(int j=0;j<afterselectionhuman.size();j++){
						if((((Person)afterselectionhuman.get(j)).getPersonuuid()).equals(per.getPersonuuid())){
							flag=false;
							break;
						}
					}
					if(flag){
						afterselectionhuman.add(per);
						selectHumanlist.add(per.getCnname());
					}
				}
			}
		});

		doubleupbutton = new Button(humanGroup, SWT.PUSH);
		setButtonImage(doubleupbutton, "images/doubleup.gif");
		// Empties both the chosen-people list and its widget in one step.
		doubleupbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				afterselectionhuman.clear();
				selectHumanlist.removeAll();
			}
		});
		// 角色移动所需组件
		selectRolelist = new List(roleGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		rolerightbutton = new Button(roleGroup, SWT.PUSH);
		rolerightbutton.setText("-->");
		rolerightbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only tree items whose data is a Role are added; other items in the selection are
				// ignored.
				TreeItem[] rights = roletree.getSelection();
				for(int i=0;i<rights.length;i++){
					Object obj=rights[i].getData();
					if(obj instanceof Role){
						// Duplicates are skipped according to ArrayList.contains, which compares
						// with the Role objects' equals.
						if (!afterselectionrole.contains(obj)){
							afterselectionrole.add(obj);
							if(((Role) obj).getSysname()!=null&&!((Role) obj).getSysname().trim().equals(""))
							selectRolelist.add(((Role) obj).getSysname()+"--"+((Role) obj).getCnname());
							else
							selectRolelist.add(((Role) obj).getCnname());
						}
					}
				}
			}
		});
		roleleftbutton = new Button(roleGroup, SWT.PUSH);
		roleleftbutton.setText("<--");

		roleleftbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Same null-marking and compacting as the human removal; here the widget is
				// cleared first and refilled with the same sysname--cnname label rule inside the
				// compacting loop.
				int[] rights = selectRolelist.getSelectionIndices();
				for (int i = 0; i < rights.length; i++) {
					afterselectionrole.set(rights[i], null);
				}
				Object[] aims = afterselectionrole.toArray();
				afterselectionrole.clear();
				selectRolelist.removeAll();
				for (int i = 0; i < aims.length; i++) {
					if (aims[i] == null)
						continue;
					else {
						afterselectionrole.add(aims[i]);
						if(((Role) aims[i]).getSysname()!=null&&!((Role) aims[i]).getSysname().trim().equals(""))
							selectRolelist.add(((Role) aims[i]).getSysname()+"--"+((Role) aims[i]).getCnname());
							else
							selectRolelist.add(((Role) aims[i]).getCnname());
					}
				}
			}
		});
		roledoubleleftbutton = new Button(roleGroup, SWT.PUSH);
		roledoubleleftbutton.setText("<<");
		roledoubleleftbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				afterselectionrole.clear();
				selectRolelist.removeAll();
			}
		});
		// 组织移动所需控件
		selectOrglist = new List(orgGroup,SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);

		orgrightbutton = new Button(orgGroup, SWT.PUSH);
		orgrightbutton.setText("-->");
		orgrightbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				
				// Adds selected tree items carrying an Organizaion, skipping any that contains
				// reports as already present.
				TreeItem[] rights = orgtree.getSelection();
				for(int i=0;i<rights.length;i++){
					Object obj=rights[i].getData();
					if(obj instanceof Organizaion){
						if (!afterselectionorg.contains(obj)) {
						afterselectionorg.add(obj);
						selectOrglist.add(((Organizaion) obj).getCnname());
						}
					}
				}
			}
		});
		orgleftbutton = new Button(orgGroup, SWT.PUSH);
		orgleftbutton.setText("<--");
		orgleftbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Selected rows are nulled and then compacted, e.g. [X,Y] with row 0 selected
				// leaves [Y] in both the list and the widget.
				int[] rights = selectOrglist.getSelectionIndices();
				for (int i = 0; i < rights.length; i++) {
					afterselectionorg.set(rights[i], null);
				}
				Object[] aims = afterselectionorg.toArray();
				afterselectionorg.clear();
				selectOrglist.removeAll();
				for (int i = 0; i < aims.length; i++) {
					if (aims[i] == null) {
						continue;
					} else {
						afterselectionorg.add(aims[i]);
						selectOrglist.add(((Organizaion) aims[i]).getCnname());
					}
				}
				
			}
		});
		orgdoubleleftbutton = new Button(orgGroup, SWT.PUSH);
		orgdoubleleftbutton.setText("<<");
		orgdoubleleftbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				afterselectionorg.clear();
				selectOrglist.removeAll();
			}
		});
		// 人员向右
		humanrightbutton = new Button(humanGroup, SWT.PUSH);
		humanrightbutton.setText("-->");
		humanrightbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int[] rights = humanlist.getSelectionIndices();
				for (int i = 0; i < rights.length; i++) {
					Person per=(Person)orgtreeRes.personlistLeft.get(rights[i]);
					boolean flag=true;
					for(int j=0;j<afterselectionhuman.size();j++){
						if((((Person)afterselectionhuman.get(j)).getPersonuuid()).equals(per.getPersonuuid())){
							flag=false;
							break;
						}
					}
					if(flag){
						afterselectionhuman.add(per);
						selectHumanlist.add(per.getCnname());
					}
				}
			}
		});
		// 人员向左
		humanleftbutton = new Button(humanGroup, SWT.PUSH);
		humanleftbutton.setText("<--");

		humanleftbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Removes selected people the same way as upbutton and is the removal control laid
				// out in RESOURCE_SET mode.
				int[] rights = selectHumanlist.getSelectionIndices();
				for (int i = 0; i < rights.length; i++) {
					afterselectionhuman.set(rights[i], null);
				}
				Object[] aims = afterselectionhuman.toArray();
				afterselectionhuman.clear();
				for (int i = 0; i < aims.length; i++) {
					if (aims[i] == null)
						continue;
					else {
						afterselectionhuman.add(aims[i]);
					}
				}
				selectHumanlist.removeAll();
				for (int i=0;i<afterselectionhuman.size();i++) {
					Person pers=(Person)(afterselectionhuman.get(i));
					selectHumanlist.add(pers.getCnname());
				}
			}
		});
		// 人员双向左
		humandoubleleftbutton = new Button(humanGroup, SWT.PUSH);
		humandoubleleftbutton.setText("<<");
		humandoubleleftbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				afterselectionhuman.clear();
				selectHumanlist.removeAll();
			}
		});
		// 2.设置名称框的布局数据
		FormData formData1 = new FormData();
		formData1.top = new FormAttachment(0, 5);
		formData1.right = new FormAttachment(50, 0);

		// 把布局数据与文本标签捆绑起来
		exattnamelabel.setLayoutData(formData1);

		// 3.设置名称框的布局数据
		FormData formData2 = new FormData();
		formData2.left = new FormAttachment(exattnamelabel, 5);
		// Attaching to the label's SWT.CENTER aligns the text field vertically with its label.
		formData2.top = new FormAttachment(exattnamelabel, 0, SWT.CENTER);
		formData2.right = new FormAttachment(100, -5);

		exattnametext.setLayoutData(formData2);

		// 5.设置扩展属性值标签的布局数据
		FormData formData3 = new FormData();
		// The value label is right-aligned with the name label and sits 8 pixels below the name
		// text, so both labels end on the same vertical line.
		formData3.right = new FormAttachment(exattnamelabel, 0, SWT.RIGHT);
		formData3.top = new FormAttachment(exattnametext, 8);

		exattvaluelabel.setLayoutData(formData3);

		// 6.设置扩展属性值的布局数据
		FormData formData4 = new FormData();
		formData4.left = new FormAttachment(exattvaluelabel, 5);
		formData4.top = new FormAttachment(exattvaluelabel, 0, SWT.CENTER);
		formData4.right = new FormAttachment(exattnametext, 0, SWT.RIGHT);

		exattvaluetext.setLayoutData(formData4);
		// The picker area fills the rest of the outer group, starting 10 pixels below the value
		// text field.
		FormData parresgroupformData = new FormData();
		parresgroupformData.left = new FormAttachment(0, 0);
		parresgroupformData.right = new FormAttachment(100, 0);
		parresgroupformData.bottom = new FormAttachment(100, 0);
		parresgroupformData.top = new FormAttachment(exattvaluetext, 10);   
		parresgroup.setLayoutData(parresgroupformData);

	}
	/**
	 * SWT images hold native resources that must be disposed explicitly, so the image is released
	 * when its button is disposed.
	 */
	private void setButtonImage(final Button button, String path) {
		final Image image = UtilUI.createImage(button.getDisplay(), path);
		button.setImage(image);
		button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				image.dispose();
			}
		});
	}
	/**
	 * 人员布局
	 */
	private void humanLayout() {
		
		// HUMAN layout: the org tree group fills the left half, and humanGroup runs from 10 pixels
		// past the middle to the right edge with the same top and bottom.
		FormData orgGroupformData = new FormData();
		orgGroupformData.left = new FormAttachment(0, 0);
		orgGroupformData.top = new FormAttachment(0, 0);
		orgGroupformData.bottom = new FormAttachment(100, -5);
		orgGroupformData.right = new FormAttachment(50, 0);
		orgGroup.setLayoutData(orgGroupformData);
		orgGroup.setVisible(true);
		
		FormData orgtreecompositeformData = new FormData();
		orgtreecompositeformData.left = new FormAttachment(0, 0);
		orgtreecompositeformData.top = new FormAttachment(0, 0);
		orgtreecompositeformData.bottom = new FormAttachment(100, 0);
		orgtreecompositeformData.right = new FormAttachment(100, 0);
		orgtreeComposite.setLayoutData(orgtreecompositeformData);
		
		
		FormData humanformData = new FormData();
		humanformData.left = new FormAttachment(50, 10);
		humanformData.top = new FormAttachment(orgGroup, 0, SWT.TOP);
		humanformData.right = new FormAttachment(100, 0);
		humanformData.bottom = new FormAttachment(orgGroup, 0, SWT.BOTTOM);
		humanGroup.setLayoutData(humanformData);
		humanGroup.setVisible(true);
		
		// 人员选择列表布局
		FormData humanlistformData = new FormData();
		humanlistformData.left = new FormAttachment(0, 0);
		humanlistformData.top = new FormAttachment(0, 0);
		humanlistformData.right = new FormAttachment(100, 0);
		humanlistformData.bottom = new FormAttachment(upbutton, -5);
		humanlist.setLayoutData(humanlistformData);
		// 人员到选择列表布局
		FormData selectHumanlistformData = new FormData();
		selectHumanlistformData.left = new FormAttachment(humanlist, 0,SWT.LEFT);
		selectHumanlistformData.top = new FormAttachment(upbutton, 5);
		selectHumanlistformData.right = new FormAttachment(humanlist, 0,SWT.RIGHT);
		selectHumanlistformData.bottom = new FormAttachment(100, 0);
		selectHumanlist.setLayoutData(selectHumanlistformData);
		// 下移动按钮布局
		FormData humandownbuttonformData = new FormData();
		// downbutton is centered horizontally under humanlist with its top at half the group
		// height; upbutton sits 10 pixels to its left and doubleupbutton 10 pixels to its right,
		// both vertically centered on it.
		humandownbuttonformData.left = new FormAttachment(humanlist, 0,SWT.CENTER);
		humandownbuttonformData.top = new FormAttachment(50, 0);
		downbutton.setLayoutData(humandownbuttonformData);
		// 上移动按钮布局
		FormData humanupbuttonformData = new FormData();
		humanupbuttonformData.right = new FormAttachment(downbutton, -10);
		humanupbuttonformData.top = new FormAttachment(downbutton, 0,SWT.CENTER);
		upbutton.setLayoutData(humanupbuttonformData);
		// 双向上按钮布局
		FormData humandoubleupbuttonformData = new FormData();
		humandoubleupbuttonformData.left = new FormAttachment(downbutton, 10);
		humandoubleupbuttonformData.top = new FormAttachment(downbutton, 0,SWT.CENTER);
		doubleupbutton.setLayoutData(humandoubleupbuttonformData);
		
	}
	/**
	 * 角色布局
	 */
	private void roleLayout() {
		// ROLE layout: roleGroup fills parresgroup except for a 5-pixel gap at the bottom.
		FormData roleGroupformData = new FormData();
		roleGroupformData.left = new FormAttachment(0, 0);
		roleGroupformData.top = new FormAttachment(0, 0);
		roleGroupformData.right = new FormAttachment(100, 0);
		roleGroupformData.bottom = new FormAttachment(100, -5);
		roleGroup.setLayoutData(roleGroupformData);
		roleGroup.setVisible(true);
		
		FormData roletreecompositeformData = new FormData();
		roletreecompositeformData.left = new FormAttachment(0, 0);
		roletreecompositeformData.top = new FormAttachment(0, 0);
		roletreecompositeformData.bottom = new FormAttachment(100, 0);
		// The tree ends 5 pixels left of roleleftbutton, whose left edge is 10 pixels before the
		// horizontal middle and which is centered vertically on the tree.
		roletreecompositeformData.right = new FormAttachment(roleleftbutton, -5);
		roletreeComposite.setLayoutData(roletreecompositeformData);
		
		// 角色移动按钮布局
		FormData roleleftbuttonformData = new FormData();
		roleleftbuttonformData.left = new FormAttachment(50, -10);
		roleleftbuttonformData.top = new FormAttachment(roletreeComposite, 0,
				SWT.CENTER);
		roleleftbutton.setLayoutData(roleleftbuttonformData);
		
		FormData roledoubleleftbuttonformData = new FormData();
		roledoubleleftbuttonformData.left = new FormAttachment(roleleftbutton,
				0, SWT.LEFT);
		roledoubleleftbuttonformData.top = new FormAttachment(roleleftbutton, 5);
		roledoubleleftbutton.setLayoutData(roledoubleleftbuttonformData);
		
		// The --> button sits 5 pixels above <-- and the << button 5 pixels below it, all sharing
		// one left edge.
		FormData rolerightbuttonformData = new FormData();
		rolerightbuttonformData.left = new FormAttachment(roleleftbutton, 0,
				SWT.LEFT);
		rolerightbuttonformData.bottom = new FormAttachment(roleleftbutton, -5);
		rolerightbutton.setLayoutData(rolerightbuttonformData);
		
		// 角色选择部分布局
		FormData selectRolelistformData = new FormData();
		// The chosen-roles list starts 5 pixels right of the button column and takes the tree's
		// top and bottom, so both panes are the same height.
		selectRolelistformData.left = new FormAttachment(roleleftbutton, 5);
		selectRolelistformData.top = new FormAttachment(roletreeComposite, 0,SWT.TOP);
		selectRolelistformData.right = new FormAttachment(100, 0);
		selectRolelistformData.bottom = new FormAttachment(roletreeComposite,
				0, SWT.BOTTOM);
		selectRolelist.setLayoutData(selectRolelistformData);		
	}
	/**
	 * 组织单元布局
	 */
	private void orgLayout() {
		// ORG layout uses the same pattern as roleLayout: tree on the left, a button column just
		// before the middle, and the chosen-organizations list on the right.
		FormData orgGroupformData = new FormData();
		orgGroupformData.left = new FormAttachment(0, 0);
		orgGroupformData.top = new FormAttachment(0, 0);
		orgGroupformData.right = new FormAttachment(100, 0);
		orgGroupformData.bottom = new FormAttachment(100, -5);
		orgGroup.setLayoutData(orgGroupformData);
		orgGroup.setVisible(true);
		
		FormData orgtreecompositeformData = new FormData();
		orgtreecompositeformData.left = new FormAttachment(0, 0);
		orgtreecompositeformData.top = new FormAttachment(0, 0);
		orgtreecompositeformData.bottom = new FormAttachment(100, 0);
		orgtreecompositeformData.right = new FormAttachment(orgleftbutton, -5);
		orgtreeComposite.setLayoutData(orgtreecompositeformData);
		
		// 组织按钮向左
		FormData orgleftbuttonformData = new FormData();
		orgleftbuttonformData.left = new FormAttachment(50, -10);
		orgleftbuttonformData.top = new FormAttachment(orgtreeComposite, 0,
				SWT.CENTER);
		orgleftbutton.setLayoutData(orgleftbuttonformData);
		// 组织按钮双向左
		FormData orgdoubleleftbuttonformData = new FormData();
		orgdoubleleftbuttonformData.left = new FormAttachment(orgleftbutton, 0,
				SWT.LEFT);
		orgdoubleleftbuttonformData.top = new FormAttachment(orgleftbutton, 5);
		orgdoubleleftbutton.setLayoutData(orgdoubleleftbuttonformData);
		// 组织按钮向右
		FormData orgrightbuttonformData = new FormData();
		orgrightbuttonformData.left = new FormAttachment(orgleftbutton, 0,
				SWT.LEFT);
		orgrightbuttonformData.bottom = new FormAttachment(orgleftbutton, -5);
		orgrightbutton.setLayoutData(orgrightbuttonformData);
		// 组织选择列表
		FormData selectOrglistformData = new FormData();
		selectOrglistformData.left = new FormAttachment(orgleftbutton, 5);
		selectOrglistformData.top = new FormAttachment(orgtreeComposite, 0,SWT.TOP);
		selectOrglistformData.right = new FormAttachment(100, 0);
		selectOrglistformData.bottom = new FormAttachment(orgtreeComposite, 0,
				SWT.BOTTOM);
		selectOrglist.setLayoutData(selectOrglistformData);
		
	}
	/**
	 * 资源布局
	 */
	private void resourcesetLayout() {
		
		// RESOURCE_SET stacks three bands. orgGroupformData is applied to roleGroup (bottom band
		// from 66%), and roleformData is applied to orgGroup (top band); e.g. with 300 pixels of
		// height and ignoring margins: org 0–94, human 99–193, role 198–295.
		FormData orgGroupformData = new FormData();
		orgGroupformData.bottom=new FormAttachment(100, -5);
		orgGroupformData.top=new FormAttachment(66,0);
		orgGroupformData.left=new FormAttachment(0,0);
		orgGroupformData.right=new FormAttachment(100,0);
		roleGroup.setLayoutData(orgGroupformData);
		roleGroup.setVisible(true);
		
		FormData humanformData = new FormData();
		// humanGroup ends 5 pixels above roleGroup, and orgGroup below ends 5 pixels above
		// humanGroup, so each band's bottom follows the band beneath it.
		humanformData.bottom=new FormAttachment(roleGroup, -5);
		humanformData.top=new FormAttachment(33,0);
		humanformData.left=new FormAttachment(0,0);
		humanformData.right=new FormAttachment(100,0);
		humanGroup.setLayoutData(humanformData);
		humanGroup.setVisible(true);
		
		FormData roleformData = new FormData();
		roleformData.bottom=new FormAttachment(humanGroup, -5);
		roleformData.top=new FormAttachment(0,0);
		roleformData.left=new FormAttachment(0,0);
		roleformData.right=new FormAttachment(100,0);
		orgGroup.setLayoutData(roleformData);
		orgGroup.setVisible(true);
		//roletree
		FormData rosempositrform=new FormData();
		rosempositrform.left = new FormAttachment(0, 0);
		rosempositrform.top = new FormAttachment(0, 0);
		rosempositrform.bottom = new FormAttachment(100, 0);
		rosempositrform.right = new FormAttachment(roleleftbutton, -5);
		roletreeComposite.setLayoutData(rosempositrform);
		
		FormData selectRolelistformData = new FormData();
		selectRolelistformData.left = new FormAttachment(roleleftbutton, 5);
		selectRolelistformData.top = new FormAttachment(0, 0);
		selectRolelistformData.bottom = new FormAttachment(100, 0);
		selectRolelistformData.right = new FormAttachment(100, 0);
		selectRolelist.setLayoutData(selectRolelistformData);
		
		// roleleftbutton
		FormData roleleftbutformData = new FormData();
		roleleftbutformData.left = new FormAttachment(50, -10);
		roleleftbutformData.top = new FormAttachment(roletreeComposite, 0,SWT.CENTER);
		roleleftbutton.setLayoutData(roleleftbutformData);
		//rolerightbutton
		FormData rolerightbutformData = new FormData();
		rolerightbutformData.left = new FormAttachment(roleleftbutton, 0, SWT.LEFT);
		rolerightbutformData.bottom = new FormAttachment(roleleftbutton, -5);
		rolerightbutton.setLayoutData(rolerightbutformData);
		
		//roledoubleleftbutton
		FormData roledoublerightbutformData = new FormData();
		roledoublerightbutformData.left = new FormAttachment(roleleftbutton, 0, SWT.LEFT);
		roledoublerightbutformData.top = new FormAttachment(roleleftbutton, 5);
		roledoubleleftbutton.setLayoutData(roledoublerightbutformData);
		
		//humanlist
		FormData humanListformData = new FormData();
		humanListformData.left = new FormAttachment(0, 0);
		humanListformData.top = new FormAttachment(0, 0);
		humanListformData.bottom = new FormAttachment(100, 0);
		humanListformData.right = new FormAttachment(humanleftbutton, -5);
		humanlist.setLayoutData(humanListformData);
		
		// 人员到选择列表布局
		FormData selectHumanlistformData = new FormData();
		selectHumanlistformData.left = new FormAttachment(humanleftbutton, 5);
		selectHumanlistformData.top = new FormAttachment(0, 0);
		selectHumanlistformData.bottom = new FormAttachment(100, 0);
		selectHumanlistformData.right = new FormAttachment(100, 0);
		selectHumanlist.setLayoutData(selectHumanlistformData);
		
		// 人员向左
		FormData humanleftbuttons=new FormData();
		// The human button column starts 10 pixels before the middle and is centered vertically on
		// humanlist, with --> above and << below.
		humanleftbuttons.left = new FormAttachment(50, -10);
		humanleftbuttons.top = new FormAttachment(humanlist,0 , SWT.CENTER);
		humanleftbutton.setLayoutData(humanleftbuttons);
		//人员向右
		FormData humanrightbuttons = new FormData();
		humanrightbuttons.left = new FormAttachment(humanleftbutton, 0, SWT.LEFT);
		humanrightbuttons.bottom = new FormAttachment(humanleftbutton, -5);
		humanrightbutton.setLayoutData(humanrightbuttons);
		
		// 人员双向左
		FormData humandoublerightbuttons = new FormData();
		humandoublerightbuttons.left = new FormAttachment(humanleftbutton, 0, SWT.LEFT);
		humandoublerightbuttons.top = new FormAttachment(humanleftbutton, 5);
		humandoubleleftbutton.setLayoutData(humandoublerightbuttons);
		
		//orgtree
		FormData orgtreecompositeformData = new FormData();
		orgtreecompositeformData.left = new FormAttachment(0, 0);
		orgtreecompositeformData.top = new FormAttachment(0, 0);
		orgtreecompositeformData.bottom = new FormAttachment(100, 0);
		orgtreecompositeformData.right = new FormAttachment(orgleftbutton, -5);
		orgtreeComposite.setLayoutData(orgtreecompositeformData);
		
		// 组织按钮向左
		FormData orgleftbuttonformData = new FormData();
		orgleftbuttonformData.left = new FormAttachment(50, -10);
		orgleftbuttonformData.top = new FormAttachment(orgtreeComposite, 0,SWT.CENTER);
		orgleftbutton.setLayoutData(orgleftbuttonformData);
		// 组织按钮双向左
		FormData orgdoubleleftbuttonformData = new FormData();
		orgdoubleleftbuttonformData.left = new FormAttachment(orgleftbutton, 0, SWT.LEFT);
		orgdoubleleftbuttonformData.top = new FormAttachment(orgleftbutton, 5);
		orgdoubleleftbutton.setLayoutData(orgdoubleleftbuttonformData);
		// 组织按钮向右
		FormData orgrightbuttonformData = new FormData();
		orgrightbuttonformData.left = new FormAttachment(orgleftbutton, 0,SWT.LEFT);
		orgrightbuttonformData.bottom = new FormAttachment(orgleftbutton, -5);
		orgrightbutton.setLayoutData(orgrightbuttonformData);
		// 组织选择列表
		FormData selectOrglistformData = new FormData();
		selectOrglistformData.left = new FormAttachment(orgleftbutton, 5);
		selectOrglistformData.top = new FormAttachment(0, 0);
		selectOrglistformData.bottom = new FormAttachment(100, 0);
		selectOrglistformData.right = new FormAttachment(100, 0);
		selectOrglist.setLayoutData(selectOrglistformData);
	}
	//根据参与者类型创建相应的参与者资源类型的XmlResource
	@SuppressWarnings("unchecked")
	public String createXMLResource(java.util.List orgList,java.util.List emplList,java.util.List roleList){
		String partiResourcesString="";
		try{
			if(partiType.equals("HUMAN")){ 
				// In the single-type modes an empty list yields an empty string, not an empty
				// ResourceSet.
				if(emplList.size()==0){
					return partiResourcesString;
				}
				Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
				Element rootElement = doc.getDocumentElement();
				Element Humanelements=UtilXml.addChildElement(rootElement, "Humans", doc);
				Iterator iterator = emplList.iterator();
				while (iterator.hasNext()) {
					Person person = (Person) iterator.next();
					Element Humanelement=UtilXml.addChildElement(Humanelements, "Human", doc);
					Humanelement.setAttribute("Id",person.getPersonuuid());
					Humanelement.setAttribute("Name",person.getCnname());
				}
				String resourcesetStr=UtilXml.writeXmlDocument(doc);
		    	// Cuts off the 39 characters of the XML declaration plus its newline, and also the
		    	// last character of the written text, leaving only the ResourceSet element.
		    	return resourcesetStr.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(),resourcesetStr.length()-1);
			}
			else if(partiType.equals("ROLE")){ 
				if(roleList.size()==0)
					return partiResourcesString;
				Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
				Element rootElement = doc.getDocumentElement();
				Element Roleelements=UtilXml.addChildElement(rootElement, "Roles", doc);
				Iterator iterator = roleList.iterator();
				while (iterator.hasNext()) {
					Role role = (Role) iterator.next();
					Element Roleelement=UtilXml.addChildElement(Roleelements, "Role", doc);
					// The Name attribute uses the same sysname--cnname form as the list labels, so
					// fromXmlReadResource can split it back into both fields.
					Roleelement.setAttribute("Id",role.getRolecode().toString());
					if(role.getSysname()!=null&&!role.getSysname().trim().equals(""))
					Roleelement.setAttribute("Name",role.getSysname()+"--"+role.getCnname());
					else
					Roleelement.setAttribute("Name",role.getCnname());
				}
				String resourcesetStr=UtilXml.writeXmlDocument(doc);
		    	return resourcesetStr.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(),resourcesetStr.length()-1);
			}
			//判断是否是组织
			else if(partiType.startsWith("ORG")){ 
				if(orgList.size()==0)
					return partiResourcesString;
				Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
				Element rootElement = doc.getDocumentElement();
				Element Orgelements=UtilXml.addChildElement(rootElement, "OrganizationalUnits", doc);
				Iterator iterator = orgList.iterator();
				while (iterator.hasNext()) {
					Organizaion org = (Organizaion) iterator.next();
					Element Orgelement=UtilXml.addChildElement(Orgelements, "OrganizationalUnit", doc);
					Orgelement.setAttribute("Id",org.getOrguuid());
					Orgelement.setAttribute("Name",org.getCnname());				
				}
				String resourcesetStr=UtilXml.writeXmlDocument(doc);
		    	return resourcesetStr.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(),resourcesetStr.length()-1);
			}
			else if(partiType.equals("RESOURCE_SET")){ 
				Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
				Element rootElement = doc.getDocumentElement();
					
				//添加组织
				if(orgList.size()>0){
					Element Orgelements=UtilXml.addChildElement(rootElement, "OrganizationalUnits", doc);
					Iterator iterator = orgList.iterator();
					while (iterator.hasNext()) {
						Organizaion org = (Organizaion) iterator.next();
						Element Orgelement=UtilXml.addChildElement(Orgelements, "OrganizationalUnit", doc);
						Orgelement.setAttribute("Id",org.getOrguuid());
						Orgelement.setAttribute("Name",org.getCnname());				
					}					
				}
				if(emplList.size()>0){
					Element Humanelements=UtilXml.addChildElement(rootElement, "Humans", doc);
					Iterator iterator = emplList.iterator();
					while (iterator.hasNext()) {
						Person person = (Person) iterator.next();
						Element Humanelement=UtilXml.addChildElement(Humanelements, "Human", doc);
						Humanelement.setAttribute("Id",person.getPersonuuid());
						Humanelement.setAttribute("Name",person.getCnname());
					}
				}
				if(roleList.size()>0){
					Element Roleelements=UtilXml.addChildElement(rootElement, "Roles", doc);
					Iterator iterator = roleList.iterator();
					while (iterator.hasNext()) {
						Role role = (Role) iterator.next();
						Element Roleelement=UtilXml.addChildElement(Roleelements, "Role", doc);
						Roleelement.setAttribute("Id",role.getRolecode().toString());
						if(role.getSysname()!=null&&!role.getSysname().trim().equals(""))
						Roleelement.setAttribute("Name",role.getSysname()+"--"+role.getCnname());
						else
							Roleelement.setAttribute("Name",role.getCnname());
					}
				}
				String resourcesetStr=UtilXml.writeXmlDocument(doc);
		    	partiResourcesString= resourcesetStr.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(),resourcesetStr.length()-1);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
    	return partiResourcesString;
	}
	//从原有的xml文档读取相应的参与者资源，并解析,设置到对应的数组list中
	public void fromXmlReadResource(String xmlStr){
		try{
			// Null or empty input leaves all three lists unchanged.
			if(xmlStr==null||xmlStr.equals(""))
    			return;
    		Document doc = UtilXml.readXmlDocument(xmlStr);
            Element rootElement = doc.getDocumentElement();
     		if(partiType.equals("HUMAN")){ 
     			// Only the first Humans element under the root is read; Human elements outside it
     			// are ignored.
     			Element humans = UtilXml.firstChildElement(rootElement, "Humans");
				java.util.List human = UtilXml.childElementList(humans, "Human");
				if(human!=null){
    				for (int i=0;i<human.size();i++) {
    					Person pers=new Person();
    					String cname=((Element)human.get(i)).getAttribute("Name");
    					String id=((Element)human.get(i)).getAttribute("Id");
    					pers.setCnname(cname);
    					pers.setPersonuuid(id);
    					afterselectionhuman.add(pers);
    				}				
				}
			}
			else if(partiType.equals("ROLE")){ 
				Element roles = UtilXml.firstChildElement(rootElement, "Roles");
				java.util.List role = UtilXml.childElementList(roles, "Role");
				if(role!=null){
	    			for (int i=0;i<role.size();i++) {
	    				Role rs=new Role();
	    				String cname=((Element)role.get(i)).getAttribute("Name");
	    				String id=((Element)role.get(i)).getAttribute("Id");
	    				// Splits the stored name on "--": "HR--Manager" sets sysname "HR" and
	    				// cnname "Manager", a name without "--" sets only cnname, and "A--B--C"
	    				// keeps just "A" and "B".
	    				String[] names=cname.split("--");
	    				if(names.length>1){
	    				rs.setSysname(names[0]);
	    				rs.setCnname(names[1]);
	    				}
	    				else
	    					rs.setCnname(names[0]);
	    				rs.setRolecode(id);
	    				afterselectionrole.add(rs);
	    			}
    			}
			}
			//判断是否是组织
			else if(partiType.startsWith("ORG")){ 
				Element orgs = UtilXml.firstChildElement(rootElement, "OrganizationalUnits");
				java.util.List org = UtilXml.childElementList(orgs, "OrganizationalUnit");
				if(org!=null){
	    			for (int i=0;i<org.size();i++) {
	    				Organizaion organ=new Organizaion();
	    				String cname=((Element)org.get(i)).getAttribute("Name");
	    				String id=((Element)org.get(i)).getAttribute("Id");
	    				organ.setCnname(cname);
	    				organ.setOrguuid(id);
	    				afterselectionorg.add(organ);
	    			}
				}
			}
			else if(partiType.equals("RESOURCE_SET")){ 
				// RESOURCE_SET reads the Humans, Roles and OrganizationalUnits sections one after
				// another, each in the same way as its single-type branch.
				Element humans = UtilXml.firstChildElement(rootElement, "Humans");
				java.util.List human = UtilXml.childElementList(humans, "Human");
				if(human!=null){
    				for (int i=0;i<human.size();i++) {
    					Person pers=new Person(); 
    					String cname=((Element)human.get(i)).getAttribute("Name");
    					String id=((Element)human.get(i)).getAttribute("Id");
    					pers.setCnname(cname);
    					pers.setPersonuuid(id);
    					afterselectionhuman.add(pers);
    				}				
				}
				Element roles = UtilXml.firstChildElement(rootElement, "Roles");
				java.util.List role = UtilXml.childElementList(roles, "Role");
				if(role!=null){
	    			for (int i=0;i<role.size();i++) {
	    				Role rs=new Role(); 
	    				String cname=((Element)role.get(i)).getAttribute("Name");
	    				String id=((Element)role.get(i)).getAttribute("Id");
	    				String[] names=cname.split("--");
	    				if(names.length>1){
	    				rs.setSysname(names[0]);
	    				rs.setCnname(names[1]);
	    				}
	    				else
	    					rs.setCnname(names[0]);
	    				rs.setRolecode(id);
	    				afterselectionrole.add(rs);
	    			}
    			}
				Element orgs = UtilXml.firstChildElement(rootElement, "OrganizationalUnits");
				java.util.List org = UtilXml.childElementList(orgs, "OrganizationalUnit");
				if(org!=null){
	    			for (int i=0;i<org.size();i++) {
	    				Organizaion organ=new Organizaion();
	    				String cname=((Element)org.get(i)).getAttribute("Name");
	    				String id=((Element)org.get(i)).getAttribute("Id");
	    				organ.setCnname(cname);
	    				organ.setOrguuid(id);
	    				afterselectionorg.add(organ);
	    			}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}

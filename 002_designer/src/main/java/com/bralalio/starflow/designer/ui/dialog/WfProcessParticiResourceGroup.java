/*
 * Builds an SWT editor for the resources a workflow participant may draw on, and turns the chosen
 * people, roles and organizations to and from a small ResourceSet XML string. A caller sets
 * xmlparresouce and then calls display. display creates every widget, loads any saved selection
 * from that XML into the three afterselection lists, copies those lists into the visible
 * "selected" lists, and then lays out and shows only the groups that the participant type needs.
 * Button listeners keep each afterselection list and its visible list in the same order, so a
 * visible index also indexes the model list. createXMLResource does the reverse, writing given
 * lists back to XML.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.db.model.Organizaion;
import com.bralalio.starflow.designer.db.model.Person;
import com.bralalio.starflow.designer.db.model.Role;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.resourceone.service.util.UtilXml;

import java.util.ArrayList;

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
import org.w3c.dom.Element;

/**
 * Owns one panel inside a caller's Group. The panel writes the fixed extended-attribute name and
 * the participant type into wfparexattpro as soon as its widgets are built.
 */
public class WfProcessParticiResourceGroup{
	
	/**
	 * Only stores its arguments; no widget exists until display runs. partiType decides which
	 * branch display, createXMLResource and fromXmlReadResource follow. The recognised values are
	 * HUMAN, ROLE, RESOURCE_SET and any value that begins with ORG; any other value leaves the
	 * panel with its groups hidden.
	 */
	public WfProcessParticiResourceGroup(Group group,WfProcessParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie wfparexattpro,String partiType){
		this.parentGroup = group;
		this.partiType = partiType;
		this.wfparexattpro = wfparexattpro;
	    
	}
	
	/**
     * 显示
     */
	public void display() {
			
		// Widgets must exist before the selected lists are filled below, and the three
		// afterselection lists must be loaded before the loops copy them into those widgets.
		defineComponent(parentGroup);
		
		// 从XML中读取已选择的资源
	    this.fromXmlReadResource(xmlparresouce);
	    
        try {
          // Each branch follows the same steps: show the saved selection, run the matching layout
          // method, then build the tree helpers over the tree widgets. The order matters because
          // the helpers are given widgets that must already exist.
          if(partiType.equals("HUMAN")){
        	//参与者资源类型->人员　
	          for(int i=0;i<afterselectionhuman.size();i++){
	        	  // The visible list gets only the person's name, one entry per model entry and in
	        	  // the same order. The remove buttons depend on that order to map a visible index
	        	  // back to the model list.
	        	  selectHumanlist.add(((Person)afterselectionhuman.get(i)).getCnname());
	          }
              humanLayout();
              
              // The organization tree helper is handed humanlist as well. The human add buttons
              // later read personlistLeft from this helper, using the same index as the humanlist
              // selection.
              orgtreeRes = new OrgTreeResource(orgtree,humanlist);
	          
	      }else if(partiType.equals("ROLE")){
	    	//参与者资源类型->角色
	    	  for(int i=0;i<afterselectionrole.size();i++){
	    		  // A role shows as "sysname--cnname", or as cnname alone when sysname is null or
	    		  // blank. For example, sysname "HR" and cnname "Manager" show as "HR--Manager".
	    		  // createXMLResource writes the same form, and fromXmlReadResource splits it on
	    		  // "--".
	    		  if((((Role)afterselectionrole.get(i)).getSysname())==null||((Role)afterselectionrole.get(i)).getSysname().trim().equals("")){
	    			  selectRolelist.add(((Role)afterselectionrole.get(i)).getCnname());
	    		  }else{
	    			  selectRolelist.add(((Role)afterselectionrole.get(i)).getSysname() +"--"+(((Role)afterselectionrole.get(i)).getCnname()));
	    		  }
	    		  
	        	  
	          }
              roleLayout();

              roletreeRes =  new RoleTreeResource(roletree);
	          
	      }else if(partiType.startsWith("ORG")){
	    	//参与者资源类型->组织 
	    	  for(int i=0;i<afterselectionorg.size();i++){
	        	  selectOrglist.add(((Organizaion)afterselectionorg.get(i)).getCnname());
	          }
              orgLayout();
              // The ORG layout never shows humanGroup. Even so, the helper is built with humanlist
              // in the same way as in the HUMAN branch.
              orgtreeRes = new OrgTreeResource(orgtree,humanlist);
	          
	      }else if(partiType.equals("RESOURCE_SET")){
	    	//参与者资源类型->资源集
	    	  for(int i=0;i<afterselectionhuman.size();i++){
	        	  selectHumanlist.add(((Person)afterselectionhuman.get(i)).getCnname());
	          }
	    	  for(int i=0;i<afterselectionrole.size();i++){
	        	  if((((Role)afterselectionrole.get(i)).getSysname())==null||((Role)afterselectionrole.get(i)).getSysname().trim().equals("")){
	        		  selectRolelist.add(((Role)afterselectionrole.get(i)).getCnname());
	        	  }else{
	        		  selectRolelist.add(((Role)afterselectionrole.get(i)).getSysname() +"--"+(((Role)afterselectionrole.get(i)).getCnname()));
	        	  }
	          }
	    	  for(int i=0;i<afterselectionorg.size();i++){
	        	  selectOrglist.add(((Organizaion)afterselectionorg.get(i)).getCnname());
	          }
              // A resource set shows all three pickers at once, stacked by resourcesetLayout. For
              // that reason both tree helpers are built.
              resourcesetLayout();
              orgtreeRes = new OrgTreeResource(orgtree,humanlist);
              roletreeRes =  new RoleTreeResource(roletree);
			  
	      }
        } catch (Exception e) {
        	// Any exception thrown in the branches above ends up here, including one from
        	// constructing the tree helpers. The user sees a warning whose text blames the
        	// database connection or config.xml. Whatever widgets were already laid out stay on
        	// screen.
        	MessageDialog.openWarning(parentGroup.getShell(),
        	"数据库连接失败或者config.xml配置错误", "数据库连接失败或者config.xml文件配置错误!\n\n"+"详细错误提示："
				+ e.getMessage());
        	
        }

	}
	
	/**
     * 创建页面组件
     * @param group 上层组
     */
	private void defineComponent(Group group) {
		// Creates every group, list and button for all participant types, with each group hidden.
		// Only the layout method that display picks gives some of them layout data and makes them
		// visible.
		this.parresgroup = new Group(group,SWT.NONE);
		this.parresgroup.setText("参与者资源");
		FormLayout parresgrouplayout = new FormLayout();
	    parresgrouplayout.marginHeight = 5;
	    parresgrouplayout.marginWidth = 5;
	    this.parresgroup.setLayout(parresgrouplayout);
	    
	    //Label
	    this.exattnamelabel = new Label(group, SWT.NONE);
	    this.exattnamelabel.setText("扩展属性名称：");
	    
	    this.exattvaluelabel= new Label(group, SWT.NONE);
	    this.exattvaluelabel.setText("扩展属性值：");
	    
	    //Text
	    this.exattnametext = new Text(group,SWT.BORDER);
	    this.exattnametext.setEditable(false);
	    this.exattnametext.setText("ParticipantResourceType");
	    // Writes the attribute name and value into the shared participant property while the
	    // widgets are built. The caller sees these values as soon as display has run, whether or
	    // not the user changes anything.
	    this.wfparexattpro.exattName = "ParticipantResourceType";

	    this.exattvaluetext = new Text(group,SWT.BORDER);
	    this.exattvaluetext.setEditable(false);
	    this.exattvaluetext.setText(this.partiType);
	    this.wfparexattpro.exattValue = this.partiType;
	    
	  //人员
	    this.humanGroup = new Group(this.parresgroup,SWT.NONE);
	    this.humanGroup.setText("人员");
	    // All six category groups start hidden. The duty, post and level groups are never made
	    // visible by any layout method here.
	    this.humanGroup.setVisible(false);
	    FormLayout humanGrouplayout = new FormLayout();
	    humanGrouplayout.marginHeight = 5;
	    humanGrouplayout.marginWidth = 5;
	    this.humanGroup.setLayout(humanGrouplayout);
	    
	    //角色
	    this.roleGroup = new Group(this.parresgroup,SWT.NONE);
	    this.roleGroup.setText("角色");
	    this.roleGroup.setVisible(false);
	    FormLayout roleGrouplayout = new FormLayout();
	    roleGrouplayout.marginHeight = 5;
	    roleGrouplayout.marginWidth = 5;
	    this.roleGroup.setLayout(roleGrouplayout);
	    
	    //组织
	    this.orgGroup = new Group(this.parresgroup,SWT.NONE);
	    this.orgGroup.setText("组织");
	    this.orgGroup.setVisible(false);
	    this.orgGroup.setLayout(roleGrouplayout);
	    FormLayout orgGrouplayout = new FormLayout();
	    orgGrouplayout.marginHeight = 5;
	    orgGrouplayout.marginWidth = 5;
	    
	    //职务
	    this.dutyGroup = new Group(this.parresgroup,SWT.NONE);
	    this.dutyGroup.setText("职务");
	    this.dutyGroup.setVisible(false);
	    FormLayout dutyGrouplayout = new FormLayout();
	    dutyGrouplayout.marginHeight = 5;
	    dutyGrouplayout.marginWidth = 5;
	    this.dutyGroup.setLayout(dutyGrouplayout);
	    
	    //岗位
	    this.postGroup = new Group(this.parresgroup,SWT.NONE);
	    this.postGroup.setText("岗位");
	    this.postGroup.setVisible(false);
	    FormLayout postGrouplayout = new FormLayout();
	    postGrouplayout.marginHeight = 5;
	    postGrouplayout.marginWidth = 5;
	    this.postGroup.setLayout(postGrouplayout);
	    
	    //级别
	    this.levelGroup = new Group(this.parresgroup,SWT.NONE);
	    this.levelGroup.setText("级别");
	    this.levelGroup.setVisible(false);
	    FormLayout levelGrouplayout = new FormLayout();
	    levelGrouplayout.marginHeight = 5;
	    levelGrouplayout.marginWidth = 5;
	    this.levelGroup.setLayout(levelGrouplayout);
	    
	    //资源树
	    this.orgtreeComposite = new Composite(this.orgGroup,SWT.NONE);
	    FillLayout orgfillLayout = new FillLayout();
	    this.orgtreeComposite.setLayout(orgfillLayout);
	    // SWT.MULTI lets the user select several tree nodes at once. The arrow buttons loop over
	    // every selected item.
	    this.orgtree = new Tree(this.orgtreeComposite,SWT.MULTI);

	    this.roletreeComposite = new Composite(this.roleGroup,SWT.NONE);
	    FillLayout rolefillLayout = new FillLayout();
	    this.roletreeComposite.setLayout(rolefillLayout);
	    this.roletree = new Tree(this.roletreeComposite,SWT.MULTI);
	 
	    //资源列表
	    this.humanlist = new List(this.humanGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    this.dutylist = new List(this.dutyGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    this.postlist = new List(this.postGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    this.levellist = new List(this.levelGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    
	    //已选择资源列表
	    this.selectHumanlist = new List(this.humanGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    //星流设计器中放在Humanlist面板中的已选择资源二级列表列表
	    
	    this.upbutton = new Button(this.humanGroup,SWT.PUSH);
		// createButtonImage ties the image's lifetime to this button, so the image is released
		// when the button is disposed.
		this.upbutton.setImage(createButtonImage(this.upbutton, "images/up.gif"));
		this.upbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){
				// Removes the selected entries from the human selection. This works in the same
				// way as humanleftbutton: each selected index is first marked null, so the indices
				// stay valid while they are being visited, and then the model list is rebuilt
				// without the nulls. For example, [A,B,C] with rows 0 and 2 selected becomes
				// [null,B,null] and then [B].
				int [] index = selectHumanlist.getSelectionIndices();
				for (int i=0; i<index.length; i++){
					afterselectionhuman.set(index[i], null);
				}
				 Object[] afterselection = afterselectionhuman.toArray();
			        afterselectionhuman.clear();
			        for(int j=0;j<afterselection.length;j++){
			        	if(afterselection[j]!=null){
			        		afterselectionhuman.add(afterselection[j]);
			        	}
			        }
			    	  // The visible list is rebuilt from the compacted model list, which brings
			    	  // the two back into the same order.
			    	  selectHumanlist.removeAll();
		    	  for(int i=0;i<afterselectionhuman.size();i++){
		    		Person persondata=(Person) afterselectionhuman.get(i);
		    		selectHumanlist.add(persondata.getCnname());
		    	  }
			}

			
		});
		this.downbutton = new Button(this.humanGroup,SWT.PUSH);
		this.downbutton.setImage(createButtonImage(this.downbutton, "images/down.gif"));
		this.downbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){
				// Adds the people selected in humanlist to the selection. Each row index is looked
				// up in orgtreeRes.personlistLeft, so that list must match humanlist row for row.
				// If orgtreeRes has not been built, this handler has nothing to read.
				int [] index = humanlist.getSelectionIndices();
				for(int k=0;k<index.length;k++){
					Person persondata=(Person) orgtreeRes.personlistLeft.get(index[k]);
					boolean ss=true;
					for(int l=0;l<afterselectionhuman.size();l++){
						// Skips a person whose personuuid is already in the selection. Clicking
						// twice, or selecting someone loaded from XML, therefore adds no duplicate
						// row. A person with a null personuuid would stop the comparison at this
						// call.
						if(((Person)afterselectionhuman.get(l)).getPersonuuid().equals(persondata.getPersonuuid())){
							ss=false;
							break;
						}
					}
					if(ss){
					
						afterselectionhuman.add(persondata);
						selectHumanlist.add(persondata.getCnname());
					
					}
				}
			}
		});
		this.doubleupbutton = new Button(this.humanGroup,SWT.PUSH);
		this.doubleupbutton.setImage(createButtonImage(this.doubleupbutton, "images/doubleup.gif"));
		this.doubleupbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event){
					// Clears the model list and the visible list together, so their alignment is
					// kept.
					afterselectionhuman.clear();
					selectHumanlist.removeAll();
			}
		});
		
		
		//资源已选择列表
	    this.selectRolelist = new List(this.roleGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    //星流设计器中放在Rolelist面板中的已选择资源二级列表列表
		
		this.rolerightbutton = new Button(this.roleGroup,SWT.PUSH);
		this.rolerightbutton.setText("-->");
	    this.rolerightbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		
	    		// Only tree nodes whose data is a Role are added. Other nodes in the role tree are
	    		// skipped without notice.
	    		TreeItem [] ti=roletree.getSelection();
	    			
				for(int m=0;m<ti.length;m++){
					Object rolehuman= ti[m].getData();
					if(rolehuman instanceof Role){
						
						// Uses ArrayList.contains, so whether a role counts as already chosen
						// depends on Role's equals. This differs from the human check, which
						// compares personuuid.
						if(!afterselectionrole.contains((Role)rolehuman)){
				
							afterselectionrole.add((Role)rolehuman);
				
							if((((Role)rolehuman).getSysname())==null||((Role)rolehuman).getSysname().trim().equals("")){
								selectRolelist.add(((Role)rolehuman).getCnname());
			        	  }else{
			        		  selectRolelist.add(((Role)rolehuman).getSysname() +"--"+(((Role)rolehuman).getCnname()));
			        	  }
							
						}
					}
		    	}
	    	}
	    });
	    this.roleleftbutton = new Button(this.roleGroup,SWT.PUSH);
	    this.roleleftbutton.setText("<--");
	    this.roleleftbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		// Uses the same null-then-compact removal as the human list. Here the visible list
	    		// is rebuilt inside the same loop, using the sysname--cnname display rule.
	    		int [] index = selectRolelist.getSelectionIndices();
	    		for (int i=0; i<index.length; i++)
	    		{
		    		afterselectionrole.set(index[i], null);
	    		}
	    		Object[] afterselection = afterselectionrole.toArray();

		        afterselectionrole.clear();
		        selectRolelist.removeAll();
		        for(int j=0;j<afterselection.length;j++){
		        	if(afterselection[j]!=null){
		        		afterselectionrole.add(afterselection[j]);
		        		if((((Role)afterselection[j]).getSysname())==null||((Role)afterselection[j]).getSysname().trim().equals(""))
			        	{
		        		   selectRolelist.add(((Role)afterselection[j]).getCnname());
			        	}else{
			        		selectRolelist.add(((Role)afterselection[j]).getSysname()+"--"+((Role)afterselection[j]).getCnname());
			        	}
		        	}
		        }
	    	}
	    });
	    this.roledoubleleftbutton = new Button(this.roleGroup,SWT.PUSH);
	    this.roledoubleleftbutton.setText("<<");
	    this.roledoubleleftbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		// Removes every chosen role, leaving both lists empty.
	    		afterselectionrole.clear();
	    		selectRolelist.removeAll();
	    	}
	    });
	    
	    
	    //组织已选择资源列表
	    this.selectOrglist = new List(this.orgGroup,SWT.MULTI | SWT.V_SCROLL | SWT.BORDER);
	    //星流设计器中放在Orglist面板中的已选择资源二级列表列表
		
		this.orgrightbutton = new Button(this.orgGroup,SWT.PUSH);
		this.orgrightbutton.setText("-->");
	    this.orgrightbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		
				// Only tree nodes whose data is an Organizaion are added. contains again relies on
				// that class's equals to reject duplicates.
				TreeItem [] ti=orgtree.getSelection();
				for(int m=0;m<ti.length;m++)
				{
					Object org= ti[m].getData();
					if(org instanceof Organizaion)
			    	  {
						if(!afterselectionorg.contains((Organizaion)org))
					 	{
			        	  afterselectionorg.add((Organizaion)org);
			        	  
			        	  selectOrglist.add(((Organizaion)org).getCnname());
					 	}
			          }
	    	  }
	    	}
	    });
	    this.orgleftbutton = new Button(this.orgGroup,SWT.PUSH);
	    this.orgleftbutton.setText("<--");
	    this.orgleftbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		// Marks the selected rows null, then rebuilds both the model list and the visible
	    		// list from the entries that remain. This keeps row i of selectOrglist matched to
	    		// element i of afterselectionorg.
	    		int [] index = selectOrglist.getSelectionIndices();
	    		for (int i=0; i<index.length; i++)
	    		{
		    		afterselectionorg.set(index[i], null);

	    		}
	    		Object[] afterselection = afterselectionorg.toArray();
		        afterselectionorg.clear();
		        selectOrglist.removeAll();
		        for(int j=0;j<afterselection.length;j++)
		        { 
		        	if(afterselection[j]!=null)
		        	{
		        	  afterselectionorg.add(afterselection[j]);
		        	  
		        	  selectOrglist.add(((Organizaion)afterselection[j]).getCnname());
		        	}
		        }
	    	}
	    });
	    this.orgdoubleleftbutton = new Button(this.orgGroup,SWT.PUSH);
	    this.orgdoubleleftbutton.setText("<<");
	    this.orgdoubleleftbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		afterselectionorg.clear();
	    		selectOrglist.removeAll();
	    	}
	    });
	    
	    
	    
	    // These three human buttons are placed only by resourcesetLayout. humanLayout places
	    // upbutton, downbutton and doubleupbutton instead, even though both sets have the same
	    // remove, add and clear behaviour.
	    this.humanrightbutton = new Button(this.humanGroup,SWT.PUSH);
		this.humanrightbutton.setText("-->");
	    this.humanrightbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		int [] index = humanlist.getSelectionIndices();
				for(int n=0;n<index.length;n++){
					// The same step as downbutton: a row index in humanlist selects a Person from
					// personlistLeft. Only people whose personuuid is not already chosen are
					// added.
					Person persondata=(Person) orgtreeRes.personlistLeft.get(index[n]);
					boolean flag=true;
					for(int l=0;l<afterselectionhuman.size();l++){
						if(((Person)afterselectionhuman.get(l)).getPersonuuid().equals(persondata.getPersonuuid())){
							flag=false;
							break;
						}
					}
					if(flag){
				
						afterselectionhuman.add(persondata);
						selectHumanlist.add(persondata.getCnname());
					
					}
				}
	    	}
	    });
	    this.humanleftbutton = new Button(this.humanGroup,SWT.PUSH);
	    this.humanleftbutton.setText("<--");
	    this.humanleftbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    		// Marks the selected rows null and compacts afterselectionhuman. The visible list
	    		// is then refilled from the compacted list, so both stay in the same order.
	    		int [] index = selectHumanlist.getSelectionIndices();
	    		for (int i=0; i<index.length; i++){
	    			afterselectionhuman.set(index[i], null);
	            }
		        Object[] afterselection = afterselectionhuman.toArray();
				afterselectionhuman.clear();
		        for(int j=0;j<afterselection.length;j++){
		        	if(afterselection[j]!=null){
		        		afterselectionhuman.add(afterselection[j]);
		        	}
		        }
		      	selectHumanlist.removeAll();
			for(int i=0;i<afterselectionhuman.size();i++){
				Person persondata=(Person) afterselectionhuman.get(i);
				selectHumanlist.add(persondata.getCnname());
			}
			}
	    });
	    this.humandoubleleftbutton = new Button(this.humanGroup,SWT.PUSH);
	    this.humandoubleleftbutton.setText("<<");
	    this.humandoubleleftbutton.addSelectionListener(new SelectionAdapter(){
	    	public void widgetSelected(SelectionEvent event){
	    			afterselectionhuman.clear();
	    			selectHumanlist.removeAll();
	    	}
	    });
	    
	    
	    	    
	    //扩展属性名称
	    final FormData formDataexattnamelabel = new FormData();
	    // The name label's right edge sits at half the parent's width, and its text runs from 5 px
	    // after the label to 5 px short of the parent's right edge.
	    formDataexattnamelabel.top = new FormAttachment(0,5);
	    formDataexattnamelabel.right = new FormAttachment(50,0);
	    exattnamelabel.setLayoutData(formDataexattnamelabel);
	    
	    final FormData formDataexattnametext = new FormData();
	    formDataexattnametext.left = new FormAttachment(exattnamelabel,5);
	    formDataexattnametext.top = new FormAttachment(exattnamelabel,0, SWT.CENTER);
	    formDataexattnametext.right = new FormAttachment(100,-5);
	    exattnametext.setLayoutData(formDataexattnametext);
	    
	    //扩展属性值
	    final FormData formDataexattvaluelabel = new FormData();
	    // The value label is right-aligned under the name label. Its text keeps the same right
	    // edge as the name text, so the two rows line up.
	    formDataexattvaluelabel.right = new FormAttachment(this.exattnamelabel,0,SWT.RIGHT);
	    formDataexattvaluelabel.top = new FormAttachment(exattnametext,8);
	    exattvaluelabel.setLayoutData(formDataexattvaluelabel);
	    
	    final FormData formDataexattvaluetext = new FormData();
	    formDataexattvaluetext.left = new FormAttachment(exattvaluelabel,5);
	    formDataexattvaluetext.top = new FormAttachment(exattvaluelabel,0,SWT.CENTER);
	    formDataexattvaluetext.right = new FormAttachment(exattnametext,0,SWT.RIGHT);
	    exattvaluetext.setLayoutData(formDataexattvaluetext);
	    
	    //最外围布局
	    final FormData formDataparresgroup = new FormData();
	    // The resource group fills the parent from 10 px below the value text down to the bottom
	    // edge.
	    formDataparresgroup.left = new FormAttachment(0,0);
	    formDataparresgroup.right = new FormAttachment(100,0);
	    formDataparresgroup.bottom = new FormAttachment(100,0);
	    formDataparresgroup.top = new FormAttachment(exattvaluetext,10);
	    
	    parresgroup.setLayoutData(formDataparresgroup);

	    
	}
	
	private void humanLayout(){
		// The HUMAN layout splits the panel into two halves. The organization tree fills the left
		// half (0–50%), and the human group takes the right side, from 10 px past the middle to
		// the right edge. The human group's top and bottom are tied to the organization group.
		final FormData formDataorg = new FormData();
		formDataorg.left = new FormAttachment(0,0);
		formDataorg.top = new FormAttachment(0,0);
		formDataorg.bottom = new FormAttachment(100,-5);
		formDataorg.right = new FormAttachment(50,0);
		this.orgGroup.setLayoutData(formDataorg);
		this.orgGroup.setVisible(true);
		
		final FormData formDataorg_tree = new FormData();
		formDataorg_tree.left = new FormAttachment(0,0);
		formDataorg_tree.top = new FormAttachment(0,0);
		formDataorg_tree.bottom = new FormAttachment(100,0);
		formDataorg_tree.right = new FormAttachment(100,0);
		this.orgtreeComposite.setLayoutData(formDataorg_tree);
		
		final FormData formDatahuman = new FormData();
		formDatahuman.left = new FormAttachment(50,10);
	    formDatahuman.top = new FormAttachment(this.orgGroup,0,SWT.TOP);
	    formDatahuman.right = new FormAttachment(100,0);
	    formDatahuman.bottom = new FormAttachment(this.orgGroup,0,SWT.BOTTOM);
	    this.humanGroup.setLayoutData(formDatahuman);
	    this.humanGroup.setVisible(true);
	    
	    // Inside the human group, the candidate list fills the space above the arrow buttons. The
	    // selected list fills the space below them, and the buttons form a row across the middle.
	    final FormData formDatahum = new FormData();
	    formDatahum.left = new FormAttachment(0,0);
	    formDatahum.top = new FormAttachment(0,0);
	    formDatahum.right = new FormAttachment(100,0);
	    formDatahum.bottom = new FormAttachment(upbutton,-5);
	    this.humanlist.setLayoutData(formDatahum);
	    
	    final FormData formDatadownbutton = new FormData();
	    formDatadownbutton.left = new FormAttachment(this.humanlist,0, SWT.LEFT);
	    formDatadownbutton.top = new FormAttachment(upbutton,5);
	    formDatadownbutton.right = new FormAttachment(this.humanlist,0, SWT.RIGHT);
	    formDatadownbutton.bottom = new FormAttachment(100,0);
	    this.selectHumanlist.setLayoutData(formDatadownbutton);
	    
	    // The add button is set at 50% height and horizontally centered on the candidate list. The
	    // remove and clear buttons hang 10 px to its left and right, centered on it vertically.
	    final FormData formDataupbutton = new FormData();
	    formDataupbutton.left = new FormAttachment(this.humanlist,0, SWT.CENTER);
	    formDataupbutton.top = new FormAttachment(50, 0);
	    this.downbutton.setLayoutData(formDataupbutton);
	    
	    final FormData formDatadownbutton1= new FormData();
	    formDatadownbutton1.right = new FormAttachment(this.downbutton,-10);
	    formDatadownbutton1.top = new FormAttachment(this.downbutton,0 , SWT.CENTER);
	    this.upbutton.setLayoutData(formDatadownbutton1);
	    
	    final FormData formDatadoubleup = new FormData();
	    formDatadoubleup.left = new FormAttachment(this.downbutton,10);
	    formDatadoubleup.top = new FormAttachment(this.downbutton,0 , SWT.CENTER);
	    this.doubleupbutton.setLayoutData(formDatadoubleup);

	}
	
	private void roleLayout(){
		// The ROLE layout gives the role group the whole panel. The remove button's left edge sits
		// 10 px left of the middle. The tree ends 5 px before that button, and the selected list
		// starts 5 px after it, spanning the tree's full height.
		final FormData formDatarole = new FormData();
		formDatarole.left = new FormAttachment(0,0);
		formDatarole.top = new FormAttachment(0,0);
		formDatarole.right = new FormAttachment(100,0);
		formDatarole.bottom = new FormAttachment(100,-5);
		this.roleGroup.setLayoutData(formDatarole);
		this.roleGroup.setVisible(true);
		
		final FormData formDatarole_tree = new FormData();
		formDatarole_tree.left = new FormAttachment(0,0);
		formDatarole_tree.top = new FormAttachment(0,0);
		formDatarole_tree.bottom = new FormAttachment(100,0);
		formDatarole_tree.right = new FormAttachment(roleleftbutton,-5);
		this.roletreeComposite.setLayoutData(formDatarole_tree);
		
		final FormData formDatarole_leftbutton= new FormData();
		formDatarole_leftbutton.left = new FormAttachment(50,-10);
		formDatarole_leftbutton.top = new FormAttachment(this.roletreeComposite,0,SWT.CENTER);
	    this.roleleftbutton.setLayoutData(formDatarole_leftbutton);
	    
	    // The add button sits 5 px above the remove button and the clear button 5 px below it, all
	    // with the same left edge. This forms a vertical column between the tree and the selected
	    // list.
	    final FormData formDatarole_rightbutton= new FormData();
	    formDatarole_rightbutton.left = new FormAttachment(this.roleleftbutton, 0, SWT.LEFT);
	    formDatarole_rightbutton.bottom = new FormAttachment(roleleftbutton,-5);
	    this.rolerightbutton.setLayoutData(formDatarole_rightbutton);
				
		final FormData formDatarole_doubleleftbutton= new FormData();
		formDatarole_doubleleftbutton.left = new FormAttachment(this.roleleftbutton, 0, SWT.LEFT);
		formDatarole_doubleleftbutton.top = new FormAttachment(this.roleleftbutton,5);
		this.roledoubleleftbutton.setLayoutData(formDatarole_doubleleftbutton);
	
		final FormData formDataroledo = new FormData();
	    formDataroledo.left = new FormAttachment(this.roleleftbutton,5);
	    formDataroledo.top = new FormAttachment(this.roletreeComposite,0 , SWT.TOP);
	    formDataroledo.right = new FormAttachment(100,0);
	    formDataroledo.bottom = new FormAttachment(this.roletreeComposite,0 , SWT.BOTTOM);
	    this.selectRolelist.setLayoutData(formDataroledo);
	    
	}
	
	private void orgLayout(){
		// Mirrors roleLayout for organizations. The tree is on the left, the three arrow buttons
		// are in a column near the middle, and the selected list is on the right, matching the
		// tree's top and bottom.
		final FormData formDataorg = new FormData();
		formDataorg.left = new FormAttachment(0,0);
		formDataorg.top = new FormAttachment(0,0);
		formDataorg.right = new FormAttachment(100,0);
		formDataorg.bottom = new FormAttachment(100,-5);
		this.orgGroup.setLayoutData(formDataorg);
		this.orgGroup.setVisible(true);
		
		final FormData formDataorgtree = new FormData();
		formDataorgtree.left = new FormAttachment(0,0);
		formDataorgtree.top = new FormAttachment(0,0);
		formDataorgtree.bottom = new FormAttachment(100,0);
		formDataorgtree.right = new FormAttachment(orgleftbutton,-5);
		this.orgtreeComposite.setLayoutData(formDataorgtree);
		
		final FormData formDataorgleftbutton= new FormData();
		formDataorgleftbutton.left = new FormAttachment(50,-10);
		formDataorgleftbutton.top = new FormAttachment(this.orgtreeComposite,0,SWT.CENTER);
	    this.orgleftbutton.setLayoutData(formDataorgleftbutton);
	    
	    final FormData formDataorgrightbutton= new FormData();
	    formDataorgrightbutton.left = new FormAttachment(this.orgleftbutton, 0, SWT.LEFT);
	    formDataorgrightbutton.bottom = new FormAttachment(orgleftbutton,-5);
	    this.orgrightbutton.setLayoutData(formDataorgrightbutton);
				
		final FormData formDataorgdoubleleftbutton= new FormData();
		formDataorgdoubleleftbutton.left = new FormAttachment(this.orgleftbutton, 0, SWT.LEFT);
		formDataorgdoubleleftbutton.top = new FormAttachment(this.orgleftbutton,5);
		this.orgdoubleleftbutton.setLayoutData(formDataorgdoubleleftbutton);
	
		final FormData formDataorgdo = new FormData();
	    formDataorgdo.left = new FormAttachment(this.orgleftbutton,5);
	    formDataorgdo.top = new FormAttachment(this.orgtreeComposite,0 , SWT.TOP);
	    formDataorgdo.right = new FormAttachment(100,0);
	    formDataorgdo.bottom = new FormAttachment(this.orgtreeComposite,0 , SWT.BOTTOM);
	    this.selectOrglist.setLayoutData(formDataorgdo);
	    
	}
	
	private void resourcesetLayout(){
		// The three bands are stacked. The role band runs from 66% down to 5 px above the bottom.
		// The human band starts at 33% and ends 5 px above the role band. The organization band
		// starts at the top and ends 5 px above the human band. So each band is about a third of
		// the panel.
		final FormData formDatarole = new FormData();
		formDatarole.bottom = new FormAttachment(100,-5);
		formDatarole.top = new FormAttachment(66,0);
		formDatarole.left = new FormAttachment(0,0);
		formDatarole.right = new FormAttachment(100,0);
		this.roleGroup.setLayoutData(formDatarole);
		this.roleGroup.setVisible(true);
		
		final FormData formDatahuman = new FormData();
		formDatahuman.bottom = new FormAttachment(this.roleGroup,-5);
		formDatahuman.top = new FormAttachment(33,0);
		formDatahuman.left = new FormAttachment(0,0);
		formDatahuman.right = new FormAttachment(100,0);
		this.humanGroup.setLayoutData(formDatahuman);
		this.humanGroup.setVisible(true);
		
		final FormData formDataorg = new FormData();
		formDataorg.bottom = new FormAttachment(this.humanGroup,-5);
		formDataorg.top = new FormAttachment(0,0);
		formDataorg.left = new FormAttachment(0,0);
		formDataorg.right = new FormAttachment(100,0);
		this.orgGroup.setLayoutData(formDataorg);
		this.orgGroup.setVisible(true);
		
		// Within each band, the tree or candidate list ends 5 px before that band's remove button
		// and the selected list starts 5 px after it. The remove button is centered on its group
		// horizontally and on the tree or list vertically.
		final FormData formDataroletree = new FormData();
		formDataroletree.left = new FormAttachment(0,0);
		formDataroletree.top = new FormAttachment(0,0);
		formDataroletree.bottom = new FormAttachment(100,0);
		formDataroletree.right = new FormAttachment(roleleftbutton,-5);
		this.roletreeComposite.setLayoutData(formDataroletree);

		final FormData formDatarole_do = new FormData();
		formDatarole_do.left = new FormAttachment(roleleftbutton,5);
		formDatarole_do.top = new FormAttachment(0,0);
		formDatarole_do.bottom = new FormAttachment(100,0);
		formDatarole_do.right = new FormAttachment(100,0);
		this.selectRolelist.setLayoutData(formDatarole_do);
		
		final FormData formDataroleleftbutton = new FormData();
		formDataroleleftbutton.left = new FormAttachment(this.roleGroup,0, SWT.CENTER);
		formDataroleleftbutton.top = new FormAttachment(this.roletreeComposite,0, SWT.CENTER);
	    this.roleleftbutton.setLayoutData(formDataroleleftbutton);
	    
		final FormData formDataderolerightbutton = new FormData();
	    formDataderolerightbutton.left = new FormAttachment(this.roleleftbutton,0, SWT.LEFT);
	    formDataderolerightbutton.bottom = new FormAttachment(this.roleleftbutton,-5);
	    this.rolerightbutton.setLayoutData(formDataderolerightbutton);
				
		final FormData formDataroledoubleleftbutton = new FormData();
		formDataroledoubleleftbutton.left = new FormAttachment(this.roleleftbutton, 0, SWT.LEFT);
		formDataroledoubleleftbutton.top = new FormAttachment(this.roleleftbutton,5);
		this.roledoubleleftbutton.setLayoutData(formDataroledoubleleftbutton);
		
		// Here humanlist sits on the left of the human band and selectHumanlist on the right. This
		// differs from humanLayout, which stacks the two above and below a row of buttons.
		final FormData formDatahuman_do = new FormData();
	    formDatahuman_do.left = new FormAttachment(0,0);
	    formDatahuman_do.top = new FormAttachment(0,0);
	    formDatahuman_do.bottom = new FormAttachment(100,0);
	    formDatahuman_do.right = new FormAttachment(humanleftbutton,-5);
	    this.humanlist.setLayoutData(formDatahuman_do);
	    
	    final FormData formDatade_do = new FormData();
		formDatade_do.left = new FormAttachment(humanleftbutton,5);
		formDatade_do.top = new FormAttachment(0,0);
		formDatade_do.bottom = new FormAttachment(100,0);
		formDatade_do.right = new FormAttachment(100,0);
		this.selectHumanlist.setLayoutData(formDatade_do);
	    
		final FormData formDatahumanleftbutton = new FormData();
		formDatahumanleftbutton.left = new FormAttachment(this.humanGroup,0, SWT.CENTER);
		formDatahumanleftbutton.top = new FormAttachment(this.humanlist,0, SWT.CENTER);
	    this.humanleftbutton.setLayoutData(formDatahumanleftbutton);
	    
		final FormData formDatahumanrightbutton = new FormData();
	    formDatahumanrightbutton.left = new FormAttachment(this.humanleftbutton,0, SWT.LEFT);
	    formDatahumanrightbutton.bottom = new FormAttachment(this.humanleftbutton,-5);
	    this.humanrightbutton.setLayoutData(formDatahumanrightbutton);
				
		final FormData formDatahumandoubleleftbutton = new FormData();
		formDatahumandoubleleftbutton.left = new FormAttachment(this.humanleftbutton, 0, SWT.LEFT);
		formDatahumandoubleleftbutton.top = new FormAttachment(this.humanleftbutton,5);
		this.humandoubleleftbutton.setLayoutData(formDatahumandoubleleftbutton);
		
		final FormData formDataorgtree = new FormData();
		formDataorgtree.left = new FormAttachment(0,0);
		formDataorgtree.top = new FormAttachment(0,0);
		formDataorgtree.bottom = new FormAttachment(100,0);
		formDataorgtree.right = new FormAttachment(orgleftbutton,-5);
		this.orgtreeComposite.setLayoutData(formDataorgtree);
		
		final FormData formDataorgru_do = new FormData();
		formDataorgru_do.left = new FormAttachment(orgleftbutton,5);
		formDataorgru_do.top = new FormAttachment(0,0);
		formDataorgru_do.bottom = new FormAttachment(100,0);
		formDataorgru_do.right = new FormAttachment(100,0);
		this.selectOrglist.setLayoutData(formDataorgru_do);
		
		final FormData formDataorgleftbutton = new FormData();
		formDataorgleftbutton.left = new FormAttachment(this.orgGroup,0, SWT.CENTER);
		formDataorgleftbutton.top = new FormAttachment(this.orgtreeComposite,0,SWT.CENTER);
	    this.orgleftbutton.setLayoutData(formDataorgleftbutton);
	    
		final FormData formDataorgrightbutton = new FormData();
	    formDataorgrightbutton.left = new FormAttachment(this.orgleftbutton,0, SWT.LEFT);
	    formDataorgrightbutton.bottom = new FormAttachment(this.orgleftbutton,-5);
	    this.orgrightbutton.setLayoutData(formDataorgrightbutton);
				
		final FormData formDataorgdoubleleftbutton = new FormData();
		formDataorgdoubleleftbutton.left = new FormAttachment(this.orgleftbutton, 0, SWT.LEFT);
		formDataorgdoubleleftbutton.top = new FormAttachment(this.orgleftbutton,5);
		this.orgdoubleleftbutton.setLayoutData(formDataorgdoubleleftbutton);
	}
	
	/**
	 * The saved selection in ResourceSet form. It must be set before display, because display
	 * reads it only once. An empty or null value means nothing has been chosen yet.
	 */
	public String xmlparresouce ="";
	Group parentGroup;
	/**
	 * Chooses the branch in display, createXMLResource and fromXmlReadResource. Values tested are
	 * HUMAN, ROLE, RESOURCE_SET, and any string starting with ORG.
	 */
	String partiType;//参与者对象的资源种类

	Group humanGroup;
	Group roleGroup;
	Group orgGroup;
	Group dutyGroup;
	Group postGroup;
	Group levelGroup;
	Composite orgtreeComposite;
	Tree  orgtree;
	Composite roletreeComposite;
	Tree  roletree;
	List humanlist;
	List dutylist;
	List postlist;
	List levellist;
	List selectHumanlist;
	List selectRolelist;
	List selectOrglist;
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
	OrgTreeResource orgtreeRes;
	RoleTreeResource roletreeRes;
	/**
	 * The chosen Person, Role and Organizaion objects. Element i of each list matches row i of
	 * selectHumanlist, selectRolelist or selectOrglist, and every add, remove and clear handler
	 * keeps that order.
	 */
	ArrayList afterselectionhuman = new ArrayList();
	ArrayList afterselectionrole = new ArrayList();
	ArrayList afterselectionorg = new ArrayList();
	

	Group  parresgroup;
	Label  exattnamelabel;
	Label  exattvaluelabel;
	Text   exattnametext;
	Text   exattvaluetext;
	
	WfProcessParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie wfparexattpro;
	
	/**
	 * 将所选的资源转化为XML格式(不含XML声明)
	 */
	public String createXMLResource(java.util.List orgList,java.util.List personList,java.util.List roleList){
		// Returns "" when partiType matches no branch, when a single-type list is empty, or when
		// an exception is caught. RESOURCE_SET differs: it always returns a document, even one
		// whose root has no children.
		String param = "";
		try{
			org.w3c.dom.Element mroot;
			org.w3c.dom.Element mRsm;
			org.w3c.dom.Element resource;
		  	//生成用户界面所选定的资源
		    //根据参与者对象参与者资源类型的变化处理
				if(partiType.equals("HUMAN")){	  
					if(personList.size()!=0){
						org.w3c.dom.Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
			        	mroot = doc.getDocumentElement();
			        	mRsm = UtilXml.addChildElement(mroot, "Humans", doc);
			        	for(java.util.Iterator i = personList.iterator(); i.hasNext();){
			          		Person personData=(Person) i.next();					        		
								resource = UtilXml.addChildElement(mRsm, "Human", doc);
					        	resource.setAttribute("Id",personData.getPersonuuid());
			          			resource.setAttribute("Name",personData.getCnname());			          		
			        	}
			        	param = UtilXml.writeXmlDocument(doc);
		        		// Strips the leading XML declaration by its exact length, and also drops
		        		// the final character of the written text. This relies on writeXmlDocument
		        		// starting its output with exactly this declaration line.
		        		param = param.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(), param.length() - 1);
			        }
		  		}

	 	  	 	else if(partiType.equals("ROLE")){
	 	  	 		if(roleList.size()!=0){
				  		org.w3c.dom.Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
			        	mroot = doc.getDocumentElement();
			        	mRsm = UtilXml.addChildElement(mroot, "Roles", doc);
			        	for(java.util.Iterator i = roleList.iterator(); i.hasNext();){
			          		Role roleData=(Role) i.next();
								resource = UtilXml.addChildElement(mRsm, "Role", doc);
			          			// The role Id comes from getRolecode().toString(). The Name uses
			          			// the same sysname--cnname form as the visible list, so
			          			// fromXmlReadResource can split it back on "--".
			          			resource.setAttribute("Id",roleData.getRolecode().toString());
			          			if((roleData.getSysname())==null||roleData.getSysname().trim().equals(""))
			        			{
			        				resource.setAttribute("Name",roleData.getCnname());
					        	}else{
					        		resource.setAttribute("Name",roleData.getSysname() +"--"+roleData.getCnname());
					        	}
			        	}
			        	param = UtilXml.writeXmlDocument(doc);
		        		param = param.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(), param.length() - 1);
	 	  	 		}
		  		}
				else if(partiType.startsWith("ORG")){
					if(orgList.size()!=0){
			        	org.w3c.dom.Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
			        	mroot = doc.getDocumentElement();
			        	mRsm = UtilXml.addChildElement(mroot, "OrganizationalUnits", doc);
			        	for(java.util.Iterator i = orgList.iterator(); i.hasNext();){
			          		resource = UtilXml.addChildElement(mRsm, "OrganizationalUnit", doc);
			          		Organizaion orgData=(Organizaion)i.next();
							resource.setAttribute("Id",orgData.getOrguuid());
			          		resource.setAttribute("Name",orgData.getCnname());
				        	}
			        	param = UtilXml.writeXmlDocument(doc);
		        		param = param.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(), param.length() - 1);
	 	  	 		}
				}
	 		 	else if(partiType.equals("RESOURCE_SET")){
	 		 		// A resource set writes its children in a fixed order: OrganizationalUnits,
	 		 		// then Humans, then Roles. A wrapper element is added only for a list that is
	 		 		// not empty.
	 		 		org.w3c.dom.Document doc = UtilXml.makeEmptyXmlDocument("ResourceSet");
		        	mroot = doc.getDocumentElement();

		        	if(orgList.size()>0){
			        	mRsm = UtilXml.addChildElement(mroot, "OrganizationalUnits", doc);
				        	for(java.util.Iterator i = orgList.iterator(); i.hasNext();){
				          		Organizaion orgData=(Organizaion) i.next();
									resource = UtilXml.addChildElement(mRsm, "OrganizationalUnit", doc);
							    	resource.setAttribute("Id",orgData.getOrguuid());
						          	resource.setAttribute("Name",orgData.getCnname());
				        	  }
				        	
			        	
		        	}
		        	if(personList.size()>0){
			        	mRsm = UtilXml.addChildElement(mroot, "Humans", doc);
				        	for(java.util.Iterator i = personList.iterator(); i.hasNext();){
				        		Person personData=(Person) i.next();
					        		resource = UtilXml.addChildElement(mRsm, "Human", doc);
					        		resource.setAttribute("Id",personData.getPersonuuid());
				          			resource.setAttribute("Name",personData.getCnname());
				        	}				        	
			        	
		        	}
		        	if(roleList.size()>0){
			        	mRsm = UtilXml.addChildElement(mroot, "Roles",doc);
				        	for(java.util.Iterator i = roleList.iterator(); i.hasNext();){
				        		Role roleData=(Role) i.next();
					        		resource = UtilXml.addChildElement(mRsm, "Role", doc);
					        		resource.setAttribute("Id",roleData.getRolecode().toString());
					        		if((roleData.getSysname())==null||roleData.getSysname().trim().equals(""))
				        			{
				        				resource.setAttribute("Name",roleData.getCnname());
						        	}else{
						        		resource.setAttribute("Name",roleData.getSysname() +"--"+roleData.getCnname());
						        	}
				        	}		        	
			        	
		        	}
		        	param = UtilXml.writeXmlDocument(doc);
	        		param = param.substring("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".length(), param.length() - 1);
	 	  	 	}
			}catch(Exception ex){
					// On failure the stack trace is printed and param is returned as it stood.
					// That is normally "", because param is assigned only after a document has
					// been written.
					ex.printStackTrace();
		    }
	 	    return param;
	}
	 
	public void fromXmlReadResource(String xmlres){
		// A null or empty string leaves the three afterselection lists untouched. Otherwise
		// entries are appended, and the lists are never cleared here, so a second call adds a
		// second copy of each entry.
		if(xmlres==null||xmlres.equals("")){
			return ;
		}
		try{	

		  	//根据XML生成用户界面所选定的资源	  	
	   	  	//根据参与者对象参与者资源类型的变化处理
	    	org.w3c.dom.Element mroot = UtilXml.readXmlDocument(xmlres).getDocumentElement();
	    	if(partiType.equals("HUMAN")){	  
	          	 	// Only the Human children of the first Humans element are read. If
	          	 	// childElementList returns null, the loop is skipped. Each element becomes a
	          	 	// new Person holding just Name and Id, not a record loaded from elsewhere.
	          	 	java.util.List elechild = UtilXml.childElementList(UtilXml.firstChildElement(mroot, "Humans"),"Human");
	          	 	if(elechild!=null){
		          		for(int j = 0;j<elechild.size();j++){
		          			Person personData = new Person();
					 		String name =((Element)elechild.get(j)).getAttribute("Name");
		          			String id =((Element)elechild.get(j)).getAttribute("Id");
		          			personData.setCnname(name);
		          			personData.setPersonuuid(id);
		          			afterselectionhuman.add(personData);
			     	  	}
	          	}
	    }
		else if(partiType.equals("ROLE")){
	          	 java.util.List elechild = UtilXml.childElementList(UtilXml.firstChildElement(mroot, "Roles"),"Role");
	          	 if(elechild!=null){
		          	for(int j = 0;j<elechild.size();j++){
		          		Role roleData = new Role();
					 	String name =((Element)elechild.get(j)).getAttribute("Name");
					 	String id =((Element)elechild.get(j)).getAttribute("Id");
					 	// Splits a saved name such as "HR--Manager" into sysname "HR" and cnname
					 	// "Manager". A name without "--" gives one piece, which becomes cnname,
					 	// and sysname is left unset. This undoes the form written by
					 	// createXMLResource.
					 	String nms[]=name.split("--");
					 	if(nms.length>1){
					 		roleData.setSysname(nms[0]);
					 		roleData.setCnname(nms[1]);
					 	}else{
					 		roleData.setCnname(nms[0]);
					 	}
					 	roleData.setRolecode(id);
				 		afterselectionrole.add(roleData);
		 	     	}
	        	 }
         }
  		else if(partiType.startsWith("ORG")){
	          	 // Builds Organizaion objects from the Name and Id attributes of each
	          	 // OrganizationalUnit under the first OrganizationalUnits element. Their order is
	          	 // kept, so the visible list matches the XML order.
	          	 java.util.List elechild = UtilXml.childElementList(UtilXml.firstChildElement(mroot, "OrganizationalUnits"),"OrganizationalUnit");
	          	 if(elechild!=null){
		          	 for(int j=0;j<elechild.size();j++){
		          		 Organizaion organizaionData = new Organizaion();
		          		 String name = ((Element)elechild.get(j)).getAttribute("Name");
		          		 String id = ((Element)elechild.get(j)).getAttribute("Id");
		          		 organizaionData.setCnname(name);
		          		 organizaionData.setOrguuid(id);
		          		 afterselectionorg.add(organizaionData);
		          	 }
	          	 }
  		}
 		else if(partiType.equals("RESOURCE_SET")){
	          	// A resource set reads all three sections one after another, and each section is
	          	// read only if it is present. A missing section simply leaves its list empty.
	          	java.util.List elechild = UtilXml.childElementList(UtilXml.firstChildElement(mroot, "Humans"),"Human");
	          	if(elechild!=null){
		        	for(int i =0;i<elechild.size();i++){
		        			Person data1 = new Person();
		        			String personname = ((Element)elechild.get(i)).getAttribute("Name");
		        			String personuuid = ((Element)elechild.get(i)).getAttribute("Id");
		        			data1.setCnname(personname);
		        			data1.setPersonuuid(personuuid);
		        			afterselectionhuman.add(data1);
		        	}
			    }
		        java.util.List elchild = UtilXml.childElementList(UtilXml.firstChildElement(mroot, "Roles"),"Role");
	          	if(elchild!=null){
	          		for(int j = 0;j<elchild.size();j++){
	          			Role roleData = new Role();
				 		String name =((Element)elchild.get(j)).getAttribute("Name");
		          		String id =((Element)elchild.get(j)).getAttribute("Id");
		          		String nms[]=name.split("--");
					 	if(nms.length>1){
					 		roleData.setSysname(nms[0]);
					 		roleData.setCnname(nms[1]);
					 	}else{
					 		roleData.setCnname(nms[0]);
					 	}
		          		roleData.setRolecode(id);
		          		afterselectionrole.add(roleData);
			     	}
	          	}
			        java.util.List elesc = UtilXml.childElementList(UtilXml.firstChildElement(mroot, "OrganizationalUnits"),"OrganizationalUnit");
		          	if(elesc!=null){
			          	for(int j=0;j<elesc.size();j++){
			          		 Organizaion organizaionData = new Organizaion();
			          		 String name = ((Element)elesc.get(j)).getAttribute("Name");
			          		 String id = ((Element)elesc.get(j)).getAttribute("Id");
			          		organizaionData.setCnname(name);
			          		organizaionData.setOrguuid(id);
			          		 afterselectionorg.add(organizaionData);
			          	 }
	          	}
         }
			
		}	
		catch(Exception ex){
			// A parse or read error is printed and any entries appended before the failure are
			// kept, so display may show a partial selection.
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the image through UtilUI.createImage for the button's display. It also adds a dispose
	 * listener, so the image is freed when the button is disposed, and the caller does not have to
	 * track it.
	 */
	private static Image createButtonImage(Button button, String path) {
		final Image image = UtilUI.createImage(button.getDisplay(), path);
		button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				image.dispose();
			}
		});
		return image;
	}
}

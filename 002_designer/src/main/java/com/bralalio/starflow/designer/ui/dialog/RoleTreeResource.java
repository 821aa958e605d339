/*
 * Builds a role tree once, from the system and role caches. A root item has two branches: one
 * lists each subsystem with its roles beneath it, the other lists application roles. A role whose
 * createby is not "1" is placed under the subsystem with a matching sysid, and a role with
 * createby "1" goes under the application branch. Apart from image disposal, no listeners are
 * added, so the tree does not change after construction.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.db.DataCache;
import com.bralalio.starflow.designer.db.model.Role;
import com.bralalio.starflow.designer.db.model.SubSystem;
import com.bralalio.starflow.designer.ui.UtilUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 角色树
 */
public class RoleTreeResource
{
  public org.eclipse.swt.widgets.Tree tree;

  // ------------------------------- 构造方法 -------------------------------

  /**
   * 构造方法
   * 
   * @param tree2
   *          角色树
   * 
   * @throws Exception
   */
  public RoleTreeResource(org.eclipse.swt.widgets.Tree tree2) throws Exception
  {
    this.tree = tree2;
    this.initTree();
  }

  /**
   * 初始化树型图
   * 
   * @throws Exception
   */
  private void initTree() throws Exception
  {
    final Image folderImage = UtilUI.createImage(tree.getDisplay(), "images/folder.gif");
    final Image circleImage = UtilUI.createImage(tree.getDisplay(), "images/littlecircle.gif");
    tree.addDisposeListener(new DisposeListener()
    {
      public void widgetDisposed(DisposeEvent e)
      {
        folderImage.dispose();
        circleImage.dispose();
      }
    });
    TreeItem rootItem = new TreeItem(tree, 0);
    rootItem.setText("角色");
    rootItem.setImage(folderImage);

    TreeItem sysRootItem = new TreeItem(rootItem, 0);
    sysRootItem.setText("平台各子系统");
    sysRootItem.setImage(folderImage);

    // The lists are read from the cache maps under the keys "system" and "role".
    Iterator i = ((java.util.List) DataCache.getSystemCache().get("system")).iterator();
    java.util.List roleList = (java.util.List) DataCache.getRoleCache().get("role");
    while (i.hasNext())
    {
      SubSystem sysTemp = (SubSystem) i.next();
      TreeItem itemTemp = new TreeItem(sysRootItem, 0);
      itemTemp.setData(sysTemp);
      itemTemp.setImage(folderImage);
      itemTemp.setText(sysTemp.getSysname());
      // A new list is used for each subsystem, so a roleid is shown at most once under that
      // subsystem; for example, two roles with roleid "R1" and the same sysid give one item.
      List parentRoleId = new ArrayList();
      for (Role newRole : (List<Role>) roleList)
      {
        String systemArrayKey = newRole.getSysid();
        String subSysRoleId = newRole.getRoleid();
        // The subsystem's sysid is converted with toString before being compared with the role's
        // sysid.
        if (sysTemp.getSysid().toString().equals(systemArrayKey)
            && // sysid
            !parentRoleId.contains(subSysRoleId)
            && // roleid
            !newRole.getCreateby().equals("1"))
        {
          parentRoleId.add(subSysRoleId);
          TreeItem subItem = new TreeItem(itemTemp, 0);
          subItem.setData(newRole);
          subItem.setText(newRole.getCnname());
          // This sets the subsystem name on the Role object held in roleList, the same object that
          // is attached to the tree item.
          newRole.setSysname(sysTemp.getSysname());
          subItem.setImage(circleImage);
        }
      }
    }
    TreeItem sysRootItem2 = new TreeItem(rootItem, 0);
    sysRootItem2.setText("应用角色");
    sysRootItem2.setImage(folderImage);

    // 排除重复的
    i = roleList.iterator();
    // hashmap: key:rolecode value:rolecnname
    HashMap hm = new HashMap();
    while (i.hasNext())
    {
      Role role = (Role) i.next();
      
      // Application roles are deduplicated by trimmed rolecode, and the first one wins; for
      // example, "A " and "A" give one item.
      if (hm.get(role.getRolecode().trim()) == null)
        if (role.getCreateby().equals("1"))
        {
          TreeItem subItem = new TreeItem(sysRootItem2, 0);
          hm.put(role.getRolecode().trim(), role.getCnname());
          subItem.setData(role);
          subItem.setText(role.getCnname());
          subItem.setImage(circleImage);
        }
    }
  }


}

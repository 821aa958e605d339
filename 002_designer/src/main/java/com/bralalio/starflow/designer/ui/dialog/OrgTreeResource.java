/*
 * Fills an SWT tree with the organization hierarchy read through DataCache, and fills a separate
 * SWT list with the people of whichever tree node is selected. The constructor calls initTree,
 * which builds the root and two levels below it over one connection, then registers image
 * disposal, selection and expand listeners before closing that connection. Expanding a node loads
 * the next level under each of its children over a fresh connection, so each expansion adds one
 * level of depth. Selecting a node passes its organization uuid to personList, which refills the
 * list from the person cache.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.db.DataCache;
import com.bralalio.starflow.designer.db.model.Organizaion;
import com.bralalio.starflow.designer.db.model.Person;
import com.bralalio.starflow.designer.ui.UtilUI;
import com.bralalio.starflow.designer.util.ResourceLocator;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 组织机构树及部门人员列表
 */
public class OrgTreeResource
{
  public org.eclipse.swt.widgets.Tree tree;
  public List personlist;

  /**
   * Person objects last loaded by personList, in the same order as the names added to personlist,
   * so an index in the list widget matches an entry here.
   */
  java.util.List personlistLeft;

  // ------------------------------- 构造方法 -------------------------------

  /**
   * 构造方法
   * 
   * @param tree
   *          组织机构树
   * @param personlist
   *          人员List
   * 
   * @throws Exception
   */
  public OrgTreeResource(org.eclipse.swt.widgets.Tree tree, List personlist) throws Exception
  {
    this.tree = tree;
    this.personlist = personlist;

    this.initTree();
  }

  /**
   * 初始化树型图
   * 
   * @throws Exception
   */
  private void initTree() throws Exception
  {
    Connection con = null;
    // Both images are shared by every item the tree creates, including items added later by the
    // expand listener, so they are disposed only when the tree itself is disposed; folder marks a
    // node with child organizations and circle marks one without.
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

    try
    {
      con = ResourceLocator.getConnection();
      Organizaion rootOrg = DataCache.getRootOrg(con);
      String rootUuid = rootOrg.getOrguuid();
      String rootName = rootOrg.getCnname();
      TreeItem rootItem = new TreeItem(tree, 0);
      rootItem.setText(rootName);
      rootItem.setData(rootOrg);
      // The root gets the folder image only if it has at least one child organization.
      java.util.List topOrgList = DataCache.getChildOrg(con, rootUuid);
      if (topOrgList.size() > 0)
        rootItem.setImage(folderImage);
      else
        rootItem.setImage(circleImage);
      for (int i = 0; i < topOrgList.size(); i++)
      {
        Organizaion orgTemp = (Organizaion) topOrgList.get(i);
        TreeItem topItem = new TreeItem(rootItem, 0);
        topItem.setText(orgTemp.getCnname());
        topItem.setData(orgTemp);
        java.util.List list2 = DataCache.getChildOrg(con, orgTemp.getOrguuid());
        if (list2.size() > 0)
        {
          topItem.setImage(folderImage);
        } else
          topItem.setImage(circleImage);
        for (int j = 0; j < list2.size(); j++)
        {
          Organizaion orgTemp2 = (Organizaion) list2.get(j);
          TreeItem subItem2 = new TreeItem(topItem, 0);
          subItem2.setText(orgTemp2.getCnname());
          subItem2.setData(orgTemp2);
          // Second-level items start with the circle image; the expand handler replaces it with
          // the folder image when their parent is expanded and they turn out to have children.
          subItem2.setImage(circleImage);
        }
      }

      tree.addSelectionListener(new SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent e)
        {
          TreeItem item = (TreeItem) e.item;
          Object obj = item.getData();
          // Items without an Organizaion as data are ignored, so the person list keeps its current
          // contents.
          if ((obj == null) || (!(obj instanceof Organizaion)))
          {
            return;
          }

          Organizaion org = (Organizaion) obj;
          String orgID = org.getOrguuid();
          personList(orgID);
        }
      });

      // 展开节点时加载下一级部门
      tree.addListener(SWT.Expand, new Listener()
      {
        public void handleEvent(Event event)
        {
          Connection con = null;

          try
          {
            // event.item is the node being expanded; its children already exist, and this handler
            // loads their children so they show expand arrows.
            TreeItem root = (TreeItem) event.item;
            TreeItem[] pItem = null;
            con = ResourceLocator.getConnection();
            pItem = root.getItems();
            if (pItem.length > 0)
              root.setImage(folderImage);
            else
              root.setImage(circleImage);

            for (int i = 0; i < pItem.length; i++)
            {
              TreeItem pTreeItem = pItem[i];
              // Every child is assumed to carry an Organizaion; if a cast or query fails, the
              // exception is printed and the remaining children are skipped.
              java.util.List list2 = DataCache.getChildOrg(con,
                ((Organizaion) pTreeItem.getData()).getOrguuid());
              // The image is recomputed on every expansion, even for children that already have
              // loaded items.
              if (list2.size() > 0)
              {
                pTreeItem.setImage(folderImage);
              } else
                pTreeItem.setImage(circleImage);
              // 已加载过的节点不再重复添加
              if (pTreeItem.getItemCount() > 0)
                continue;
              // For example, expanding a top-level node whose child has three sub-organizations
              // adds three circle items under that child.
              for (int j = 0; j < list2.size(); j++)
              {
                Organizaion orgTemp2 = (Organizaion) list2.get(j);
                TreeItem subItem2 = new TreeItem(pTreeItem, 0);
                subItem2.setText(orgTemp2.getCnname());
                subItem2.setData(orgTemp2);
                subItem2.setImage(circleImage);
              }
            }
          } catch (Exception ex)
          {
            ex.printStackTrace();
          } finally
          {
            try
            {
              // Each expansion opens and closes its own connection, because the constructor's
              // connection is already closed by then.
              if (con != null)
                con.close();
            } catch (SQLException e)
            {
              e.printStackTrace();
            }
          }
        }
      });
    } catch (Exception e)
    {
      // Rethrowing makes the constructor fail; the finally block still closes the connection.
      throw e;
    } finally
    {
      try
      {
        if (con != null)
          con.close();
      } catch (SQLException e1)
      {
        e1.printStackTrace();
      }
    }
  }

  /**
   * 单击部门项设置人员列表的方法
   * 
   * @param orgID
   *          部门Uuid
   */
  public void personList(String orgID)
  {
    try
    {
      // If the cache lookup fails here, removeAll is never reached, so the widget keeps the
      // previous department's names.
      personlistLeft = DataCache.getPersonCache(orgID);
      Iterator i = personlistLeft.iterator();

      personlist.removeAll();
      while (i.hasNext())
      {
        Person person = (Person) i.next();
        personlist.add(person.getCnname());
      }
    } catch (Exception ex)
    {
      // Only the message is printed; no exception reaches the tree selection listener.
      System.err.println(ex.getMessage());
    }

  }
}

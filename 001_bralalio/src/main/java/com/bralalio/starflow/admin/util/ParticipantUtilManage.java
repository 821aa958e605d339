/*
 * Expands workflow participant definitions into a list of individual "Human" WmParticipants. Each
 * defined participant is handled by its type, compared case-insensitively. Organizational units
 * expand to every person found recursively under the organization. Roles expand through the right
 * manager according to the role's createby value. Human participants are copied from their
 * implementation VO. Persons are added in first-seen order, and a contains() check skips any
 * person already collected from an earlier participant.
 */
package com.bralalio.starflow.admin.util;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.EntityManager;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.right.AppRole;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.resourceone.sdk.right.RightManager;
import com.bralalio.resourceone.sdk.right.Role;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.db.dao.SysRightshortcutDAO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmParticipant;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParticipantUtilManage {
	// get Participant from defined participant
	public static final String module = ParticipantUtilManage.class.getName();

	/**
	 * The connection is used only to build the DAOFactory for the shortcut-table lookup of
	 * createby "3" system roles. If getting the managers fails, the error is only logged and mgr
	 * or rm stays null. Those two managers are used only in the Role branch, where any resulting
	 * exception is rethrown as a WmException. Participant types other than the four handled here
	 * add nobody.
	 */
	public static List getCandidatePersons(Connection conn, List definedParticipants) throws WmException, DAOException {
		   List participants = new ArrayList();
		   DAOFactory factory = new DAOFactory(conn);
		   EntityManager mgr = null;
		   RightManager rm = null;
		   try {
		    mgr = EntityManager.getInstance();
		    rm = RightManager.getInstance();
		   } catch (EntityException e1) {
		    Debug.error(e1.getMessage(), module);
		   }
		   catch (RightException e) {
		            Debug.error(e.getMessage(), module);
		        }
		   
		   Iterator it = definedParticipants.iterator();
		   while (it.hasNext()) {
		    WmParticipant participant = (WmParticipant) it.next();
		    // org, role and person participants
		    if ("ORGANIZATIONAL_UNIT".equalsIgnoreCase(participant.getParticipantType())) {
		     // This branch matches the underscored spelling. The camel-case "OrganizationalUnit"
		     // does not equal it even case-insensitively, so the next branch handles that spelling
		     // with the same recursive expansion.
		     WfParticipantImplVO vo = participant.getParticipantImplVO();
		     try {
		      // findPersonsByOrgUuid(String) getting recursively 
		      List ps = EntityManager.getInstance().findPersonsRecursivelyByOrgUuid(
		        vo.getParticipantImplId());
		      Iterator pit = ps.iterator();
		      while (pit.hasNext()) {
		       Person p = (Person) pit.next();
		       WmParticipant party = new WmParticipant(p.getUuid(),
		         p.getFullName(), "Human");
		       // Duplicate detection depends on how WmParticipant defines equals, so a person
		       // reached through two organizations or roles is meant to appear once.
		       if (!participants.contains(party)) {
		        participants.add(party);
		       }
		      }
		     } catch (EntityException e) {
		      Debug.error(e.getMessage(), module);
		      // Only the message is carried over, and the exception aborts the whole expansion
		      // rather than skipping this organization.
		      throw new WmException(e.getMessage());
		     }
		     } else if ("OrganizationalUnit".equalsIgnoreCase(participant.getParticipantType())) {
		    // org
		    WfParticipantImplVO vo = participant.getParticipantImplVO();
		    try {
		     // findPersonsByOrgUuid(String) getting recursively 
		     List ps = EntityManager.getInstance().findPersonsRecursivelyByOrgUuid(
		       vo.getParticipantImplId());
		     Iterator pit = ps.iterator();
		     while (pit.hasNext()) {
		      Person p = (Person) pit.next();
		      WmParticipant party = new WmParticipant(p.getUuid(),
		        p.getFullName(), "Human");
		      if (!participants.contains(party)) {
		       participants.add(party);
		      }
		     }
		    } catch (EntityException e) {
		     Debug.error(e.getMessage(), module);
		     throw new WmException(e.getMessage());
		    }
		   } else if ("Role".equalsIgnoreCase(participant.getParticipantType())) {
		    // 角色
		    WfParticipantImplVO vo = participant.getParticipantImplVO();
		    try {
		     // 判断角色的类型，应用级，系统级
		     Integer currentSysId = Context.getInstance()
		       .getCurrentSubsystemId();
		     Role thesysrole = new Role();
		     thesysrole.setRolecode(vo.getParticipantImplId());
		     // The role code is tried as a system role first. When no Role comes back, the else
		     // branch tries it as an application role.
		     Object thissysrole = rm.findSysRoleByKey(thesysrole);
		     if (thissysrole != null && thissysrole instanceof Role) {
		      Role mysysrole = (Role) thissysrole;
		      //添加系统级岗位,若为系统级CREATEBY为3
		      if(mysysrole.getCreateby().trim().equals("3"))
		      {
		       // For createby "3", the persons are read from shortcut rows that carry this role
		       // id. Each person uuid is then resolved through the entity manager.
		       SysRightshortcutDAO dao = new SysRightshortcutDAO();
		          dao.setRoleid(mysysrole.getRoleid());
		          factory.setDAO(dao);
		             List shortcutlist = factory.find();
		             for (int j = 0; j < shortcutlist.size(); j++) {
		              Person p = mgr.findPersonByUuid(((SysRightshortcutDAO)shortcutlist.get(j)).getPersonuuid());
		              WmParticipant party = new WmParticipant(p.getUuid(),
		          p.getFullName(), "Human");
		              if (!participants.contains(party)) {
		         participants.add(party);
		              }
		             }
		      }else if (mysysrole.getCreateby().trim().equals("1")) //系统级角色的createby为1(应用)
		      {
		      // For createby "1", the same code is looked up as an application role within the
		      // current subsystem. Any other createby value adds nobody.
		      System.out.println("==  角色代码: " + vo.getParticipantImplId() +
		          ",系统级角色的createby为1(应用)");

		      AppRole appRole = new AppRole();
		      appRole.setRolecode(vo.getParticipantImplId());
		      List personList = rm.findPrivilegedPersons(appRole,currentSysId);
		      
		      Iterator pit = personList.iterator();
		      while (pit.hasNext()) {
		       Person p = (Person) pit.next();
		       WmParticipant party = new WmParticipant(p.getUuid(),
		         p.getFullName(), "Human");
		       if (!participants.contains(party)) {
		        participants.add(party);
		       }
		      }
		     }
		      } else { // 角色为应用级 
		      // A role code unknown as a system role is expanded only if findAppRoleByKey finds it
		      // as an application role. Otherwise the role contributes no persons.
		      AppRole appRole = new AppRole();
		      appRole.setRolecode(vo.getParticipantImplId());
		         Object thisrole = rm.findAppRoleByKey(appRole);
		      if (thisrole != null && thisrole instanceof AppRole) {
		       List personList = rm.findPrivilegedPersons(appRole,currentSysId);
		       Iterator pit = personList.iterator();
		       while (pit.hasNext()) {
		        Person p = (Person) pit.next();
		        WmParticipant party = new WmParticipant(p.getUuid(),
		          p.getFullName(), "Human");
		        if (!participants.contains(party)) {
		         participants.add(party);
		        }
		       }
		   }
		   }
		   } catch (Exception e) {
		    // Any failure in role expansion, from either manager, the DAO or the context, is
		    // rethrown as a WmException carrying only the message.
		    Debug.error(e.getMessage(), module);
		    throw new WmException(e.getMessage());
		   }

		   } else if ("Human".equalsIgnoreCase(participant.getParticipantType())) {
		    WfParticipantImplVO vo = participant.getParticipantImplVO();
		    // The id and name stored in the definition are used as they are, without any lookup in
		    // the person directory.
		    WmParticipant party = new WmParticipant(vo
		      .getParticipantImplId(), vo.getParticipantImplName(),
		      "Human");
		    if (!participants.contains(party)) {
		     participants.add(party);
		    }
		   }
		   }
		   return participants;
	}

}

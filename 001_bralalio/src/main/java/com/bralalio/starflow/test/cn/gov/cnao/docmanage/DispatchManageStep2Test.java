/*
 * For a second test user, fetches the work items returned for the CAL_ACCEPTED filter. It takes a
 * note on each item and prints the item with its current note, its note history and its history
 * text. An empty list prints nothing, and no server wait follows.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

/**
 * Takes notes on the user's accepted work items and prints them.
 * 
 */
public class DispatchManageStep2Test extends DispatchManageAbstractTest {
	
	public void testP2P() {
        try {
			List workItems=WmFactory.getInstance().getWorkItems(getUserLogin().getUserUuid(),"CAL_ACCEPTED");
			for (Iterator iter = workItems.iterator(); iter.hasNext();) {
                WmWorkItem workItem=(WmWorkItem) iter.next();
                System.out.println(workItem);
                // The reads below use the same fieldId as this note.
                workItem.takeNote("noteInfo", null, "fieldId");
                System.out.println("workItem.getNote() = "+workItem.getNote("fieldId"));
                System.out.println("workItem.getHistoryNotes() = "+workItem.getHistoryNotes("fieldId"));
                System.out.println("workItem.getHistoryNotesText() = "+workItem.getHistoryNotesText("fieldId"));
            }
        } catch (WmException e) {
        	e.printStackTrace();
        	// A WmException on any item stops the loop and fails the test, leaving the later items
        	// untouched.
        	Assert.fail();
        }
	}
    /**
     * Unlike the other steps, this login is testuser2 with its own UUID.
     */
    protected UserLogin getUserLogin(){
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("testuser2");
        userLogin.setUserUuid("323e274c-f76fd6ea8c-fb7bf43fd4793156b1c53297a6a8a3b6");
        return userLogin;
    }
}

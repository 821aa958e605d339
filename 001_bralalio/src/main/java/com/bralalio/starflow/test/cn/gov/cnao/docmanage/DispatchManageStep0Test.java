/*
 * Prints each participant defined for the P2P activity of the DispatchManage process and walks the
 * participant tree depth first to count everything below them. Top-level participants are printed
 * but not counted.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.starflow.sdk.WmActivityDefinition;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

/**
 * Lists the participants of the draft activity and all their children.
 * 
 */
public class DispatchManageStep0Test extends DispatchManageAbstractTest{
	
	public void testListParticipants(){
		try {
			WmActivityDefinition draftActivityDefinition=
                WmFactory.getInstance().getActivityDefinition(processId,p2pActivityId);
			List level0Participants=draftActivityDefinition.getParticipants();
			
			// Shared accumulator that every recursive call appends to.
			List allChildren=new ArrayList();
			for (Iterator iter0 = level0Participants.iterator(); iter0.hasNext();) {
				WmParticipant participant=(WmParticipant) iter0.next();
				System.out.println(participant);
				getChildrenRecursive(participant,allChildren);
            }
			System.out.println("Total children count : "+allChildren.size());
        } catch (WmException e) {
        	e.printStackTrace();
        	// Any WmException, including one thrown inside the recursion, fails the test.
        	Assert.fail();
        }
	}

	/**
	 * Adds a participant's whole child list first, then recurses into each child in order. For P
	 * with children A and B, where A has child C, the list becomes A, B, C and the count is 3. A
	 * participant reachable under two parents is added once per path, and an empty child list adds
	 * nothing.
	 */
	private void getChildrenRecursive(WmParticipant participant, List allChildren) throws WmException {
		List children=participant.getChildren();
		allChildren.addAll(children);
		for (Iterator iter = children.iterator(); iter.hasNext();) {
            WmParticipant child=(WmParticipant) iter.next();
            getChildrenRecursive(child,allChildren);
        }
    }
}

/*
 * JUnit tests that drive the delegate manager obtained through WmFactory for a fixed package id
 * and version. setUp initialises the factory before each test. One test registers ten delegatees
 * for a single delegant over a short time window. The others fetch valid, all or invalid
 * delegatees for that delegant, or remove delegatees, and print each returned participant. Results
 * are printed, not asserted, so what the read tests show depends on data already stored, for
 * example by testSetDelegatees.
 */
package com.bralalio.starflow.sdk.test;

import com.bralalio.resourceone.service.test.TestCaseBase;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

public class WmDelegateManagerTest extends TestCaseBase
{
    /**
     * Delegant id shared by every test. testSetDelegatees generates its ids in the same pattern
     * starting at id-1, so the delegant is never among its own delegatees.
     */
    String delegantUuid = "id-0";

    String packageId = "cn.gov.tobacco.docmanage";
    String packageVersion = "1.0.1";

    protected void setUp() throws Exception
    {
        super.setUp();
        // Runs before every test method, so each test's WmFactory.getInstance call follows
        // initialisation with the dispatcher from TestCaseBase.
        WmFactory.init(getDispatcher(), "cn.gov.cnao.docmanage", null);
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    /*
     * Test method for 'com.bralalio.starflow.sdk.WmDelegateManager.setDelegatees(String,
     * List, Timestamp, Timestamp)'
     */
    public void testSetDelegatees()
    {
        List delegatees = new ArrayList();
        // Builds delegatee ids id-1 through id-10.
        for (int i = 0; i < 10; i++)
        {
            delegatees.add("id-" + (i + 1));
        }
        Timestamp fromDate = new Timestamp(System.currentTimeMillis());
        // The delegation window opens now and closes 1,000,000 ms (about 16.7 minutes) later.
        Timestamp toDate = new Timestamp(System.currentTimeMillis() + 1000000);
        try
        {
            WmFactory.getInstance(packageId, packageVersion).getDelegateManager()
                    .setDelegatees(delegantUuid, delegatees, fromDate, toDate);
        }
        catch (WmException e)
        {
            // Only a thrown WmException fails this test; the stored delegation is not read back or
            // checked.
            Assert.fail();
        }
    }

    /*
     * Test method for 'com.bralalio.starflow.sdk.WmDelegateManager.getValidDelegatees(String)'
     */
    public void testGetValidDelegatees()
    {
        System.out.println("getValidDelegatees:");
        try
        {
            List delegatees = WmFactory.getInstance(packageId, packageVersion).getDelegateManager()
                    .getValidDelegatees(delegantUuid);
            // The cast assumes the list holds only WmParticipant objects. Anything else throws
            // ClassCastException, which ends the test as an error rather than a failure.
            for (Iterator iter = delegatees.iterator(); iter.hasNext();)
            {
                WmParticipant delegatee = (WmParticipant) iter.next();
                System.out.println(delegatee);
            }
        }
        catch (WmException e)
        {
            Assert.fail();
        }
    }

    /*
     * Test method for 'com.bralalio.starflow.sdk.WmDelegateManager.getAllDelegatees(String)'
     */
    public void testGetAllDelegatees()
    {
        System.out.println("getAllDelegatees:");
        try
        {
            List delegatees = WmFactory.getInstance(packageId, packageVersion).getDelegateManager()
                    .getAllDelegatees(delegantUuid);
            for (Iterator iter = delegatees.iterator(); iter.hasNext();)
            {
                WmParticipant delegatee = (WmParticipant) iter.next();
                System.out.println(delegatee);
            }
        }
        catch (WmException e)
        {
            Assert.fail();
        }
    }

    /*
     * Test method for 'com.bralalio.starflow.sdk.WmDelegateManager.getInvalidDelegatees(String)'
     */
    public void testGetInvalidDelegatees()
    {
        System.out.println("getInvalidDelegatees:");
        try
        {
            List delegatees = WmFactory.getInstance(packageId, packageVersion).getDelegateManager()
                    .getInvalidDelegatees(delegantUuid);
            for (Iterator iter = delegatees.iterator(); iter.hasNext();)
            {
                WmParticipant delegatee = (WmParticipant) iter.next();
                System.out.println(delegatee);
            }
        }
        catch (WmException e)
        {
            Assert.fail();
        }
    }

    /*
     * Test method for 'com.bralalio.starflow.sdk.WmDelegateManager.removeDelegatees(boolean)'
     */
    public void testRemoveDelegatees()
    {
        System.out.println("getInvalidDelegatees:");
        try
        {
            // Calls removeDelegatees with false and prints whatever participants it returns.
            List delegatees = WmFactory.getInstance(packageId, packageVersion).getDelegateManager()
                    .removeDelegatees(false);
            for (Iterator iter = delegatees.iterator(); iter.hasNext();)
            {
                WmParticipant delegatee = (WmParticipant) iter.next();
                System.out.println(delegatee);
            }
        }
        catch (WmException e)
        {
            Assert.fail();
        }
    }
    
    

}

/*
 * Opens the sample package through WfCommandsTest.openSample and first requires the schema,
 * diagram and attribute checks to pass. It then deletes one outgoing transition of the Sign
 * activity in the first process. After that, only the diagram check is run again, and it must fail
 * with a single error that names Sign.
 */
package com.bralalio.starflow.designer.editors;

import com.bralalio.starflow.designer.model.command.DeleteConnectionCommand;
import com.bralalio.starflow.designer.model.command.WfCommandsTest;
import com.bralalio.starflow.designer.model.container.WfPackageContainer;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.WfProcessModel;

import junit.framework.TestCase;

/** The validator passes the sample package and reports a diagram broken by a deleted transition. */
public class WfPackageValidatorTest extends TestCase {

    public void testBrokenDiagramIsReported() throws Exception {
        WfPackageContainer con = WfCommandsTest.openSample();
        WfPackageValidator validator = new WfPackageValidator();
        // These checks run on the unchanged sample first, so the later failure can only come from
        // the deleted transition.
        assertTrue(validator.validateAgainstXPDLSchema(con));
        assertTrue(validator.GefViewValiate(con));
        assertTrue(validator.attirbutesValiate(con.getWfPackage()));

        // Sign keeps no way out once its transition to Audit is deleted
        WfProcessContainer dispatch = ((WfProcessModel) con.getWorkflowProcesses().get(0)).getWfpcon();
        DeleteConnectionCommand delete = new DeleteConnectionCommand();
        delete.setConnectionModel(WfCommandsTest.model(dispatch, "Sign").getOutgoingTransitions().get(0));
        delete.execute();
        // A new validator has its own gefViewValidationErrors, so the error list read below comes
        // only from the check made after the deletion.
        validator = new WfPackageValidator();
        assertFalse(validator.GefViewValiate(con));
        assertEquals(1, validator.gefViewValidationErrors.size());
        // The test uses "> 0" rather than ">= 0", so Sign must appear after the first character of
        // the message.
        assertTrue(validator.gefViewValidationErrors.get(0).toString().indexOf("Sign") > 0);
    }
}

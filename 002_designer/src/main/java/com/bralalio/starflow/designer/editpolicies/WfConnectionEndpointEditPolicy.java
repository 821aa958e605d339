package com.bralalio.starflow.designer.editpolicies;

import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * EditPolicy installed on connection edit parts. Handles connection endpoint
 * reconnection.
 */
public class WfConnectionEndpointEditPolicy extends
		ConnectionEndpointEditPolicy {

}

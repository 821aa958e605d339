/*
 * Adds nothing to AbstractConnectionModel; only its type sets it apart.
 */
package com.bralalio.starflow.designer.model.view;

public class SelfConnectionModel extends AbstractConnectionModel {

}

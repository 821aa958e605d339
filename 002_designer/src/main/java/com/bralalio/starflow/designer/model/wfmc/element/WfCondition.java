package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** Condition of a transition: its Type and the expression Xpression. */
public class WfCondition extends WfComplexElement {

    public WfCondition() {
        super("Condition");
        attribute("Type", new String[] { "", "CONDITION", "OTHERWISE", "EXCEPTION", "DEFAULTEXCEPTION" }, false);
        add(new WfXpression());
    }
}

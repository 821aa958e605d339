package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfFragment;

/** ExtendedAttribute: Name, Value and ComplexContent, its content as XML text (or plain text). */
public class WfExtendedAttribute extends WfComplexElement {

    public WfExtendedAttribute(WfExtendedAttributes owner) {
        super("ExtendedAttribute", owner);
        attribute("Name", true);
        attribute("Value", false);
        add(new WfFragment("ComplexContent", true));
    }
}

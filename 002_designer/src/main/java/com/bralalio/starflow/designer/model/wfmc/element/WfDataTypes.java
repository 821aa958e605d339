package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.WfElement;
import com.bralalio.starflow.designer.model.wfmc.WfFragment;

import java.util.List;

import org.w3c.dom.Element;

/**
 * The type inside a DataType or ArrayType: a BasicType (STRING at the start), EnumerationType,
 * ArrayType or ExternalReference; the other XPDL types are kept as read.
 */
public class WfDataTypes extends WfComplexChoice {

    public WfDataTypes() {
        super("Type", new Object[] { new WfBasicType() });
    }

    public void fromXML(Element parent) {
        List list = UtilXml.childElementList(parent, null);
        for (int i = 0; i < list.size(); i++) {
            String tag = ((Element) list.get(i)).getLocalName();
            WfElement type = null;
            if ("BasicType".equals(tag)) {
                type = new WfBasicType();
            } else if ("EnumerationType".equals(tag)) {
                type = new WfEnumerationType();
            } else if ("ArrayType".equals(tag)) {
                type = new WfArrayType(this, null);
            } else if ("ExternalReference".equals(tag)) {
                type = new WfExternalReference();
            } else if ("DeclaredType".equals(tag) || "SchemaType".equals(tag) || "RecordType".equals(tag)
                    || "UnionType".equals(tag) || "ListType".equals(tag)) {
                type = new WfFragment(tag, false);
            }
            if (type != null) {
                type.fromXML(parent);
                setValue(type);
                return;
            }
        }
    }
}

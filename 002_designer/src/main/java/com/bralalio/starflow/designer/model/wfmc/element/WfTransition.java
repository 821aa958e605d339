/*
 * Models one Transition of a process, linking two activities through the From and To references.
 * The constructor adds Id, Name, From, To, a Condition, a Description and ExtendedAttributes. When
 * it has an owning transitions list, it also takes a fresh Id from that list. getFrom and getTo
 * read the reference values, and setFrom and setTo store activities into them. getBreakPoints
 * derives layout points from the extended attributes.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfReference;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Transition of a process; From and To are its activities, written as their Ids. */
public class WfTransition extends WfComplexElement {

    public WfTransition(WfTransitions owner) {
        super("Transition", owner);
        attribute("Id", true);
        attribute("Name", false);
        add(new ActivityRef("From"), true);
        add(new ActivityRef("To"), true);
        add(new WfCondition());
        text("Description");
        add(new WfExtendedAttributes());
        // A transition built with a null owner gets no Id here.
        if (owner != null) set("Id", owner.nextId());
    }

    public Object getFrom() {
        return get("From").toValue();
    }

    public Object getTo() {
        return get("To").toValue();
    }

    public void setFrom(WfActivity activity) {
        get("From").setValue(activity);
    }

    public void setTo(WfActivity activity) {
        get("To").setValue(activity);
    }

    /**
     * The other editor's break points, BreakPoint extended attributes valued "x;y;index", as Integer 1..n to
     * java.awt.Point in index order; malformed values are skipped.
     */
    public Map getBreakPoints() {
        // A TreeMap orders entries by parsed index, so the loop below walks the points in
        // ascending index order. If an index repeats, only the last point read is kept.
        Map byIndex = new TreeMap();
        WfExtendedAttributes eas = (WfExtendedAttributes) get("ExtendedAttributes");
        for (int i = 0; i < eas.size(); i++) {
            String[] p = eas.get(i).get("Value").toString().split(";");
            // Every Value is split, but only BreakPoint entries with exactly three parts are used.
            // For example, "10;20;2" gives index 2 at point (10,20).
            if (eas.get(i).get("Name").toString().equals("BreakPoint") && p.length == 3) {
                try {
                    byIndex.put(new Integer(p[2].trim()), new Point(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())));
                } catch (NumberFormatException e) {
                }
            }
        }
        Map points = new HashMap();
        // Renumbers from 1 with no gaps, so stored indices 5 and 9 become keys 1 and 2.
        int n = 1;
        for (Iterator it = byIndex.values().iterator(); it.hasNext();) {
            points.put(new Integer(n++), it.next());
        }
        return points;
    }

    private static class ActivityRef extends WfReference {

        ActivityRef(String name) {
            super(name, name);
        }

        public Object[] getChoices() {
            // Offers only the Activities of the owning process, so From and To cannot name an
            // activity of another process.
            return members(getOwnerProcess(), null, "Activities");
        }
    }
}

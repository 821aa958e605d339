/*
 * Keeps an editable copy of a WfPackage's participants as plain string holders and writes them
 * back. The constructor reads each participant's Id, Name, chosen ParticipantType value and
 * extended attributes (Name, Value, ComplexContent) into WfParticipantPropertie and
 * WfParticipantExattriPropertie objects. The index-based methods add, remove and replace entries,
 * and saveParticisPropersToPackage clears the package's Participants and rebuilds them from the
 * list. The constructor also fills the static typelist that the dialog uses for its type combo.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.WfAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipant;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipantType;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WfParticipantsPropertiesList {
	/**
	 * Raw list of WfParticipantPropertie, kept in the package's participant order.
	 */
	List wfparticipantsProperLs = new ArrayList();

	WfPackage wfpackage;

	WfParticipants wfparticipants;

	/**
	 * Choices of the participant Type attribute. Because the field is static, each construction
	 * overwrites it, and it stays null until the first instance is built.
	 */
	public static String[] typelist;

	public WfParticipantsPropertiesList(WfPackage wfpackage) {
		this.wfpackage = wfpackage;

		WfParticipantType partype = new WfParticipantType();
		WfAttribute ty = (WfAttribute) partype.get("Type");

		typelist = (String[]) ty.getChoices();

		wfparticipants = ((WfParticipants) wfpackage.get("Participants"));
		for (int i = 0; i < wfparticipants.size(); i++) {
			WfParticipant parti = (WfParticipant) wfparticipants.get(i);
			WfParticipantPropertie partiPro = new WfParticipantPropertie();

			partiPro.id = parti.get("Id").toString();
			partiPro.name = parti.get("Name").toString();
			partiPro.type = ((WfAttribute) ((WfParticipantType) parti
					.get("ParticipantType")).get("Type")).getChoosen()
					.toString();
			WfExtendedAttributes extendas = (WfExtendedAttributes) parti
					.get("ExtendedAttributes");
			for (int j = 0; j < extendas.size(); j++) {
				WfExtendedAttribute ex = (WfExtendedAttribute) extendas.get(j);

				// The inner class needs an enclosing participant, hence partiPro.new.
				WfParticipantPropertie.WfParticipantExattriPropertie exattri = partiPro.new WfParticipantExattriPropertie();
				exattri.exattName = ex.get("Name").toString();
				exattri.exattValue = ex.get("Value").toString();
				exattri.exattResource = ex.get("ComplexContent").toString();
				partiPro.getParticipantExattriLs().add(exattri);
			}
			wfparticipantsProperLs.add(partiPro);
		}
	}

	/**
	 * Writes into the argument package, not the field. The existing participants are cleared
	 * first, then each list entry becomes a new WfParticipant created against the collection. Each
	 * new participant and extended attribute is passed to refreshCollection in a one-element set.
	 */
	public void saveParticisPropersToPackage(WfPackage wfpackage) {
		WfParticipants wfparticipants = (WfParticipants) wfpackage
				.get("Participants");

		wfparticipants.clear();

		for (int i = 0; i < wfparticipantsProperLs.size(); i++) {
			WfParticipant parti = new WfParticipant(wfparticipants);

			WfParticipantsPropertiesList.WfParticipantPropertie partiPro = (WfParticipantsPropertiesList.WfParticipantPropertie) wfparticipantsProperLs
					.get(i);
			parti.set("Id", partiPro.id);
			parti.set("Name", partiPro.name);
			((WfParticipantType) parti.get("ParticipantType")).set("Type",
					partiPro.type);
			WfExtendedAttributes extendas = (WfExtendedAttributes) parti
					.get("ExtendedAttributes");

			List exattList = partiPro.getParticipantExattriLs();
			for (int k = 0; k < exattList.size(); k++) {
				WfExtendedAttribute exat = new WfExtendedAttribute(extendas);
				WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie exattripro = (WfParticipantsPropertiesList.WfParticipantPropertie.WfParticipantExattriPropertie) exattList
						.get(k);
				exat.set("Name", exattripro.exattName);
				exat.set("Value", exattripro.exattValue);
				exat.set("ComplexContent", exattripro.exattResource);

				Set refreshSet = new HashSet();
				refreshSet.add(exat);
				extendas.refreshCollection(refreshSet, true);
			}

			Set refreshSet = new HashSet();
			refreshSet.add(parti);
			wfparticipants.refreshCollection(refreshSet, true);
		}
	}

	public void addParticipantProperty(WfParticipantPropertie pro) {
		wfparticipantsProperLs.add(pro);
	}

	public void addParticipantProperty(int n, WfParticipantPropertie pro) {
		wfparticipantsProperLs.add(n, pro);
	}

	public void removeParticipantProperty(int n) {
		wfparticipantsProperLs.remove(n);
	}

	/**
	 * Replaces entry n by removing it and then inserting at the same index. For example, [A, B, C]
	 * with edit(1, X) becomes [A, C] and then [A, X, C]. n must be in 0..size-1, or the ArrayList
	 * remove throws IndexOutOfBoundsException before anything changes.
	 */
	public void editParticipantProperty(int n, WfParticipantPropertie pro) {
		removeParticipantProperty(n);
		addParticipantProperty(n, pro);
	}

	public List getWfParticipantPropertyLs() {
		return this.wfparticipantsProperLs;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing
	 * WfParticipantsPropertiesList. Its fields default to empty strings, so an entry that is never
	 * filled is saved with empty values.
	 */
	public class WfParticipantPropertie {
		public String id = "";

		public String name = "";

		public String type = "";

		public List wfparticipantExattriLs = new ArrayList();

		public void addParticipantExattriProperty(
				WfParticipantPropertie.WfParticipantExattriPropertie pro) {
			wfparticipantExattriLs.add(pro);
		}

		public void addParticipantExattriProperty(int n,
				WfParticipantPropertie.WfParticipantExattriPropertie pro) {
			wfparticipantExattriLs.add(n, pro);
		}

		public void removeParticipantExattriProperty(int n) {
			wfparticipantExattriLs.remove(n);
		}

		public void editParpticipantExattriProperty(int n,
				WfParticipantPropertie.WfParticipantExattriPropertie pro) {
			removeParticipantExattriProperty(n);
			addParticipantExattriProperty(n, pro);
		}

		/**
		 * Returns the live list rather than a copy, which the dialog appends to and clears
		 * directly.
		 */
		public List getParticipantExattriLs() {
			return wfparticipantExattriLs;
		}

		/**
		 * exattResource carries the ComplexContent string, which the dialog replaces with XML
		 * built from its resource selections.
		 */
		public class WfParticipantExattriPropertie {
			public String exattName = "";

			public String exattValue = "";

			public String exattResource = "";
		}
	}
}

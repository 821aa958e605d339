/*
 * Builds an editable list of a workflow package's extended attributes, for a dialog to work on.
 * The constructor reads the package's "ExtendedAttributes", drops the ones named Fields,
 * AssignmentNotifyTools or Actions, and copies each remaining name, value and complex content into
 * a simuPackageEttributeList holder. The add, remove and edit methods then change only that list
 * of holders, and nothing in this class writes it back to wfpackage or exabs.
 */
package com.bralalio.starflow.designer.ui.dialog;

import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttribute;
import com.bralalio.starflow.designer.model.wfmc.element.WfExtendedAttributes;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;

import java.util.ArrayList;
import java.util.List;

public class WfPackageEttributesList
{
    WfPackage wfpackage;
    WfExtendedAttributes exabs;
    /**
     * Starts empty and is replaced in the constructor by the filtered copy from attrisFilter.
     */
    List         wfpackageettributeLs  = new ArrayList();          

    public WfPackageEttributesList(WfPackage wfpackage)
    {
        this.wfpackage = wfpackage;
        this.exabs = (WfExtendedAttributes)wfpackage.get("ExtendedAttributes");
        wfpackageettributeLs = this.attrisFilter(exabs);
        
    }
    /**
     * 针对包的扩展属性的过滤：
     * 去除如下这几个属性
     * Fields
     * AssignmentNotifyTools
     * Actions
     */
    private List attrisFilter(WfExtendedAttributes exabs)
    {
        List retL = new ArrayList();
        
        // exabs must be non-null here because size() is called on it directly.
        for(int i=0;i<exabs.size();i++)
        {
            WfExtendedAttribute wfea = (WfExtendedAttribute) exabs.get(i);
            // A missing Name becomes "", which matches none of the three excluded names, so such
            // an attribute is kept.
            String name = wfea.get("Name")!=null?wfea.get("Name").toString():"";
            // Matching names fall into the empty branch and are skipped; the test ignores case, so
            // "fields" or "ACTIONS" are also dropped.
            if(name.equalsIgnoreCase("Fields") 
               || name.equalsIgnoreCase("AssignmentNotifyTools")
               || name.equalsIgnoreCase("Actions")
              )
            ;
            else
            {
                // Each kept attribute becomes a new holder, and a null Value or ComplexContent is
                // stored as "".
                simuPackageEttributeList spel = new simuPackageEttributeList();
                spel.ettname = wfea.get("Name")!=null?wfea.get("Name").toString():"";
                spel.ettvalue = wfea.get("Value")!=null?wfea.get("Value").toString():"";
                spel.ettcomplexvalue = wfea.get("ComplexContent")!=null?wfea.get("ComplexContent").toString():"";
                retL.add(spel);
            }
        }
        return retL;
    }
    
    
    /**
     * Plain holder for one attribute's name, value and complex content, all defaulting to "".
     */
    public class simuPackageEttributeList
    {
        public String ettname = "";
        public String ettvalue = "";
        public String ettcomplexvalue = "";
    }
    
    public void addExtendAttribute(String ettname,String ettvalue,String ettcomplexvalue)
    {
        simuPackageEttributeList spel = new simuPackageEttributeList();
        spel.ettname = ettname;
        spel.ettvalue = ettvalue;
        spel.ettcomplexvalue = ettcomplexvalue;
        this.wfpackageettributeLs.add(spel);
    }
    
    /**
     * index must be from 0 to the current size, as List.add(int, Object) requires; passing the
     * size appends at the end.
     */
    public void addExtendAttribute(int index,String ettname,String ettvalue,String ettcomplexvalue)
    {
        simuPackageEttributeList spel = new simuPackageEttributeList();
        spel.ettname = ettname;
        spel.ettvalue = ettvalue;
        spel.ettcomplexvalue = ettcomplexvalue;
        this.wfpackageettributeLs.add(index,spel);
    }
    
    public void removeExtendAttribute(int index)
    {
        // Shifts later entries down by one; an index outside 0..size-1 makes the list throw
        // IndexOutOfBoundsException.
        this.wfpackageettributeLs.remove(index);
    }
    
    public void editExtendAttribute(int index,String ettname,String ettvalue,String ettcomplexvalue)
    {
        // Removing and then inserting at the same index keeps the entry's position: with three
        // entries, edit(1, ...) drops entry 1, leaving two, then inserts the new one at 1, giving
        // three again.
        this.removeExtendAttribute(index);
        this.addExtendAttribute(index,ettname,ettvalue,ettcomplexvalue);
    }
    
    public List getWfpackageettributeLs()
    {
        return wfpackageettributeLs;
    }
    

}

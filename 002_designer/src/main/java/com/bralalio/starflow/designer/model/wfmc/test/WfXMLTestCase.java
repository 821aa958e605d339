/*
 * Opens a local workflow package XML file through WfXML.openPackage, passing false as its second
 * argument.
 */
package com.bralalio.starflow.designer.model.wfmc.test;

import com.bralalio.starflow.designer.model.wfmc.WfXML;

public class WfXMLTestCase
{
    public static void main(String[] args)
    {
        WfXML WfXML = new WfXML();

        // 打开一个本地的符合wfmc标准的XML文件
        String fileName = "d:\\cn.gov.cnao.docmanage.xml";
        WfXML.openPackage(fileName, false);
    }
}

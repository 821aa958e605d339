/*
 * Renders the status graph of one stored process instance as a PNG file on local disk. The
 * instance is identified by package name, package version and process work effort id. The test
 * fails if the workflow lookup throws WmException or the output file cannot be opened.
 */
package com.bralalio.starflow.admin.monitor.test;

import com.bralalio.starflow.admin.monitor.ProcessStatusGraph;
import com.bralalio.starflow.admin.monitor.Theme;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.DispatchManageAbstractTest;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import junit.framework.Assert;

public class ProcessStatusGraphTest extends DispatchManageAbstractTest {
	
	public void testGenerate() {
		try {
			final String processWorkEffortId = "4d3b051d-fc205cb929-daf090e1946a65a6090a66f571b06b4d";
			
			ProcessStatusGraph graph =
				new ProcessStatusGraph("cn.gov.tobacco.docmanage", "1.0.1", processWorkEffortId);
			// The file format is set on the theme before createGraph is called, because
			// createGraph writes its output directly to the stream.
			graph.getTheme().setFileFormat(Theme.FORMAT_PNG);
			graph.createGraph(new FileOutputStream("C:/Temp/4png.png"));
		} catch (WmException e) {
			e.printStackTrace();
			Assert.fail();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
}

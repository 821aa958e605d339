/*
 * Writes deeptreeconfig.xml under the web application's real path and forwards to the orgtree
 * deeptree.jsp. The file's NodeUrl holds nodeUrl followed by the request's sel, package, process
 * and pid values as an escaped query string, so the tree configuration carries the same context as
 * this request.
 */
package com.bralalio.starflow.admin.delegate.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DelegateOrgXmlTreeServlet extends ServletBase {
	// Synchronized: every request writes the one config file that the forwarded tree then reads.
	protected synchronized void performTask(HttpServletRequest req,
		HttpServletResponse res) throws ServletException, IOException {
		try {
			String nodeUrl = req.getParameter("nodeUrl");
			String sel = req.getParameter("sel");
			String packageId = req.getParameter("packageId");
			String packageVersion = req.getParameter("packageVersion");
			String processId = req.getParameter("processId");
			String processVersion = req.getParameter("processVersion");
			String pid = req.getParameter("pid");
			
			//在应用的物理路径下创建xml文件
			String contextpath = this.getServletContext().getRealPath("/");
			boolean success = false;
			Writer wtr = null;
	
			File file = new File(contextpath +	"/application/workflow/orgtree/deeptreeconfig.xml");
			// createNewFile creates the file only when it is missing; when the file already
			// exists, the FileWriter below still truncates it, so each request replaces the whole
			// config.
			success = file.createNewFile();
	
			StringBuffer content = new StringBuffer();
			content = content
					.append("<deeptreeconfig sLeftFrameHeight=\"84\">\n");
			content = content
					.append("<TopXMLSrc>/resourceone/tempxml/0.xml</TopXMLSrc>\n");
				content = content.append("<ContentTarget>mainFrame</ContentTarget>\n");
			// The query separators are written as &amp; because the URL sits in XML text; for
			// example sel a&b is stored as a&amp;b and reads back as a&b.
			content = content.append("<NodeUrl>" + escapeXml(nodeUrl) + "?sel=" + escapeXml(sel) + "&amp;packageId=" + escapeXml(packageId) 
				+ "&amp;packageVersion=" + escapeXml(packageVersion) + "&amp;processId=" + escapeXml(processId) + "&amp;processVersion=" + escapeXml(processVersion) 
				+ "&amp;pid=" + escapeXml(pid) + "</NodeUrl>\n");
			content = content.append("<TreeId>org</TreeId>\n");
			content = content.append("<Locale>gb2312</Locale>\n");
			content = content
					.append("<LocaleTextDirection>LTR</LocaleTextDirection>\n");
			content = content.append("</deeptreeconfig>\n");
			wtr = new FileWriter(file);
			char[] chars = content.toString().toCharArray();
			wtr.write(chars);
			// Closing flushes the content to disk before the forward, so the forwarded page finds
			// the complete file.
			wtr.close();
			
			//转到树
			this.forward(req,res,"/application/workflow/orgtree/deeptree.jsp" );
		} catch (Exception e) {
			Debug.error(e);
			throw new ServletException(e);
		}
	}

	//转义XML特殊字符, null 输出为 "null"
	private static String escapeXml(String value) {
		String text = String.valueOf(value);
		// Ampersands are replaced first; doing it later would turn the &lt; and similar entities
		// made by the following steps into &amp;lt;.
		text = text.replace("&", "&amp;");
		text = text.replace("<", "&lt;");
		text = text.replace(">", "&gt;");
		text = text.replace("\"", "&quot;");
		return text.replace("'", "&apos;");
	}
}

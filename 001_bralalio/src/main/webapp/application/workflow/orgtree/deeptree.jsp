<%@ include file="/application/common.jspf" %>
<%@ page import="java.sql.*, com.bralalio.resourceone.service.transaction.TransactionUtil" %>
<%!
    /** The organisations below parent (all roots when null) as nested lists of links to nodeUrl. */
    static void tree(JspWriter out, Connection conn, String parent, String nodeUrl) throws Exception {
        PreparedStatement stmt = conn.prepareStatement("SELECT ORGUUID, CNNAME FROM SYS_ORG WHERE DELTAG = '0' AND "
                + (parent == null ? "PARENTORGUUID IS NULL" : "PARENTORGUUID = ?") + " ORDER BY SEQUENCENO");
        if (parent != null) stmt.setString(1, parent);
        ResultSet rs = stmt.executeQuery();
        out.println("<ul>");
        while (rs.next()) {
            out.println("<li><a target=\"mainFrame\" href=\"" + h(nodeUrl + "&orgid=" + u(rs.getString(1))) + "\">" + h(rs.getString(2)) + "</a>");
            tree(out, conn, rs.getString(1), nodeUrl);
        }
        out.println("</ul>");
        stmt.close();
    }
%>
<%
    // each organisation opens the NodeUrl of the config that DelegateOrgXmlTreeServlet wrote
    String nodeUrl = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new java.io.File(application.getRealPath("/application/workflow/orgtree/deeptreeconfig.xml")))
            .getElementsByTagName("NodeUrl").item(0).getTextContent();
%>
<html><head><title>Organisations</title></head>
<body>
<table width="100%"><tr>
<td valign="top" width="25%">
<b>Organisations</b>
<%
    Connection conn = TransactionUtil.getConnection();
    try {
        tree(out, conn, null, nodeUrl);
    } finally {
        TransactionUtil.closeConnection(conn);
    }
%>
<p><a href="<%= ctx %>/index.jsp">Start page</a></p>
</td>
<td valign="top"><iframe name="mainFrame" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body></html>

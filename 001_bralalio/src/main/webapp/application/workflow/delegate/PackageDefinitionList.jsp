<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<html><head><title>Delegations</title></head>
<body>
<h2>Delegations: packages</h2>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>Name</th><th>Version</th><th></th></tr>
<%
    List packages = WmFactory.getPackageDefinitions();
    for (Iterator i = packages.iterator(); i.hasNext();) {
        WmPackageDefinition p = (WmPackageDefinition) i.next();
        String pv = "packageId=" + u(p.getPackageId()) + "&packageVersion=" + u(p.getPackageVersion());
%>
<tr><td><%= h(p.getPackageId()) %></td><td><%= h(p.getPackageName()) %></td><td><%= h(p.getPackageVersion()) %></td>
 <td><a href="<%= ctx %>/application/workflow/delegate/ProcessDefinitionList.jsp?<%= pv %>">Delegations</a>
  | <a href="<%= ctx %>/servlet/RemoveDelegateServlet?<%= pv %>" onclick="return confirm('Remove all valid delegations of this package?')">Remove all</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/index.jsp">Start page</a></p>
</body></html>

<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<html><head><title>Package definitions</title></head>
<body>
<h2>Package definitions</h2>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>Name</th><th>Version</th><th>Status</th><th>Created</th><th>Author</th><th></th></tr>
<%
    List packages = (List) request.getAttribute("packageDefinitions");
    for (Iterator i = packages.iterator(); i.hasNext();) {
        WmPackageDefinition p = (WmPackageDefinition) i.next();
        String pv = "packageId=" + u(p.getPackageId()) + "&packageVersion=" + u(p.getPackageVersion());
%>
<tr><td><%= h(p.getPackageId()) %></td><td><%= h(p.getPackageName()) %></td><td><%= h(p.getPackageVersion()) %></td>
 <td><%= h(p.getPublicationStatusDesc()) %></td><td><%= h(p.getCreationDateTime()) %></td><td><%= h(p.getAuthor()) %></td>
 <td><a href="<%= ctx %>/servlet/ProcessDefinitionListServlet?<%= pv %>">Processes</a>
  | <a href="<%= ctx %>/servlet/XpdlExportServlet?<%= pv %>">Export XPDL</a>
  | <a href="<%= ctx %>/application/workflow/delegate/ProcessDefinitionList.jsp?<%= pv %>">Delegations</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/index.jsp#import">Import an XPDL file</a> | <a href="<%= ctx %>/index.jsp">Start page</a></p>
</body></html>

<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<%
    String packageId = request.getParameter("packageId");
    String packageVersion = request.getParameter("packageVersion");
    String pv = "packageId=" + u(packageId) + "&packageVersion=" + u(packageVersion);
    String tree = ctx + "/servlet/DelegateOrgXmlTreeServlet?nodeUrl=" + u(ctx + "/servlet/DelegateMappingListServlet") + "&" + pv;
%>
<html><head><title>Delegations</title></head>
<body>
<h2>Delegations of package <%= h(packageId) %> <%= h(packageVersion) %></h2>
<p><a href="<%= tree %>">Whole package: delegations by organisation</a>
 | <a href="<%= ctx %>/servlet/RemoveDelegateServlet?<%= pv %>" onclick="return confirm('Remove all valid delegations of this package?')">Remove all</a></p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Process</th><th>Name</th><th>Version</th><th></th></tr>
<%
    List processes = WmFactory.getInstance(packageId, packageVersion).getProcessDefinitions();
    for (Iterator i = processes.iterator(); i.hasNext();) {
        WmProcessDefinition pd = (WmProcessDefinition) i.next();
        String pp = "&processId=" + u(pd.getProcessId()) + "&processVersion=" + u(pd.getProcessVersion());
%>
<tr><td><%= h(pd.getProcessId()) %></td><td><%= h(pd.getObjectName()) %></td><td><%= h(pd.getProcessVersion()) %></td>
 <td><a href="<%= tree + pp %>">Delegations by organisation</a>
  | <a href="<%= ctx %>/servlet/RemoveDelegateServlet?<%= pv + pp %>" onclick="return confirm('Remove the valid delegations of this process?')">Remove</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/application/workflow/delegate/PackageDefinitionList.jsp">Packages</a></p>
</body></html>

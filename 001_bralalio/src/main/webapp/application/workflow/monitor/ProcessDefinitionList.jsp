<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<%
    WmPackageDefinition pkg = (WmPackageDefinition) request.getAttribute("packageDefinition");
    Map itemsHash = (Map) request.getAttribute("itemsHash");
%>
<html><head><title>Processes</title></head>
<body>
<h2>Processes of <%= h(pkg.getPackageName()) %> (<%= h(pkg.getPackageId()) %> <%= h(pkg.getPackageVersion()) %>)</h2>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>Name</th><th>Version</th><th>Description</th><th>Live</th><th>Total</th><th>Average duration</th><th></th></tr>
<%
    List processes = (List) request.getAttribute("processDefinitions");
    for (Iterator i = processes.iterator(); i.hasNext();) {
        WmProcessDefinition pd = (WmProcessDefinition) i.next();
        Map items = (Map) itemsHash.get(pd);
        String pp = ctx + "/servlet/ProcessInstanceListServlet?packageId=" + u(pkg.getPackageId()) + "&packageVersion=" + u(pkg.getPackageVersion())
                + "&processId=" + u(pd.getProcessId()) + "&processVersion=" + u(pd.getProcessVersion());
%>
<tr><td><%= h(pd.getProcessId()) %></td><td><%= h(pd.getObjectName()) %></td><td><%= h(pd.getProcessVersion()) %></td>
 <td><%= h(pd.getDescription()) %></td><td><%= items.get("PROCESS_DEF_LIVE_NUM") %></td><td><%= items.get("PROCESS_DEF_ALL_NUM") %></td>
 <td><%= h(items.get("PROCESS_DEF_AVG_COST")) %></td>
 <td>Instances: <a href="<%= pp %>&condition=ALL">all</a> <a href="<%= pp %>&condition=LIVE">live</a> <a href="<%= pp %>&condition=DONE">done</a>
  | <a href="<%= pp.replace("ProcessInstanceListServlet", "ActivityDefinitionListServlet") %>">Activities</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/servlet/PackageDefinitionListServlet">Package definitions</a></p>
</body></html>

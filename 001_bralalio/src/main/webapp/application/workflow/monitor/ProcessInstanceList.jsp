<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<%
    WmPackageDefinition pkg = (WmPackageDefinition) request.getAttribute("packageDefinition");
    WmProcessDefinition pd = (WmProcessDefinition) request.getAttribute("processDefinition");
    String pv = "packageId=" + u(pkg.getPackageId()) + "&packageVersion=" + u(pkg.getPackageVersion());
    String pp = pv + "&processId=" + u(pd.getProcessId()) + "&processVersion=" + u(pd.getProcessVersion());
    String self = ctx + "/servlet/ProcessInstanceListServlet?" + pp;
%>
<html><head><title>Process instances</title></head>
<body>
<h2>Instances of <%= h(pd.getObjectName()) %> (<%= h(pd.getProcessId()) %> <%= h(pd.getProcessVersion()) %>)</h2>
<p><a href="<%= self %>&condition=ALL">all</a> | <a href="<%= self %>&condition=LIVE">live</a> | <a href="<%= self %>&condition=DONE">done</a></p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>Name</th><th>State</th><th>Started</th><th>Completed</th><th>Last change</th><th></th></tr>
<%
    List instances = (List) request.getAttribute("processInstances");
    for (Iterator i = instances.iterator(); i.hasNext();) {
        WmProcessInstance pi = (WmProcessInstance) i.next();
        String id = u(pi.getWorkEffortId());
%>
<tr><td><%= h(pi.getWorkEffortId()) %></td><td><%= h(pi.getWorkEffortName()) %></td><td><%= h(pi.getCurrentStateDesc()) %></td>
 <td><%= h(pi.getActualStartDate()) %></td><td><%= h(pi.getActualCompletionDate()) %></td><td><%= h(pi.getLastStateUpdate()) %></td>
 <td><a href="<%= ctx %>/servlet/ActivityInstanceListServlet?<%= pp %>&parentWorkEffortId=<%= id %>">Activities</a>
  | <a href="<%= ctx %>/servlet/ProcessStatusGraphServlet?<%= pv %>&workEffortId=<%= id %>&format=png">Graph</a>
  | <a href="<%= ctx %>/servlet/DeleteProcessInstanceServlet?<%= pp %>&parentWorkEffortId=<%= id %>"
       onclick="return confirm('Delete this process instance?')">Delete</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/servlet/ProcessDefinitionListServlet?<%= pv %>">Processes</a></p>
</body></html>

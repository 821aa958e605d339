<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<%
    WmPackageDefinition pkg = (WmPackageDefinition) request.getAttribute("packageDefinition");
    WmProcessDefinition pd = (WmProcessDefinition) request.getAttribute("processDefinition");
    Map itemsHash = (Map) request.getAttribute("itemsHash");
%>
<html><head><title>Activities</title></head>
<body>
<h2>Activities of <%= h(pd.getObjectName()) %> (<%= h(pd.getProcessId()) %> <%= h(pd.getProcessVersion()) %>)</h2>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>Name</th><th>Type</th><th>Start mode</th><th>Finish mode</th><th>Join</th><th>Split</th><th>Average duration</th></tr>
<%
    List activities = (List) request.getAttribute("activityDefinitions");
    for (Iterator i = activities.iterator(); i.hasNext();) {
        WmActivityDefinition ad = (WmActivityDefinition) i.next();
        Map items = (Map) itemsHash.get(ad);
%>
<tr><td><%= h(ad.getActivityId()) %></td><td><%= h(ad.getObjectName()) %></td><td><%= h(ad.getActivityTypeEnumId()) %></td>
 <td><%= h(ad.getStartModeEnumId()) %></td><td><%= h(ad.getFinishModeEnumId()) %></td><td><%= h(ad.getJoinTypeEnumId()) %></td>
 <td><%= h(ad.getSplitTypeEnumId()) %></td><td><%= h(items.get("ACTIVITY_DEF_AVG_COST")) %></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/servlet/ProcessDefinitionListServlet?packageId=<%= u(pkg.getPackageId()) %>&packageVersion=<%= u(pkg.getPackageVersion()) %>">Processes</a></p>
</body></html>

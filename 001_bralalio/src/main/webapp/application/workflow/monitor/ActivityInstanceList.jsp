<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<%
    WmPackageDefinition pkg = (WmPackageDefinition) request.getAttribute("packageDefinition");
    WmProcessDefinition pd = (WmProcessDefinition) request.getAttribute("processDefinition");
    WmProcessInstance pi = (WmProcessInstance) request.getAttribute("processInstance");
    String pv = "packageId=" + u(pkg.getPackageId()) + "&packageVersion=" + u(pkg.getPackageVersion());
    String pp = pv + "&processId=" + u(pd.getProcessId()) + "&processVersion=" + u(pd.getProcessVersion())
            + "&parentWorkEffortId=" + u(pi.getWorkEffortId());
%>
<html><head><title>Activity instances</title></head>
<body>
<h2>Instance <%= h(pi.getWorkEffortName()) %> (<%= h(pi.getWorkEffortId()) %>): <%= h(pi.getCurrentStateDesc()) %></h2>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Activity</th><th>Name</th><th>State</th><th>Started</th><th>Completed</th><th>Work items</th></tr>
<%
    List activities = (List) request.getAttribute("activityInstances");
    for (Iterator i = activities.iterator(); i.hasNext();) {
        WmActivityInstance ai = (WmActivityInstance) i.next();
%>
<tr><td><%= h(ai.getWorkflowActivityId()) %></td><td><%= h(ai.getWorkEffortName()) %></td><td><%= h(ai.getCurrentStateDesc()) %></td>
 <td><%= h(ai.getActualStartDate()) %></td><td><%= h(ai.getActualCompletionDate()) %></td><td>
<%
        for (Iterator w = ai.getWorkItems(null).iterator(); w.hasNext();) {
            WmWorkItem wi = (WmWorkItem) w.next();
            String item = pp + "&activityWorkEffortId=" + u(ai.getWorkEffortId()) + "&workEffortId=" + u(ai.getWorkEffortId())
                    + "&partyId=" + u(wi.getPartyId());
%>
  <%= h(wi.getPartyName()) %> (<%= h(wi.getStateDesc()) %>)
<%          if ("CAL_COMPLETED".equals(wi.getCurrentState())) { %>
  <a href="<%= ctx %>/servlet/CallBackWorkItemServlet?<%= item %>">Call back</a>
<%          } else if ("CAL_SENT".equals(wi.getCurrentState()) || "CAL_ACCEPTED".equals(wi.getCurrentState())) { %>
  <a href="<%= ctx %>/servlet/NextStepServlet?<%= item %>">Special send</a>
<%          } %><br>
<%      } %>
 </td></tr>
<% } %>
</table>
<h3>Status graph</h3>
<p><img src="<%= ctx %>/servlet/ProcessStatusGraphServlet?<%= pv %>&workEffortId=<%= u(pi.getWorkEffortId()) %>&format=png"
        alt="status graph"></p>
<p><a href="<%= ctx %>/servlet/ProcessInstanceListServlet?<%= pp %>">Process instances</a></p>
</body></html>

<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.resourceone.service.db.model.JobSandboxVO" %>
<html><head><title>Scheduled jobs</title></head>
<body>
<h2>Scheduled service jobs</h2>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Job</th><th>Service</th><th>Loader</th><th>Run time</th><th>Started</th><th>Finished</th><th>Recurrence</th><th>Runtime data</th></tr>
<%
    List jobs = (List) request.getAttribute("jobs");
    for (Iterator i = jobs.iterator(); i.hasNext();) {
        JobSandboxVO job = (JobSandboxVO) i.next();
%>
<tr><td><%= h(job.getJobName()) %></td><td><%= h(job.getServiceName()) %></td><td><%= h(job.getLoaderName()) %></td>
 <td><%= h(job.getRunTime()) %></td><td><%= h(job.getStartDateTime()) %></td><td><%= h(job.getFinishDateTime()) %></td>
 <td><%= h(job.getRecurrenceInfoId()) %></td><td><%= h(job.getRuntimeDataId()) %></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/index.jsp">Start page</a> (schedule a job there)</p>
</body></html>

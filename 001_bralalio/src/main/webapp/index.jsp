<%@ include file="/application/common.jspf" %>
<html><head><title>StarFlow</title></head>
<body>
<h2>StarFlow administration</h2>
<ul>
 <li><a href="<%= ctx %>/servlet/PackageDefinitionListServlet">Package definitions</a>.
  From each package: its XPDL file, its processes with live / total counts and average
  duration, each process's activities and instances, all / live / done;
  from an instance: its activity instances and work items, its status graph,
  delete it; from a work item: call back, special send.</li>
 <li><a href="<%= ctx %>/application/workflow/delegate/PackageDefinitionList.jsp">Delegations</a>:
  organisation tree, persons with their delegatees, choose and save delegatees, remove delegations.</li>
 <li><a href="<%= ctx %>/servlet/JobListServlet">Scheduled service jobs</a>.</li>
</ul>

<h3><a name="import">Import an XPDL file</a></h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/servlet/XpdlImportServlet">
 <input type="file" name="configfile">
 <label><input type="checkbox" name="overwrite" checked> overwrite the same package version</label>
 <label><input type="checkbox" name="removeWorkEffort"> also remove its process instances</label>
 <input type="submit" value="Import">
</form>

<h3>Schedule a service job to run once, now</h3>
<form method="post" action="<%= ctx %>/servlet/ScheduleJobServlet">
 service <input name="serviceName" value="helloWorld">
 yourName <input name="yourName" value="StarFlow">
 title <input name="title" value="Mr.">
 <input type="submit" value="Schedule">
</form>
</body></html>

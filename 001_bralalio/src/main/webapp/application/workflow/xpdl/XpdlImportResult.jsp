<%@ include file="/application/common.jspf" %>
<html><head><title>XPDL import</title></head>
<body>
<% if ("Ok".equals(request.getParameter("success"))) { %>
<p>The XPDL file was imported.</p>
<% } else { %>
<p>The XPDL file could not be imported (see the server log).</p>
<% } %>
<p><a href="<%= ctx %>/servlet/PackageDefinitionListServlet">Package definitions</a> | <a href="<%= ctx %>/index.jsp">Start page</a></p>
</body></html>

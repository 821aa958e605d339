<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.engine.WfResource" %>
<%
    String[] hidden = {"packageId", "packageVersion", "processId", "processVersion", "orgid"};
    String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date());
%>
<html><head><title>Choose delegatees</title></head>
<body>
<form method="post" action="<%= ctx %>/servlet/DelegateServlet">
 <input type="hidden" name="delegantUuid" value="<%= h(request.getParameter("pid")) %>">
<% for (int i = 0; i < hidden.length; i++) { %>
 <input type="hidden" name="<%= hidden[i] %>" value="<%= h(request.getParameter(hidden[i])) %>">
<% } %>
<%
    List persons = (List) request.getAttribute("delegantList");
    for (Iterator i = persons.iterator(); i.hasNext();) {
        WfResource person = (WfResource) i.next();
%>
 <label><input type="checkbox" name="delegateRelation" value="<%= h(person.getResourceId()) %>"> <%= h(person.getResourceName()) %></label><br>
<% } %>
 <p>From <input name="fromDate" value="<%= today %>"> to <input name="toDate" value="<%= today %>"> (yyyy-MM-dd)
 <input type="submit" value="Save"></p>
</form>
</body></html>

<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.engine.WfResource, com.bralalio.starflow.sdk.*" %>
<%
    String[] names = {"packageId", "packageVersion", "processId", "processVersion"};
    String params = "";
    for (int i = 0; i < names.length; i++) {
        String value = request.getParameter(names[i]);
        if (value != null && !"null".equals(value)) params += "&" + names[i] + "=" + u(value);
    }
    Map delegants = (Map) request.getAttribute("delegants");
%>
<html><head><title>Delegations</title></head>
<body>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Person</th><th>Delegatees</th><th></th></tr>
<%
    List delegantList = (List) request.getAttribute("delegantList");
    for (Iterator i = delegantList.iterator(); i.hasNext();) {
        WfResource delegant = (WfResource) i.next();
%>
<tr><td><%= h(delegant.getResourceName()) %></td><td>
<%
        for (Iterator d = ((List) delegants.get(delegant.getResourceId())).iterator(); d.hasNext();) {
            WmDelegatee delegatee = (WmDelegatee) d.next();
%>
  <%= h(delegatee.getParticipantName()) %> (<%= h(delegatee.getFromDate()) %> to <%= h(delegatee.getToDate()) %>)<br>
<%      } %>
 </td><td><a target="_top" href="<%= ctx %>/servlet/DelegateOrgXmlTreeServlet?sel=Ok&pid=<%= u(delegant.getResourceId()) %>&nodeUrl=<%= u(ctx + "/servlet/DelegateMappingListServlet") + params %>">Choose delegatees</a></td></tr>
<% } %>
</table>
</body></html>

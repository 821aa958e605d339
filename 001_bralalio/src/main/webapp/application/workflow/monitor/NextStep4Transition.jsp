<%@ include file="/application/common.jspf" %>
<%@ page import="java.util.*, com.bralalio.starflow.sdk.*" %>
<%
    Map participantsMap = (Map) request.getAttribute("participantsMap");
    String[] hidden = {"packageId", "packageVersion", "processId", "processVersion", "parentWorkEffortId", "workEffortId", "partyId"};
%>
<html><head><title>Special send</title></head>
<body>
<h2>Special send: choose the next activity and its persons</h2>
<form method="post" action="<%= ctx %>/servlet/WorkItemCompleteServlet">
<% for (int i = 0; i < hidden.length; i++) { %>
 <input type="hidden" name="<%= hidden[i] %>" value="<%= h(request.getParameter(hidden[i])) %>">
<% } %>
<%
    List activities = (List) request.getAttribute("activityDefinitions");
    for (Iterator i = activities.iterator(); i.hasNext();) {
        WmActivityDefinition ad = (WmActivityDefinition) i.next();
%>
 <p><label><input type="radio" name="activityId" value="<%= h(ad.getActivityId()) %>"> <b><%= h(ad.getObjectName()) %></b></label><br>
<%
        List participants = (List) participantsMap.get(ad.getActivityId());
        for (Iterator p = participants.iterator(); p.hasNext();) {
            WmParticipant party = (WmParticipant) p.next();
%>
  <label><input type="checkbox" name="participantId" value="<%= h(party.getParticipantId()) %>"> <%= h(party.getParticipantName()) %></label>
<%      } %></p>
<% } %>
 <input type="submit" value="Send">
</form>
</body></html>

<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle,java.util.Vector" %>
<jsp:useBean id="mxLoginBean" class="com.hp.mx.portal.ui.MxLoginBean" scope="session"/>
<jsp:useBean id="mxmgr" class="com.hp.mx.propertypages.mxManager.mxPageManager" scope="session"/>
<jsp:useBean id="syncBean" class="com.hp.mx.propertypages.mxManager.SyncBean" scope="session"/>
<html>
<head><title>Property Pages</title></head>
<body>
<%
  // The tab page: ?system=HOST opens a target's pages, ?selection=TAB switches tab.
  ResourceBundle errStrings = ResourceBundle.getBundle("com/hp/mx/propertypages/res/MxPropertyPages", request.getLocale());
  syncBean.tabSetup(mxLoginBean, mxmgr, request, session, application, errStrings, out);
  Vector tabs = syncBean.getTabs();
  if (tabs != null) {
    out.println("<p>");
    for (int i = 0; i < tabs.size(); i++) {
      out.println("<a href='?selection=" + tabs.elementAt(i) + "'>" + tabs.elementAt(i) + "</a>");
    }
    out.println("</p>");
    syncBean.setTab((String) session.getAttribute("tab"));
    syncBean.tabStartup(session, mxLoginBean, mxmgr, out);
  }
%>
</body>
</html>

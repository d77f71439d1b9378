<%@ page contentType="text/html; charset=UTF-8" import="java.util.ResourceBundle" %>
<jsp:useBean id="mxLoginBean" class="com.hp.mx.portal.ui.MxLoginBean" scope="session"/>
<jsp:useBean id="mxmgr" class="com.hp.mx.propertypages.mxManager.mxPageManager" scope="session"/>
<jsp:useBean id="syncBean" class="com.hp.mx.propertypages.mxManager.SyncBean" scope="session"/>
<html>
<body>
<%
  // A slave frame of the tab page: ?xml=FILE names the slave page of the session's tab.
  ResourceBundle errStrings = ResourceBundle.getBundle("com/hp/mx/propertypages/res/MxPropertyPages", request.getLocale());
  syncBean.slaveStartup(application, request, session, mxmgr, out);
  syncBean.slaveRender(session, mxmgr, request, errStrings, out);
%>
</body>
</html>

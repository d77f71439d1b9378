<%@ page contentType="text/html; charset=UTF-8" import="java.util.MissingResourceException,java.util.ResourceBundle,java.util.Vector" %>
<%!
  // The bar chart that BarPresentation puts in its IFRAME:
  // ?title=CAPTION&values=LABEL...&data0=N...&data1=N...&color=C...
  // one bar per label and series dataK, its length in proportion to the largest value.
  static String escape(String s) {
    return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;").replace("'", "&#39;");
  }
  static double number(String s) {
    try {
      return Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
%>
<%
  ResourceBundle captions = ResourceBundle.getBundle("com/hp/mx/propertypages/res/MxPropertyPages", request.getLocale());
  String title = "";
  try {
    title = captions.getString(request.getParameter("title"));
  } catch (MissingResourceException e) {
  }
  String[] labels = request.getParameterValues("values");
  String[] colors = request.getParameterValues("color");
  Vector series = new Vector();
  double max = 0;
  for (int k = 0; request.getParameter("data" + k) != null; k++) {
    String[] data = request.getParameterValues("data" + k);
    for (int i = 0; i < data.length; i++) {
      max = Math.max(max, number(data[i]));
    }
    series.addElement(data);
  }
%>
<html>
<body>
<p class='table-title'><b><%= escape(title) %></b></p>
<table width='100%' cellspacing='2'>
<%
  for (int i = 0; labels != null && i < labels.length; i++) {
    for (int k = 0; k < series.size(); k++) {
      String[] data = (String[]) series.elementAt(k);
      String value = i < data.length ? data[i] : "";
      int percent = max > 0 ? (int) Math.round(100 * number(value) / max) : 0;
      String color = colors != null && k < colors.length ? colors[k] : "#336699";
%>
<tr>
  <td nowrap><%= k == 0 ? escape(labels[i]) : "" %></td>
  <td width='100%'><div class='bar' style='background:<%= escape(color) %>;width:<%= percent %>%;height:14px'></div></td>
  <td nowrap><%= escape(value) %></td>
</tr>
<%
    }
  }
%>
</table>
</body>
</html>

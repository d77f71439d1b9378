/*
 * Renders one error message as a centred paragraph, HTML-escaping the text before writing it to
 * the JSP output.
 */
package com.hp.mx.propertypages.Presentation;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ErrorPresentation extends Presentation {

	String errorMsg=null;
	
	public ErrorPresentation(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getErrorMsg() {
		return this.errorMsg;
	}       
	/**
	 * A null message comes back from escapeHtml as null, and string concatenation then prints it
	 * as "null".
	 */
	public void render(JspWriter out) throws IOException {
		log.debug("ErrorPresentation::render", "");
		out.print("<p align='center'><font face='Arial Black' color='black'>");
		out.println(escapeHtml(errorMsg)+"</font></p>");
	}

	/**
	 * Escapes the five HTML-special characters, for example "<b>" becomes "&lt;b&gt;".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}

/*
 * Writes a fixed XML menu description to the page. It has a menuitems root holding a cascade
 * marked open with three view entries, one item opened in a new window, a separator, and a second
 * cascade with three power entries. None of the output depends on sFrame or on presentation data,
 * and every url element carries the same address.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class TreePresentation extends Presentation {
    public String sFrame;

    public void compose(datapresentationlist dpl) {

    }

    public void setSelectedFrame(String frame) {
        sFrame = frame;
    }

    public void render(JspWriter jspWriter)
        throws IOException {
        jspWriter.println("<menuitems>");
        jspWriter.println("<cascade id='ID_OPEN' open='true'>");
        jspWriter.println("<label>view with extra words</label>");
        jspWriter.println("<menuitem>");
        // Uses print rather than println, so this label and the following url element share one
        // output line; the XML structure is the same either way.
        jspWriter.print("<label>view properties</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("<menuitem>");
        jspWriter.println("<label>");
        // The label holds HTML image markup and an &nbsp; entity, so it is wrapped in a CDATA
        // section that keeps an XML parser from reading the img tag as an element or rejecting the
        // entity.
        jspWriter.println("<![CDATA[");
        jspWriter.println("<img align='absbottom' src='../images/status_critical_sm_dk.gif' border='0'>&nbsp;view status");
        jspWriter.println("]]>");
        jspWriter.println("</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("<menuitem>");
        jspWriter.println("<label>view alerts</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("</cascade>");
        // Only this item carries target='_blank'.
        jspWriter.println("<menuitem target='_blank'>");
        jspWriter.println("<label>ping</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("<separator />");
        jspWriter.println("<cascade>");
        jspWriter.println("<label>power</label>");
        jspWriter.println("<menuitem>");
        jspWriter.println("<label>power on</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("<menuitem>");
        jspWriter.println("<label>power off...</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("<menuitem>");
        jspWriter.println("<label>reboot...</label>");
        jspWriter.println("<url>http://www.menu.example/</url>");
        jspWriter.println("</menuitem>");
        jspWriter.println("</cascade>");
        jspWriter.println("</menuitems>");
    }
}

/*
 * Holds an element name set through setElement; render writes a single space and compose does
 * nothing, so the name does not change the output.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ConditionalPresentation extends Presentation
{
	public String sElement;

	public void setElement(String sElement)
	{
		this.sElement = sElement;
	}

	public void render(JspWriter out) throws IOException
	{
		out.print(" ");
	}
        public void compose(datapresentationlist track) {
        }
}

/*
 * Holds dial settings as strings through setters: low and upper red, yellow and green bounds, a
 * value and a label. render writes only a single space and compose does nothing, so none of these
 * reach the page.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class DialPresentation extends Presentation
{
	public String sLowRed;
	public String sLowYellow;
	public String sLowGreen;
	public String sUpGreen;
	public String sUpYellow;
	public String sUpRed;
	public String sValue;
	public String sLabel;

	public String lowRed;
	public String lowYellow;
	public String lowGreen;
	public String upRed;
	public String upGreen;
	public String upYellow;
	public String value;
	public String label;

	public void setLowRed(String sLowRed)
	{
		this.sLowRed = sLowRed;
	}

	public void setLowYellow(String sLowYellow)
	{
		this.sLowYellow =sLowYellow;
	}

	public void setLowGreen(String sLowGreen)
	{
		this.sLowGreen =sLowGreen;
	}

	public void setUpRed(String sUpRed)
	{
		this.sUpRed = sUpRed;
	}

	public void setUpGreen(String sUpGreen)
	{
		this.sUpGreen = sUpGreen;
	}

	public void setUpYellow(String sUpYellow)
	{
		this.sUpYellow = sUpYellow;
	}

	public void setValue(String sValue)
	{
		this.sValue = sValue;
	}

	/**
	 * Stores into sLabel, as the other setters store into their s-prefixed fields; the label field
	 * is left as it was.
	 */
	public void setLabel(String label)
	{
		this.sLabel = label;
	}

	public void render(JspWriter out) throws IOException
	{
		out.print(" ");
	}
        public void compose(datapresentationlist track) {
        }
}

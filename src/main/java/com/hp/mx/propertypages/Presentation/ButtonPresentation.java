/*
 * Emits an HTML button that, when clicked, calls buttonUrl from button.js with a configured URL.
 * Caption, URL, width, height, alignment and color come from an attribute Hashtable or from
 * setters. render writes markup only when both caption and URL are set.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.jsp.JspWriter;

public class ButtonPresentation extends Presentation
{
	String sColor;
	String sWidth;
	String sHeight;
	String sCaption;
	String sUrl;
	String sAlign;

	logger log;

	// constructor 1
	public ButtonPresentation()
	{
		log = new logger();

	}

	public ButtonPresentation(Hashtable attributes)
	{
		log = new logger();
		setColor((String)attributes.get("color"));
		setWidth((String)attributes.get("width"));
		setHeight((String)attributes.get("height"));
		setCaption((String)attributes.get("caption"));
		setURL((String)attributes.get("url"));
		setAlign((String)attributes.get("align"));
	}

	// constructor 2
	public ButtonPresentation(int intTagNumber, String strData, String strPresentationOrigin, Hashtable attributes )
	{
		// Reads the same attribute keys as the Hashtable-only constructor, after handing tag, data
		// and origin to the superclass.
		super(intTagNumber, strData, strPresentationOrigin, attributes);
		log = new logger();

		// process the attributes
		setColor((String)attributes.get("color"));
		setWidth((String)attributes.get("width"));
		setHeight((String)attributes.get("height"));
		setCaption((String)attributes.get("caption"));
		setURL((String)attributes.get("url"));
		setAlign((String)attributes.get("align"));
	}

	public void setColor(String sColor)
	{
		this.sColor = sColor;
	}
	public void setWidth(String sWidth)
	{
		this.sWidth = sWidth;
	}
	public void setHeight(String sHeight)
	{
		this.sHeight = sHeight;
	}
	public void setCaption(String sCaption)
	{
		this.sCaption = sCaption;
	}
	public void setURL(String sUrl)
	{
		this.sUrl = sUrl;
	}
	public void setAlign(String sAlign)
	{
		this.sAlign = sAlign;
	}

	public String getColor()
	{
		return this.sColor;
	}
	public String getWidth()
	{
		return this.sWidth;
	}
	public String getHeight()
	{
		return this.sHeight;
	}
	public String getCaption()
	{
		return this.sCaption;
	}
	public String getURL()
	{
		return this.sUrl;
	}
	public String getAlign()
	{
		return this.sAlign;
	}

	public void render(JspWriter out) throws IOException
	{
		// If either caption or URL is missing, nothing is written and a debug message is logged
		// instead.
		if ((sCaption != null) && (sUrl != null))
		{
			out.println("<script type='text/javascript' language='JavaScript' src='button.js'></script>");

			// emit the justification information
			if (sAlign != null)
			{
				// Written only when align is set, placing the button in a paragraph with that
				// alignment.
				out.println("<p align='"+sAlign+"'>");
			}

			out.print("<button ");
			
			// emit the width and height if specified
			if (sWidth!= null)
			{
				// Height is written only inside this branch, so it shapes the style only when
				// width is set as well.
				out.print("style='width:");
				out.print(sWidth);
				out.print(";height:");
				out.print(sHeight+"'");
			}
			// The URL is placed between single quotes as the argument of buttonUrl in the click
			// handler.
			out.print(" onClick=\"buttonUrl('");
			out.print(sUrl);
			out.print("'");

			out.println(");\">");
			out.print("<b>");
			out.print(sCaption);
			out.println("</b></button><p>");

		}else
		{
			// there is no caption, or no url
			log.debug("300100","button-no caption");
		}
	}
        public void compose(datapresentationlist track) {
        }
}

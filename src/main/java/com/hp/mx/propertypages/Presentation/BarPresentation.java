/*
 * Renders a bar chart as an IFRAME whose source is bar.jsp, with the chart data and styling passed
 * as URL query parameters. Caption, width, height, five colors and orientation come from an
 * attribute Hashtable into string fields. render then reads data objects from the list at the top
 * of the inherited track and flattens each into parameters. Width and height also size the frame
 * itself, falling back to 400 by 300.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

public class BarPresentation extends Presentation
{
	String sWidth;	
	String sHeight;
	String sColor1;
	String sColor2;
	String sColor3;
	String sColor4;
	String sColor5;
	String sOrientation;
	String sLabel;
	String sData;
	String sCaption;

	Hashtable attributes = new Hashtable();


	public BarPresentation()
	{
	}

	/**
	 * A missing key leaves its field null, which render treats as not set and leaves out of the
	 * query.
	 */
	public BarPresentation(int intTagNumber, String strData, String strPresentationOrigin, Hashtable Attributes)
	{
		super(intTagNumber, strData, strPresentationOrigin, Attributes);
		//parse the fields
		setCaption((String)Attributes.get("caption"));
		setWidth((String)Attributes.get("width"));
		setHeight((String)Attributes.get("height"));
		setColor1((String)Attributes.get("color1"));
		setColor2((String)Attributes.get("color2"));
		setColor3((String)Attributes.get("color3"));
		setColor4((String)Attributes.get("color4"));
		setColor5((String)Attributes.get("color5"));
		setOrientation((String)Attributes.get("orientation"));
	}

	/**
	 * Parses the same keys as the four-argument constructor, without passing tag, data or origin
	 * to the superclass.
	 */
	public BarPresentation(Hashtable attributes)
	{
		setCaption((String)attributes.get("caption"));
		setWidth((String)attributes.get("width"));
		setHeight((String)attributes.get("height"));
		setColor1((String)attributes.get("color1"));
		setColor2((String)attributes.get("color2"));
		setColor3((String)attributes.get("color3"));
		setColor4((String)attributes.get("color4"));
		setColor5((String)attributes.get("color5"));
		setOrientation((String)attributes.get("orientation"));
           
	}

	// take care of the set methods
	public void setCaption(String strCaption)
	{
		this.sCaption = strCaption;
	}
	public void setWidth(String strWidth)
	{
		this.sWidth = strWidth;
	}
	public void setHeight(String strHeight)
	{
		this.sHeight = strHeight;
	}
	public void setColor1(String strColor)
	{
		this.sColor1 = strColor;
	}
	public void setColor2(String strColor)
	{
		this.sColor2 = strColor;
	}
	public void setColor3(String strColor)
	{
		this.sColor3 = strColor;
	}
	public void setColor4(String strColor)
	{
		this.sColor4 = strColor;
	}
	public void setColor5(String strColor)
	{
		this.sColor5 = strColor;
	}
	public void setOrientation(String strOrientation)
	{
		this.sOrientation = strOrientation;
	}
	public void setData(String strData)
	{
		this.sData = strData;
	}
	public void setLabel(String strLabel)
	{
		this.sLabel = strLabel;
	}
	// take care of the get methods
	
	public String getWidth()
	{
		return this.sWidth;
	}
	public String getHeight()
	{
		return this.sHeight;
	}
	public String getColor1()
	{
		return this.sColor1;
	}
	public String getColor2()
	{
		return this.sColor2;
	}
	public String getColor3()
	{
		return this.sColor3;
	}
	public String getColor4()
	{
		return this.sColor4;
	}
	public String getColor5()
	{
		return this.sColor5;
	}
	public String getOrientation()
	{
		return this.sOrientation;
	}
	/**
	 * Converts any value with String.valueOf before UTF-8 URL-encoding, so a null caption is sent
	 * as the text null and a number keeps its toString form.
	 */
	private static String encodeParam(Object value) throws IOException
	{
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
	/**
	 * Ampersands are replaced first so entities added by later replacements are not escaped again;
	 * a"b becomes a&quot;b rather than a&amp;quot;b.
	 */
	private static String escapeAttribute(String value)
	{
		return value.replace("&", "&amp;").replace("'", "&#39;").replace("\"", "&quot;")
			.replace("<", "&lt;").replace(">", "&gt;");
	}
	public void render(JspWriter out) throws IOException
	{

		// get the data object from the class
		datapresentationlist sub = ((datapresentationlist)track.peek()).getSub();
		// The first child of the top track entry supplies the values parameters; each later
		// sibling supplies a dataK series, with K counting from zero.
		datapresentationlist temp = sub.getNext();
		DataObject object = sub.getDataObject();
		Vector values;
		int k=0;
	
		out.print("<IFRAME src='/pageManager/jsp/bar.jsp?title="+encodeParam(sCaption));
		values = object.doGetFlat();
		for (int i=0;i<values.size();i++)
		{
			out.print("&values="+encodeParam(values.elementAt(i)));
		}
		// k advances for every sibling, even one with no data object, so numbering can skip:
		// siblings B, empty, C give data0 from B and data2 from C.
		while (temp!=null)
		{
			object = temp.getDataObject();
			if (object != null)
			{
				values = object.doGetFlat();
				for (int i=0;i<values.size();i++)
				{
					out.print("&data"+k+"="+encodeParam(values.elementAt(i)));
				}
			}
			temp=temp.getNext();
			k++;
		}
		// Each color that is set is appended as another color parameter, in order one to five, so
		// the page receives a list of up to five colors.
		if (sColor1!= null)
		{
			out.print("&color="+encodeParam(sColor1));
		}
		if (sColor2!= null)
		{
			out.print("&color="+encodeParam(sColor2));
		}
		if (sColor3!= null)
		{
			out.print("&color="+encodeParam(sColor3));
		}
		if (sColor4!= null)
		{
			out.print("&color="+encodeParam(sColor4));
		}
		if (sColor5!= null)
		{
			out.print("&color="+encodeParam(sColor5));
		}
		if (sWidth!= null)
		{
			out.print("&width="+encodeParam(sWidth));
		}
		if (sHeight!= null)
		{
			out.print("&height="+encodeParam(sHeight));
		}
		// The quote closes the src attribute; width and height are written again as frame
		// attributes, HTML-escaped rather than URL-encoded because they sit inside quoted markup.
		out.print("' ");
		if (sWidth!=null)
		{
			out.print("width='"+escapeAttribute(sWidth)+"' ");
		}else
		{
			out.print("width='400' ");
		}
		if (sHeight!=null)
		{
			out.print("height='"+escapeAttribute(sHeight)+"' ");
		}else
		{
			out.print("height='300' ");
		}
		out.println("scrolling='auto' frameborder='1'>  </IFRAME>"); 


	}
}

/*
 * Renders the values of a data object as HTML paragraphs, optionally labelled by a caption and
 * preceded by an image. The constructors copy size, colour, face, caption, gif and gif position
 * from an attribute table. render takes the list on top of the inherited track stack, steps into
 * its sub-list and shows the first result vector of that list's data object. Without a data object
 * it prints only the caption as resolved by getResString, if a caption is set.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

public class ItemPresentation extends Presentation {
	private final static boolean DEBUG=false;
	String  sValue;
	String  sLabel;
	String sSize; 
	String sColor;
	String sFace;
	String sCaption;
	String sGif;
	String sGifPos;
	Hashtable attributes = new Hashtable();
	logger log;

	public ItemPresentation(int iType, String sData, String sPresentationOrigin, Hashtable attributes) {

		super(iType,sData,sPresentationOrigin, attributes);
		log = new logger();
		log.debug("ItemPresentation Constructor:",new String( iType+"::"+sData+"::"+sPresentationOrigin));
		this.setSize((String)attributes.get("size"));
		this.setColor((String)attributes.get("color"));
		this.setFace((String)attributes.get("face"));

		this.setCaption((String)attributes.get("caption"));
		this.setGif((String)attributes.get("gif"));
		this.setGifPos((String)attributes.get("gifPos"));
	}

	/**
	 * Unlike the first constructor, this one passes no type, data or origin to the superclass and
	 * creates the logger after reading the attributes; a missing key leaves its field null.
	 */
	public ItemPresentation(Hashtable attrs) {

		this.setSize((String)attrs.get("size"));
		this.setColor((String)attrs.get("color"));
		this.setFace((String)attrs.get("face"));
		this.setCaption((String)attrs.get("caption"));
		this.setGif((String)attrs.get("gif"));
		this.setGifPos((String)attrs.get("gifPos"));

		log = new logger();
		log.debug("ItemPresentation Constructor (hashtable)", "");
	}

	/**
	 * All display fields stay null, so render shows bare values with no caption or image.
	 */
	public ItemPresentation() {
		log = new logger();
		log.debug("ItemPresentation Default Constructor", "");
	}
	public void setFace(String face) {
		this.sFace = face;
	}
	public void setSize(String size) {
		this.sSize = size;
	}
	public void setColor(String color) {
		this.sColor = color;
	}
	public void setCaption(String param) {
		this.sCaption = param;
	}
	public void setGif(String param) {
		this.sGif = param;
	}
	public void setGifPos(String param) {
		this.sGifPos = param;
	}
	public String getFace() {
		return sFace;
	}
	public String getSize() {
		return sSize;
	}
	public String getColor() {
		return sColor;
	}
	public String getCaption() {
		return sCaption;
	}
	public String getGif() {
		return sGif;
	}
	public String getGifPos() {
		return sGifPos;
	}
	/*
	 * @param out
	 * @exception java.io.IOException
	 */
	public void render(JspWriter out) throws IOException{

		log.debug("ItemPresentation::render", "");

		// The list on top of track is stepped into with getSub, and its first data object is read.
		datapresentationlist mydp = (datapresentationlist)track.peek();
		mydp = mydp.getSub();

		DataObject dO=mydp.getDataObject();

		Vector vItems ;

		if (dO != null)
		{
			log.debug("ItemPresentation::render::attempting to doGet", "");
			
			// Only the first vector returned by doGet is shown, and each of its strings becomes
			// one paragraph.
			vItems = (Vector)(dO.doGet()).elementAt(0);
			
			if (vItems.size() < 0) {
				log.debug("300702", "Item-no data in str arry");
				return;
			}
			// The image tag is written once before all values, with ALIGN added only when a
			// position is set.
			if (sGif != null) {
				out.print("<IMG SRC=\"" + sGif + "\"" + " ");
				if (sGifPos != null) {
					out.print("ALIGN=" + sGifPos + " ");
				}
				out.println(">");
			}
			for (int i = 0; i < vItems.size(); i++) {
				if (sCaption != null) {
					// The caption is resolved through getResString again for every value and
					// joined to the escaped value as "caption : value".
					String resSt = getResString(sCaption);
					out.println("<p  style='margin-bottom: 5' class='table-title'>" +
					resSt + " : " + escapeHtml((String)vItems.elementAt(i)) + "</p>");
				}
				else {
					out.println("<p  class='table-title'>" +
								escapeHtml((String)vItems.elementAt(i)) + "</p>");
				}
			} // for
		}

		else
		{		
			if (sCaption != null) {
				log.debug("ItemPresentation::render::caption only", "");
				String resSt = getResString(sCaption);
				out.println("<p style='margin-bottom: 5' class='table-title'>" + resSt + "</p>");
			}
		}
	} // public void render

	/**
	 * Uses the same five-character escape as the other presentations; null passes through as null.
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

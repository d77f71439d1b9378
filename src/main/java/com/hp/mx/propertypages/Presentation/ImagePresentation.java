/*
 * Produces one HTML IMG tag from a source, height, width and alignment, taken either from built-in
 * defaults or from an attribute table. compose only stores the list for getDpl, and render does
 * not read that list.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.jsp.JspWriter;

public class ImagePresentation extends Presentation
{
	String src      = "images/violets.jpg";
	String width    = "180";
	String height   = "200";
	String sSrc;
	String align    = "LEFT";
	datapresentationlist dpl;
	String sAlign;
	String sWidth;	
	String sHeight;

	Hashtable attributes = new Hashtable();
	/**
	 * Defaults are the default image, 180 wide, 200 high, aligned LEFT.
	 */
	public ImagePresentation() { 
		sSrc    = src;
		sWidth  = width;
		sHeight = height;
		sAlign  = align;
    }

	/**
	 * The defaults are not applied here: any key missing from attrs leaves its field null, which
	 * the tag then prints as "null".
	 */
	public ImagePresentation(Hashtable attrs) {

		this.setWidth((String)attrs.get("width"));
		this.setHeight((String)attrs.get("height"));
		this.setAlign((String)attrs.get("align"));
		this.setSrc((String)attrs.get("src"));

	}

	public void setWidth(String width) {
		sWidth = width;
	}
	public void setHeight(String height) {
		sHeight = height;
	}
	public void setAlign(String align) {
		sAlign = align;
	}
	public void setSrc(String src) {
		sSrc = src;
	}

	public String getWidth() {
		return sWidth;
	}
	public String getHeight() {
		return sHeight;
	}
	public String getAlign() {
		return sAlign;
	}
	private void setDpl(datapresentationlist dpl) {
		this.dpl = dpl ;
	}
	public datapresentationlist getDpl() {
		return this.dpl ;
	}

	public void render(JspWriter out) throws IOException
	{
		// Only the source is quoted; height, width and alignment go in bare, giving HEIGHT=200
		// WIDTH=180 ALIGN=LEFT with the defaults.
		out.print("<IMG SRC=\"" + sSrc + "\"" + " " +
				"HEIGHT=" + sHeight +" " +
				"WIDTH=" + sWidth +" " +
				"ALIGN=" + sAlign +" " +
				">");
	}

	public void compose(datapresentationlist dpl) {
		this.setDpl(dpl) ;
	}
}

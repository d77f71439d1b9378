/*
 * Holds frame settings (background colour, width, height and border) set through a constructor or
 * setters, while render writes only a single space and compose does nothing, so the class adds no
 * frame markup of its own.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.jsp.JspWriter;

public class FramePresentation extends Presentation {

	String sElement;
	String element;
	String sBgColor;
	int sWidth;
	int sHeight;
	boolean sBorder;

	/**
	 * This constructor leaves width and height at 0, the border false and the colour null.
	 */
	public FramePresentation(int iType, String sData, String sPresentationOrigin, Hashtable attributes) {
		super(iType,sData,sPresentationOrigin, attributes);
	}
	public FramePresentation(String bgColor, int width, int height, boolean border){
		sBgColor = bgColor;
		sWidth = width;
		sHeight = height;
		sBorder = border;
	}
	public void setWidth(int width) {
		sWidth = width;
	}
	public void setHeight(int height) {
		sHeight = height;
	}
	public void setColor(String color) {
		sBgColor = color;
	}
	public void setBorder(boolean border) {
		sBorder = border;
	}
	public void setElement(String el) {
		sElement = el;
	}
	public int getWidth() {
		return sWidth;
	}
	public int getHeight() {
		return sHeight;
	}
	public String getBgColor() {
		return sBgColor;
	}
	public boolean getBorder() {
		return sBorder;
	}
	public void render(JspWriter out) throws IOException{
		out.print(" ");
	}
	public void compose(datapresentationlist dpl) {
	}

}

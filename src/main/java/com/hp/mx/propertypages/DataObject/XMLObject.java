/*
 * Adds an XML string and a new-page flag to a text object; output still comes from the inherited
 * doGet.
 */
package com.hp.mx.propertypages.DataObject;

public class XMLObject extends TextObject
{
	String XML="";
	boolean newPage=false;
	void setXML (String XML)
	{
		this.XML=XML;
	}
	String getXML()
	{
		return XML;
	}
	void setNewPage(boolean newPage)
	{
		this.newPage = newPage ;
	}
	boolean getNewPage()
	{
		return newPage;
	}
}

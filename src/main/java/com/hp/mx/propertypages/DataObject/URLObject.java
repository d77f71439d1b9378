/*
 * Turns the inherited text into a link: doGet returns a vector holding one inner vector with an
 * anchor whose href is the URL and whose body is the text.
 */
package com.hp.mx.propertypages.DataObject;

import java.util.Vector;

public class URLObject extends TextObject
{
	String URL="";
	boolean newPage=false;

	public void setURL (String URL)
	{
		this.URL=URL;
	}
	String getURL()
	{
		return URL;
	}
	void setNewPage(boolean newPage)
	{
		this.newPage = newPage ;
	}
	boolean getNewPage()
	{
		return newPage;
	}
	public Vector doGet()
	{
		Vector results = new Vector();
		Vector vector= new Vector();
		vector.addElement(new String("<a href=\""+getURL()+"\">"+value+"</a>"));
		results.addElement(vector);
		return results;
	}
}

/*
 * A plain text data object: doGet returns a one-element vector holding value, which starts as the
 * empty string, while compose and doPost do nothing.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

public class TextObject extends DataObject
{
	String value="";
	public TextObject()
	{
	}
	public void setValue (String value)
	{
		this.value= value;
	}
	public Vector doGet()
	{
		Vector results = new Vector();
		results.addElement(value);
		return results;
	}
	public String doPost(int requestID)
	{
		return new String("");
	}
	public void compose(datapresentationlist track)
	{
	}
}

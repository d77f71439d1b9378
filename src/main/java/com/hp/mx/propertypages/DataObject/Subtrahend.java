/*
 * Holds the operand that Subtract takes away, captured from the list under its tag during compose.
 * As a data object on its own, doGet yields an empty vector and doPost an empty string.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

public class Subtrahend extends ArithmeticObject
{
	DataObject value;

	// create our log
	logger log = new logger();

	public Vector doGet()
	{
		return new Vector();
	}
	public String doPost(int requestID)
	{
		return new String("");
	}
	public void setValue (DataObject value)
	{
		this.value=value;
	}
	public DataObject getValue()
	{
		return this.value;
	}
	public void compose(datapresentationlist track)
	{
		datapresentationlist local;
		if ((local=track.getSub()) == null)
		{
			log.debug("501001","Subtrahend");
			return;
		}
		if (track.getNext()!= null)
		{
			log.debug("501002","Subtrahend");
			return;
		}
		track.setSub(null);
		setValue(local.getDataObject());
		// The child entry's object, links and siblings are cleared after capture, so only the
		// first child is used and the object is reachable only through value.
		local.setDataObject(null);
		local.setSub(null);
		local.setNext(null);
	}
}

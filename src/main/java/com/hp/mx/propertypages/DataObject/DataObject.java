package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.Presentation.EnumerationPresentation;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 *  This is the abstract 'leaf' object class that all data
 *  presenting objects are instantiated from.  It contains the
 *  doGet methods which are associated with pulling property page content
 *  on pages.
 *  
 *  See Also: compose().
 */
public abstract class DataObject {

	// caption that can be used for error messages
	protected String caption;

	// general options follow...
	// if the object can take a new value to post
	protected boolean post;
	protected String  enumeration;
	logger log;

	/** returns the data for that dataobject. */
	public abstract Vector doGet();

	/**
	 * The values as one flat list of Strings: the first column where doGet gives a list of
	 * columns (a Vector of Vectors), as PropertyObject and URLObject do.
	 */
	public Vector doGetFlat() {
		Vector values = doGet();
		if ( values.size() > 0 && values.elementAt(0) instanceof Vector ) {
			return (Vector) values.elementAt(0);
		}
		return values;
	}

	abstract public String doPost( int depth );
	/**
	 * Builds this object from the children found under dataPL.getSub().
	 */
	abstract public void compose( datapresentationlist dataPL );

	// return the local string that describes what value this generates
	public void setCaption( String value ) { caption = value; }
	public String getCaption ( ) { return caption; }

	// return if data might overwrite/push information
	public boolean getPost () { return post; }
	protected void setPost (boolean value ) { post = value; }

	// set the enumeration value for this node
	public void setEnumeration( String value ) { enumeration = value; }

	// run on the presentation string
	public Vector doEnumeration( Vector vec ) { 

		// A null or empty enumeration passes values through unchanged; the constructor sets it to
		// an empty string, so that is the default.
		if (( enumeration == null ) || ( enumeration.equalsIgnoreCase("")) ) { return vec; }
		return EnumerationPresentation.translateEnumeration( vec, enumeration );
	}
	
	public DataObject()	{

		// New objects do not post and have an empty caption.
		post = false;
		enumeration = new String("");
		caption = new String("");	
		log = new logger();
	}
}

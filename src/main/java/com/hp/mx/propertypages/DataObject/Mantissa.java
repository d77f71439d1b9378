package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Takes the top of the list children and holds it
 * as the mantissa value.
 */
public class Mantissa extends ArithmeticObject {

	DataObject value;
	logger log;
	
	public Mantissa() {
		value = null;
		log = new logger();
	}

	// not implemented for now
	public Vector doGet() { return new Vector(); }	
	public String doPost( int value ) { return new String(""); }

	public void setValue (DataObject val) { value = val; }
	/**
	 * The wrapped object is the stored operand; doGet of this class returns no data.
	 */
	public DataObject getValue() { return value; }

	/**
	 * Only the first child is kept as the operand.
	 */
	public void compose (datapresentationlist dataPL) {
	
		// get the list
		datapresentationlist subPL = dataPL.getSub();
		
		// sanity check that list is there
		if ( subPL == null ) { 
			log.debug("501001","Mantissa");
			return;	
		}

		// sanity check there are no pages
		if ( dataPL.getNext() != null ) {
			log.debug("501002","Mantissa");
			return;
		}
	
		dataPL.setSub(null);
	
		// take the top object, store it, free it.
		setValue(subPL.getDataObject());

		// free just the top object...
		subPL.setDataObject(null);
		subPL.setSub(null);
		// Cutting next detaches any further children from the first, and they are never read.
		subPL.setNext(null);
	}
}

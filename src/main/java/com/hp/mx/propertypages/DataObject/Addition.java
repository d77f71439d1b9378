package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Adds the data sets of its child objects element by element and
 * returns one sum per index.
 */
public class Addition extends ArithmeticObject {

	/**
	 * Children are summed in the order compose stored them.
	 */
	Vector elements;
	logger log;

	public Addition () {
		elements = new Vector();
		log = new logger();
	}

	private void addElement (DataObject val) {
		elements.addElement(val);
	}
	
	public Vector doGet() {
	
		Vector rowvector = new Vector();
		Vector vector = new Vector();
		int maxSize = 0;
	
		for ( int j = 0; j < elements.size(); j++ ) {
			vector = new Vector(); 
			vector = ((DataObject) elements.elementAt(j)).doGetFlat();
			rowvector.addElement(vector);
			// The result has as many entries as the longest child data set.
			maxSize = Math.max(maxSize, vector.size()); 
		}
		
		vector = new Vector();
		for ( int i = 0; i < maxSize; i++ ) {
			double add = 0;
			for ( int j = 0; j < rowvector.size(); j++ ) {
				Vector arr = (Vector) rowvector.elementAt(j);
				double val;
				try {	
					// A shorter set repeats its last value past its end: with sets of 3 and 1
					// entries, index 2 adds element 0 of the short set.
					val = new Double((String) arr.elementAt(Math.min(arr.size()-1,i))).doubleValue();
				} catch ( NumberFormatException | ArrayIndexOutOfBoundsException nfe ) {
					// Empty string compensation...
					log.error("402008", nfe.toString() );
					// An unparsable entry, or an empty set, adds nothing to the sum.
					val = 0.00;
				}
				add += val;
			}
			vector.addElement( (new Double(add)).toString());
		}
		// Precision is cut before enumeration, so the enumeration sees the truncated strings.
		return doEnumeration( doPrecision(vector));	
	}	
	
	// not implemented for now
	public String doPost( int value ) { return new String(""); }	
	
	public void compose (datapresentationlist dataPL) {
	
		// get the list
		datapresentationlist subPL_less1 = dataPL.getSub();
		
		// sanity check that list is there
		if ( subPL_less1 == null ) {
			log.debug("501001","Addition");
			return;	
		}

		// sanity check there are no pages
		if ( dataPL.getNext() != null ) {
			log.debug("501002","Addition");
			return;
		}
	
		// Detach the children from the parent before walking them, so the parent no longer holds
		// the list.
		dataPL.setSub(null);

		// walk the list and store the items.
		while ( subPL_less1.getNext() != null ) {
			datapresentationlist subPL = subPL_less1.getNext();

			addElement( subPL_less1.getDataObject());
			// null the space behind the object.
			subPL_less1.setSub(null);
			subPL_less1.setNext(null);
			subPL_less1 = subPL;
		}
	}
}

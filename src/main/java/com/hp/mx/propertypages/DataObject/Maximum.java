package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Takes the data sets of its child objects and returns the
 * maximum value per index.
 */
public class Maximum extends ArithmeticObject {

	Vector elements;
	logger log;
    
	public Maximum() {

		elements = new Vector();
		log = new logger();
	}

	private void addElement(DataObject val) {
		elements.addElement(val);
	}
	
	public Vector doGet() {

		Vector rowvector = new Vector();
		Vector vector;

		int maxSize = 0;
    
		for ( int j = 0; j < elements.size(); j++ ) {                           
			vector = ((DataObject) elements.elementAt(j)).doGetFlat();
			rowvector.addElement(vector);
			// With no children, maxSize stays 0 and the result is empty.
			maxSize = Math.max(maxSize, vector.size()); 
		}                                                         
      
		vector = new Vector();
    
		for ( int i = 0; i < maxSize; i++ ) {
			double max = 0;

			for ( int j = 0; j < rowvector.size(); j++ ) {
				Vector arr = (Vector) rowvector.elementAt(j);       

				double val;
				try {	
					// A shorter set repeats its last value past its end.
					val = new Double((String) arr.elementAt(Math.min(arr.size()-1,i))).doubleValue();
				} catch ( NumberFormatException | ArrayIndexOutOfBoundsException nfe ) {
					log.error("402001",nfe.toString());
					// An unparsable entry, or an empty set, counts as zero and so can beat negative values.
					val = 0.00;
				}	
				// The first child's value seeds the maximum, so -3 and -5 give -3 rather than the
				// initial 0.
				max = (j==0)?val:Math.max(max,val);
			}
			vector.addElement( (new Double(max)).toString());
		}
		return doEnumeration( doPrecision(vector));	
	}	

	// not implemented for now
	public String doPost( int value ) { return new String(""); }	

	public void compose (datapresentationlist dataPL) {

		// get the list
		datapresentationlist subPL_less1 = dataPL.getSub();
		
		// sanity check that list is there
		if ( subPL_less1 == null ) {                    
			log.debug("501001","Maximum");
			return; 
		}                 

		// sanity check there are no pages
		if ( dataPL.getNext() != null ) {
			log.debug("501002","Maximum");
			return;
		}
	
		// Detach the children from the parent before walking them, so the parent no longer holds
		// the list.
		dataPL.setSub(null);
    
		// walk the list and store the items.
		while ( subPL_less1.getNext() != null ) {
			datapresentationlist subPL = subPL_less1.getNext();

			// walk down the list                                   
			addElement(subPL_less1.getDataObject());

			// null the space behind the object.
			subPL_less1.setSub(null);
			subPL_less1.setNext(null);
			subPL_less1 = subPL;
		}
	}
}

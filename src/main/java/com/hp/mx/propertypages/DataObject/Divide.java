package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Divides the data set of its Dividend child by the data set of its
 * Divisor child, element by element.
 */
public class Divide extends ArithmeticObject {

	DataObject dividend;
	DataObject divisor;
	logger log;
	
	public Divide() {

		dividend = null;
		divisor = null;
		log = new logger();
	}

	// unparsable values count as zero
	private void setDividend(DataObject val) {
		dividend = val;
	}

	// unparsable values count as one
	private void setDivisor(DataObject val) {
		divisor = val;
	}
	
	public Vector doGet() {

		// compose must have set both operands before this is called; a null dividend or divisor
		// throws here.
		Vector rowvector = dividend.doGetFlat();
		Vector vector = divisor.doGetFlat();
		
		// Result length follows the longer operand; the shorter one repeats its last value.
		int maxSize = Math.max(rowvector.size(), vector.size());
		Vector divide = new Vector();

		for ( int i = 0; i < maxSize; i++ ) {
			double quotient = 0;
			double div = 1;

			// coerce into arrays
	
			String[] arr = new String[rowvector.size()];
			for ( int j = 0; j < rowvector.size(); j++) {
				arr[j] = (String) rowvector.elementAt(j);
			}

			String[] arr2 = new String[vector.size()];				
			for ( int j = 0; j < vector.size(); j++) {
				arr2[j] = (String) vector.elementAt(j);
			}

			double val;
			try {
				val = new Double(arr[Math.min(arr.length-1,i)]).doubleValue();
			} catch ( NumberFormatException | ArrayIndexOutOfBoundsException nfe ) {
				log.error("405001",nfe.toString());
				val = 0;
			}

			double val2;
			try {
				val2 = new Double(arr2[Math.min(arr2.length-1,i)]).doubleValue();
			} catch ( NumberFormatException | ArrayIndexOutOfBoundsException nfe ) {
				log.error("405002",nfe.toString());
				// An unparsable or empty divisor counts as one, so the dividend passes through unchanged.
				val2 = 1;
			}			
			// Double division does not throw: a zero divisor gives Infinity, or NaN when the
			// dividend is zero too; "10" over "4" gives "2.5".
			quotient = val / val2;
			divide.addElement( (new Double( quotient )).toString( ));
		}
		return doEnumeration( doPrecision (divide ));
	}	
	
	// not implemented for now
	public String doPost( int value ) { return new String(""); }

	public void compose (datapresentationlist dataPL) {

		// get the list
		datapresentationlist subPL = dataPL.getSub();
		
		// sanity check that list is there
		if ( subPL == null ) { 
			log.debug("501001","Divide");
			return;	
		}

		// sanity check there are no pages
		if ( dataPL.getNext() != null ) {
			log.debug("501002","Divide");
			return;
		}
	
		dataPL.setSub(null);
		
		// walk the list and store the items.
		while ( subPL.getNext() != null ) {
			datapresentationlist subPLnext = subPL.getNext();

			// pick up the dividend or divisor
			if ( subPL.getDataObject() instanceof Dividend ) {

				// A later Dividend or Divisor replaces an earlier one; only the operand it wraps
				// is kept.
				setDividend(((Dividend) subPL.getDataObject()).getValue());
			} else if ( subPL.getDataObject() instanceof Divisor ) {

				setDivisor(((Divisor) subPL.getDataObject()).getValue());
			} else if ( subPL.getDataObject() != null ) {

				// Any other child is logged and dropped.
				log.debug("501003","Divide");
			}

			// unlink the node
			subPL.setSub(null);
			subPL.setNext(null);

			subPL = subPLnext;
		}
	}
}

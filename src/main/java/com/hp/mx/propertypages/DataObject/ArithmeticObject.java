package com.hp.mx.propertypages.DataObject;

import java.util.Vector;

/**
 * Base for computed values; precision -1 means results keep all their digits.
 */
public abstract class ArithmeticObject extends DataObject {

	int precision = -1;
	
	public void setPrecision( String value ) {
		try {
			precision = (new Integer(value)).intValue();
		} catch ( NumberFormatException nfe ) {
			// Any unparsable precision falls back to -1, which turns truncation off.
			precision = -1;
		}
	}	

	protected Vector doPrecision( Vector vec ) {

		// Truncates, never rounds: "3.14159" at precision 2 keeps "3.14", at 0 keeps "3"; a value
		// without "." is kept whole. The vector is changed in place.
		if ( precision == -1 ) return vec;
		
			for ( int j = 0; j < vec.size(); j++ ) {

				int letter= 0;
				// try to look for the "." character.  get it's position.
				while ( letter < ((String) vec.elementAt(j)).length()
						&& ((String) vec.elementAt(j)).charAt(letter) != '.' ) {
					letter++;
				}				

				// precision of zero drops the decimal point and everything after it
				if ( precision == 0 ) { 
					vec.setElementAt(( (String) vec.elementAt(j)).substring(0, letter),j);
				} else {

					// look for the precisionth character afterwards.
					if ( ((String) vec.elementAt(j)).length() > letter + precision + 1) {
						vec.setElementAt(((String) vec.elementAt(j)).substring(0, letter + precision + 1),j);
					}
				}		
			}	
		return vec;
	}
}

/*
 * Keeps a static registry of named tables that map raw values to labels, and uses it to replace
 * result strings with those labels. A caller starts an enumeration with createNewEnumeration or a
 * constructor, which makes it the shared currentEnumeration. It then feeds that enumeration
 * discrete values through addDiscreteValue and ranges through addRangeValue, and calls
 * endEnumeration to append it to vEnumerations. translateEnumeration later finds the first
 * registered table whose name equals the presentation name and rewrites each result in place,
 * trying discretes before ranges. Names starting with "__" skip the tables and go to SpecialCases.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.Discrete;
import com.hp.mx.propertypages.utility.Range;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EnumerationPresentation extends Presentation {

	String sName;
	Vector sDiscretes;
	Vector sRanges;

	/**
	 * Every enumeration closed with endEnumeration, in the order closed; translateEnumeration
	 * scans it front to back, so among duplicate names the earliest one wins.
	 */
	private static Vector vEnumerations = new Vector();
	/**
	 * The enumeration being filled; both constructors reassign it, so just constructing an
	 * instance sends later add calls to that instance.
	 */
	private static EnumerationPresentation currentEnumeration = new EnumerationPresentation();

	public EnumerationPresentation() {
		new logger().debug("EnumerationPresentation::EMPTY constructor", "");
		setName("");
		sDiscretes = new Vector();
		sRanges = new Vector();

		currentEnumeration = this;
	}

	public EnumerationPresentation(int iId, String sData, String sPresentationOrigin,
		Hashtable attributes) {

		super(iId, sData, sPresentationOrigin, attributes);

		new logger().debug("EnumerationPresentation::constructor", (String)attributes.get("name"));

		setName((String)attributes.get("name"));

		sDiscretes = new Vector();
		sRanges = new Vector();

		currentEnumeration = this;
	}


	/**
	 * Starts a fresh enumeration only when the name differs from the current one, so repeating a
	 * name keeps adding to the same tables; a null name attribute makes compareTo throw.
	 */
	public static void createNewEnumeration(Hashtable attributes) {
		synchronized (currentEnumeration) {
			if (currentEnumeration.sName.compareTo((String)attributes.get("name")) != 0) {

				currentEnumeration = new EnumerationPresentation();
				currentEnumeration.setName((String)attributes.get("name"));
			}
		}
	}

	public static void addDiscreteValue(Hashtable attributes,
		String sElement) {

		try {
			// A missing or non-integer value throws NumberFormatException and the entry is dropped
			// without notice; for example, "2.5" is rejected here.
			Integer nextDiscrete = new Integer((String)attributes.get("value"));

			synchronized (currentEnumeration) {
				currentEnumeration.sDiscretes.addElement(new Discrete(nextDiscrete, sElement));
			}
		}
		catch (NumberFormatException e) {

		}
	}

	public static void addRangeValue(Hashtable attributes,
		String sElement) {

		try {

			// Both bounds must parse as floats; if either fails with NumberFormatException, the
			// range is dropped and only a console line is printed.
			Float Min = new Float((String)attributes.get("min"));
			Float Max = new Float((String)attributes.get("max"));

			synchronized (currentEnumeration) {
				currentEnumeration.sRanges.addElement(new Range(Min, Max, sElement));
			}
		}
		catch (NumberFormatException nfe) {
		System.out.println ("in addRange exception");
		}
	}

	/**
	 * Registers currentEnumeration without resetting it, so calling this twice without a new
	 * enumeration in between adds the same object twice.
	 */
	public static void endEnumeration() {
		new logger().debug("*** Adding New Enumeration: ", currentEnumeration.sName);

		synchronized (vEnumerations) {
			vEnumerations.addElement(currentEnumeration);
		}
	}

	/**
	 * For "__TIMEUS", rewrites each string in place from the YYYYMMDDhhmmss digit order to
	 * "hh:mm:ss MM/DD/YYYY". Strings shorter than 14 characters throw
	 * StringIndexOutOfBoundsException, and any other "__" name returns the vector untouched.
	 */
	private static Vector SpecialCases (Vector vResults, String sPresentationName) {

		String sSubstr;
		String sYear;
		String sMonth;
		String sDay;
		String sHour;
		String sMin;
		String sSec;

		//
		// Note: the only __ case right now is for the TIME stamp.
		//

		if (sPresentationName.compareTo("__TIMEUS") != 0)

			return vResults;

		//
		// Get millenium, year, month, day, hour, minute, second
		//
		// need only year, month, day hour, min, sec
		//

		for (int i = 0; i < vResults.size(); i++) {

			sSubstr =  (String)vResults.elementAt(i);

			sYear = sSubstr.substring(0,4);
			sMonth = sSubstr.substring(4,6);
			sDay = sSubstr.substring(6,8);

			sHour = sSubstr.substring(8,10);
			sMin = sSubstr.substring(10,12);
			sSec = sSubstr.substring(12,14);

			vResults.setElementAt(sHour + ":" + sMin + ":" + sSec + " " + sMonth +
				"/" + sDay + "/" + sYear, i);
		}

		return vResults;
	}

	/**
	 * Resolves each string in vResults to a label from the enumeration named sPresentationName,
	 * changing the vector in place and returning it. With a discrete 3 and a range 0..10, "3"
	 * takes the discrete's label; "4.5" matches no discrete, so the range supplies the label. If
	 * the name matches and vResults is null or empty, a vector holding one empty string is
	 * returned; an unknown name returns the input as it came.
	 */
	public static Vector translateEnumeration(Vector vResults,
		String sPresentationName) {

		Enumeration e;

		if (sPresentationName.startsWith("__")) {

			return SpecialCases (vResults, sPresentationName);
		}

		e = vEnumerations.elements();

		while (e.hasMoreElements()) {
			EnumerationPresentation selEnum;
			logger log;

			selEnum = (EnumerationPresentation)e.nextElement();

			log = new logger();

			log.debug("EnumerationPresentation::Name: ", selEnum.sName);

			if (selEnum.sName.compareTo(sPresentationName) == 0) {

				if ((vResults != null) && (vResults.size() > 0)) {

					for (int i = 0; i< vResults.size(); i++) {
						Enumeration n;

						try {
							boolean bFound = false;

							n = selEnum.sDiscretes.elements();

							while (n.hasMoreElements()) {
								Discrete dis;
								Double number;

								// A value that is not a number throws here and goes to the catch,
								// and the value is left unchanged. A decimal value matches no
								// discrete and goes on to the ranges.
								number = new Double((String)vResults.elementAt(i));
								dis = (Discrete)n.nextElement();

								if (dis.getValue() == number.doubleValue()) {
		  							vResults.setElementAt(dis.getName(), i);
		  							bFound = true;

		  							break;
								}
							}

							if (!bFound) {
								n = selEnum.sRanges.elements();
								String sValue = (String)vResults.elementAt(i);

								while (n.hasMoreElements()) {
									Float number = new Float(sValue);
									Range range = (Range) n.nextElement();
									if ((range.getMin() <=number.floatValue()) &&
									    (range.getMax() >= number.floatValue())) {
										vResults.setElementAt(range.getName(), i);
										bFound = true;
										break;
									}
								}

							}
						}
						catch (NumberFormatException nfe) {
							// A non-numeric value ends the search for that element only; the
							// element keeps its raw value and the loop moves to the next one.
							log.error("301002", nfe.toString());
						}
					}

				}
				else {
					if (vResults == null)
						vResults = new Vector();

					vResults.addElement("");
				}

				break;
			}
		}

		return vResults;
	}

	public void setName(String st) {
		sName = st;
	}
}

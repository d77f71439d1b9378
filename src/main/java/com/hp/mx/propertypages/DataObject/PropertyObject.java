/*
 * Reads the values of one WBEM property through the connection that setConnection opens from
 * targetName, namespace, local, port and flushCache, so those fields must be set before doGet.
 * doGet takes the values either from the CIM instances given by setCIMInstance, through the
 * connection's association lookup, or straight from the property. When compose has gathered
 * AssociationObject subordinates, each value is then fed as a key to every subordinate and their
 * rows are joined. With neither instances nor subordinates, it reads the property directly and
 * reformats SystemUpTime and CurrentTimeZone.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * PropertyObject.
 * WBEMObject PropertyObject
**/

public class PropertyObject extends WBEMObject
{
	/**
	 * AssociationObject subordinates added by compose; a non-empty list makes doGet join their
	 * rows to each property value.
	 */
	Vector elements = new Vector();
	String property;
	String keyValue = null;
	String keyName = null;
	String keyClass = null;
	/**
	 * CIM instances from setCIMInstance; when non-null, doGet reads the property through
	 * getAssociationValue instead of getValues.
	 */
	Vector ciminst = null;
	logger log;
	
	
	public PropertyObject(){
		log = new logger();
	}
	
	/**
	 * Copies access, access type and reference from the template wbem, but takes the namespace
	 * from its own argument rather than from wbem.
	 */
	public PropertyObject(String prop, WBEMObject wbem, String targetObj, String namespace, boolean local, int port)
	{
		log = new logger();
		
		log.debug("PropertyObject::PropertyObjectString(property::template::targetName::namespace::local::port)", "");

		
		property = prop;
		this.namespace = namespace;
		access = wbem.access;
		accessType = wbem.accessType;
		reference = wbem.reference;
		
		//populate the connection fields
		this.local = local;
		this.port = port;
		this.targetName = targetObj;
	}
	
	/**
	 * Fixes access type to "CLASS"; no reference is set.
	 */
	public PropertyObject(String prop, String name,  String access, String targetObj, boolean local, int port)
	{
		log = new logger();
		
		log.debug("PropertyObject::PropertyObject(property::namespace::access::targetName::local::port)", "");
		
		property = prop;
		namespace = name;
		this.access = access;
		accessType = "CLASS";
		
		this.local = local;
		this.port = port;
		this.targetName = targetObj;
	}
	
	/**
	 * The only constructor that sets flushCache; the others leave that field as it is.
	 */
	public PropertyObject(String prop, String name,  String access, String type, String targetObj, boolean local, int port, boolean flush)
	{
		log = new logger();
		
		log.debug("PropertyObject::PropertyObject(property::" + new String(prop + "::namespace::" + name + "::targetName::" + targetObj), "");

		
		property = prop;
		namespace = name;
		this.access = access;
		accessType = type;
		
		this.local = local;
		this.port = port;
		this.targetName = targetObj;
		this.flushCache = flush;

	}
	
	public PropertyObject(String prop, String name, String access, String type, WBEMObject ref, String targetObj, boolean local, int port)
	{
		log = new logger();
		
		log.debug("PropertyObject::PropertyObject(property::namespace::access::accessType::reference::targetName::local::port)", "");
		property = prop;
		namespace = name;
		this.access = access;
		accessType = type;
		reference = ref;
		
		this.local = local;
		this.port = port;
		this.targetName = targetObj;
	}
	
	void setKeyName(String name)
	{
		keyName = name;
	}
	
	void setKeyValue(String value)
	{
		keyValue = value;
	}
	
	void setKeyClass(String kclass)
	{
		keyClass = kclass;
	}
	
	/**
	 * ci must not be null, since its size is logged before it is stored.
	 */
	void setCIMInstance(Vector ci)
	{
		log.debug("PropertyObject::setCIMInstance::vector size", new String( "" + ci.size()));
		ciminst = ci;
	}
	
	public Vector getElements()
	{
		return elements;
	}
	
	private void addElement(DataObject oper)
	{
		elements.addElement(oper);
	}
	
	public String getProperty()
	{
		return property;
	}
	
	/**
	 * Re-targets the object with access type "CLASS" and opens the connection at once, whereas the
	 * constructors leave that to doGet.
	 */
	public void setValue(String prop, String name, String access, String targetObj,
		boolean local, int port)
	{
		log.debug("PropertyObject::setValue", "");
		property = prop;
		namespace = name;
		this.access = access;
		accessType = "CLASS";
		this.local = local;
		this.port = port;
		this.targetName = targetObj;
		// Get the connection object
		setConnection(targetName, namespace, local, port, this.flushCache);
	}
	
	/**
	 * Result shape: with no subordinates, one vector holding the property values. With
	 * subordinates, each subordinate contributes a vector of property values repeated to line up
	 * with its first row's columns, followed by one vector per returned row.
	 */
	public Vector doGet()
	{		
		log.debug("PropertyObject::doGet::", new String("property::" + property + "::access::" + access));
		
		Vector result = new Vector();
		
		if ((elements == null) || (elements.size() == 0))
			log.debug("PropertyObject::doGet::elements = null or 0", "");
		else
			log.debug("PropertyObject::doGet::elements =" , new String("" + elements.size()));
		if (ciminst == null)
			log.debug("PropertyObject::doGet::ciminst = null", "");
		else
			log.debug("PropertyObject::doGet::ciminst =" , new String("" + ciminst.size()));
		
		if (((elements != null) && (elements.size() != 0)) || (ciminst != null))
		{
			//vector to hold return values
			Vector values = new Vector();
			//with CIM instances set, read the property from those instances
			if (ciminst != null)
			{
				//Connection to WBEM server
				setConnection(targetName, namespace, local, port, this.flushCache);
				
				log.debug("PropertyObject::doGet::Getting property value from::", new String("key Class::" + keyClass + "::keyName::" + keyName));
				
				log.debug("PropertyObject::doGet::ciminst size::", new String("" + ciminst.size()));
				
				// Values on this path skip doEnumeration, unlike the getValues path below.
				Vector dependency = connect.getAssociationValue(ciminst, access, property);
				
				for (int k = 0; k<dependency.size(); k++)
				{
					log.debug("Property value: ", (String) dependency.elementAt(k));
				}
				values = dependency;
			}
			else
			{
				log.debug("PropertyObject::doGet::Getting all property values:",property);
				setConnection(targetName, namespace, local, port, this.flushCache);
				// This path runs the values through doEnumeration before any subordinate uses them
				// as keys.
				Vector dependency = connect.getValues(property);
				dependency = doEnumeration(dependency);
				values = dependency;
			}
				
			
			//This is only one particular property
			//but one or more values could be returned
			
			if (values!=null)
			{
				log.debug("PropertyObject::doGet::dependency loop::number of results::",new String("" + values.size()));
			}
			else
			{
				log.debug("PropertyObject::doGet::dependency loop::number of results::",new String("NULL"));
			}
				
		
			// Each subordinate gets fresh data rows and a fresh propClone, so each subordinate's
			// output forms a separate block in result.
			if ((elements != null) && (elements.size() > 0))
			{
				for (int xx = 0; xx < elements.size(); xx++)
				{
					log.debug("PropertyObject::doGet::processing subordinate elements, element: ", new String("" + xx));
					
					// data grows to one vector per row of the longest association result; dupe lets
					// each property value be repeated only once.
					boolean dupe=true;
					Vector data = new Vector();
					Vector propClone = new Vector();
					
						for (int k=0; k < values.size(); k++)
						{
							log.debug("PropertyObject::doGet::processing subordinate data objects ",new String("" + k + "::" + (String) values.elementAt(k)));
							
							// Only AssociationObject subordinates are run; any other element is
							// logged as an error and contributes nothing.
							if (elements.elementAt(xx) instanceof AssociationObject)
							{
								//loop through the values and get the results for each value
								((AssociationObject) elements.elementAt(xx)).setKeyValue((String) values.elementAt(k));
								
								Vector rtn = ((DataObject) elements.elementAt(xx)).doGet();
								if (rtn == null) {
									log.debug("PropertyObject::doGet::returned from doGet on Association::rtn size = NULL", "");
								}
								else if (rtn.size() != 0) {
									log.debug("PropertyObject::doGet::returned from doGet on Association::rtn size: ",new String(rtn.size()+""));
									
									// data grows to the largest rtn seen and never shrinks, so a
									// value whose association returns fewer rows adds nothing to
									// the later rows.
									for (int j=data.size(); j < rtn.size(); j++) {
										data.addElement(new Vector());
									}
									
								} else {
									log.debug("PropertyObject::doGet::returned from doGet on Association::rtn size = 0", "");
								}
								
								if ((rtn != null) && (rtn.size()>0)) {
									log.debug("PropertyObject::doGet::adding vector of size: ",new String(rtn.size()+""));
									
									//now loop through the returned results vector and
									//concatenate the values to the return from the service
								
									for (int csi=0;csi<rtn.size();csi++) {
										// Row csi of rtn is appended to row csi of data, so the
										// elements of rtn must themselves be Vectors of strings.
										Vector depvalues = (Vector) rtn.elementAt(csi);
										log.debug("PropertyObject::doGet::results vector size::",new String(""+depvalues.size()));
										for (int k1=0; k1 < depvalues.size(); k1++) {
											log.debug("PropertyObject::doGet::subordinate elements::",(String) depvalues.elementAt(k1));
										}
											
										//concatenate the dependent elements into a single vector
									 	vectorConcatenate((Vector) data.elementAt(csi), depvalues);
										// The property value is repeated once per column of its
										// first returned row. Example: value "A" returning
										// [[x,y],[z]], then "B" returning [[p]], give propClone
										// [A,A,B], data row 0 [x,y,p] and row 1 [z].
										if (dupe) {
											dupeProperty((String) values.elementAt(k), propClone, depvalues.size());
											dupe=false;
										}
									}
									dupe=true;
								} else {
									Vector dummy = new Vector();
									dummy.addElement("");
									log.debug("PropertyObject::doGet::adding blank vector", "");
								}
								
							}else {
								log.error("PropertyObject::doGet::subordinate is something other than Association Object...ignoring", "");
							}
							
						}
					
					//return the property name repeated for each record
					//followed by the returned values for that property
					result.addElement(propClone);
					for (int k=0; k < data.size(); k++) {
						result.addElement(data.elementAt(k));
					
					}
				}
			}
			else {
				log.debug("PropertyObject::doGet::NO subordinate data objects, returning results of size::", new String("" + result.size()));
				//return the value(s) for the requested property
				result.addElement(values);
				
			}
		}
		else
		{
			
			log.debug("PropertyObject::doGet::Getting Values for property: ", property);
			
			Vector objectList = null;
			setConnection(targetName, namespace, local, port, this.flushCache);
			// SystemUpTime and CurrentTimeZone skip doEnumeration and are reformatted instead; a
			// lone empty string is returned untouched, since it cannot be parsed as an integer.
			if (property.equalsIgnoreCase("SystemUpTime")){
				log.debug("PropertyObject::doGet::propertyType::SystemUpTime", "");
				objectList = connect.getValues(property);
				result.addElement(objectList);
				if ( (objectList.size() == 1) && ((String) objectList.elementAt(0)).equals("") ){
					log.debug("PropertyObject::doGet::returning without processing SystemUpTime", "");
					return result;
				}
				
				// objectList is already inside result, so replacing entries in place changes what
				// is returned; removing and then inserting at the same index keeps the order.
				for (int count = 0; count < objectList.size(); count++) {
					String s = toDDHHMM((String)objectList.elementAt(count));
					objectList.removeElementAt(count);
					objectList.insertElementAt(s, count);
				}
				return result;
			} else if (property.equalsIgnoreCase("CurrentTimeZone")){
				log.debug("PropertyObject::doGet::propertyType::CurrentTimeZone", "");
				objectList = connect.getValues(property);
				result.addElement(objectList);
				if ( (objectList.size() == 1) && ((String) objectList.elementAt(0)).equals("") ){
					return result;
				}
				
				for (int count = 0; count < objectList.size(); count++) {
					String s = toGMT((String)objectList.elementAt(count));
					objectList.removeElementAt(count);
					objectList.insertElementAt(s, count);
				}
				return result;
			} else {
				// Every other property is passed through doEnumeration and wrapped as the single
				// element of result.
				objectList = doEnumeration(connect.getValues(property));
				result.addElement(objectList);
			}
		}
		return result;
	}

	/**
	 * Appends in place to the data row passed as target.
	 */
	private void vectorConcatenate(Vector target, Vector source) {
		log.debug("PropertyObject::vectorConcatenate::ENTER", "");
		for (int i=0; i<source.size(); i++) {
			target.addElement(source.elementAt(i));
		}
		
		log.debug("PropertyObject::vectorConcatenate::EXIT", "");
	}
	
	private void dupeProperty(String propName, Vector propClone, int size) {
		String method = new String("PropertyObject::dupeProperty::propName::"+propName+"::size::"+size+"::propClone size::"+propClone.size());
		log.debug(method, "");
		
		for (int i=0; i<size; i++) {
			propClone.addElement(propName);
		}
		log.debug("PropertyObject::dupeProperty::EXIT", "");
	}

	
	public String doPost(int option)
	{
		return "";
	}
	
	/**
	 * Looks only at the first sub node: its data object is kept if it is an AssociationObject, and
	 * the sub list is detached either way. Repeated calls add to elements.
	 */
	public void compose(datapresentationlist ddplist)
	{
		//check ddplist for data Object
		datapresentationlist sub = ddplist.getSub();
    
		if (sub == null)
			return;
    
		if (sub.getDataObject() instanceof AssociationObject)
			addElement(sub.getDataObject());
		
		ddplist.setSub(null);
	}
	
	/**
	 * Turns a count of seconds into days, hours and minutes, dropping leftover seconds and
	 * omitting zero days or hours; minutes always appear. Example: "90061" gives 1 day, remainder
	 * 3661 gives 1 hour, and remainder 61 gives 1 minute, so "1 day, 1 hour, 1 minute"; "59" gives
	 * "0 minutes". Text that is not an integer makes new Integer throw NumberFormatException.
	 */
	private String toDDHHMM(String runTime)
	{	
		int seconds = 0;
		int minutes = 0;
		int hours = 0;
		int days = 0;
		int secondsRemaining = 0;
		String upTime = "";
		
		Integer runTimeInt = new Integer(runTime);
		log.debug("PropertyObject::toDDHHMM::input value: ",runTime);
		
		seconds = runTimeInt.intValue();
		days = (int)(seconds/86400);
		
		secondsRemaining = seconds - (days*24*60*60);
		
		if (secondsRemaining >= 3600) {
			hours = (int)(secondsRemaining/3600);
			secondsRemaining = secondsRemaining - (hours*60*60);
		}
		
		if (secondsRemaining >= 60) {
			minutes = (int)(secondsRemaining/60);
		}
		
		if ( (days > 0) ) {
			if (days > 1) {
				upTime = upTime.concat(days + " days, ");
			} else {
				upTime = upTime.concat(days + " day, ");
			}
		}
		
		if ( (hours > 0) ) {
			if (hours > 1) {
				upTime = upTime.concat(hours + " hours, ");
			} else {
				upTime = upTime.concat(hours + " hour, ");
			}
		}
		
		if (minutes == 1) {
			upTime = upTime.concat(minutes + " minute");
		} else {
			upTime = upTime.concat(minutes + " minutes");
		}
		log.debug("PropertyObject::toDDHHMM::conversion result: ", upTime);
		return upTime;
	}
	
	/**
	 * Offset in minutes to "GMT" with signed hours and minutes. Example: "330" gives "GMT +5:30",
	 * "-480" gives "GMT -8:00", "-210" gives "GMT -3:30", "-61" gives "GMT -1:01", "0" gives
	 * "GMT 00:00".
	 */
	private String toGMT(String minutes)
	{
		String gmt = "GMT ";
		int hours = 0;
		int minsAsInt = 0;
		
		Integer minsAsInteger = new Integer(minutes);
		
		minsAsInt = minsAsInteger.intValue();
		
		// Integer division truncates toward zero, so the leftover minutes keep the input's sign
		// and are printed through Math.abs, with a leading zero below 10.
		if ( (minsAsInt >= 60) || (minsAsInt <= (-60)) ) {
			hours = (int)(minsAsInt/60);
			minsAsInt = minsAsInt - (hours*60);
		}
				
		if (hours == 0) {
			gmt = gmt.concat("00:");
		} else if (hours > 0) {
			gmt = gmt.concat("+" + hours + ":");
		} else {
			gmt = gmt.concat("" + hours + ":");
		}
			
		if ((minsAsInt < 10) && (minsAsInt > (-10))) {
			gmt = gmt.concat("0" + Math.abs(minsAsInt));
		} else {
			gmt = gmt.concat("" + Math.abs(minsAsInt));
		}
				
		return gmt;
	}
}

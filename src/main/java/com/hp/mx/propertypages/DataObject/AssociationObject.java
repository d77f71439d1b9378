package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads CIM association instances and runs each child PropertyObject against every instance,
 * returning the rows child by child.
 */
public class AssociationObject extends WBEMObject {

	logger log;
	Vector elements;
	
	String associationClass;
	String referenceClass;
	String keyValue;
	String keyName;
	String keyClass;
	
	public AssociationObject () {
		super();
		elements = new Vector();
		keyValue = null;
		keyName = null;
		keyClass = null;
		log = new logger();
	}

	/**
	 * Namespace, key class and key name come from the props table; keyValue starts null, so doGet
	 * reads all association instances until setKeyValue is called.
	 */
	public AssociationObject( String association, Hashtable props, String targetname, int port ) {

		super();
		log = new logger();
		log.debug("AssociationObject::AssociationObject(attributes, targetName, port)","");
		
		// data -
		elements = new Vector();
	
		// target -
		namespace = (String) props.get( "namespace" );
	
		// target access types -
		access = new String (association);
		// access and associationClass hold the same name; doGet queries by associationClass.
		associationClass = new String (association);
	
		accessType = "ASSOCIATION";
		local = false;
		
		// any port/hostname name strings?
		this.port = port;
		this.targetName = targetname;
		
		// optional values -
		keyValue = null;		
		keyClass = (String) props.get("keyclass");
		keyName = (String) props.get("keyname");
	}	

	// define data to be retrieved, element by element
	private void addElement (DataObject val ) {
	
		if ( val instanceof PropertyObject ) {
			log.debug("AssociationObject::addElement::adding element::",((PropertyObject) val).getProperty());
		} else {
			log.debug("AssociationObject::addElement::adding element::",val.toString());
		}
		elements.addElement(val);
	}

	public void setKeyName ( String value ) {
		keyName = value;
	}

	public void setKeyClass ( String value ) {
		keyClass= value;
	}

	public void setKeyValue( String value ) {
		log.debug("AssociationObject::setKeyValue::",value);
		keyValue= value;
	}

	public Vector getElements() {
		return elements;
	}

	public Vector doGet() {

		log.debug("AssociationObject::doGet","");
		
		// have a return value...
		Vector ret = new Vector();
		Vector subs = new Vector();
		
		// The connection is set on every call, so target, namespace, port and flushCache take
		// effect before either query.
		setConnection( targetName, namespace, local, port, flushCache );

		// are we getting data for just one particular parent, or for the
		// entire enclosed CIMNode class
		if ( keyValue != null ) {
	
			log.debug("AssociationObject::doGet::Getting ALL Association Instances for Key ",new String(""
				+ keyClass + "::"
				+ keyName + "::"
				+ keyValue));


			// Only instances tied to the given key are fetched, and the same key is handed down to
			// every property.
			subs = connect.getAssociationInstance(associationClass, keyClass, keyName, keyValue);
			
			if ( subs != null && subs.size() > 0 ) { 

				log.debug("AssociationObject::doGet::got references vector based on key = ",keyValue);	
				log.debug("AssociationObject::doGet::got references of size = ",new String(""+subs.size()));
				log.debug("AssociationObject::doGet::elements size: ",new String(""+elements.size()));

				// for each element in that sub...
				for ( int e = 0; e < elements.size(); e++ ) {
				
					// One accumulator per child; a child that is not a PropertyObject leaves it
					// empty and adds no rows.
					Vector elementvector = new Vector();
					boolean populated = false;
				
					// for each instance of that sub...
					for (int i = 0; i < subs.size(); i++ ) {
						
						// set the local Instance
						
						if ( elements.elementAt(e) instanceof PropertyObject ) {
						
							((PropertyObject) elements.elementAt(e)).setCIMInstance((Vector) subs.elementAt(i));
							((PropertyObject) elements.elementAt(e)).setKeyClass(keyClass);
							((PropertyObject) elements.elementAt(e)).setKeyName(keyName);
							((PropertyObject) elements.elementAt(e)).setKeyValue(keyValue);							
							
							// Each PropertyObject is reused for every instance, so its instance
							// and key must be set right before each doGet.
							Vector rtn = ((PropertyObject) elements.elementAt(e)).doGet();
					
							// validate what came back
							if ( rtn == null ) {
								log.debug("AssociationObject::doGet::returned from doGet on Property::rtn size = NULL","");
							} else if ( rtn.size() > 0 ) {
								log.debug("AssociationObject::doGet::returned from doGet on Property::rtn size: ",""+rtn.size());	
						
								// the first result sizes the element vector: one slot per returned row
								if ( !populated ) {
									for ( int v = 0; v < rtn.size(); v++ ) {
										elementvector.addElement(new Vector());
										populated = true;
									}
								}
							} else {
								log.debug("AssociationObject::doGet::returned from doGet on Property::rtn size = 0","");
							}
					
							if ( rtn != null && rtn.size() > 0 ) {

								log.debug("AssociationObject::doGet::adding vector of size: ", ""+ rtn.size() );
							
								for ( int z = 0; z < rtn.size(); z++ ) {
									log.debug("Vector ",""+z+"results");
									log.debug("-------------------------","");
									Vector vec = (Vector) rtn.elementAt(z);

									for ( int a = 0; a < vec.size(); a++ ) {
										log.debug("AssociationObject::doGet::subordinate elements::",(String) vec.elementAt(a));
									}									

									// Row z of every instance is appended to row z of the
									// accumulator, merging one child's rows across all instances.
									vectorConcatenate((Vector) elementvector.elementAt(z),vec);
								}
							} else {
								log.debug("AssociationObject::doGet::adding blank vector","");
								Vector vv = new Vector();
								vv.addElement("");
								log.debug("PropertyObject::doGet::adding blank vector","");
								addBlank(elementvector, vv);
								populated = true;
							}
						}
					}
					// add the contents of the elementvector to the ret vector...							
					for ( int a = 0; a < elementvector.size(); a++ ) {
						// Rows are emitted child by child, in the order the children were
						// composed.
						ret.addElement(elementvector.elementAt(a));
					}
				}
				log.debug("AssociationObject::doGet::number of returned results for keyValue::",""+ret.size());
			} else {
			
				// no references for this key, so every property gets a blank value.
				log.debug("AssociationObject::doGet::no reference values for key ",keyValue);
			
				// ...now the problem is that there's no way to tell how much data was supposed to be
				// blank that was supposed to go in there...
				int blankCount = 0;
				// Counts every PropertyObject, nested ones included, and emits one blank row each:
				// two properties, one holding a nested property, give 3 rows of "".
				blankCount = propertyCount(elements, blankCount);									
				log.debug("AssociationObject::doGet::blankCount::",""+blankCount);
				
				for ( int i = 0; i < blankCount; i++ ) {
					Vector vv = new Vector();
					vv.addElement("");				
					ret.addElement(vv);
				}				
				// Returns early, so this branch skips the final size log.
				return ret;
			}
		} else {

			log.debug("AssociationObject::doGet::Getting All Association Instances for ",associationClass );
		
			// get all subs for this association...
			Vector instances = connect.getAllAssociationInstances(associationClass);
			// An association without instances gives no rows.
			if ( instances == null || instances.size() == 0 ) {
				return ret;
			}

			log.debug("AssociationObject::doGet::all instances vector size: ",""+instances.size());

			Vector topVector = (Vector) instances.elementAt(0);
		
			// for each element in that sub...
			for ( int e = 0; e < elements.size(); e++ ) {

				if ( elements.elementAt(e) instanceof PropertyObject ) {
					log.debug("AssociationObject::doGet::processing element::",((PropertyObject) elements.elementAt(e)).getProperty());
				}
			
				Vector elementvector = new Vector();
				boolean populated = false;
			
				// for each instance of that sub...
				for (int i = 0; i < instances.size(); i++ ) {
					
					if ( elements.elementAt(e) instanceof PropertyObject ) {
						log.debug("AssociationObject::doGet::Setting CIM Instance of size::",""+((Vector) instances.elementAt(i)).size());
						log.debug("AssociationObject::doGet::Setting CIM Instance for subordinate ClassName",((PropertyObject) elements.elementAt(e)).getClassname());
						log.debug("AssociationObject::doGet::Setting CIM Instance for subordinate PropertyObject",((PropertyObject) elements.elementAt(e)).getProperty());
						((PropertyObject) elements.elementAt(e)).setCIMInstance((Vector) instances.elementAt(i));
						((PropertyObject) elements.elementAt(e)).setKeyClass(keyClass);
						((PropertyObject) elements.elementAt(e)).setKeyName(keyName);
						((PropertyObject) elements.elementAt(e)).setKeyValue(keyValue);						
						// Same per-instance reuse as the keyed branch; keyValue is null here and
						// is passed down as null.
						Vector rtn = ((DataObject) elements.elementAt(e)).doGet();

						// validate what came back                                                                      
						if ( rtn == null ) {
							log.debug("AssociationObject::doGet::returned from doGet on Property::rtn size = NULL","");
						} else if ( rtn.size() > 0 ) {
							log.debug("AssociationObject::doGet::returned from doGet on Property::rtn size: ",""+rtn.size());

							// the first result sizes the element vector: one slot per returned row
							if ( !populated ) {
								for ( int v = 0; v < rtn.size(); v++ ) {
									elementvector.addElement(new Vector());
									populated = true;
								}
							}
						} else {
							log.debug("AssociationObject::doGet::returned from doGet on Property::rtn size = 0","");
						}                                                                                               

						if ( rtn != null && rtn.size() > 0 ) {

							log.debug("AssociationObject::doGet::adding vector of size: ", ""+ rtn.size() );
						
							for ( int z = 0; z < rtn.size(); z++ ) {
								Vector vec = (Vector) rtn.elementAt(z);
								// Merges row z of this instance into row z of the accumulator
								// sized by the first non-empty result.
								vectorConcatenate((Vector) elementvector.elementAt(z),vec);
							}					
						} else {
							Vector vv = new Vector();
							vv.addElement("");					
							log.debug("PropertyObject::doGet::adding blank vector","");
							addBlank(elementvector, vv);
							populated = true;
						}
					}
				}
		
				log.debug("AssociationObject::doGet::adding subresults to results::size of subs::","" + elementvector.size());
							
				for ( int a = 0; a < elementvector.size(); a++ ) {
					ret.addElement(elementvector.elementAt(a));
				}
			}
		}			
		log.debug("AssociationObject::doGet::size of results::", ""+ ret.size());

		// we just return the set of stuff.
		return ret;
	}

	/**
	 * Appends in order and changes the first vector in place.
	 */
	private void vectorConcatenate(Vector vector, Vector addition) {
	
		for ( int b = 0; b < addition.size(); b++ ) {
			vector.addElement(addition.elementAt(b));
		}
	}

	/**
	 * Appends the blank to every row, so the instance keeps its place; with no row yet, the blank
	 * starts the first one.
	 */
	private void addBlank(Vector elementvector, Vector blank) {

		if ( elementvector.size() == 0 ) {
			elementvector.addElement(new Vector());
		}
		for ( int z = 0; z < elementvector.size(); z++ ) {
			vectorConcatenate((Vector) elementvector.elementAt(z),blank);
		}
	}

	/**
	 * count is carried through the recursion as a running total; a nested AssociationObject adds
	 * only its properties, not itself.
	 */
	private int propertyCount (Vector data, int count) {

		log.debug("propertyCount::",""+count);
		for ( int a = 0; a < data.size(); a++ ) {

			if ( data.elementAt(a) instanceof PropertyObject ) {
				count = count + 1;
				count = propertyCount(((PropertyObject) data.elementAt(a)).getElements(), count);
			} else if ( data.elementAt(a) instanceof AssociationObject ) {
				count = propertyCount(((AssociationObject) data.elementAt(a)).getElements(), count);
			}
		}
		return count;
	}

	// not implemented for now
	public String doPost( int value ) { return new String(""); }
	
	/**
	 * Unlike the arithmetic nodes, this keeps every child: the first one unconditionally, later
	 * ones only when they carry a DataObject.
	 */
	public void compose (datapresentationlist dataPL) {

		// get the list
		datapresentationlist subPL_less1 = dataPL.getSub();
		
		// sanity check that list is there
		if ( subPL_less1 == null ) return;	

		// Detach the list from the parent first; each visited node is then cut from its successor
		// as the walk moves on.
		dataPL.setSub(null);
		
		addElement(subPL_less1.getDataObject());

		// hold it by one one, to free the object when walking
		while ( subPL_less1.getNext() != null ) {
			datapresentationlist subPL = subPL_less1.getNext();

			// The successor is already held in subPL, so the link can be cut before moving on.
			subPL_less1.setNext(null);
			subPL_less1 = subPL;

			if ( subPL_less1.getDataObject() != null ) {
				addElement(subPL_less1.getDataObject());	
			}
		}
	}	
}

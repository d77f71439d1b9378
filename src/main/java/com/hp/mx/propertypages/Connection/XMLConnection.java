/*
 * Connects to a WBEM CIM server on a target host, trying HTTPS on port 5989 before HTTP on 5988,
 * and caches fetched class and association instances for later property reads. A static Vector of
 * XMLTargetNode entries, keyed by target name and namespace, is shared by every instance and also
 * serves as the lock that guards it, so a client and its fetched data are reused by every
 * XMLConnection for the same host and namespace. The constructor sets JVM-wide trust-store and
 * cim.properties system properties and obtains a node access controller. connectSystem must run
 * next to find or make a client, then setClass fills the cache, and getValues and the association
 * getters read from it. flushCache and disconnect close the client so the next connectSystem
 * reconnects.
 */
package com.hp.mx.propertypages.Connection;

import com.hp.mx.nodesecurity.MxCredential;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessController;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;
import com.hp.mx.nodesecurity.MxProtocolException;
import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.client.CIMClient;

public class XMLConnection extends WBEMConnection {

    /**
     * Standard WBEM ports for CIM-XML over HTTPS (5989) and HTTP (5988); connectSSL and
     * connectNonSSL build their URLs from these constants.
     */
    public final static int SSL_PORT = 5989;
    public final static int NON_SSL_PORT = 5988;
    /**
     * Passed as the first argument to log.error for constructor, credential and controller errors.
     */
    public final static String COMPONENT_NUMBER = "504001";

    /**
     * Return codes of setClass, setQuery, setParameter, execMethod and the private fetch helpers.
     */
    public final static int SUCCESS = 1;
    public final static int FAILURE = 0;
    /**
     * The trust store file name is appended to the SECURITY directory path, and TRUSTSTOREPROP is
     * the standard JSSE system property that the constructor sets to that path.
     */
    public final static String TRUSTSTORENAME ="certificates";
    public final static String TRUSTSTOREPROP ="javax.net.ssl.trustStore";

    // class members
    String					m_targetNode = null;
    /**
     * Defaults to root/cimv2, but the constructor, setClass and setQuery overwrite it; connect
     * attempts and cache lookups use whatever value it holds at the time.
     */
    String					m_nameSpace = "root/cimv2";
    /**
     * Set by setClass; fetched class and association instances are stored on the cache entry and
     * read back under this name.
     */
    String					m_className = null;
    String					m_targetQuery = null;
    /**
     * Set from the constructor's port argument; the connect methods build their URLs from SSL_PORT
     * and NON_SSL_PORT instead.
     */
    int						m_targetPort = NON_SSL_PORT;
    /**
     * Client used for every CIM request; null until a connect attempt succeeds, reset to null when
     * an attempt fails, and cleared by flushCache.
     */
    CIMClient				m_cc = null;
    /**
     * Cache entry for this host and namespace; once found or created it is kept, so later calls
     * skip the lookup.
     */
    XMLTargetNode			m_currentTargetNode;

    logger	log	= new logger();
    /**
     * Both stay null if the factory fails in the constructor; connectSystem then fails its
     * credential lookup inside the catch and returns without a client.
     */
    MxNodeAccessControllerFactory m_nacf;
    MxNodeAccessController        m_nac;
    /**
     * Shared by all XMLConnection objects in the JVM and used as the monitor for every read and
     * write of the cache entries.
     */
    static  Vector m_currentConnections = new Vector();


    public XMLConnection(String targetNode, String namespace, int port )
    {
		log.debug("XMLConnection::XMLConnection::", new String("target::" + targetNode + "::namespace::" + namespace + "::port::" + port));
        m_targetNode = targetNode;
		m_targetPort = port;
		m_nameSpace = namespace;
		String trustname="";


		// set the trust store                                                                                
        File hpwebadmindatadir = MxPathProperty.getExpandedPath("SECURITY");
		// The trust store path is the SECURITY directory's canonical path plus "certificates".
		// Setting the system property changes it for the whole JVM, so each XMLConnection
		// constructed sets it again. If the canonical path cannot be resolved, the property is
		// left as it was and only an error is logged.
		try{
			trustname = hpwebadmindatadir.getCanonicalPath();
			trustname=trustname+File.separator+TRUSTSTORENAME;
			System.setProperty(TRUSTSTOREPROP, trustname);
	    	log.debug("Trust Store: ", trustname);
		}
        catch (IOException ie) {
          	log.error(COMPONENT_NUMBER, "Unable to open trust store");
        }

		// set the cim.properties file
                File cimPropFile = MxPathProperty.getExpandedPath("WEBBIN");
                // cim.properties is looked up in the WEBBIN directory; when that path cannot be
                // resolved, the fixed /opt/hpwebadmin/bin location is set instead, so either
                // branch leaves the property set.
                try {
                        String cimPropFilePath = cimPropFile.getCanonicalPath();
                        cimPropFilePath = cimPropFilePath + File.separator + "cim.properties";
                        log.debug("XML Connection::CIM Properties File: ", cimPropFilePath);
                        System.setProperty("org.snia.wbem.cimom.properties",cimPropFilePath);
                }catch (IOException ie) {
                        log.error("CIMException in CimProperties file setting: ", "could not set cim.properties path...defaulting to /opt/hpwebadmin/bin");
                        System.setProperty("org.snia.wbem.cimom.properties",File.separator+"opt"+File.separator+"hpwebadmin"+File.separator+"bin"+File.separator+"cim.properties");
                }


		// get the node access controller
        try {
       		// A controller failure is only logged, leaving m_nac null; see connectSystem for how
       		// that surfaces.
       		m_nacf = new MxNodeAccessControllerFactory();
            m_nac = m_nacf.getNodeAccessController();
        }
        catch (Exception e)
        {
            log.error(COMPONENT_NUMBER, e.toString());
        }


    }

    /**
     * Finds or creates a CIM client for m_targetNode in m_nameSpace and leaves it in m_cc, or null
     * if every attempt fails. A cached entry supplies its stored client and credentials; otherwise
     * credentials come from the node access controller. The whole method, network connect attempts
     * included, runs while holding the shared list's lock, so connects from all instances are
     * serialized.
     */
    public void connectSystem()
    {

		log.debug("XMLConnection::connectSystem", "");

		MxCredential mc = new MxCredential();
	    MxDefaultCredential mdefc = new MxDefaultCredential();
		String username = null;
		String password = null;
		boolean bSSL = false;
		boolean bNONSSL = false;

		synchronized(m_currentConnections) {

		if(m_currentTargetNode == null) {
			m_currentTargetNode = targetNodeExists(m_targetNode, m_nameSpace);
		}
		
		if(m_currentTargetNode != null) {
			log.debug("XMLConnection::connectSystem::Target Node Exists...using data", "");
			m_cc = m_currentTargetNode.getCIMConnection();
			password = m_currentTargetNode.getPassword();
			username = m_currentTargetNode.getUsername();
			// A cached entry may hold a null client after flushCache or an earlier failure. SSL is
			// tried first, and the entry is updated with whatever m_cc ends up as, null included.
			if (m_cc == null)
			{
             log.debug("XMLConnection::connectSystem::m_cc=NULL, get new SSL Connection", "");
				// try ssl connection
				bSSL = connectSSL(username, password);
				updateTargetNode(m_targetNode, m_nameSpace, password, username, m_cc);
			}
			// Non-SSL is tried only when SSL did not produce a client.
			if ((bSSL == false) && (m_cc == null)) {
			  log.debug("XMLConnection::connectSystem::m_cc=NULL, get new NON SSL Connection", "");
				// try non ssl connection
				bNONSSL = connectNonSSL(username, password);
				updateTargetNode(m_targetNode, m_nameSpace, password, username, m_cc);
			}
            log.debug("XMLConnection::connectSystem::Got connection from ", m_currentTargetNode.getTargetName());
			if (m_cc == null)
				log.debug("XMLConnection::ConnectSystem connection = NULL", "");
			else
				log.debug("XMLConnection::ConnectSystem connection = ", m_cc.toString());
		}
		else {
        		log.debug("XMLConnection::connectSystem::Target Node DOES NOT exist...creating new one::", m_targetNode);
				m_cc = null;

					// get credential from NAC
					// Check for specific host credential first
					try{
						// A host-specific wbem credential takes precedence and the default wbem
						// credential is the fallback. With neither, the method returns with m_cc
						// null and adds no cache entry.
						mc = m_nac.getNodeCredential(m_targetNode,"wbem");
						if (mc == null ) {
							// if we didn't find host cred, get the default cred
							mdefc = m_nac.getNodeCredential("wbem");
							if (mdefc == null) {
								m_cc = null;
								log.debug("XMLConnection::connectSystem::Credentail FAILED","");
								return;
							} else {
								log.debug("XMLConnection::connectSystem::Successfully got default credential", "");
								password = mdefc.getPassword();
								username = mdefc.getUsername();
							}
						} else {
							log.debug("XMLConnection::connectSystem::Successfully got credential", "");
							password = mc.getPassword();
							username = mc.getUsername();

						}
					}
					catch (MxProtocolException mx) {
						// Any lookup failure, including the null controller left by a failed
						// constructor, ends the attempt with m_cc null.
						log.error(COMPONENT_NUMBER, mx.toString());
						log.debug("XMLConnection::setConnection::MxProtocolException::", mx.toString());
						m_cc = null;
						return;
					}
					catch (Exception e) {
						log.error(COMPONENT_NUMBER, e.toString());
						log.debug("XMLConnection::setConnection::General Exception::", e.toString());
						m_cc = null;
						return;
					}
        } // end m_currentTargetNode = null


		// Reached from both branches. If the cached branch already produced a client this is
		// skipped; otherwise SSL and then non-SSL are tried here.
		if (m_cc == null) {

			// try ssl
			log.debug("XMLConnection::connectSystem::Attempting SSL Connection", "");
			// The assignment inside the condition both records the result for the later checks and
			// tests it. addTargetNode returns an already cached entry unchanged, so the port is
			// then set on that existing entry.
			if (bSSL = connectSSL(username, password)) {
				log.debug("XMLConnection::connectSystem::got SSL Connection, adding Target Node", "");
				m_currentTargetNode = addTargetNode(m_targetNode, m_nameSpace, password, username, m_cc);
				m_currentTargetNode.setPort(SSL_PORT);
			}
		}

		if ((bSSL == false) && (m_cc == null)) {
			// try non ssl
			log.debug("XMLConnection::connectSystem::Attempting NON SSL Connection", "");
			if (bNONSSL = connectNonSSL(username, password)) {
			  log.debug("XMLConnection::connectSystem::got NON SSL Connection, adding Target Node", "");
				m_currentTargetNode = addTargetNode(m_targetNode, m_nameSpace, password, username, m_cc);
              			m_currentTargetNode.setPort(NON_SSL_PORT);
            		}
        	}


        	// Both protocols failed, which is reported as the provider being absent on the host.
        	if ((bSSL == false) && (bNONSSL==false) && (m_cc == null)) {
            		String message = "XMLConnection::connectSystem::WBEM provider is not installed on " + m_targetNode;
			log.debug(message, "");
			m_cc = null;
        	}

        	if (m_cc == null) {
			log.debug("XMLConnection::connectSystem::Unable to make connection - CimClient = NULL", "");
        	}

	}


    }

	/**
	 * Drops all cached class data for this host and namespace and closes its client, so the next
	 * connectSystem builds a new connection. Nothing happens when there is no cache entry.
	 * disconnect locks the same monitor again, which Java allows for the thread that already owns
	 * it.
	 */
	public void flushCache() {

		log.debug("XMLConnection::flushCache::Flushing Cache", "");

		synchronized(m_currentConnections) {
		
			m_currentTargetNode = targetNodeExists(m_targetNode, m_nameSpace);
			if (m_currentTargetNode != null) {
				m_currentTargetNode.flushClasses();

				// close connection
				disconnect();
				// Both the local field and the shared entry are cleared; otherwise connectSystem
				// would pick the closed client back up from the entry.
				m_cc = null;
				m_currentTargetNode.setCIMConnection(null);

			}
		}

	}

	/**
	 * Adds an entry for the host and namespace unless one already exists. When one exists, the
	 * freshly built node is discarded and the existing entry is returned with its stored
	 * credentials and client unchanged. Callers hold the list lock.
	 */
	private XMLTargetNode addTargetNode(String targetName, String namespace, String password, String username, CIMClient cc) {

		log.debug("XMLConnection::addTargetNode", "");

		XMLTargetNode xmlTN = new XMLTargetNode();
		xmlTN.setTargetName(targetName);
		xmlTN.setNamespace(namespace);
		xmlTN.setPassword(password);
		xmlTN.setUsername(username);
		xmlTN.setCIMConnection(cc);

		// Check to see if it already exists
		XMLTargetNode returnTN = targetNodeExists(targetName, namespace);

		if (returnTN == null) {
			// Does not already exists so add it
			m_currentConnections.addElement(xmlTN);
			return xmlTN;
		}
		else {
			return returnTN;
		}

	}

	/**
	 * Linear scan of the shared list for the first entry whose target name and namespace equal the
	 * arguments exactly, case included. Returns null when nothing matches or the list is empty.
	 * Callers hold the list lock.
	 */
	private XMLTargetNode targetNodeExists(String targetName, String namespace) {

		log.debug("XMLConnection::targetNodeExists", "");

		int i = 0;
		boolean bfound = false;
		XMLTargetNode returnTN = null;
		

		if (m_currentConnections.size() > 0) {
			while ((i < m_currentConnections.size())
 			&& (bfound == false)) {

				if ((((XMLTargetNode)m_currentConnections.elementAt(i)).getTargetName().equals(targetName))
				&& (((XMLTargetNode)m_currentConnections.elementAt(i)).getNamespace().equals(namespace)) ) {
					// found node
					bfound = true;
					returnTN = (XMLTargetNode)m_currentConnections.elementAt(i);
				}
				else
				i++;
			}
		}

		return returnTN;

	}

	/**
	 * Overwrites credentials and client on the matching entry. It takes no lock itself; its
	 * callers run inside connectSystem's synchronized block.
	 */
	private void updateTargetNode(String targetName, String namespace, String password, String username, CIMClient cc) {

			int i =0;
			boolean bfound = false;
			XMLTargetNode theTN = null;

			if (m_currentConnections.size() > 0) {
				while ( (i < m_currentConnections.size())
				&& (bfound == false)) {
			log.debug("updateTargetNode::looking at: ", ((XMLTargetNode)m_currentConnections.elementAt(i)).getTargetName());
					if ((((XMLTargetNode)m_currentConnections.elementAt(i)).getTargetName().equals(targetName))
					&& (((XMLTargetNode)m_currentConnections.elementAt(i)).getNamespace().equals(namespace))) {
				// node found
						bfound= true;
						((XMLTargetNode)m_currentConnections.elementAt(i)).setNamespace(namespace);
						((XMLTargetNode)m_currentConnections.elementAt(i)).setPassword(password);
						((XMLTargetNode)m_currentConnections.elementAt(i)).setUsername(username);
						((XMLTargetNode)m_currentConnections.elementAt(i)).setCIMConnection(cc);
					}
					else
						i++;
				}
				if (bfound == false) {
					// node was not found so create a new one
					XMLTargetNode newTN=addTargetNode(targetName, namespace, password, username, cc);
				}
			}
	}

	/**
	 * Removes the first entry whose target name and namespace equal those of theTN. Entries are
	 * compared by these two fields, not by identity, and nothing happens when none matches.
	 */
	private void deleteTargetNode(XMLTargetNode theTN) {

		log.debug("XMLConnection::deleteTargetNode", "");

			int i =0;
			boolean bfound = false;
			XMLTargetNode returnTN = null;

        	synchronized(m_currentConnections) {

				if (m_currentConnections.size() > 0) {
					while(i < m_currentConnections.size()
						&& bfound == false) {

						if( (((XMLTargetNode)m_currentConnections.elementAt(i)).getTargetName().equals(theTN.getTargetName()) )
						&& ( ((XMLTargetNode)m_currentConnections.elementAt(i)).getNamespace().equals(theTN.getNamespace())) ) {
					
							// found
							bfound = true;
							returnTN = theTN;
							m_currentConnections.removeElementAt(i);
						}
						else
						i++;

					} // end while
				}
			}

	}



    /**
     * Records the namespace and class, then fills the cache according to instanceRetrieval,
     * compared ignoring case. CLASS fetches class instances, ASSOCIATION fetches association
     * references, REFERENCE returns SUCCESS without fetching, and any other value returns FAILURE.
     * Without a client it also returns FAILURE, so connectSystem must have succeeded first;
     * instanceRetrieval must not be null.
     */
    public int setClass(String namespace, String classname, String instanceRetrieval)
    {
	log.debug("XMLConnection::setClass::Enter", "");
	log.debug("XMLConnection::setClass::Namespace::", new String(m_nameSpace + "::Classname::" + classname + "::AccessType" + instanceRetrieval));

	int returnCode = SUCCESS;

		// The fields are overwritten before the lock is taken; the fetch helpers store instances
		// under m_className.
		m_nameSpace = namespace;
		m_className= classname;

		synchronized(m_currentConnections) {

		if(m_currentTargetNode == null) {
			m_currentTargetNode = targetNodeExists(m_targetNode, m_nameSpace);
			if (m_currentTargetNode != null)
					log.debug("XMLConnection::setClass::TargetNodeExists::", m_currentTargetNode.getTargetName());
			else
					log.debug("XMLConnection::setClass::TargetNodeExists::FALSE", "");
			
		}
		
		if (m_cc != null) {
			// we have a good connection

			if (instanceRetrieval.equalsIgnoreCase("CLASS")) {
	    			returnCode = setClassInstances(namespace, classname);
	    			return returnCode;
			}

			if (instanceRetrieval.equalsIgnoreCase("ASSOCIATION")) {
	    			returnCode = setAssociationInstances(namespace, classname);
	    			return returnCode;
			}

			else if (instanceRetrieval.equalsIgnoreCase("REFERENCE")) {
                                returnCode = SUCCESS;
                                return returnCode;
                        }

			// unknown access type
			returnCode = FAILURE;

		} else {
			// no connection
			returnCode = FAILURE;
		}

	    return returnCode;

	} // end synch
    }

	/**
	 * Fetches all instances of the class at most once per cache entry: if the cached class already
	 * holds any instances, it returns SUCCESS without a request. Otherwise it adds the class entry
	 * if none exists and enumerates instances into the node under m_className. It runs inside
	 * setClass's lock.
	 */
	private int setClassInstances(String namespace, String classname) {

		log.debug("XMLConnection::setClassInstances", "");

        	CIMInstance         	inst;
        	CIMObjectPath       	op;
        	Enumeration         	Enums;
		int							returnCode = FAILURE;
        	boolean              	done = false;
		boolean						bfound = false;
		boolean						bgotinstances = false;
		boolean						bcreated = false;
		XMLTargetClass				xmltcSEL = null;

		if (m_currentTargetNode != null) {
			// The class list is cloned so the scan walks a copy; a match needs both class name and
			// namespace to be equal, case included.
			Vector tmpClasses = (Vector)m_currentTargetNode.getClasses().clone();
			int cSize = 0;
			cSize = m_currentTargetNode.getClasses().size();
			log.debug("XMLConnection::setClass::tmpClasses Size::", new String("" + tmpClasses.size()));
			log.debug("XMLConnection::setClass::m_currentTargetNode Class Size::", new String("" + cSize));

			int i = 0;
			// look for the class and see if it already has instances
			if (tmpClasses != null) {
				int size = tmpClasses.size();
					if (size != 0) {
			 		while ((bfound == false) && (i < size)) {
				 		xmltcSEL = (XMLTargetClass)tmpClasses.elementAt(i);
						if (xmltcSEL.getClassname().equals(classname)
						&& xmltcSEL.getNamespace().equals(namespace)) {
							// found the class
							bfound = true;
							if (xmltcSEL != null) {
							Vector tmpInstances = xmltcSEL.getInstances();
								if (tmpInstances.size() > 0) {
									bgotinstances = true;
									log.debug("XMLConnection::setClass::Class has instances::", new String("Classname::" + xmltcSEL.getClassname() + "::Instances::" + xmltcSEL.getInstances().size()));
								}
							}
						}
						i++;
					} // end while
					} // end if size != 0
			} // end if tmpClasses != null
		} // End if m_currentTargetNode != null
		log.debug("XMLConnection::setClass::RELEASE MUTEX for get existing class instances", "");
		int count = 0;

		// A class found with zero instances is fetched again without a second entry being added.
		if (bgotinstances == false) {
		log.debug("XMLConnection::setClass::Class does not have instances", new String("::Classname::" + classname));
		if (bfound == false) {
			// didn't find an existing class
			// create one
			XMLTargetClass xmltc = new XMLTargetClass();
			xmltc.setClassname(classname);
			xmltc.setNamespace(namespace);
			log.debug("XMLConnection::setClass::Creating new class since no class found:", classname);
			// Requires a cache entry for this host, which connectSystem creates once a connection
			// has succeeded.
			m_currentTargetNode.setClass(xmltc);
			bcreated = true;
			}
		// go get the instances

			while (done == false) {

            		try {
                		// Enumerating CIMInstance objects and associated values
                		op = new CIMObjectPath(classname, namespace);
		log.debug("XMLConnection::setClass::Classname::", new String(classname + "::Namespace::" + namespace));
                		// Every returned instance is stored on the node under m_className and
                		// counted for the debug message.
                		Enums = m_cc.enumerateInstances(op, true, true, false, false, null);

			  while (Enums.hasMoreElements()) {
                    		inst = (CIMInstance)Enums.nextElement();
                    		count++;
				m_currentTargetNode.setInstance(inst, m_className);

			  } // end while
                    			done = true;
					String message = "XMLConnection::setClass::Populated " + count + " instances for ";
					log.debug(message, m_className);
                    		}
            		catch (CIMException ce)
            		{
				// A client timeout triggers a reconnect over the protocol recorded on the entry
				// (SSL when its port is 5989, otherwise non-SSL), stores the new client on the
				// entry and loops to enumerate again. There is no retry count: the loop repeats
				// while timeouts continue and reconnects succeed. A failed reconnect, or any other
				// CIM error, returns FAILURE.
				if ("CIMCLIENT_ERR_TIMED_OUT".equals(ce.getID())) {

					// lost connection
					if (m_currentTargetNode.getPort() == XMLConnection.SSL_PORT)
						connectSSL(m_currentTargetNode.getUsername(), m_currentTargetNode.getPassword());
					else
						connectNonSSL(m_currentTargetNode.getUsername(), m_currentTargetNode.getPassword());

					//set the cim client to the target node object
					if (m_cc != null) {
						m_currentTargetNode.setCIMConnection(m_cc);

					}
					else {
						returnCode = FAILURE;
						return returnCode;
					}
					done = false;
				}
				else {
		      			log.debug("XMLConnection::setClass::Enum class exception: ", ce.toString());
					returnCode = FAILURE;
					return returnCode;
				}
            				}
			catch (NullPointerException np) 
			{
				// A null reference anywhere in the fetch, such as a missing client, is reported as
				// FAILURE rather than thrown.
				log.debug("XMLConnection::setClass::Null Pointer Encountered....proceed", "");	
				returnCode = FAILURE;
				return returnCode;
			}

	    	} // end while not done loop

		} // end if class not populated with instances

 
    	returnCode = SUCCESS;

    return returnCode;

		
	}

	/**
	 * Works like setClassInstances, but for an association: if the cached association already has
	 * instances, nothing is fetched. Otherwise it enumerates association instance names and, for
	 * each one, fetches the instances its two reference keys point to, storing them together as
	 * one vector under m_className.
	 */
	private int setAssociationInstances(String namespace, String classname) {

		log.debug("XMLConnection::setAssociationInstances", "");

		CIMInstance			tmpInst;
		CIMObjectPath		op;
        	Enumeration         	Enums;
			Vector tmpROP = null;
		int							returnCode = FAILURE;
        	boolean              	done = false;
        	int                 	cnt = 0;
		boolean						bfound = false;
		boolean						bgotinstances = false;
		boolean						bcreated = false;
		XMLTargetAssociation				xmltcSEL = null;

		if (m_currentTargetNode != null) {
			Vector tmpAssociations = (Vector)m_currentTargetNode.getAssociations().clone();
			int aSize = m_currentTargetNode.getAssociations().size();
			log.debug("XMLConnection::setAssociation::tmpAssociations Size::", new String("" + tmpAssociations.size()));

			int i = 0;
			// look for the association and see if it already has instances
			if (tmpAssociations != null) {
				int size = tmpAssociations.size();
					if (size != 0) {
			 		while ((bfound == false) && (i < size)) {
				 		xmltcSEL = (XMLTargetAssociation)tmpAssociations.elementAt(i);
						// Association names match ignoring case here, unlike class names in
						// setClassInstances; the namespace must still be equal exactly.
						if (xmltcSEL.getAssociationName().equalsIgnoreCase(classname)
						&& xmltcSEL.getNamespace().equals(namespace)) {
							// found the association
							bfound = true;
							if (xmltcSEL != null) {
							Vector tmpInstances = xmltcSEL.getInstances();
								if (tmpInstances.size() > 0) {
									bgotinstances = true;
									log.debug("XMLConnection::setAssociation::Association has instances::", new String("AssociationName::" + xmltcSEL.getAssociationName() + ":;Instances::" + xmltcSEL.getInstances().size()));
								}
							}
						}
						i++;
					} // end while
					} // end if size != 0
			} // end if tmpAssociations != null
		} // End if m_currentTargetNode != null

		if (bgotinstances == false) {
		log.debug("XMLConnection::setAssociationInstances::Association does not have instances", new String("::AssociationName::" + classname));
		if (bfound == false) {
			// didn't find an existing association
			// create one
			XMLTargetAssociation xmltc = new XMLTargetAssociation();
			xmltc.setAssociationName(classname);
			xmltc.setNamespace(namespace);
			log.debug("XMLConnection::setAssociation::Creating new association since no class found:", classname);
			m_currentTargetNode.setAssociation(xmltc);
			bcreated = true;
			}
			while (done == false) {
				
            		try {
				log.debug("XMLConnection::setAssociationInstances::Getting Instances", classname);
					op = new CIMObjectPath(classname, namespace);
		log.debug("XMLConnection::setClass::Classname::", new String(classname + "::Namespace::" + namespace));
                	// Only instance names are enumerated, and referenced instances are fetched one
                	// at a time below. Three association names therefore cost one enumeration plus
                	// six getInstance calls.
                	Enums = m_cc.enumerateInstanceNames(op);

			  while (Enums.hasMoreElements()) {
				// get the classname and props
				CIMObjectPath cimop = (CIMObjectPath)Enums.nextElement();
		
				Vector tmpkeys = cimop.getKeys();

				log.debug("XMLConnection::setAssociation::key Vector size: ", new String("" + tmpkeys.size()));
				Vector refVector = new Vector();

				// Each key property's value is the object path of one referenced instance, and its
				// namespace is set to the requested one before getInstance. With any key count
				// other than two, an error is logged and an empty vector is still stored and
				// counted.
				if (tmpkeys.size() == 2) {
				refVector=new Vector();
				for (int i=0;i<tmpkeys.size();i++) {
				// get each referenced instance
				tmpROP = new Vector();
				CIMProperty cimprop = (CIMProperty)tmpkeys.elementAt(i);
				tmpROP.addElement(((CIMObjectPath)cimprop.getValue().getValue()));
				op = (CIMObjectPath)tmpROP.elementAt(0);
				op.setNameSpace(namespace);
				tmpInst = m_cc.getInstance(op, true, false, false, null);
				log.debug("XMLConnection::setAssociationInstances::reference name::", tmpInst.getName());
				refVector.addElement(tmpInst);
				} 	// end for
				} // end if tmpkeys.size = 2
				else {
					log.error("XMLConnection::setAssociationInstance::Error with number of keys: ", new String("" + tmpkeys.size()));
				}
			
				// all associations have 2 ROPs so keep API only on that
			log.debug("XMLConnection::setAssociationInstance::reference vector size::", new String("" + refVector.size() ));
				// refVector holds the referenced instances in key order, two for a valid
				// association.
				m_currentTargetNode.setInstance(refVector, m_className);
				cnt++;
			
				} // end while

					String message = "XMLConnection::setAssociationInstance::Populated " + cnt + " instances for ";
					log.debug(message, m_className);
					done=true;
                    		}
            		catch (CIMException ce)
            		{
				if ("CIMCLIENT_ERR_TIMED_OUT".equals(ce.getID())) {

					// lost connection
					if (m_currentTargetNode.getPort() == XMLConnection.SSL_PORT)
						connectSSL(m_currentTargetNode.getUsername(), m_currentTargetNode.getPassword());
					else
						connectNonSSL(m_currentTargetNode.getUsername(), m_currentTargetNode.getPassword());

					//set the cim client to the target node object
					if (m_cc != null) {
						m_currentTargetNode.setCIMConnection(m_cc);

					}
					else {
						returnCode = FAILURE;
						return returnCode;
					}
					done = false;
				}
				else {
		      			log.debug("XMLConnection::setClass::Enum class exception: ", ce.toString());
					returnCode = FAILURE;
					return returnCode;
				}
			} // end catch
			catch (NullPointerException np) 
			{
				log.debug("XMLConnection::setClass::Null Pointer Encountered....proceed", "");	
				returnCode = FAILURE;
				return returnCode;
			}

	    	} // end while not done loop

		} // end if association not populated with instances

 
    	returnCode = SUCCESS;

    return returnCode;

		
	}

    /**
     * Returns the cached values of propname for the current class, read from the entry under the
     * list lock. It returns null instead of throwing when there is no cache entry or the lookup
     * hits a null reference; setClass should have filled the cache first.
     */
    public Vector getValues(String propname) {

		log.debug("XMLConnection::getValues", propname);

		Vector returnVector = new Vector();
		int i = 0;

			try {
		synchronized(m_currentConnections) {
				returnVector = m_currentTargetNode.getPropertyValues(propname, m_className);
	    	}
			return returnVector;
            	}
			catch (NullPointerException np) 
			{
				log.debug("XMLConnection::getValues::Null Pointer Encountered....proceed", "");	
				returnVector = null;
				return returnVector;
			}

		

    }


    /**
     * Filters assv, which holds CIMInstance objects. For every instance whose class name, minus
     * one trailing '.', equals associationName ignoring case, it appends the string of propname's
     * value, or an empty string when the property is absent. For example, class names "Abc." and
     * "Xyz" with associationName "abc" give one entry. assv must not be null, and no lock is taken
     * because only the argument is read.
     */
    public Vector getAssociationValue(Vector assv,String associationName, String propname) {

		if ((associationName != null) && (propname != null))
		log.debug("XMLConnection::getAssociationValue::", new String(associationName + "::" + propname + "::Association size::" + assv.size()));
		else
		log.debug("XMLConnection::getAssociationValue::null inputs", "");


        	Vector returnVector   = new Vector();
        	CIMInstance     inst;
        	String          tmp = "";
        	CIMProperty     prop;
        	Vector          v = new Vector();
		int				returnCode = FAILURE;

		for (int i=0; i < assv.size(); i++) {
			//set your CIMInstance

			inst = (CIMInstance)assv.elementAt(i);
			String assocname = inst.getClassName();
			// remove a trailing '.' from the class name
			if (assocname.endsWith(".")) {
				assocname =  assocname.substring(0, assocname.length() - 1);
	    		}
			if (assocname.equalsIgnoreCase(associationName)) {
				// got the one we want to look at

				prop = inst.getProperty(propname);
				if (prop != null) {
					log.debug("XMLConnection::getAssociationValue::", prop.toString());
					returnVector.addElement((prop.getValue()).toString());
				} else {
					log.debug("XMLConnection::getAssociationValue::PROP IS NULL", "");
					returnVector.addElement(new String(""));

				}
			}
		}
		return returnVector;

	}


    /**
     * Delegates to the cache entry under the list lock. An empty result, a null result and a
     * missing entry all come back as null, never as an empty vector, so callers only need to test
     * for null.
     */
    public Vector getAssociationInstance(String namespace, String associationClass, String roleName, String refClass) {

	Vector returnVector = new Vector();
	int i = 0;

    try {

		synchronized(m_currentConnections) {
				returnVector = m_currentTargetNode.getAssociationInstance(namespace, associationClass, roleName, refClass);
		}

    	}
			catch (NullPointerException np) 
			{
				log.debug("XMLConnection::getValues::Null Pointer Encountered....proceed", "");	
				returnVector = null;
				return returnVector;
			}

	if ((returnVector == null) || (returnVector.size() == 0)) {
		log.debug("XMLConnection::getValues::Returning EMPTY STRING for values","");
		returnVector = null;
	}

    return returnVector;
}

	/**
	 * Follows the same null conventions as getAssociationInstance, but for every cached instance
	 * of one association class.
	 */
	public Vector getAllAssociationInstances(String associationClass) {

		log.debug("XMLConnection::getAllAssociationInstances::", associationClass);

		Vector returnVector = new Vector();
		int i = 0;

			try{
					synchronized(m_currentConnections) {
						returnVector = m_currentTargetNode.getAllAssociationInstances(associationClass);
						log.debug("XMLConnection::getAllAssociationInstances::number of instances::", new String("" + returnVector.size()));
					}
      			}
			catch (NullPointerException np) 
			{
				log.debug("XMLConnection::getAllAssociationInstances::Null Pointer Encountered....proceed", "");	
				returnVector = null;
				return returnVector;
			}

			if ((returnVector == null) || (returnVector.size() == 0)) {
				log.debug("XMLConnection::getAllAssociationInstances::Returning EMPTY STRING for values","");
				returnVector = null;
			}
		return returnVector;

	}



    // stores the namespace and query in the class members
    public int setQuery(String namespace, String query)
    {
       	m_nameSpace = namespace;
		m_targetQuery = query;
		return SUCCESS;
    }

	// returns a single-element array with no key set
	public String[] 	getPrimaryKey() {

		String primaryKey[] = new String[1];
		return primaryKey;
	}

	/**
	 * Ignores its arguments and returns SUCCESS; execMethod below does the same.
	 */
	public int setParameter (int rcnt,String keyValue, DataObject theObj) {

		return SUCCESS;
	}

	public int execMethod(int objectCount, String methodName) {

		return SUCCESS;
	}

	/**
	 * Closes m_cc under the list lock but leaves the field set; flushCache clears it afterwards.
	 * When m_cc is null nothing is closed, not even the entry's client. A CIMException from
	 * closing is logged and swallowed.
	 */
	public void disconnect() {
		
		log.debug("XMLConnection::disconnect", "");
		synchronized(m_currentConnections) {
			try
			{
					if (m_cc != null) {
			    		log.debug("XMLConnection::DISCONNECT::DISCONNECTING!!!","");
						m_cc.close();
						// The node's client is closed too, unless it is the one just closed.
						if (m_currentTargetNode != null && m_currentTargetNode.getCIMConnection() != null
							&& m_currentTargetNode.getCIMConnection() != m_cc)
							m_currentTargetNode.getCIMConnection().close();
					}
					else
						log.debug("XMLConnection::DISCONNECT::M_CC == NULL -> NOT DISCONNECTING", "");

				}
	    	catch (CIMException e)
	    	{
               		log.error("XMLConnect::disconnect::exception: ", e.toString());
	    	}
		}
	}

	/**
	 * Null before a successful connectSystem, after a failed one, and after flushCache.
	 */
	public CIMClient getCIMConnection() {

		return m_cc;
	}

	private boolean connectNonSSL(String username, String password) {

	String          		url = null;
	int				i = 0;


	CIMNameSpace    attachName;
	CIMObjectPath   op;
	boolean         nossl = false;
	String			tmpMessage = null;

	log.debug("XMLConnect::connectNonSSL::Attempting NON SSL Connection","");

        url = new String("http://"+m_targetNode+":"+NON_SSL_PORT);

        attachName = new CIMNameSpace(url, m_nameSpace);

        log.debug("XMLConnection::connectNonSSL::attachName= ", url);


        try {
            	m_cc = new CIMClient(attachName, username, password, 2);
		// The timeout passed is 120 * 60 * 1000 = 7,200,000.
		m_cc.setTimeout(120*60*1000);
            	op = new CIMObjectPath("CIM_OperatingSystem", m_nameSpace);
            	m_cc.getClass(op, true, true, false, null);
		nossl = true;
        }catch(CIMException cime) {
		log.debug("XMLConnection::connectNonSSL:: Failed to access CIMOM: Error: ", cime.toString());
		// Access denial, and a CIM_ERR_FAILED whose text contains "Connection timed out", are also
		// printed to standard error with the host name; other errors are only logged.
		if("CIM_ERR_ACCESS_DENIED".equals(cime.getID())) {
			tmpMessage = "XMLConnection::connectNonSSL::invalid user credential specified on "+m_targetNode+" for wbem collector";
			log.debug(tmpMessage, "");
            		System.err.println(tmpMessage);
		} else if ("CIM_ERR_FAILED".equals(cime.getID())) {
			tmpMessage = cime.toString();
			log.debug(tmpMessage, "");
			if (tmpMessage.indexOf("Connection timed out") != -1) {
				tmpMessage = "XMLConnection::connectNonSSL::wbem collector failed to connect on "+m_targetNode+", machine might be down";
				log.debug(tmpMessage, "");
        		    	System.err.println(tmpMessage);
			}
		}

		closeFailedClient();
		m_cc = null;
		return false;
        } 

	
	return true;
	
	}


    // A client made by a connect attempt that then failed is closed before it is dropped.
    private void closeFailedClient() {
		// Close failures are only logged at debug level, so the caller's false return is not
		// replaced by an exception.
		try {
			if (m_cc != null) m_cc.close();
		} catch (CIMException e) {
			log.debug("XMLConnection::closeFailedClient::exception: ", e.toString());
		}
    }

    /**
     * Runs the same probe as connectNonSSL, but over https on port 5989; on success m_cc keeps the
     * client, and on any CIMException it is closed and m_cc is set to null.
     */
    private boolean connectSSL(String username, String password) {

		String                  url=null;
		int                     i=0;

		CIMNameSpace    attachName;
		CIMObjectPath   op;
		String		tmpMessage = null;


	log.debug("XMLConnect::connectSSL::Attempting SSL Connection","");
   
        url = new String("https://"+m_targetNode+":"+SSL_PORT);

        attachName = new CIMNameSpace(url, m_nameSpace);

        log.debug("XMLConnection::connectSSL::SSL attachName= ", url);

       	try { 
            	m_cc = new CIMClient(attachName, username, password, 2);
		log.debug("XMLConnection::connectSSL::made CIMClient Connection::", m_cc.toString());
		m_cc.setTimeout(120*60*1000);
       		op = new CIMObjectPath("CIM_OperatingSystem", m_nameSpace);
            	m_cc.getClass(op, true, true, false, null);
		log.debug("XMLConnection::connectSSL::getting class on connection::", "CIM_OperatingSystem");
        }catch(CIMException cime) {
		if("CIM_ERR_ACCESS_DENIED".equals(cime.getID())) {
			tmpMessage = "XMLConnection::connectSSL::invalid user credential specified on "+m_targetNode+" for wbem collector";
			log.debug(tmpMessage, "");
            		System.err.println(tmpMessage);
		} else if ("CIM_ERR_FAILED".equals(cime.getID())) {
			tmpMessage = cime.toString();
			log.debug(tmpMessage, "");
			if (tmpMessage.indexOf("Connection timed out") != -1) {
				tmpMessage = "XMLConnection::connectSSL::wbem collector failed to connect on "+m_targetNode+", machine might be down";
				log.debug(tmpMessage, "");
        		    	System.err.println(tmpMessage);
			}
		} else {
			log.debug("XMLConnection::connectSSL::SSL Connection. Failed to access CIMOM: Error: ", cime.toString());
		}

		closeFailedClient();
		m_cc = null;
		return false;
        }

      return true;
	}




}

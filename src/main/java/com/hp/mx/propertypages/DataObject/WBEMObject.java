package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.Connection.WBEMConnection;
import com.hp.mx.propertypages.Connection.WMIConnection;
import com.hp.mx.propertypages.Connection.XMLConnection;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

public class WBEMObject extends DataObject
{
	// define our members
	String namespace=null;
	String access=null;
	String accessType;
	String[] keynames;
	String[] associations;

	WBEMConnection connect;
	WBEMObject reference;
	String[] primaryKeys;
        int objectProxy;

	boolean local =false;
        boolean flushCache=false;
	int port;
        String targetName;

	logger log;

	// the default constructor
	public WBEMObject()
	{
		log = new logger();
	}

	// public methods to access the members
	public String getNamespace()
	{
		return namespace;
	}
	public String getClassname()
	{
		return access;
	}
	public void setAccessType(String accessType)
	{
          log.debug("WBEMObject::setAccessType::setting access type to ", accessType);
		this.accessType=accessType;
	}
        protected void setConnection(String target, String namespace, boolean local, int port, boolean flush)
        {
           //  Connect to target system, set the namespace and set the query to retrieve the data
          // set up things for the connection
          // check to see if we are local or remote
          this.local=local;
          this.port=port;
          this.targetName = target;

          // setup the proxy connection
          if (local) {
            log.debug("501007", "");
            this.connect = new WMIConnection();
          } else {
            // setup the proxy connection
            log.debug("501008", new String(target+":"+namespace+":"+port));
            this.connect = new XMLConnection(target, namespace, port);

            // if we want to pull stale data, flush the cache
            if (flush) {
              this.connect.flushCache();
            }
          }
          
          // connect to the system
          this.connect.connectSystem();

          // setup the query
          if (this.accessType.equals("CLASS") || this.accessType.equals("REFERENCE")  || this.accessType.equals("ASSOCIATION")) {
            // set the proxy up for our session
            log.debug("WBEMObject::setConnection::CLASS/REFERENCE/ASSOCIATION::",  new String(this.accessType+"::"+namespace+":"+access));

            this.objectProxy = this.connect.setClass(namespace, access, this.accessType);
          } else if (this.accessType.equals("QUERY")) {
            // we already have the query. Retrieve the data
            log.debug("WBEMObject::setConnection::QUERY:", namespace+":"+access);
            
            this.objectProxy = this.connect.setQuery(namespace, access);
            log.debug("WBEMObject::setConnection::QUERY:", (Integer.valueOf(this.objectProxy)).toString());
          }
        }

    public WBEMObject(String target, String namespace, boolean local, int port) {
      this.targetName = target;
      this.namespace = namespace;
      this.local=local;
      this.port = port;
      this.log = new logger();
      log.debug("WBEMObject::Constructor::",target);
      if (this.local) {
        log.debug("501007", "");
        this.connect = new WMIConnection();
      } else {
        // setup the proxy connection
        log.debug("WBEMObject::RemoteConnection::", new String(target+":"+namespace+":"+port));
        this.connect = new XMLConnection(target, namespace, port);
      }
    }
    
                
	public WBEMObject (String target, String namespace,boolean local,int port, String access)
	{
		this.namespace = namespace;
                this.access = access;
                this.targetName = target;

		// get a new log for this
		log= new logger();

		// get a connection object
                if (local) {
                  this.connect = new WMIConnection();
                } else {
                  this.connect = new XMLConnection(target, namespace, port);
                }
	}
	public WBEMObject (String target, String namespace, boolean local,int port,String access, String accessType)
	{
		this.namespace = namespace;
                this.access = access;
		this.accessType = accessType;
                this.targetName = target;
		// get a new log for this
		log= new logger();

		// get a connection object
                if (local) {
                  this.connect = new WMIConnection();
                } else {
                  this.connect = new XMLConnection(target, namespace, port);
                }


	}
	public WBEMObject (String target, String namespace, boolean local,int port, String access, String accessType, WBEMObject reference)
	{
		this.namespace = namespace;
		this.access = access;
		this.accessType  =accessType;
		this.reference = reference;
                this.targetName = target;

		// get a new log for this
		log= new logger();

		// get a connection object
                if (local) {
                  this.connect = new WMIConnection();
                } else {
                  this.connect = new XMLConnection(target, namespace, port);
                }
	}
        public String dumpObject() {
          return "";
        }
	public String[] getPrimaryKeys()
	{
          return connect.getPrimaryKey();
	}
	public void compose(datapresentationlist track)
	{
	}
	public Vector doGet()
	{
		return new Vector();
	}
	public String doPost(int requestID)
	{
		return new String();
	}
}

package com.hp.mx.propertypages.Connection;

import com.hp.mx.propertypages.logger.logger;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMClient;

/**
 *  Contains the XML information for a target node.
 */

public class XMLTargetNode {

    private final String TEST_CLASSNAME = "CIM_OperatingSystem";
    private final String TEST_NAMESPACE = "root/cimv2";

    /**
     * The Name of the Target.
     */
    String m_targetName;

    /**
     * The Namespace of the Target.
     */
    String m_namespace;

    /**
     * The Password needed to connect to the target
     */
    String m_password;

    /**
     * The Username needed to connect to the target
     */
    String m_username;

    /**
     * The port needed to connect to the target
     */
    int m_targetPort;

    /**
     * The Connection to the Target
     */
    CIMClient m_cimConnection;

    /**
     * The Vector containing all of the Target Class objects
     */
    Vector  m_targetClasses = new Vector();

    /**
     * The Vector containing all of the Target Association objects
     */
    Vector  m_targetAssociations = new Vector();
    logger log = new logger();

    /**
     * Constructor
     */
    public XMLTargetNode() {
       log.debug("XMLTargetNode::XMLTargetNode","");
    }


    /**
     * Sets the Target Name
     * @param targetname the target's name
     */
    public void setTargetName(String targetname) {
      m_targetName = targetname;
    }

    /**
     * Returns the Target Name
     * @return Target Name
     */
    public String getTargetName() {
      return m_targetName;
    }

    /**
     * Sets the Namespace
     * @param namespace the Namespace
     */
    public void setNamespace(String namespace) {
      m_namespace = namespace;
    }

    /**
     * Gets the current Namespace
     * @return the Namepsace
     */
    public String getNamespace() {
      return m_namespace;
    }

    /**
     * Sets the Current Password
     * @param password the Password
     */
    public void setPassword(String password) {
      m_password = password;
    }

    /**
     * Gets the Password
     * @return the Password
     */
    public String getPassword() {
      return m_password;
    }

    /**
     * Sets the User name Field
     * @param username the UserName
     */
    public void setUsername(String username) {
      m_username = username;
    }

    /**
     * Gets the Username.
     * @return the Username
     */
    public String getUsername() {
      return m_username;
    }

    /**
     * Sets the Port
     * @param port the Port
     */
    public void setPort(int port) {
      m_targetPort = port;
    }

    /**
     * Gets the Port.
     * @return the Port
     */
    public int  getPort() {
      return m_targetPort;
    }

    /**
     * Sets the CIMConnection
     * @param conn the CIMClient
     */
    public void setCIMConnection(CIMClient conn) {
        log.debug("XMLTargetNode::setCIMConnection","");
        try {
            // Only a null argument closes the current client. Passing a new client replaces the
            // reference to the old one without closing it.
            if (conn == null && m_cimConnection != null) {
                m_cimConnection.close();
            }
        }
        catch (CIMException ce) {
            // A failed close is only logged; the field below is still cleared.
            log.error("XMLConnect::disconnect::exception: ",ce.toString());
        }
         m_cimConnection = conn;
    }

    /**
     * Returns the CIMClient
     * @return the CIMClient
     */
    public CIMClient
        getCIMConnection() {
         return m_cimConnection;
    }

    /**
     * Sets the current Class
     * @param targetClass the Target Class
     */
    public void setClass(XMLTargetClass targetClass) {
      // Appends even when a class of the same name is already present. Lookups stop at the first
      // match, so a later duplicate is never read.
      m_targetClasses.addElement(targetClass);
    }

    /**
     * Sets the current Association
     * @param association the Association
     */
    public void setAssociation(XMLTargetAssociation association){
      // Appends even when an association of the same name exists. Lookups stop at the first match,
      // so a later duplicate is never read.
      m_targetAssociations.addElement(association);
    }

    /**
     * Gets the current Class
     * @return the Target Class
     */
    public Vector getClasses() {
      return m_targetClasses;
    }

    /**
     * Gets the current Association
     * @return the Association
     */
    public Vector getAssociations(){
      return m_targetAssociations;
    }

    /**
     * Flushes all of the Classes
     */
    void flushClasses() {
        log.debug("XMLTargetNode::flushClasses","");
        // Clears classes and associations together. Lookups return null until instances are stored
        // again.
        m_targetClasses.removeAllElements();
        m_targetAssociations.removeAllElements();
    }

    /**
     * Sets the Instance for the Class
     * @param instance the CIM Instance
     * @param className the Class Name
     */
    void setInstance(CIMInstance instance, String className) {
       // Adds the instance to the first class entry whose name matches exactly, case included, or
       // else creates a new entry. Every stored entry needs a non-null class name, or the
       // comparison throws.
       boolean foundMatch = false;
       int count = 0;
       while ((foundMatch == false) && (count < m_targetClasses.size())) {
           if (((XMLTargetClass)m_targetClasses.elementAt(count)).getClassname().equals(className)) {
               ((XMLTargetClass)m_targetClasses.elementAt(count)).setInstance(instance);
               foundMatch = true;
           }
           count++;
       }
       if (!foundMatch) {
           XMLTargetClass tc = new XMLTargetClass();
           tc.setClassname(className);
           tc.setInstance(instance);
           m_targetClasses.addElement(tc);
       }
    }

    /**
     * Sets the Instance for the Association
     * @param instance the CIM Instance
     * @param associationName the Association Class Name
     */
    void setInstance(Vector instance, String associationName) {
        // The instance must be a Vector holding the two end CIMInstances. Names match ignoring
        // case here, as in every lookup of the stored associations.
        log.debug("XMLTargetNode::setInstance::Setting Instance for ",associationName);
       boolean foundMatch = false;
       int count = 0;
       while ((foundMatch == false) && (count < m_targetAssociations.size())) {
           XMLTargetAssociation xsa = (XMLTargetAssociation)m_targetAssociations.elementAt(count);
           if (xsa.getAssociationName().equalsIgnoreCase(associationName)) {
               log.debug("XMLTargetNode::setInstance::found matching Association class: ",xsa.getAssociationName());
               ((XMLTargetAssociation)m_targetAssociations.elementAt(count)).setInstance(instance);
               foundMatch = true;
           }
           count++;
       }
       if (!foundMatch) {
           log.debug("XMLTargetNode::setInstance::NO match found for association: ",associationName);
           XMLTargetAssociation tc = new XMLTargetAssociation();
           tc.setAssociationName(associationName);
           tc.setInstance(instance);
           m_targetAssociations.addElement(tc);
       }
    }

    /**
     *  Gets the CIM Instances for the given classname.
     *@param className The name of the class to get the instances for.
     *@return A vector containing the CIM Instances for the parameter className.
     */
    public Vector getInstances(String className) {

       // Returns the stored Vector itself, or null when no class of that name exists. An empty
       // Vector means the class exists but has no instances.
       boolean foundMatch = false;
       int count = 0;
       Vector retVec = new Vector();

       while ((foundMatch == false) && (count < m_targetClasses.size())) {
           XMLTargetClass xsc = (XMLTargetClass)m_targetClasses.elementAt(count);
           if (xsc.getClassname().equals(className)) {
               retVec = (xsc.getInstances());
               foundMatch = true;
           }
           count++;
       }
       if (!foundMatch) {
           retVec = null;
       }
      return retVec;
    }

    /**
     * Get the CIM Instances for the given association name
     * @param associationName the name of the association.
     * @return a Vector() containing the instances for the given association name.
     */
    public Vector getAllAssociationInstances(String associationName) {
        // Association names match ignoring case. Returns the stored Vector of pairs itself, or
        // null when no association matches.
        log.debug("XMLTargetNode::getAllAssociationInstances::",associationName);
       boolean foundMatch = false;
       int count = 0;
       Vector retVec = new Vector();

       while ((foundMatch == false) && (count < m_targetAssociations.size())) {
           XMLTargetAssociation xsc = (XMLTargetAssociation)m_targetAssociations.elementAt(count);
           if (xsc.getAssociationName().equalsIgnoreCase(associationName)) {
               retVec = (xsc.getInstances());
               foundMatch = true;
           }
           count++;
       }
       if (!foundMatch) {
           retVec = null;
           log.debug("XMLTargetNode::getAllAssociationInstances::Cannot find matching association for ",associationName);
       }
       return retVec;
    }

      /**
       *  Gets properties values for the given property and className.
       *@param propertyName  The name of the property to get.
       *@param className  The name of the class the property is in.
       *@return  A vector containging the values for the given property.
       */
      public Vector getPropertyValues(String propertyName, String className) {
          Vector retVec = null;
          retVec =  checkCachedClasses(propertyName,className);
         return retVec;
      }

      /**
       * Get the Property Values of an Association
       * @param associationClassName the name of the association
       * @param keyClassName the key name in the association
       * @param refClassName the reference name in the association
       * @param keyPropertyName the name of the property to get
       * @param keyPropertyValue the key value to match
       * @return a Vector containing the property values
       */
      public Vector getAssociationPropertyValues(String associationClassName, String keyClassName,
                                               String refClassName, String keyPropertyName,
                                               String keyPropertyValue) {
          Vector retVec = null;
          retVec = checkCachedAssociations(associationClassName,keyClassName,refClassName,
                                           keyPropertyName,keyPropertyValue);
          return retVec;
      }

    /**
     * checks the cached classes for the existance of the given class name.
     * @param propertyName  The name of the property that is being checked for.
     * @param className The name of the class that needs to be checked.
     * @return A vector containing the values for the given propertyName.
     */
    private Vector checkCachedClasses(String propertyName, String className) {
       // Returns one String per instance in storage order, so entry i belongs to instance i.
       // Returns null when the class is unknown or has no instances.
       Vector retVec = new Vector();
       CIMValue value = null;
       boolean foundMatch =false;
       int classCount = 0;
       Vector allInstances = null;

       log.debug("XMLTargetNode::checkCachedClasses::","propName::"+propertyName+"::className::"+className);
       while ((foundMatch == false) && (classCount < m_targetClasses.size())) {
           XMLTargetClass xsc = (XMLTargetClass)m_targetClasses.elementAt(classCount);

           if (xsc.getClassname().equals(className)) {
               foundMatch = true;
               log.debug("XMLTargetNode::getPropertyValues::found class:",className);
               allInstances = xsc.getInstances();
               // now perform checks on instance
               // check for class containing no instances
               if (allInstances.size() == 0) {
                   log.debug("XMLTargetNode::getPropertyValues::NO INSTANCES....returning NULL","");
                   retVec = null;
                   return retVec;
               }

               // check if property has been cached
               int instanceCount = 0 ;
               while (instanceCount < allInstances.size()) {
                   // A null property or value ends in the NullPointerException handler below. That
                   // handler records an empty string, so the one-entry-per-instance order holds.
                   CIMProperty trueProp = ((CIMInstance)allInstances.elementAt(instanceCount)).getProperty(propertyName);
                   try {
                       value = trueProp.getValue();
                       log.debug("XMLTargetNode::getPropertyValues::value::",value.toString());
                       if (value != null && value.getValue() != null ) {
                           log.debug("XMLTargetNode::getPropertyValues::data type::",trueProp.getType().toString());
                           // CIM datetime text yyyymmddHHMMSS.mmmmmmsUUU becomes mm/dd/yyyy
                           // HH:MM:SS; fractional seconds and the UTC offset are dropped.
                           if (trueProp.getType().toString().equalsIgnoreCase("datetime")) {
                               log.debug("XMLTargetNode::getPropertyValues::Converting to DATETIME","");
                               String tmp = value.toString();
                               StringBuffer sb = new StringBuffer();
                               // Needs at least 14 characters. A shorter value throws
                               // StringIndexOutOfBoundsException, which the handler below does not
                               // catch.
                               sb.append(tmp.substring(4,6));
                               sb.append("/");
                               sb.append(tmp.substring(6,8));
                               sb.append("/");
                               sb.append(tmp.substring(0,4));
                               sb.append(" ");
                               sb.append(tmp.substring(8,10));
                               sb.append(":");
                               sb.append(tmp.substring(10,12));
                               sb.append(":");
                               sb.append(tmp.substring(12,14));
                               retVec.addElement(sb.toString());
                           } else {
                               retVec.addElement(value.toString());
                           }
                       } else {
                           // Keeps one entry per instance even when there is no value.
                           retVec.addElement("");
                       }
                   }
                   catch (java.lang.NullPointerException npe) {
                       retVec.addElement("");
                   }
                   instanceCount++;
               }
           }
           classCount++;
       }
       if (!foundMatch) {
           retVec = null;
       }
       return retVec;
    }

    /**
     * Checks the cached association to see if it contains the necessary property name
     * @param associationName the name of the association
     * @param keyName the key name in the association
     * @param referenceName the reference name in the association
     * @param propName the name of the property to check for
     * @param keyValue the key value to match
     * @return containing the properties
     */
    private Vector checkCachedAssociations(String associationName, String keyName,
                                           String referenceName, String propName, String keyValue) {
       // Each association instance is a Vector whose elements 0 and 1 are the two end
       // CIMInstances. Returns propName values from matching ends. Returns null when the
       // association is unknown or has no instances, and an empty Vector when no end matches.
       Vector retVec = new Vector();
       Vector connections = null;
       Vector singleConnection = null;
       boolean foundMatch =false;
       int classCount = 0;

       log.debug("XMLTargetNode::checkCachedAssociations::","propName::"+propName+"::associationName::"+associationName);
       while ((foundMatch == false) && (classCount < m_targetAssociations.size())) {
           XMLTargetAssociation xsa = (XMLTargetAssociation)m_targetAssociations.elementAt(classCount);
           // Names match ignoring case, as setInstance stores them.
           if (xsa.getAssociationName().equalsIgnoreCase(associationName)) {
               foundMatch = true;
               connections = xsa.getInstances();
               log.debug("XMLTargetNode::checkCachedAssociations::number of instances:",""+connections.size());
               // check for class containing no instances
               if (connections.size() == 0) {
                   log.debug("XMLTargetNode::checkCachedAssociations::NO INSTANCES....returning NULL","");
                   retVec = null;
                   return retVec;
               }


               String referenceSearched1 = "";
               String referenceSearched2 = "";

               // if no keyName step through and look for referenceName
               if (keyName == null || keyName.equals("")) {
                   int connCount = 0;
                   while (connCount < connections.size()) {
                       singleConnection = (Vector)connections.elementAt(connCount);
                       CIMInstance tmpCIM = (CIMInstance)singleConnection.elementAt(0);
                       referenceSearched1 = tmpCIM.getName();
                       tmpCIM = (CIMInstance)singleConnection.elementAt(1);
                       referenceSearched2 = tmpCIM.getName();
                       if (referenceSearched1.equalsIgnoreCase(referenceName)) {
                           tmpCIM = (CIMInstance)singleConnection.elementAt(0);
                           // propName must exist on the matching end with a value. Otherwise a
                           // NullPointerException propagates out of this method.
                           retVec.addElement(tmpCIM.getProperty(propName).getValue().toString());
                       } else {
                           if (referenceSearched2.equalsIgnoreCase(referenceName)) {
                               tmpCIM = (CIMInstance)singleConnection.elementAt(1);
                               retVec.addElement(tmpCIM.getProperty(propName).getValue().toString());
                           } else {
                               log.debug("XMLTargetNode::checkCachedAssociations::error finding reference ","" + referenceName + "for: "+ associationName);
                           }
                       }
                   connCount++;
                   }
                } else {

                   // With a key, the end whose name equals keyName is filtered. If it has a key
                   // property named keyName whose value equals keyValue, ignoring case, propName
                   // is read from the opposite end. keyName therefore has to match both the end's
                   // name and its key property's name.
                   int connCount = 0;
                   while (connCount < connections.size()) {
                       singleConnection = (Vector)connections.elementAt(connCount);
                       CIMInstance tmpCIM = (CIMInstance)singleConnection.elementAt(0);
                       referenceSearched1 = tmpCIM.getName();
                       tmpCIM = (CIMInstance)singleConnection.elementAt(1);
                       referenceSearched2 = tmpCIM.getName();
                       if (referenceSearched1.equalsIgnoreCase(keyName)) {
                           // filter on 1st name
                           Vector keysV = ((CIMInstance)singleConnection.elementAt(0)).getKeyValuePairs();
                           int keysV_size = keysV.size();
                           int count2 = 0;
                           while(count2 < keysV_size) {
                               CIMProperty tmpCIMProp = (CIMProperty)keysV.elementAt(count2);
                               if (tmpCIMProp.getName().equalsIgnoreCase(keyName)) {
                                   if (tmpCIMProp.getValue().getValue().toString().equalsIgnoreCase(keyValue)) {
                                       tmpCIM = (CIMInstance)singleConnection.elementAt(1);
                                       retVec.addElement(tmpCIM.getProperty(propName).getValue().toString());
                                   }
                               }
                               count2++;
                           }
                       } else {
                           if (referenceSearched2.equalsIgnoreCase(keyName)) {
                               // filter on 2nd name
                               Vector keysV = tmpCIM.getKeyValuePairs();
                               int keysV_size = keysV.size();
                               int count2 = 0;
                               while(count2 < keysV_size) {
                                   CIMProperty tmpCIMProp = (CIMProperty)keysV.elementAt(count2);
                                   if (tmpCIMProp.getName().equalsIgnoreCase(keyName)) {
                                       if (tmpCIMProp.getValue().getValue().toString().equalsIgnoreCase(keyValue)) {
                                           tmpCIM = (CIMInstance)singleConnection.elementAt(0);
                                           retVec.addElement(tmpCIM.getProperty(propName).getValue().toString());
                                       }
                                   }
                                   count2++;
                               }
                           } else {
                               log.debug("XMLTargetNode::checkCachedAssociations::error finding reference ","" + referenceName + "for: "+ associationName);
                           }
                       }
                   connCount++;
                   }
               }
           }
           classCount++;
       }
       // was no single match found
       if (!foundMatch) {
           retVec = null;
       }
       return retVec;

    }

    public Vector getAssociationInstance(String associationClassName, String keyClass,
                                         String keyName, String keyValue) {

       log.debug("XMLTaregeNode::getAssociationInstance::associationName::",""+associationClassName+"::keyClass::"+keyClass+"::keyName::"+keyName+"::keyValue::"+keyValue);
        Vector retVec = new Vector();
        Vector connections = null;
        Vector _singleConnection = null;
        boolean foundMatch =false;
        int count = 0;

        // Returns the matching pair Vectors themselves. An unknown association name gives an empty
        // Vector; an association with no instances, or with no matching pair, gives null.
        while ((foundMatch == false) && (count < m_targetAssociations.size())) {
           XMLTargetAssociation xsa = (XMLTargetAssociation)m_targetAssociations.elementAt(count);
           if (xsa.getAssociationName().equalsIgnoreCase(associationClassName)) {
               foundMatch = true;
               log.debug("XMLTargetNode::getAssociationInstance::found Association: ",associationClassName);
               connections = xsa.getInstances();
               // check for class containing no instances
               if ((connections.size() == 0) || (connections == null)) {
                   log.debug("XMLTargetNode::checkCachedAssociations::NO INSTANCES....returning NULL","");
                   retVec = null;
                   return retVec;
               }
               log.debug("XMLTargetNode::checkCachedAssociations::number of instances",""+connections.size());
               boolean foundInstance = false;
               for (int i=0;i < connections.size();i++) {
                   log.debug("XMLTargetNode::getAssociationInstance::checking returned instances","");
                   _singleConnection = (Vector)connections.elementAt(i);
                   CIMInstance refAnt = (CIMInstance)_singleConnection.elementAt(0);
                   String refAntClass = refAnt.getClassName();
                   CIMInstance refDep = (CIMInstance)_singleConnection.elementAt(1);
                   String refDepClass = refDep.getClassName();
                   log.debug("keyClass:",keyClass);
                   log.debug("antecedent:",refAntClass);
                   log.debug("dependent:",refDepClass);

                   // The antecedent end, element 0, is tested first. When its class equals
                   // keyClass, the dependent end is not examined, even if its value would match.
                   if (refAntClass.equalsIgnoreCase(keyClass)) {
                       // keyName must be a property of the matching end with a value. Otherwise
                       // this call ends with an exception.
                       String refAntKeyValue = refAnt.getProperty(keyName).getValue().toString();
                       if (refAntKeyValue.equalsIgnoreCase(keyValue)) {
                           foundInstance = true;
                           retVec.addElement(_singleConnection);
                       }
                   } else {
                       if (refDepClass.equalsIgnoreCase(keyClass)) {
                           String refDepKeyValue = refDep.getProperty(keyName).getValue().toString();
                           if (refDepKeyValue.equalsIgnoreCase(keyValue)) {
                               foundInstance = true;
                               retVec.addElement(_singleConnection);
                           }
                       }
                   }
               }
               if (!foundInstance) {
                   log.debug("XMLTargetNode::getAssociationInstance::no matching instances for key: ",""+keyName);
                   log.debug("XMLTargetNode::getAssociationInstance::no matching instances for keyValue: ",""+keyValue);
                   retVec = null;
               }
          }
          count++;
       }
       log.debug("XMLTargetNode::getAssociationInstance::number of found instances::",""+(retVec == null ? 0 : retVec.size()));
       return retVec;

    }

    /**
     * Applies a Filter for the Defined Qualifiers in a given property.
     * @param prop the property
     * @return the CIM filtered String
     */
    private String applyFilter(CIMProperty prop) {
       // Turns a property value into display text. Datetimes become mm/dd/yyyy HH:MM:SS; a missing
       // property or null value gives an empty string.
       CIMValue value = null;
       String tmp = null;

       try {
           value = prop.getValue();
           log.debug("XMLTargetNode::applyFilter::value::",value.toString());
           if (value != null && value.getValue() != null ) {
               if (value.getType().toString().equalsIgnoreCase("datetime")) {
                   log.debug("XMLTargetNode::applyFilter::Converting to DATETIME","");
                   tmp = value.toString();
                   StringBuffer sb = new StringBuffer();
                   sb.append(tmp.substring(4,6));
                   sb.append("/");
                   sb.append(tmp.substring(6,8));
                   sb.append("/");
                   sb.append(tmp.substring(0,4));
                   sb.append(" ");
                   sb.append(tmp.substring(8,10));
                   sb.append(":");
                   sb.append(tmp.substring(10,12));
                   sb.append(":");
                   sb.append(tmp.substring(12,14));
                   tmp = sb.toString();
               }
               try {
                   // A Units qualifier of kilobytes rebuilds tmp from the raw value, for example
                   // 2048 becomes "2048 KB". A missing qualifier is caught below.
                   if (prop.getQualifier("Units").getValue().toString().equalsIgnoreCase("kilobytes")) {
                       tmp = value.toString();
                       StringBuffer sb = new StringBuffer();
                       sb.append(tmp);
                       sb.append(" KB");
                       tmp = sb.toString();
                   }
               }
               catch (NullPointerException e3) {
                   tmp = value.toString();
               }
               if (tmp == null) {
                   tmp = value.toString();
               }

           } else {
               tmp = "";
           }
       }
       catch (java.lang.NullPointerException npe) {
           tmp = "";
       }
       return tmp;
    }
 }

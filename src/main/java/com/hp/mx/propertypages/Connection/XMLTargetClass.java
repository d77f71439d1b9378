package com.hp.mx.propertypages.Connection;

import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;

/**
 *  Contains the information for a given class.
 */
public class XMLTargetClass {
    
  CIMInstance currentInstance;

  /**
   * All of the Instances
   */
  Vector m_allInstances = new Vector();

  /**
   * The Name of the Class
   */
  String m_className;

  /**
   * The Name of the Namespace
   */
  String m_nameSpace;
    /**
     * Constructor
     */
    public XMLTargetClass() {
    }

    /**
     * Sets the Class Name
     * @param name the Class Name
     */
    public void setClassname(String name) {
      m_className = name;
    }

    /**
     * Returns the Class Name
     * @return the Class Name
     */
    public String getClassname() {
      return m_className;
    }

    /**
     * Sets the Namespace for the property sheet
     * @param name the Namespace
     */
    public void setNamespace(String name) {
      m_nameSpace = name;
    }

    /**
     * Gets the Namespace for the property sheet
     * @return the Namespace
     */
    public String getNamespace() {
      return m_nameSpace;
    }

    /**
     * Adds an Instance to this class
     * @param instance the Instance to add
     */
    public void setInstance(CIMInstance instance) {
        // Appends without checking for duplicates. Insertion order is kept, and XMLTargetNode
        // returns property values in this same order.
        m_allInstances.addElement(instance);
    }

    /**
     * Gets all of the Instances
     * @return the Instances
     */
    public Vector getInstances() {
        // Returns the stored Vector itself, so changes made by callers alter the cached instances.
        return m_allInstances;
    }
}

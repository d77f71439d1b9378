package com.hp.mx.propertypages.Connection;

import java.util.Vector;

import org.snia.wbem.cim.CIMInstance;

/**
 *  Contains the information for a given association class.
 */
public class XMLTargetAssociation {

  /**
   * The Current Instance
   */
    CIMInstance currentInstance;
   /**
    * The Dependent Key
    */
    CIMInstance m_dependentKey;
    /**
     * The Antecedent Key
     */
    CIMInstance m_antecedentKey;

    /**
     * The Name of the Dependent Key
     */
    String m_dependentName;

    /**
     * The Name of the Antecedent Key.
     */
    String m_antecedentName;

    /**
     * The Name of the Association.
     */
    String m_associationName;

    /**
     * The Name of the Namespace
     */
    String m_nameSpace;

    /**
     * All of the Instances
     */
    Vector m_allInstances = new Vector();

    /**
     * Constructor
     */
    public XMLTargetAssociation() {
    }

    /**
     * Sets the Association Name
     * @param name the Association Name
     */
    public void setAssociationName(String name) {
      m_associationName = name;
    }

    /**
     * Returns the Association Name
     * @return the Association Name
     */
    public String getAssociationName() {
      return m_associationName;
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
     * Each call appends one association instance, a Vector whose elements 0 and 1 are the two end
     * CIMInstances. Duplicates are kept.
     */
    public void setInstance(Vector instance) {
        m_allInstances.addElement(instance);
    }

    /**
     * Returns the stored Vector itself, so changes made by callers alter this association's cache.
     */
    public Vector getInstances() {
         return m_allInstances;
    }


}

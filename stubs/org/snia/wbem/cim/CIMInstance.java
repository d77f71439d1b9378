/*
 * Stand-in for the CIM client library's CIMInstance (no registry serves that library):
 * one instance of a CIM class with its properties.
 */
package org.snia.wbem.cim;

import java.util.Vector;

public class CIMInstance {

    String className;
    Vector properties = new Vector();

    public CIMInstance(String className, Vector properties) {
        this.className = className;
        this.properties = properties;
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return className;
    }

    /** The property of that name, ignoring case, or null. */
    public CIMProperty getProperty(String name) {
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty property = (CIMProperty) properties.elementAt(i);
            if (property.getName().equalsIgnoreCase(name)) {
                return property;
            }
        }
        return null;
    }

    /** The key properties, in their order. */
    public Vector getKeyValuePairs() {
        Vector keys = new Vector();
        for (int i = 0; i < properties.size(); i++) {
            if (((CIMProperty) properties.elementAt(i)).isKey()) {
                keys.addElement(properties.elementAt(i));
            }
        }
        return keys;
    }
}

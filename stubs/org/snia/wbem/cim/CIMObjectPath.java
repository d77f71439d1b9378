/*
 * Stand-in for the CIM client library's CIMObjectPath (no registry serves that library):
 * names a class, or one instance of it by its key properties, in a namespace.
 */
package org.snia.wbem.cim;

import java.util.Vector;

public class CIMObjectPath {

    String objectName;
    String nameSpace;
    Vector keys = new Vector();

    public CIMObjectPath(String objectName, String nameSpace) {
        this.objectName = objectName;
        this.nameSpace = nameSpace;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    /** The key properties (CIMProperty) that pick out one instance. */
    public Vector getKeys() {
        return keys;
    }

    public void setKeys(Vector keys) {
        this.keys = keys;
    }
}

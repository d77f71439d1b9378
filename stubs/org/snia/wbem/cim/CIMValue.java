/*
 * Stand-in for the CIM client library's CIMValue (no registry serves that library):
 * a value and its CIM type name.
 */
package org.snia.wbem.cim;

public class CIMValue {

    Object value;
    String type;

    public CIMValue(Object value, String type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String toString() {
        return String.valueOf(value);
    }
}

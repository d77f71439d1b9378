/*
 * Stand-in for the CIM client library's CIMProperty (no registry serves that library):
 * a named, typed value of an instance, perhaps a key, with its qualifiers.
 */
package org.snia.wbem.cim;

import java.util.Hashtable;

public class CIMProperty {

    String name;
    CIMValue value;
    boolean key;
    Hashtable qualifiers = new Hashtable();

    public CIMProperty(String name, CIMValue value, boolean key) {
        this.name = name;
        this.value = value;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public CIMValue getValue() {
        return value;
    }

    /** The CIM type name, e.g. "string", "uint16", "datetime", "reference". */
    public String getType() {
        return value.getType();
    }

    public boolean isKey() {
        return key;
    }

    /** The qualifier of that name as a named value, or null. */
    public CIMProperty getQualifier(String name) {
        return (CIMProperty) qualifiers.get(name.toLowerCase());
    }

    public void addQualifier(String name, String value) {
        qualifiers.put(name.toLowerCase(), new CIMProperty(name, new CIMValue(value, "string"), false));
    }
}

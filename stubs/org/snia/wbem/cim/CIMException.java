/*
 * Stand-in for the CIM client library's CIMException (no registry serves that library):
 * an error id such as CIM_ERR_NOT_FOUND and the parameters that describe it.
 */
package org.snia.wbem.cim;

import java.util.Arrays;

public class CIMException extends Exception {

    String id;
    Object[] params;

    public CIMException(String id, Object... params) {
        super(id);
        this.id = id;
        this.params = params;
    }

    public String getID() {
        return id;
    }

    public Object[] getParams() {
        return params;
    }

    public String toString() {
        return "CIMException: " + id + " " + Arrays.asList(params);
    }
}

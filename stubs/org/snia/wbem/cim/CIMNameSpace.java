/*
 * Stand-in for the CIM client library's CIMNameSpace (no registry serves that library):
 * the url of a target host's CIM server and the CIM namespace asked for on it.
 */
package org.snia.wbem.cim;

public class CIMNameSpace {

    String url;
    String nameSpace;

    public CIMNameSpace(String url, String nameSpace) {
        this.url = url;
        this.nameSpace = nameSpace;
    }

    /** The host part of the url: "localhost" for "https://localhost:5989". */
    public String getHost() {
        String host = url.substring(url.indexOf("://") + 3);
        int port = host.lastIndexOf(':');
        return port < 0 ? host : host.substring(0, port);
    }

    public String getNameSpace() {
        return nameSpace;
    }
}

/*
 * Stand-in for the portal's node credential store. The credentials are read from
 * credentials.properties in the SECURITY folder:
 *   HOST.PROTOCOL.username / HOST.PROTOCOL.password   the credential for one host
 *   PROTOCOL.username / PROTOCOL.password             the default credential for a protocol
 */
package com.hp.mx.nodesecurity;

import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class MxNodeAccessController {

    /** The credential stored for that host and protocol, or null. */
    public MxCredential getNodeCredential(String host, String protocol) throws MxProtocolException {
        return fill(new MxCredential(), host + "." + protocol);
    }

    /** The default credential for that protocol, or null. */
    public MxDefaultCredential getNodeCredential(String protocol) throws MxProtocolException {
        return (MxDefaultCredential) fill(new MxDefaultCredential(), protocol);
    }

    private MxCredential fill(MxCredential credential, String prefix) throws MxProtocolException {
        Properties store = new Properties();
        File file = new File(MxPathProperty.getExpandedPath("SECURITY"), "credentials.properties");
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                store.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new MxProtocolException("Cannot read " + file + ": " + e);
        }
        credential.username = store.getProperty(prefix + ".username");
        credential.password = store.getProperty(prefix + ".password");
        return credential.username == null ? null : credential;
    }
}

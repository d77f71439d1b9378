/*
 * Stand-in for the portal's node credential store: the user name and password for one host and
 * protocol.
 */
package com.hp.mx.nodesecurity;

public class MxCredential {

    String username;
    String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Stand-in for the portal's node credential store: the store could not be read.
 */
package com.hp.mx.nodesecurity;

public class MxProtocolException extends Exception {

    public MxProtocolException(String message) {
        super(message);
    }
}

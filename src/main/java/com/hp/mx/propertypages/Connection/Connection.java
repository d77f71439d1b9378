package com.hp.mx.propertypages.Connection;

/**
 * Base of every connection to a target system.
 */
public abstract class Connection {

    public Connection() {
    }

    public abstract void connectSystem();
    public abstract void disconnect();
}

/*
 * Declares the abstract operations a WBEM-backed connection supplies on top of Connection:
 * selecting a class or query, reading property values and association instances, flushing a cache,
 * reading keys, and setting parameters before executing a method. In the WMI subclass, setClass
 * and setQuery store the returned handle that later value, key, parameter and method calls use, so
 * one of them must run first.
 */
package com.hp.mx.propertypages.Connection;

import com.hp.mx.propertypages.DataObject.DataObject;

import java.util.Vector;

/**
 * Defines the API that needs to be implemented by the WBEM connections.
 */
public abstract class WBEMConnection extends Connection {

    public WBEMConnection() {
    }
    /**
     * The WMI subclass returns that stored handle and ignores keyname.
     */
    public abstract int setClass(final String namespace,
                                 final String classname,
                                 final String keyname);
    public abstract int setQuery(final String namespace,
                                 final String query);
    public abstract Vector getValues(final String name);
    public abstract Vector getAssociationValue(final Vector instances,
                                               final String keyname,
                                               final String refname);
    public abstract Vector getAssociationInstance(final String name,
                                                  final String keyClass,
                                                  final String keyName,
                                                  final String targetName);
    public abstract Vector getAllAssociationInstances(final String name);
    public abstract void flushCache();
    public abstract String[] getPrimaryKey();
    /**
     * The WMI subclass passes the first int on as a parameter count and sends data's doGet result.
     */
    public abstract int setParameter(final int proxy,
                                     final String name,
                                     final DataObject data);
    public abstract int execMethod(final int id,
                                   final String strValue);
}

package com.hp.mx.propertypages.Connection;

import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.logger.logger;

import java.util.Vector;

/**
 * A WMI connection
 */
public class WMIConnection extends WBEMConnection {

    logger log = new logger();
    /**
     * Handle from the latest CsetQuery or CsetClass. getValues, getPrimaryKey, setParameter and
     * execMethod all pass it on, so setQuery or setClass has to run first; before that it is 0.
     */
    int objectProxy;

    static {
        // The native library is loaded once, when the class loads. If it is missing, the error is
        // logged and the whole JVM exits with status -1, so no WMIConnection ever exists without
        // it.
        try {
          System.loadLibrary("JNI_WMI_Connection");
        }
        catch (UnsatisfiedLinkError err) {
          // The static initializer has no instance, so it needs its own logger rather than the log
          // field.
          logger log = new logger();
          log.error("502001", "");
          System.exit(-1);
        }
    }

    /**
     * Each native method binds to a JNI symbol built from the package, class and method name.
     * Renaming any of them breaks the link at the first call.
     */
    private native void         CconnectSystem();
    private native void         CflushCache();
    private native int          CsetQuery(String namespace, String queryType);
    private native Vector       CgetValues(int objectProxy, String name);
    private native void         Cdisconnect();
    private native String[]     CgetPrimaryKey(int objectProxy);
    private native int          CsetClass(String name, String filter);
    private native Vector       CgetAsociationInstance();
    private native Vector       CgetAssociaionValue();
    private native int          CsetParameter(int objectProxy, int paramCount, String paramName, Vector data);
    private native int          CexecMethod(int objectProxy, int execType, String strValue);

    /**
     * Callback from the native code that logs WMI errors
     */
   private void callback(int proxy, int errno, String description) {
         // The native side reports failures through this method, so keep its name and parameter
         // types unchanged. The error number becomes the log message code.
         Integer errorCode = new Integer(errno);
         log.error(errorCode.toString(), description);
    }
      
    /**
     * get the Values for the given propery name
     * @param name the name of the property
     * @return a Vector containing the values
     */
    public Vector getValues(String name) {
        return CgetValues(objectProxy, name);
    }

    /**
     * Execute the given object method
     * @param methodId the method Identifier
     * @param method the name of the method
     * @return an error code for the called method
     */
    public int execMethod(int methodId,
                          String method) {
        return CexecMethod(objectProxy, methodId, method);
    }

    /**
     * Process the given query
     * @param namespace the query namespace
     * @param query the query's name
     * @return int the objectProxy value
     */
    public int setQuery(String namespace, String query) {
        // process the query and retrieve the objectProxy
        objectProxy = CsetQuery(namespace, query);
        return objectProxy;
     }
      
    /**
     * Get the Key for the current object
     * @return a String Array containing all the keys
     */
    public String[] getPrimaryKey() {
        return(CgetPrimaryKey(objectProxy));
    }

    /**
     * Connect to the system
     */
    public void connectSystem() {
         CconnectSystem();
    }

    /**
     * Flush the Cache
     */
    public void flushCache() {
          // jni call to the connector to flush the cache
          // if the connector has one
          // inform the connector to flush the cache associated with this connection
          CflushCache();
    }

    /**
     * Set the Parameters for the given object
     * @param paramCount int value for the number of parameters
     * @param paramName the name of the parameter
     * @param param the parameter
     * @return an int value
     */
    public int setParameter(int paramCount,
                            String paramName,
                            DataObject param) {
             // param must be non-null. Its doGet() Vector is handed to the native side together
             // with the current objectProxy.
             return(CsetParameter(objectProxy,paramCount,paramName, param.doGet()));
     }

    /**
     * Disconnect the connection
     */
    public void disconnect() {
        Cdisconnect();
    }

    /**
     * Set the current Class
     * @param namespace the Namespace for the Class
     * @param className the Class Name
     * @param keyname the Key Name
     * @return the objectProxy value
     */
    public int setClass(String namespace, String className, String keyname) {
        // process the query and retrieve the objectProxy
        objectProxy =  CsetClass(namespace, className);
        // Only namespace and className reach the native call; keyname is accepted to satisfy the
        // WBEMConnection signature.
        return objectProxy;
     }

    /**
     * Get an Association Call's Value
     * @param targetInstance the target instance
     * @param names its respective Names
     * @return a Vector containing the all the values
     */
    public Vector getAssociationValue(Vector targetInstance, String names, String values) {
        return(CgetAssociaionValue());
    }

    /**
     * Get the ASsociation's Instance Details
     * @param keyName the Key Value's Name
     * @param keyValue the Key Values
     * @param targetClass the Target Class
     * @param targetKey the Target's Key
     * @return a Vector containing all the Instance details
     */
    public Vector getAssociationInstance(String keyName,
                                         String keyValue,
                                         String targetClass,
                                         String targetKey) {
          // jni call
          return(CgetAsociationInstance());
      }

    /**
     * Get all of the Associations' Instances
     * @param targetInstance the Instance
     * @return its details in a Vector
     */
    public Vector getAllAssociationInstances(String targetInstance) {
          return(CgetAsociationInstance());
    }
}

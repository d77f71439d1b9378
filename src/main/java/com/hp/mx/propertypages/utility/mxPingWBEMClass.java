/*
 * Checks whether a CIM class can be fetched from a target system over an XMLConnection and reports
 * the outcome as a boolean rather than an exception. Each ping opens a new connection on the SSL
 * port and stores it in the shared fields xconn and cc. The method is synchronized so that
 * concurrent callers do not overwrite those fields in the middle of a request.
 */
package com.hp.mx.propertypages.utility;

import com.hp.mx.propertypages.Connection.XMLConnection;
import com.hp.mx.propertypages.logger.logger;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMClient;

/**
* mxPingWBEMClass is a class used to check the connectivity
* of the targetName passed in.
*/
public class mxPingWBEMClass
{
 
   /**
   * The CIM port. 
   */
  int port = XMLConnection.SSL_PORT;

  /**
   * The CIM Connection.
   */
  CIMClient cc = null;
  
  /**
   * The XML Connection.
   */
  XMLConnection xconn;
  
  /**
   * Logger.
   */  
  logger log = new logger();     

  /**
   * Constructor.
   */
  public mxPingWBEMClass()
  {
    log.debug( "utility::mxPingClass", "" );
  }
  
  public synchronized boolean ping( String targetName, String namespace, String className ) 
  {
  
    System.out.println( "TargetName:" + targetName + "::Namespace:" + namespace + "::ClassName:" + className );
    boolean pingStatus = false;
    
    xconn = new XMLConnection( targetName, namespace, port );
    xconn.connectSystem();
    cc = xconn.getCIMConnection();
    try 
    {
      log.debug( "utility::mxPingClass::", "Pinging " + targetName + "," + namespace + "," + className );
      CIMObjectPath cop = new CIMObjectPath( className, namespace );
      
      // Fetching the class definition is the probe itself: reaching the next line means the target
      // answered, while any CIMException leaves pingStatus false.
      cc.getClass( cop, true, true, false, null );
      pingStatus = true;
      log.debug( "utility::mxPingClass::Ping SUCCESSFUL", "" );
    } 
    catch ( CIMException cex ) 
    {
      log.debug( "utility::mxPingClass::CimException", cex.toString() );
      if ( "CIM_ERR_ACCESS_DENIED".equals( cex.getID() ) ) 
      {
        log.debug( "utility::mxPingClass::CimException::Class Not Found: ", className );
      }
      else 
      {
        log.debug( "utility::mxPingClass::CimException:: ", cex.getID() );
      } 
    } 
    // Only CIMException is caught above; any other exception propagates to the caller instead of
    // producing false.
    return pingStatus;
  }
}

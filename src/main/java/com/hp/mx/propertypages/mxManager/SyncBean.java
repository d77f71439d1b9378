/*
 * Drives the tab pages of a property view for one target system across several JSP requests,
 * keeping per-user state in the HttpSession. tabSetup runs first: it fixes the target and whether
 * it is local, detects and stores the OS type, records the tab, and then either writes an error or
 * loads the tab names. tabStartup then draws the layout, masterStartup and slaveStartup have
 * mxPageManager parse the requested XML, and masterRender and slaveRender write the resulting
 * presentation elements. The session attributes "tab", "osType", "system" and "localStatus" carry
 * data between these calls. Every method except the constructor is synchronized, so calls on one
 * instance run one at a time.
 */
package com.hp.mx.propertypages.mxManager;

import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.Presentation.BarPresentation;
import com.hp.mx.propertypages.Presentation.ButtonPresentation;
import com.hp.mx.propertypages.Presentation.ErrorPresentation;
import com.hp.mx.propertypages.Presentation.ItemPresentation;
import com.hp.mx.propertypages.Presentation.LayoutPresentation;
import com.hp.mx.propertypages.Presentation.OSPresentation;
import com.hp.mx.propertypages.Presentation.TablePresentation;
import com.hp.mx.propertypages.Presentation.TextPresentation;
import com.hp.mx.propertypages.Presentation.URLPresentation;
import com.hp.mx.propertypages.logger.logger;

import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class SyncBean {
  logger log=new logger();
  /**
   * Set only by setTab and masterStartup. Both render methods write nothing unless the session's
   * tab equals this value, ignoring case.
   */
  String selectedTab;
  /**
   * Holds the tab names for the current OS type. It is cleared at the start of each tabSetup and
   * refilled only when the OS type is usable, so getTabs returns null after an error page.
   */
  Vector tabNames=null;

  public SyncBean() {}

  public synchronized void setTab(String tabName)
  { selectedTab=tabName;    
  }


  /**
   * Chooses the error text by OS type. An empty type looks up the "unavailable" key, "unknown" in
   * any case looks up "nonwbem", and anything else looks up "unkwbem". Each key falls back to a
   * fixed English message when the bundle lacks it. A null osType throws NullPointerException at
   * the first test.
   */
  public synchronized void tabErrorProcessing(String osType,ResourceBundle errStrings,JspWriter jspWriter) {

   log.debug("*** SYNC BEAN TAB ERROR PROCESSING ENTER *** ", "");
   log.debug("SyncBean::tabErrorProcessing::osType::",osType);
   String errStr=null;
   ErrorPresentation errPresentation=null;


   if (osType.equals(""))
      try {
           errStr = errStrings.getString("unavailable");
           errPresentation = new ErrorPresentation(errStr);
      } catch (MissingResourceException mre) {
           errStr="Target System is Unavailable";
           errPresentation = new ErrorPresentation(errStr);
      }

   else if (osType.equalsIgnoreCase("unknown"))
    try {
          errStr = errStrings.getString("nonwbem");
          errPresentation = new ErrorPresentation(errStr);
    } catch (MissingResourceException mre) {
          errStr="Target System OS Type Cannot be Identified via WBEM";
          errPresentation = new ErrorPresentation(errStr);
    }

   else 
    try {
          errStr = errStrings.getString("unkwbem");
          errPresentation = new ErrorPresentation(errStr);
    } catch (MissingResourceException mre) {
          errStr="Unknown WBEM Error";
          errPresentation = new ErrorPresentation(errStr);
    }

   // The chosen message is written once after the branch, and a failed write is only logged.
   try {
          errPresentation.render(jspWriter);
   } catch (IOException ioe) {
                log.error("Unable to post Tab error code","");
   }

   log.debug("SyncBean::tabErrorProcessing::errorCode::",errStr);
   log.debug("*** SYNC BEAN TAB ERROR PROCESSING  EXIT *** ", "");

  }



  /**
   * Reads the OS data through mxmgr.processOSFile and lets an OSPresentation set up with the given
   * system and local flag pick the type, which is returned in lower case. getOSType must not
   * return null here, or toLowerCase throws.
   */
  public synchronized String tabOSProcessing(mxPageManager mxmgr,String system,boolean localStatus) 
     {
    
       log.debug("*** SYNC BEAN TAB OS PROCESSING ENTER *** ", "");
       Vector osVector=new Vector();
       OSPresentation osPresentation=new OSPresentation();
       String osType=null;

       osVector=mxmgr.processOSFile();

       osPresentation.setTargetName(system);
       osPresentation.setLocal(localStatus);
       osType = osPresentation.getOSType(osVector);
       osType=osType.toLowerCase();

      log.debug("*** SYNC BEAN TAB OS PROCESSING  EXIT *** ", "");
      return osType;
  }



  /**
   * Prepares a tab request. With no "selection" parameter or no "localStatus" in the session, the
   * tab defaults to "1Identity" and the target is fixed afresh: a "system" parameter marks it
   * remote, otherwise the request's server name becomes a local target, and the OS type is
   * detected and stored. In every other case the target and OS type come from the session. For
   * example, a first request with system=srv1 and no selection stores localStatus "false", system
   * "srv1", tab "1Identity" and the detected OS type.
   */
  public synchronized void tabSetup(MxLoginBean mxLoginBean, mxPageManager mxmgr, HttpServletRequest httpServletRequest, HttpSession the_session, ServletContext servletContext,ResourceBundle errStrings, JspWriter jspWriter) {
    JspWriter jspwriter = null;

    String tabName=httpServletRequest.getParameter("selection");

    log.debug("*** SYNC BEAN TAB SETUP ENTER *** ",tabName);

    //Clear out the tab list
    if (tabNames != null) {
        // Emptying the Vector also empties any reference to it that getTabs returned earlier.
        tabNames.removeAllElements();
        tabNames = null;
    }

    String localStatus=null;
    boolean local = false;
    String system=httpServletRequest.getParameter("system");

    ErrorPresentation eb = null;
    String osType=null;

    int tabNumber=0;
    
    mxLoginBean.setLocale(httpServletRequest);

    OSPresentation osPresentation=new OSPresentation();
        
    // A new or expired session opens the target as if no tab had been chosen yet.
    if (tabName == null || the_session.getAttribute("localStatus") == null) {
        if (tabName == null) tabName = "1Identity";
        if (system!=null) {
              localStatus="false";
              local=false;
              the_session.setAttribute("localStatus",localStatus);
              the_session.setAttribute("system",system);
          
        } else {
              localStatus="true";
              local=true;
              the_session.setAttribute("localStatus",localStatus);
              String serverName = httpServletRequest.getServerName();
              the_session.setAttribute("system",serverName);
              system=serverName;
                       
        }

              mxmgr.setServletContext(servletContext);
              osPresentation.setTargetName(system);
              osPresentation.setLocal(local);

              osType=tabOSProcessing(mxmgr,system,local);
             
              the_session.setAttribute("osType",osType);          
    } else {
          localStatus=(String)the_session.getAttribute("localStatus");  
          system=(String)the_session.getAttribute("system");  

          // Only the exact string "false" counts as remote; any other stored value is treated as
          // local.
          if (localStatus.compareTo("false")==0) { 
                 local=false;
                 // A remote session without a stored system gets an error marker printed, but
                 // processing continues with a null system.
                 if (system == null) {
                    try {
                         jspwriter = jspWriter;
                         jspwriter.println("*** ERROR ***");
                    } catch (IOException ioexception) {}

                 }
          } else {
              local=true; 
          }
        
          osPresentation.setTargetName(system);
          osPresentation.setLocal(local);
          osType=(String)the_session.getAttribute("osType");  
    }

                //Record the name of the tab in the session object
               the_session.setAttribute("tab", tabName);

		      // The OS type is read back from the session on both paths, so a freshly detected
		      // type and a stored one are handled the same way.
		      osType=(String)the_session.getAttribute("osType");  
                      log.debug("SyncBean::tabSetup::osType: ",osType);
                // An empty or "unknown" OS type leads to the error page and leaves the tab list
                // null. A null type throws here.
                if (osType.equals("") || osType.equalsIgnoreCase("unknown")) {
                      tabErrorProcessing(osType,errStrings,jspWriter);
                     } else {
                      //Get the tab names
                      mxmgr.setServletContext(servletContext);
                      tabNames = mxmgr.getTabs(osType.toLowerCase());

                     log.debug("*** SYNC BEAN TAB SETUP EXIT *** ",tabName);
                     }
	}

    public synchronized Vector getTabs() {
        return tabNames;
    }

  /**
   * Needs tabSetup to have stored "tab", "osType" and "system". It has mxmgr parse the layout file
   * for that tab and OS, then renders the layout for the target system. A write failure is logged,
   * not thrown.
   */
  public synchronized void tabStartup(HttpSession the_session,MxLoginBean mxLoginBean,mxPageManager mxmgr,JspWriter jspWriter) {
                        LayoutPresentation layoutPresentation=new LayoutPresentation();
                        String tabName=(String)the_session.getAttribute("tab");

                         log.debug("*** SYNC BEAN TAB STARTUP ENTER *** ",tabName);

			 String osType=(String)the_session.getAttribute("osType");
                         String system=(String)the_session.getAttribute("system");
                         
                        //Process the layout file
                        mxmgr.processLayoutFile(tabName,osType,mxLoginBean);
                        //Draw the layout
                        layoutPresentation.setLayout(mxmgr.getLayout());
                        layoutPresentation.setTarget(system);
                        try {
                                layoutPresentation.render(jspWriter);
                        } catch (IOException ioexception) {
                                log.error("SyncBean::tabStartup::Cannot render layout","");
                        }

                         log.debug("*** SYNC BEAN TAB STARTUP EXIT *** ",tabName);


} 




  /**
   * Records the session's tab as selectedTab, points mxmgr at the servlet context and target, and
   * has it process the XML file named by the "xml" parameter with the flag true. slaveStartup
   * makes the same call with false and leaves selectedTab alone.
   */
  public synchronized void masterStartup(ServletContext servletContext,HttpServletRequest httpServletRequest,HttpSession the_session,mxPageManager mxmgr,JspWriter jspWriter) {
  String tabName=(String)the_session.getAttribute("tab");
  selectedTab=tabName;
 
  log.debug("*** SYNC BEAN MASTER STARTUP ENTER *** ",tabName);
  //Get XML file
  String xmlFile=httpServletRequest.getParameter("xml");

  String osType=(String)the_session.getAttribute("osType");
  String system=(String)the_session.getAttribute("system");

  mxmgr.setServletContext(servletContext);
  mxmgr.setTarget(system);
 
  mxmgr.processFile(tabName,osType,xmlFile,true,system);

  log.debug("*** SYNC BEAN MASTER STARTUP EXIT *** ",tabName);

} 



  public synchronized void masterRender(HttpSession the_session,mxPageManager mxmgr,ResourceBundle errStrings,JspWriter jspWriter) {
    String tabName=(String)the_session.getAttribute("tab");

        // If the session's tab differs from selectedTab, nothing is written. The session must hold
        // a tab here, or equalsIgnoreCase throws.
        if (tabName.equalsIgnoreCase(selectedTab)) {
           
         log.debug("*** SYNC BEAN MASTER RENDER ENTER *** ",tabName);

	 //Get the master elements
         Vector masterElements=mxmgr.getMasterElements();
         String eleCount=new String(""+masterElements.size());
         log.debug("SyncBean::masterRender::number of elements to render: ",eleCount);

        try {


        // No elements, or a single TextPresentation, counts as no data and is replaced by the
        // "nowbem" error text, with an English fallback.
        if ((masterElements.size()==0) || ((masterElements.size()==1) && (masterElements.elementAt(0) instanceof TextPresentation))) {
                  String badStr=null;
                try {
                   badStr = errStrings.getString("nowbem");
                   ErrorPresentation ebj  = new ErrorPresentation(badStr);
                   ebj.render(jspWriter);
                } catch (MissingResourceException mre3) {
                   badStr="No WBEM Data Available";
                   ErrorPresentation eb = new ErrorPresentation(badStr);
                   eb.render(jspWriter);
                }
        } else {

	 // Each element is rendered by its concrete type, and elements of any other type produce no
	 // output. An IOException ends the loop, so later elements are not written.
	 for(int i=0;i<masterElements.size();i++) {
		//Render the element
                if (masterElements.elementAt(i) instanceof ItemPresentation){
                       ((ItemPresentation)masterElements.elementAt(i)).render(jspWriter);
                
                } else if (masterElements.elementAt(i) instanceof TablePresentation){
                       ((TablePresentation)masterElements.elementAt(i)).render(jspWriter);
                } else if (masterElements.elementAt(i) instanceof TextPresentation){
                       ((TextPresentation)masterElements.elementAt(i)).render(jspWriter);
                } else if (masterElements.elementAt(i) instanceof BarPresentation) {
                       ((BarPresentation)masterElements.elementAt(i)).render(jspWriter);
                } else if (masterElements.elementAt(i) instanceof URLPresentation) {               
                       ((URLPresentation)masterElements.elementAt(i)).render(jspWriter);
                } else if (masterElements.elementAt(i) instanceof ButtonPresentation) {
                       ((ButtonPresentation)masterElements.elementAt(i)).render(jspWriter);
                } 
                
        }	}
        
	} catch (IOException ioe){
           log.error("SyncBean::masterRender::Cannot render presentation elements","");
        }

         log.debug("*** SYNC BEAN MASTER RENDER EXIT *** ",tabName);
        }

} 





  /**
   * Mirrors masterStartup for the slave XML file but does not update selectedTab.
   */
  public synchronized void slaveStartup(ServletContext servletContext, HttpServletRequest httpServletRequest,HttpSession the_session,mxPageManager mxmgr,JspWriter jspWriter) {
  String tabName=(String)the_session.getAttribute("tab");
  log.debug("*** SYNC BEAN SLAVE STARTUP ENTER *** ",tabName);
  String xmlFile=httpServletRequest.getParameter("xml");

  String osType=(String)the_session.getAttribute("osType");
  String system=(String)the_session.getAttribute("system");

  mxmgr.setServletContext(servletContext);
  mxmgr.setTarget(system);

  //Process the slave file
  mxmgr.processFile(tabName,osType,xmlFile,false,system);

  log.debug("*** SYNC BEAN SLAVE STARTUP EXIT *** ",tabName);
} 



  /**
   * Applies the same rules as masterRender to the slave elements. When the tab matches, the "xml"
   * parameter must be present, because xmlFile.equalsIgnoreCase would throw on null.
   */
  public synchronized void slaveRender(HttpSession the_session,mxPageManager mxmgr,HttpServletRequest httpServletRequest,ResourceBundle errStrings,JspWriter jspWriter) {
  String tabName=(String)the_session.getAttribute("tab");
  String xmlFile=httpServletRequest.getParameter("xml");

  log.debug("SyncBean::slaveRender::xml file::",xmlFile);

        if (tabName.equalsIgnoreCase(selectedTab)) {

         boolean skip=false;
         // A file named slave_blank.xml, in any case, writes nothing at all, not even the no-data
         // message.
         if (xmlFile.equalsIgnoreCase("slave_blank.xml")) skip=true;
 
        if (!skip) {
   
         log.debug("*** SYNC BEAN SLAVE RENDER ENTER *** ",tabName);


         //Get the Slave elements
         Vector slaveElements=mxmgr.getSlaveElements();

        try {

        if ((slaveElements.size()==0) || ((slaveElements.size()==1) && (slaveElements.elementAt(0) instanceof TextPresentation))) {
                  String badStr=null;
                try {
                   badStr = errStrings.getString("nowbem");
                   ErrorPresentation ebj  = new ErrorPresentation(badStr);
                   ebj.render(jspWriter);
                } catch (MissingResourceException mre3) {
                   badStr="No WBEM Data Available";
                   ErrorPresentation eb = new ErrorPresentation(badStr);
                   eb.render(jspWriter);
                }
        } else {

	 //Render elements
	 for(int i=0;i<slaveElements.size();i++) {
		//Render the element
                if (slaveElements.elementAt(i) instanceof ItemPresentation){
                       ((ItemPresentation)slaveElements.elementAt(i)).render(jspWriter);
                } else if (slaveElements.elementAt(i) instanceof TablePresentation){
                       ((TablePresentation)slaveElements.elementAt(i)).render(jspWriter);
                } else if (slaveElements.elementAt(i) instanceof TextPresentation){
                       ((TextPresentation)slaveElements.elementAt(i)).render(jspWriter);
                } else if (slaveElements.elementAt(i) instanceof BarPresentation) {
                       ((BarPresentation)slaveElements.elementAt(i)).render(jspWriter);
                } else if (slaveElements.elementAt(i) instanceof URLPresentation) {               
                       ((URLPresentation)slaveElements.elementAt(i)).render(jspWriter);
                } else if (slaveElements.elementAt(i) instanceof ButtonPresentation) {
                       ((ButtonPresentation)slaveElements.elementAt(i)).render(jspWriter);
                } 
              
        }	}
        
	} catch (IOException ioe){
           log.error("SyncBean::slaveRender::Cannot render presentation elements","");
        }

         log.debug("*** SYNC BEAN SLAVE RENDER EXIT *** ",tabName);

        }
        }

}

}

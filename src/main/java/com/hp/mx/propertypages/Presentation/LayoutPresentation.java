/*
 * Writes an HTML table of iframes from a vector of master layouts, rendering any Presentation in
 * the vector in a row of its own. render first queries the CIM_OperatingSystem Name property for
 * the target. Then, for each master, it writes a cell holding the master iframe that spans one row
 * per slave the master reports, followed by one cell per slave iframe. Missing master sizes fall
 * back to 1000. A slave without its own size takes the master's width and an even integer share of
 * the master's height.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.Connection.XMLConnection;
import com.hp.mx.propertypages.DataObject.PropertyObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.mxManager.mxMasterLayout;
import com.hp.mx.propertypages.mxManager.mxSlaveLayout;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

public class LayoutPresentation extends Presentation {
       private final static boolean DEBUG=false;
       private final static int WIDTH = 1000;
       private final static int HEIGHT = 1000;

       public String sFrame;
       int noMaster;
       Vector layout;
       logger log;
	String targetName;
	boolean local=false;
       public LayoutPresentation() {
              layout = new Vector();
              log = new logger();
       }
       /**
        * Replaces the vector, whose elements must be Presentation or mxMasterLayout objects; any
        * other type fails the cast in render.
        */
       public void setLayout(Vector theLayout) {
              layout = theLayout;
       }
	/**
	 * The name passed to the operating-system property query at the start of render.
	 */
	public void setTarget(String target){
		targetName = target;
	}

       public void render(JspWriter out) throws IOException{
		Vector vResults;

		int i ;
		int total = 0;
       int totalSlaves = 0;
		int slavesDone = 0;
		String width;
		String height;
       String frameborder;
       String scrolling;
       String hasHeight = "1";

       String sHeight = "auto";
       int hasWidth=1;
		mxMasterLayout master;
		mxSlaveLayout slave;
		int sWidth;
		int sHeight1;

		// Get OS name

		PropertyObject osNamePO = new PropertyObject("Name",
                                                             "root/cimv2",
                                                             "CIM_OperatingSystem",
                                                             "CLASS", targetName, local,
                                                              XMLConnection.NON_SSL_PORT, true);

		vResults = osNamePO.doGet();
		
		// Takes the first value of the first result vector; an empty result throws here, before
		// any table output is written.
		String OSName = (String)((Vector)vResults.elementAt(0)).elementAt(0);

		out.println("<table>");

              for (i = 0; i < layout.size(); i++){ 
			// A button read from layout.xml renders itself in a row of its own.
			if (layout.elementAt(i) instanceof Presentation) {
				out.println("<tr><td>");
				((Presentation)layout.elementAt(i)).render(out);
				out.println("</td></tr>");
				continue;
			}
			// Any element that is not a Presentation is cast to a master layout.
			master = (mxMasterLayout)layout.elementAt(i);
			height = master.getHeight();
	              	if (height != null){

	              }else{
				// A missing height or width becomes "1000", the value later parsed as the slave
				// fallback.
				height = String.valueOf(HEIGHT);  
	              }
			int hasHeightInt = master.getHeightAsInt();

			width = master.getWidth();
			if (width != null){

			}else{
				width = String.valueOf(WIDTH); 
			}

              frameborder = master.getFrameborder();
              scrolling = master.getScrolling();


   			out.println("<tr>");
			// The master cell spans one row per reported slave, so 3 slaves give rowspan='3'; with
			// 0 it is a plain cell.
			total = master.getNoSlaves();
			if ( total >0 )
				out.println("<td rowspan='"+total+"'>");
			else
    				out.println("<td>");
              log.debug("Master:",new String( master.getName()+"::"+master.getSource()));
              // Each attribute is appended by first closing the previous quote, and the final "'>"
              // closes the last one.
              out.print("<IFRAME name='"+master.getName()+
                         "' src='master.jsp?xml="+master.getSource());
                            if (height != null){
                                out.print("' height='"+height);
                            }
                            if (width != null){
                                out.print("' width='"+width);
                           	}
                            if (frameborder != null){
                                out.print("' frameborder='"+frameborder);
                            }
                            if (scrolling != null){
                                out.print("' scrolling='"+scrolling);
                            }
                            out.println("'>");

			out.println("</IFRAME>");
			out.println("</td>");
			Vector slaves = master.getSlaves();
			totalSlaves = 0;
			slavesDone = 0;
			for (int j=0; j<slaves.size(); j++){ 
				slave = (mxSlaveLayout)slaves.elementAt(j);
				sWidth = slave.getWidthAsInt();
				sHeight1 = slave.getHeightAsInt();

				// A slave without its own width inherits the master's, so "1000" gives 1000.
				if (sWidth==0)
					sWidth = Integer.parseInt(width);

				if (sHeight1==0){

					// A slave without its own height gets an equal integer share of the master
					// height, so 1000 over 3 slaves gives 333.
					sHeight1 = (Integer.parseInt(height)/total);

				}

                       	log.debug("Slave:",new String( slave.getName()+"::"+slave.getSource()));
				out.println("<td>");
                              out.print("<IFRAME name='"+slave.getName()+"' src='slave.jsp?xml="+slave.getSource());
                            // A size that is still 0 leaves its attribute out, as when height "2"
                            // is shared by 3 slaves and rounds down to 0.
                            if (sHeight1 != 0 ){ 
                                out.print("' height='"+sHeight1);
				}
			    if ( sWidth!= 0){
                               out.print("' width='"+sWidth);
                            }
                            if (frameborder != null){
                                out.print("' frameborder='"+frameborder);
                            }
                            if (scrolling != null){
                                out.print("' scrolling='"+scrolling);
                            }
                           out.println("'>");
                           out.println("</IFRAME>");

		   		out.println("</td>");

	   		out.println("</tr>");
			}
		}
                     out.println("</table>");
   }


}

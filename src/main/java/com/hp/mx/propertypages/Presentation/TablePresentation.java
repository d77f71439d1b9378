/*
 * Writes data objects from a linked datapresentationlist as HTML tables to a JspWriter. Display
 * options (border, size, caption, orientation, type, event) come from an attribute Hashtable or
 * from setters. render takes the sub-list from the entry on top of the inherited track and picks a
 * layout by table type: "selectable" and "dependent" write a fixed header table over a scrolling
 * body of clickable rows built from each object's doGetFlat values, and anything else writes a
 * stand-alone table. The stand-alone layout arranges values as columns or as rows. In column mode
 * it walks nested elements recursively, gathering headers into the captions field and value
 * columns into the values field; cell values are escaped by encodeHtml and captions go through the
 * inherited getResString.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.DataObject.AssociationObject;
import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.DataObject.PropertyObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

public class TablePresentation extends Presentation 
{
	/**
	 * Created empty by every constructor, because getValuesForElements locks on this field and
	 * appends to it, so a null here would throw at the synchronized block.
	 */
	Vector values;
	/**
	 * Stays null until createStandAloneTable assigns a fresh Vector just before calling
	 * getCaptionsForElements, which locks on and appends to it; that method must not run before
	 * this assignment.
	 */
	Vector captions;
	Hashtable attributes = new Hashtable();
	String sBorder;
	String sBorderColor;
	String sSize;
	String sCaption;
	/**
	 * Holds "columns" or "rows", which selects the stand-alone layout; createStandAloneTable
	 * compares it case-sensitively with compareTo.
	 */
	String sOrientation;
	/**
	 * Compared case-insensitively in render: "selectable" and "dependent" pick those layouts and
	 * any other value gives the stand-alone table. Only the four-argument constructor sets it,
	 * through setTableType; after the other constructors it stays null until setTableType is
	 * called, and render would then throw NullPointerException on equalsIgnoreCase.
	 */
	String sType;
	/**
	 * Only stored and returned in this class; no rendering path reads it.
	 */
	String sEvent;
	
	/**
	 * Passes the first four arguments to the superclass, then reads the options from attrs, which
	 * must not be null. Border, border colour, size, caption and event stay null when their key is
	 * missing, while orientation and type get defaults from their setters.
	 */
	public TablePresentation(int type, String data, String presentationOrigin, Hashtable attrs)
	{
		super(type, data, presentationOrigin, attrs );
		log = new logger();
		// The message joins the three arguments with "::", so type 2, data "x" and origin "y" log
		// as "2::x::y".
		log.debug("TablePresentation Constructor:", new String(""+ type +"::"+ data+"::"+presentationOrigin));
		this.sBorder = (String) attrs.get("border");
		this.sBorderColor = (String) attrs.get("bordercolor");
		this.sSize = (String) attrs.get("size");
		this.sCaption =  (String) attrs.get("caption");
		this.setOrientation((String)attrs.get("orientation"));
		this.setTableType((String)attrs.get("type"));
		this.sEvent = (String)attrs.get("event");
		values = new Vector();
	}
	
	/**
	 * Reads the same display keys as the four-argument constructor but not "type" or "event", so
	 * sType stays null and setTableType must be called before render.
	 */
	public TablePresentation(Hashtable attrs)
	{
		super();
		log = new logger();
		log.debug("TablePresentation Constructor:", "(inAttrs)");
		this.setBorder( (String) attrs.get("border"));
		this.setBorderColor( (String) attrs.get("bordercolor"));
		this.setCaption( (String) attrs.get("caption"));
		this.setSize( (String) attrs.get("size"));
		this.setOrientation( (String) attrs.get("orientation"));
		values = new Vector();
	}
	
	/**
	 * Leaves every option null, including orientation and type, so setOrientation and setTableType
	 * have to be called before rendering.
	 */
	public TablePresentation()
	{
		super();
		log = new logger();
		log.debug("TablePresentation Constructor:", "()");
		values = new Vector();
	}
	
	public void setBorder(String inStr)
	{ this.sBorder = inStr;
	}
	public void setBorderColor(String inStr)
	{ this.sBorderColor = inStr;
	}
	public void setSize(String inStr)
	{ this.sSize = inStr;
	}
	public void setCaption(String inStr)
	{ this.sCaption = inStr;
	}
	/**
	 * Turns null into the default "columns"; any other value is kept as given, so "Columns"
	 * matches neither layout in the case-sensitive comparison.
	 */
	public void setOrientation(String inStr)
	{ if(inStr ==null)
		this.sOrientation = "columns";
	  else
		this.sOrientation = inStr;
	}
	
	/**
	 * Turns null into "stand-alone"; render matches the stored value ignoring case.
	 */
	public void setTableType(String inType)
	{ if(inType ==null)
		this.sType = "stand-alone";
	  else
	  	this.sType = inType;
	}
	
	public void setEvent(String inEvent)
	{
		this.sEvent = inEvent;
	}
	
	
	public String getBorder()
	{ return sBorder;
	}
	public String getBorderColor()
	{ return sBorderColor;
	}
	public String getSize()
	{ return sSize;
	}
	public String getCaption()
	{ return sCaption;
	}
	public String getOrientation() //rows, columns
	{ return sOrientation;
	}
	public String getTableType() //selectable, dependent, stand-alone
	{ return sType;
	}
	public String getEvent()
	{ return sEvent;
	}
	
	/**
	 * Only this overload passes the object class, property and selection number on to the
	 * dependent layout. holder and harbinger begin at the same node so one can walk the list while
	 * the other keeps its start.
	 */
	public void render(JspWriter out, String objectClass, String objectProperty, String selectionNumber) throws IOException
	{
		datapresentationlist holder  = ((datapresentationlist)track.peek()).getSub();
		datapresentationlist harbinger  = holder;
			
		if (sType.equalsIgnoreCase("selectable"))
            createSelectableTable(out, holder, harbinger);
        else if(sType.equalsIgnoreCase("dependent"))
    		createDependentTable(out, holder, harbinger, objectClass, objectProperty, selectionNumber);
        else
        	createStandAloneTable(out, holder, harbinger);
	}
	
	public void compose(datapresentationlist harbinger)
	{
		
	}
	
	/**
	 * Writes the same markup as createSelectableTable, except that every body row carries the
	 * first column's plain id, without a row number.
	 */
	private void createDependentTable(JspWriter out, datapresentationlist holder, datapresentationlist harbinger, String objectClass, String objectProperty, String selectionNumber) throws IOException
	{			
		// The caption is written as a separate paragraph above the table, and only when one was
		// set.
		if (sCaption != null){
		    String captionText = getResString(sCaption);
		    out.println("<p align='left' style='margin-bottom: 0' class='table-title'>"+captionText+"</p>");                        
	    }
				
		datapresentationlist p = holder;
		datapresentationlist c = harbinger;

		// The outer table has two rows: the first holds the header table, the second holds the
		// body inside the scrolling div listDiv, so the header stays outside the scrolled area.
		out.println("<table border='0' cellpadding=0 cellspacing=0> ");
		out.print("<TR>");
		
		out.print("<td>");
	    out.print("<table border='1' bordercolor='CCCCCC' cellpadding=0 cellspacing=0>");
	    out.print("<tr>");
					
		// The list ends at the first node whose data object is null, so this loop writes one
		// header cell per object. PropertyObject headers also get an id.
		while (c.getDataObject() != null)
		{
		    String currHeader = getResString(c.getDataObject().getCaption());
			if (c.getDataObject() instanceof PropertyObject)
			{
				String prop = ((PropertyObject)c.getDataObject()).getProperty();
				String className = ((PropertyObject)c.getDataObject()).getClassname();
				// For class name "Disk" and property "Size" the id is "Disk::Size".
				String fullName = className+"::"+prop;
				out.print("<td id='"+fullName+"' align='center'><b>");		
			}
			else
				{
				out.print("<td align='center'><b>");		
				}
						
			out.print(currHeader);
			out.println("</b></td>");
			c = c.getNext();
			}
			out.println("</TR></table></td></tr>");
					
		out.print("<tr><td>");
	    out.print("<div id='listDiv' style='height:100;width:100%; overflow:auto'>");
	    out.print("<table border='1' cellpadding=0 cellspacing=0>");

		Vector vals = new Vector();
		Vector objectIds = new Vector();					
		String currValue;
		// A second walk from the same start node fills vals and objectIds in step, so index n in
		// both refers to the nth data object.
		while(p.getDataObject() != null)
		{
			if (p.getDataObject() instanceof PropertyObject)
			{
				String prop = ((PropertyObject)p.getDataObject()).getProperty();
				String className = ((PropertyObject)p.getDataObject()).getClassname();
				String fullName = className+"::"+prop;
			
				objectIds.addElement(fullName);
			}
			else
			{
				// Keeps objectIds aligned with vals when an object is not a PropertyObject.
				objectIds.addElement("unknown");
			}
					
			vals.addElement(p.getDataObject().doGetFlat());
			p = p.getNext();
			}
						
		// Each entry in vals is one column's values. Row i reads element i of every column, so
		// all columns need at least as many entries as the first.
		Vector instanceVals = (Vector)vals.firstElement();
		int len = instanceVals.size();				
		log.debug("TablePresentation instances len:",new String(""+len));			
					
		for(int i =0; i<len; i++)
		{
			// Every row takes the first column's id.
			String rowId = (String)objectIds.firstElement();
			log.debug("Element id: ",rowId);
			
			if(!rowId.equals(""))
			{
				out.print("<tr id='"+rowId+"'>");
			}
			else
			{
				out.print("<tr id='row"+i+"'>");	
			}
									
			// Clicking the row calls the page's selectRow with the row index and id; row 2 with id
			// "Disk::Size" writes selectRow(2, "Disk::Size").
			out.print("<td onClick='selectRow("+i+", "+"\""+rowId+"\")' style='cursor:pointer'>");
			out.print("<table border='1' cellpadding=0 cellspacing=0 style='width:100%'>");							
			out.print("<TR>");
								
			// One cell per column, in list order, so the cells line up with the header cells
			// written above.
			for(int count=0; count<vals.size(); count++)
			{
				// Each flat value is cast to String, so doGetFlat has to return Strings.
				currValue = (String)((Vector)vals.elementAt(count)).elementAt(i);
				// Empty strings print &nbsp instead of an empty cell; anything else is
				// HTML-escaped. Values must not be null, since calling equals on null throws
				// NullPointerException.
				if ( currValue.equals("") 
				  && !currValue.equals(null))
				{
					out.print("<TD>&nbsp</TD>");
				}
				else
				{
					out.print("<TD>"+encodeHtml(currValue)+"</TD>");
				}
			}
			out.println("</TR>");
			out.println("</table>");
			out.println("</td>");
						
			out.println("</tr>");
		}
					
						
		out.println("</table>");
	    out.println("</div>");
		out.println("</td>");
		out.println("</tr>");
				
		out.println("</table>");
		out.println("<br><br>");
		// The details frame is written hidden and empty after the table; nothing in this class
		// fills it or makes it visible.
		out.println("<iframe id='selectionDetails' style='width:100%; height:200; position:relative; visibility:hidden' scrolling='no' marginwidth='0' frameborder='0'></iframe>");
	}
	
	/**
	 * Same dispatch as the four-argument render, but with no object class, property or selection
	 * number to pass on.
	 */
	public void render(JspWriter out) throws IOException
	{
		datapresentationlist holder  = ((datapresentationlist)track.peek()).getSub();
		datapresentationlist harbinger  = holder;
			
		if (sType.equalsIgnoreCase("selectable"))
			createSelectableTable(out, holder, harbinger);
		else if(sType.equalsIgnoreCase("dependent"))
			createDependentTable(out, holder, harbinger);
		else
			createStandAloneTable(out, holder, harbinger);
	}
	
	/**
	 * Builds the header and body like the dependent layout, but row ids include the row number so
	 * that each row id is unique.
	 */
	private void createSelectableTable(JspWriter out, datapresentationlist holder, datapresentationlist harbinger) throws IOException
	{			
		if (sCaption != null){
		    String captionText = getResString(sCaption);
		    out.println("<p align='left' style='margin-bottom: 0' class='table-title'>"+captionText+"</p>");                        
	    }
				
		datapresentationlist p = holder;
		datapresentationlist c = harbinger;

		out.println("<table border='0' cellpadding=0 cellspacing=0> ");
		out.print("<TR>");
		
		out.print("<td>");
	    out.print("<table border='1' bordercolor='CCCCCC' cellpadding=0 cellspacing=0>");
	    out.print("<tr>");
					
		while (c.getDataObject() != null)
		{
		    String currHeader = getResString(c.getDataObject().getCaption());
			if (c.getDataObject() instanceof PropertyObject)
			{
				String prop = ((PropertyObject)c.getDataObject()).getProperty();
				String className = ((PropertyObject)c.getDataObject()).getClassname();
				String fullName = className+"::"+prop;
				out.print("<td id='"+fullName+"' align='center'><b>");		
			}
			else
				{
				out.print("<td align='center'><b>");		
				}
						
			out.print(currHeader);
			out.println("</b></td>");
			c = c.getNext();
			}
			out.println("</TR></table></td></tr>");
					
		out.print("<tr><td>");
	    out.print("<div id='listDiv' style='height:100;width:100%; overflow:auto'>");
	    out.print("<table border='1' cellpadding=0 cellspacing=0>");

		Vector vals = new Vector();
		Vector objectIds = new Vector();					
		String currValue;
		// Counts every object, PropertyObject or not, so the fallback id uses the object's list
		// position: a third object that is not a PropertyObject gets "row2".
		int elemNum = 0;
			
		while(p.getDataObject() != null)
		{
			if (p.getDataObject() instanceof PropertyObject)
			{
				String prop = ((PropertyObject)p.getDataObject()).getProperty();
				String className = ((PropertyObject)p.getDataObject()).getClassname();
				// Row ids add the row's position to this, so they stay distinct, for example
				// "Disk::Size::0" and "Disk::Size::1".
				String fullName = className+"::"+prop;
			
				objectIds.addElement(fullName);
			}
			else
			{
				objectIds.addElement(new String("row"+elemNum));
			}

			elemNum++;					
			vals.addElement(p.getDataObject().doGetFlat());
			p = p.getNext();
		}
						
		// The number of rows comes from the first data object's values. The list must hold at
		// least one data object, or firstElement() throws. Every other column must be at least
		// as long as the first.
		Vector instanceVals = (Vector)vals.firstElement();
		int len = instanceVals.size();				
		log.debug("TablePresentation instances len:",new String(""+len));			
					
		for(int i =0; i<len; i++)
		{
			// Row i takes the first column's id with the row's position.
			String rowId = (String)objectIds.firstElement()+"::"+i;
			log.debug("Element id: ",rowId);
			
			if(!rowId.equals(""))
			{
				out.print("<tr id='"+rowId+"'>");
			}
			else
			{
				out.print("<tr id='row"+i+"'>");	
			}
									
			// With first id "Disk::Size", row 1 writes selectRow(1, "Disk::Size::1").
			out.print("<td onClick='selectRow("+i+", "+"\""+rowId+"\")' style='cursor:pointer'>");
			out.print("<table border='1' cellpadding=0 cellspacing=0 style='width:100%'>");							
			out.print("<TR>");
								
			for(int count=0; count<vals.size(); count++)
			{
				currValue = (String)((Vector)vals.elementAt(count)).elementAt(i);
				if ( currValue.equals("") 
				  && !currValue.equals(null))
				{
					out.print("<TD>&nbsp</TD>");
				}
				else
				{
					out.print("<TD>"+encodeHtml(currValue)+"</TD>");
				}
			}
			out.println("</TR>");
			out.println("</table>");
			out.println("</td>");
						
			out.println("</tr>");
		}
					
						
		out.println("</table>");
	    out.println("</div>");
		out.println("</td>");
		out.println("</tr>");
				
		out.println("</table>");
		out.println("<br><br>");
		out.println("<iframe id='selectionDetails' style='width:100%; height:200; position:relative; visibility:hidden' scrolling='no' marginwidth='0' frameborder='0'></iframe>");
	}
	
	private void createDependentTable(JspWriter out, datapresentationlist holder, datapresentationlist harbinger) throws IOException
	{
		throw new IOException();
	}	
	
	/**
	 * Lays out the list as a plain bordered table. With "columns", the headers come first, then
	 * one row per value index across all value columns. With "rows", each PropertyObject gives one
	 * row of caption and joined value.
	 */
	private void createStandAloneTable(JspWriter out, datapresentationlist holder, datapresentationlist harbinger) throws IOException
	 { 	
		log.debug("TablePresentation::createStandAloneTable::Begin","");
		    
			if (sCaption != null){
			    String captionText = getResString(sCaption);
			    out.println("<p align='left' style='margin-bottom: 0' class='table-title'>"+captionText+"</p>");                        
		    }
		    
			out.print("<table border=1 bordercolor=CCCCCC ");

			out.println(" cellpadding=0 cellspacing=0>");
		    out.print("<TR>");
			// Orientation is non-null after setOrientation, but the no-argument constructor leaves
			// it null until a setter runs.
			if(getOrientation() !=null)
			{
				if ( getOrientation().compareTo("columns") == 0)
				{
					//captions of the property objects
					while (holder.getDataObject() != null)
					{
					    // Only PropertyObjects get a top-level header cell; other objects are
					    // skipped here.
					    if (holder.getDataObject() instanceof PropertyObject){
							 out.print("<TH class='table-text'>");                      
							 String temp = getResString(holder.getDataObject().getCaption());
							 log.debug("TablePresentation::createStandAloneTable::caption::",temp);
							 out.print(temp);
							 out.println("</TH>");                                   	                            	
					     }
			            
					     holder= holder.getNext();
					}
					//then captions of the sub-elements of the first data object
					holder = harbinger;
					Vector elements = null;
					// Only the first object's nested elements add extra headers. For an empty list
					// the first data object is null, getDataObjectType returns "", elements stays
					// null and no extra headers are written.
					String dataObjectType = getDataObjectType(holder.getDataObject());					
					if (dataObjectType.equalsIgnoreCase("PropertyObject"))
					{
					    elements = new Vector();
				        elements = ((PropertyObject)holder.getDataObject()).getElements();
					}
					else if(dataObjectType.equalsIgnoreCase("AssociationObject"))
					{	
						elements = new Vector();
				        elements = ((AssociationObject)holder.getDataObject()).getElements();
					}					
				    if (elements !=null && elements.size() > 0)
				    {    captions = new Vector();
				          getCaptionsForElements(elements);
				    	  log.debug("TablePresentation::render::captions size::", new String(""+captions.size()));
				          for (int i = 0; i < captions.size(); i++)
				            { out.print("<TH class='table-text'>");                       							   
							  out.print((String)captions.elementAt(i));
							  out.println("</TH>");                    	                            	
				            }				          
				    }
				    out.println("</TR>");
			        //get values
					Vector valuesAll = new Vector();
				    holder = harbinger;
					
					// doGet returns a Vector of columns per object, and each column is added
					// separately. Each column must itself be a Vector of Strings, given the casts
					// when rows are written.
					while (holder.getDataObject() != null)
					{
					 	Vector currentValues = new Vector();
						currentValues = holder.getDataObject().doGet();
					 	for (int i = 0; i < currentValues.size(); i++)
					 	{ valuesAll.addElement(currentValues.elementAt(i));					 		
					 	}
						holder = holder.getNext();						
					}

					log.debug("TablePresentation::Column Table:: elementsSize:",new String(""+valuesAll.size()));

				    holder = harbinger;
			        if (elements !=null && elements.size() > 0)
				    {   elements.removeAllElements();                   
					}
					dataObjectType = getDataObjectType(holder.getDataObject());					
					if (dataObjectType.equalsIgnoreCase("PropertyObject"))
					{
						elements = new Vector();
				        elements = ((PropertyObject)holder.getDataObject()).getElements();
					}
					else if(dataObjectType.equalsIgnoreCase("AssociationObject"))
					{	
						elements = new Vector();
				        elements = ((AssociationObject)holder.getDataObject()).getElements();
					}					
					
					if (elements !=null && elements.size() > 0)
				    {    Vector eValues = getValuesForElements(elements);
				         for (int i = 0; i < eValues.size(); i++)
				         { valuesAll.addElement(eValues.elementAt(i));                       							  
				         }
			    	}						 
					
					
					// The row count is the longest column. Shorter columns are padded with blank
					// cells. For example, with column sizes 3, 1 and 2 there are 3 rows, and the
					// second column shows a value only in row 0. Without columns there are no rows.
					int ValuesAllSize = 0;
					for (int i = 0; i < valuesAll.size(); i++)
					{
						if (((Vector)valuesAll.elementAt(i)).size() > ValuesAllSize)
						{
							ValuesAllSize = ((Vector)valuesAll.elementAt(i)).size();
						}
					}
								
					for (int i = 0; i < ValuesAllSize; i++)
					{	out.print("<TR class='table-text'>");
						log.debug("TablePresentation::createStandAloneTable::element list size: ", new String(""+valuesAll.size()));
						for (int k = 0; k < valuesAll.size(); k++)
						{	Vector currentList = (Vector)valuesAll.elementAt(k);
							log.debug("TablePresentation::createStandAloneTable::sublist size: ", new String(""+currentList.size()));
							String currValue = new String("");
							if (i >= currentList.size())
								currValue="";
							else
								currValue = (String)currentList.elementAt(i);
							
							if ( currValue.equals("") 
						      && !currValue.equals(null))
					        {	out.print("<TD class='table-data'>&nbsp</TD>");
					        }
				            else
				            {	out.print("<TD class='table-data'>"+ encodeHtml((String)currentList.elementAt(i)) +"</TD>");
				            }
						}
					out.println("</TR>");
					}
					
					out.println("</Table>");
				}		
				else if (getOrientation().compareTo("rows") == 0)
					{
					//for each data object create a row of this table
				    holder = harbinger;
					// Objects that are not PropertyObjects are stepped over without writing a row.
					while(holder.getDataObject() != null)
					{				
					    //title
					    if(holder.getDataObject() instanceof PropertyObject){			           
							out.print("<TR class='table-data'>");                       
				            out.print("<TD class='table-text'><b>");                                         
						    String tempCaption = getResString(holder.getDataObject().getCaption());
						    log.debug("TablePresentation::doGet::Caption: ",tempCaption);
						    out.print(tempCaption);
						    out.println("</b></TD>");
			               	Vector currentValues = new Vector();
			               	// Only the first column from doGet is shown in this layout; any
			               	// further columns are ignored.
			               	currentValues = (Vector)(holder.getDataObject().doGet().elementAt(0));
			               	// Several values are joined with " | ", skipping empty ones: ["a", "",
			               	// "b"] gives "a | b". If all are empty the joined string is empty and
			               	// an empty cell is written.
			               	if(currentValues.size() >1){
			               	    String tempString = new String("");
			           			for(int i = 0; i<currentValues.size(); i++)
			           			{	String currStr = (String)currentValues.elementAt(i);
			           					
			           				if(!currStr.equals(""))
			           				{
										if(!tempString.equals(""))
			           						tempString=tempString.concat(" | ");
									
										tempString=tempString.concat(currStr);
									}
			           			}
			            		out.print ("<TD class='table-data'>"+encodeHtml(tempString)+"</TD>");
			           	    }
					        else {
					        	// A single value is shown as is, or as &nbsp when it is empty; an
					        	// empty column throws at elementAt(0).
					        	String tempString = (String)currentValues.elementAt(0);
					        	if ( tempString.equals("") 
					              && !tempString.equals(null))
		                        {	out.print("<TD class='table-data'>&nbsp</TD>");
		                        }
					        	else
					        		out.print("<TD class='table-data'>"+ encodeHtml(tempString)+"</TD>");
					        }
			           		out.println("</TR>");
					    }				      
						holder= holder.getNext();	                            	
					} //end harbinger loop
					
					out.println("</Table>");
					}
				}
			}	
	
	/**
	 * Replaces the five HTML-special characters with entities and copies the rest unchanged: "a<b
	 * & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Null is returned as null.
	 */
	private static String encodeHtml(String s)
	{
		if (s == null)
			return s;
		// Sized to the input length; the buffer grows as entities make the output longer.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			switch (ch)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns the type as a string for the equalsIgnoreCase checks used elsewhere. Subclasses of
	 * PropertyObject report "PropertyObject" because instanceof is tested first, and a null object
	 * gives "" because instanceof is false for null.
	 */
	private String getDataObjectType(DataObject currDO)
	{
		//determines type of given DataObject
		if (currDO instanceof PropertyObject)
		{
			return "PropertyObject";
		}
		else if (currDO instanceof AssociationObject)
		{
			return "AssociationObject";
		}
		else
		{
			return "";
		}				
	}
		
	/**
	 * Walks the elements depth-first and appends each PropertyObject's caption before recursing
	 * into its own elements. AssociationObjects add no caption but are still searched. The lock on
	 * captions is re-entered by each recursive call, which Java allows because monitors are
	 * reentrant.
	 */
	private void getCaptionsForElements(Vector composedDataObjects)
	{	log.debug("TablePresentation::getCaptionsForElements","");
		synchronized(captions)
		{	log.debug("TablePresentation::getCaptionsForElements::composedDataobjects size: ", new String(""+composedDataObjects.size()));
			if (composedDataObjects !=null && composedDataObjects.size() > 0)
			{	for (int i = 0; i < composedDataObjects.size(); i++)
			    {	String dataObjectType = getDataObjectType((DataObject)composedDataObjects.elementAt(i));
			        if (dataObjectType.equalsIgnoreCase("PropertyObject"))
			        {   String temp=getResString(((PropertyObject)composedDataObjects.elementAt(i)).getCaption());
							log.debug("TablePresentation::getCaptionsForElements::caption::", temp);
			                captions.addElement(temp);
			        }	                
			        if (dataObjectType.equalsIgnoreCase("PropertyObject") || dataObjectType.equalsIgnoreCase("AssociationObject"))
		        	{	if (dataObjectType.equalsIgnoreCase("PropertyObject"))
		            	{		      		
		            		if (((PropertyObject)composedDataObjects.elementAt(i)).getElements() != null && ((PropertyObject)composedDataObjects.elementAt(i)).getElements().size() > 0)
		                    	getCaptionsForElements(((PropertyObject)composedDataObjects.elementAt(i)).getElements());
		                } 
		            	else if (dataObjectType.equalsIgnoreCase("AssociationObject"))
		            	{
		                	if (((AssociationObject)composedDataObjects.elementAt(i)).getElements() != null && ((AssociationObject)composedDataObjects.elementAt(i)).getElements().size() > 0)
		                    	getCaptionsForElements(((AssociationObject)composedDataObjects.elementAt(i)).getElements());
		                }	                        
		            }
		        }
		    }								
		}		    
		// Logs the whole captions field, including captions added by outer calls.
		for (int i = 0; i <captions.size(); i++)
		{	log.debug("TablePresentation::getCaptionsForElements::caption: ", (String)captions.elementAt(i));
		}
	}
		
	/**
	 * Appends each PropertyObject's values, one column each, to the values field in the same
	 * depth-first order as getCaptionsForElements, and returns that field. Nothing here clears
	 * values, so results build up across calls on the same object.
	 */
	private Vector getValuesForElements(Vector composedDataObjects)
	{
		// Locks the values field for the whole recursion, re-entering the same monitor on each
		// nested call. A null or empty element list adds nothing and returns the field unchanged.
		synchronized (values)
		{if (composedDataObjects !=null && composedDataObjects.size() > 0)
		{	
			for (int i = 0; i < composedDataObjects.size(); i++)
			{String dataObjectType = getDataObjectType((DataObject)composedDataObjects.elementAt(i));
		         if (dataObjectType.equalsIgnoreCase("PropertyObject"))
		         {Vector temp = ((PropertyObject)composedDataObjects.elementAt(i)).doGetFlat();
	                     values.addElement(temp);
		         }	                
		         if (dataObjectType.equalsIgnoreCase("PropertyObject") || dataObjectType.equalsIgnoreCase("AssociationObject"))
		         {
		             if (dataObjectType.equalsIgnoreCase("PropertyObject"))
		             	getValuesForElements(((PropertyObject)composedDataObjects.elementAt(i)).getElements());
		             else if (dataObjectType.equalsIgnoreCase("AssociationObject"))
		             	getValuesForElements(((AssociationObject)composedDataObjects.elementAt(i)).getElements());	                        
		        }
		  	}
		  }
	    	}	
      		return values;
      		
	}
		
}

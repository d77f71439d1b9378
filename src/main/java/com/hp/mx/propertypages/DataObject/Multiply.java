/*
 * Computes an element-wise product over the flattened string vectors of the operands that compose
 * collects. The products are turned back into strings and passed through doPrecision and then
 * doEnumeration.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Multiply.
 * ArithmeticObject Multiply
**/

public class Multiply extends ArithmeticObject
{
  Vector elements = new Vector();
  int length = 0;
  logger log;
  
  public Multiply() 
  {
    log = new logger();
  }
  
  private void addElement(DataObject oper)
  {
    elements.addElement(oper);
  }
  
  
  public Vector doGet()
  {
  		Vector values = new Vector();
    	Vector result = new Vector();
   
    	Vector row;
    	Vector productvector = new Vector();
    
    	int i;
    	int k;
    	int recmax = 0;
    	String string[];
    
    	for (k=0; k<elements.size(); k++)
    	{
      	Vector vector = ((DataObject) elements.elementAt(k)).doGetFlat();   			
      	values.addElement(vector);
      	recmax = Math.max(recmax,vector.size());
    	}
    
    	// Rows run to the longest operand, and a shorter operand repeats its last entry. Example:
    	// ["2","3"] times ["4"] gives 8.0 for row 0 and 3×4=12.0 for row 1.
    	for (k=0; k<recmax; k++)
    	{
			// Starts at 1.0, the multiplicative identity, so with a single operand each row is
			// just its parsed value.
			double product = 1.0;
     
      	for (int m=0; m<values.size(); m++)
      	{
      		double next=0.0;
      		row = (Vector) values.elementAt(m);
      		string = new String[row.size()];
     		
     		for (i=0; i<row.size();i++)
      			string[i] = (String) row.elementAt(i);
      		try
     		{
    			next = new Double(string[Math.min(string.length-1,k)]);
   			}
		  	catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
  			{
  				log.error("402003",e.toString());
  				// An unparsable value, or an empty column, is logged and treated as 1.0, so it leaves the product
  				// unchanged.
  				next = 1.0;
  			}
			product *= next;
			}
			productvector.addElement((new Double(product)).toString());
    	}
		// doEnumeration receives the strings already returned by doPrecision.
		result = doPrecision(productvector);
		result = doEnumeration(result);
		
		return result;
  }
  
  public String doPost(int option)
  {
  	return "";
  }
  
   public void compose(datapresentationlist ddplist)
  {
    //check ddplist for Multiply
    datapresentationlist sub = ddplist.getSub();
    
    if (sub == null)
    {
      log.debug("501001", "Multiply");
      return;
    }
    if (ddplist.getNext() != null)
    {
      log.debug("501002", "Multiply");
      return;
    }
    
    // Detaches the sub list from ddplist; each node passed in the loop is unlinked after its data
    // object is added to elements.
    ddplist.setSub(null);
    
    while (sub.getNext() != null) 
    {
    	datapresentationlist next = sub.getNext();
    	addElement(sub.getDataObject());
    	sub.setSub(null);
    	sub.setNext(null);
    	sub = next;
    }
  } 
}

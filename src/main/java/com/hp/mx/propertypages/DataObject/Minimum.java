/*
 * Computes an element-wise minimum over the flattened string vectors of the operands that compose
 * collects from a sub list. doGet parses each entry as a double, takes the smallest across
 * operands row by row, and passes the resulting strings through doPrecision.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Minimum.
 * ArithmeticObject Minimum
**/

public class Minimum extends ArithmeticObject
{
  Vector elements = new Vector();
  logger log;
  
  public Minimum()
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
    Vector minimumvector = new Vector();
    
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
    // ["3","5"] and ["4"] give 3.0 for row 0 and min(5,4)=4.0 for row 1.
    for (k=0; k<recmax; k++)
    {
			double minimum = 0.0;
      for (int m=0; m<values.size(); m++)
      {
      	double next = 0.0;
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
  				// An unparsable value, or an empty column, is logged and counts as 0.0 in the comparison.
  				log.error("402002",e.toString());
  			}
			
			// The first operand seeds the minimum so the 0.0 start value never wins on its own;
			// with no operands recmax stays 0 and the result is empty.
			if (m==0)
				minimum = next;
			else
				minimum = Math.min(minimum,next);
			}
			minimumvector.addElement((new Double(minimum)).toString());
    }
    result = doPrecision(minimumvector);

		return result;
  }

  public String doPost(int option)
  {
    return "";
  }
  
  public void compose(datapresentationlist ddplist)
  {
    //check ddplist for Minimum
    datapresentationlist sub = ddplist.getSub();
    
    if (sub == null)
    {
      log.debug("501001", "Minimum");
      return;
    }
    if (ddplist.getNext() != null)
    {
      log.debug("501002", "Minimum");
      return;
    }
    
    // The sub list is detached from ddplist, and each node passed in the loop is unlinked after
    // its data object is stored in elements.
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

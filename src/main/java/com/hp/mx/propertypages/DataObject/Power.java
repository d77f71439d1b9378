/*
 * Computes mantissa × base^exponent element-wise. compose takes the mantissa and exponent operands
 * from Mantissa and Exponent wrapper nodes, and the base defaults to 10. doGet flattens both
 * operands, parses each entry as a double, and returns the results as strings after doPrecision
 * and doEnumeration. Both operands must be set by compose before doGet, which calls doGetFlat on
 * each.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Power.
 * ArithmeticObject Power
**/

public class Power extends ArithmeticObject
{
  DataObject mantissa;
  DataObject exponent;
  int base = 10;
  
  logger log;
  
   public Power()
   {
  		log = new logger();
   }
   
  private void setMantissa(DataObject mant)
  {
    mantissa = mant;
  }
  
  private void setExponent(DataObject expo)
  {
    exponent = expo;
  }
  
  public void setBase(int numbase)
  {
    base = numbase;
  }
  
  public Vector doGet()
  {
		// This local named base shadows the base field, so the radix is read as this.base below.
		Vector base = mantissa.doGetFlat();
		Vector exp = exponent.doGetFlat();
		
		String bases[] = new String[base.size()];
		String exps[] = new String[exp.size()];
		int length;
		Vector power = new Vector();
		
		for (int i=0; i<bases.length; i++)
			bases[i] = (String) base.elementAt(i);
		for (int i=0; i<exps.length; i++)
			exps[i] = (String) exp.elementAt(i);
		
		// Rows run to the longer list, and the shorter list repeats its last entry. Example:
		// mantissas ["1","2"] with exponent ["3"] give 1000.0 and 2000.0.
		length=Math.max(exps.length,bases.length);
		
		for (int j=0; j<length; j++)
		{
			double mantissaValue = 0.0;
			double exponentValue = 0.0;

  			try
 			{
				mantissaValue = new Double(bases[Math.min(bases.length-1,j)]);
  			}
  			catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
  			{
  				log.error("402004",e.toString());
  				mantissaValue = 0.0;
  			}
  			try
  			{
  				exponentValue = new Double(exps[Math.min(exps.length-1,j)]);
  			}
  			catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
  			{
  				log.error("402005",e.toString());
  				exponentValue = 0.0;
  			}
  			// Example: mantissa "1.5", exponent "3", base 10 give 1500.0. An unparsable or empty input
  			// counts as 0.0, so a bad exponent leaves the mantissa unchanged and a bad mantissa
  			// gives 0.
  			double result = mantissaValue * (Math.pow(this.base,exponentValue));
   			power.addElement((new Double(result)).toString());
  		}
  		
  		power = doPrecision(power);
  		power = doEnumeration(power);
  		
  		return power;
  }
  
  public String doPost(int option)
  {
  	return "";
  }
  
  public void compose(datapresentationlist ddplist)
  {
    //check ddplist for Power
    datapresentationlist sub = ddplist.getSub();
    
    if (sub == null)
    {
      log.debug("501001", "Power");
      return;
    }
    if (ddplist.getNext() != null)
    {
      log.debug("501002", "Power");
      return;
    }
    
    ddplist.setSub(null);
    
    while (sub.getNext() != null) 
    {
    	DataObject ddo;
    	datapresentationlist next = sub.getNext();
    	
    	ddo = sub.getDataObject();
        
    	// Each payload is unwrapped through getValue. A later Mantissa or Exponent node replaces
    	// an earlier one, and any other non-null object is logged and ignored.
    	if (ddo instanceof Mantissa)
    		setMantissa(((Mantissa) ddo).getValue());
    	else if (ddo instanceof Exponent)
    		setExponent(((Exponent) ddo).getValue());
    	else if (ddo != null)
    		log.debug("501003", "Power");
    		
    	sub.setSub(null);
    	sub.setNext(null);
    	sub = next;
    }
  } 
}

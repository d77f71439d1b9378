/*
 * Wraps a single operand DataObject for a parent arithmetic object to read through getValue; its
 * own doGet returns an empty vector.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Minuend.
 * ArithmeticObject Minuend
**/

public class Minuend extends ArithmeticObject
{
  DataObject value;
  logger log;
  
  public Minuend()
  {
  	log = new logger();
  }
  
  public Vector doGet()
  {
    Vector result = new Vector();
    return result;
  }
  
	public String doPost(int option)
	{
		return "";
	} 
  
  public void setValue(DataObject ddo)
  {
    value = ddo;
  }
  
  public DataObject getValue()
  {
    return value;
  }
	
	public void compose(datapresentationlist ddplist)
  {
    datapresentationlist sub = ddplist.getSub();
    
    if (sub == null)
    {
      log.debug("501001", "Minuend");
      return;
    }
    if (ddplist.getNext() != null)
    {
      log.debug("501002", "Minuend");
      return;
    }
    
    // Takes the data object of the first sub node only, then clears that node's data and links, so
    // the operand is held solely by value.
    ddplist.setSub(null);
    setValue(sub.getDataObject());
    sub.setDataObject(null);
    sub.setSub(null);
    sub.setNext(null);
  }  
}

/*
 * Holds one numeric value as a string, "0" unless set, and returns it from doGet as a one-element
 * vector passed through doEnumeration; compose and doPost do nothing.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * NumberValue.
 * NumberValue
**/

public class NumberValue extends ArithmeticObject
{
  String value = "0";


  public NumberValue()
  {
  	
  }
  
  public NumberValue(String val)
  {
   	value=val; 
  }
  
  public void setValue(String val)
  {
    value = val;
  }
  
  public Vector doGet()
  {
    Vector number = new Vector();
    
    number.addElement(value);
    
    number = doEnumeration(number);
    
    return number;
  }
  
  public String doPost(int option)
  {
    return "";
  }
  
  public void compose(datapresentationlist ddplist)
  {
  	
  }
}

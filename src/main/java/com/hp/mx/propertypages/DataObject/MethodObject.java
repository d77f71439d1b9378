/*
 * Describes a WBEM method call target: a method name plus namespace, access, access type and
 * reference, either copied from another WBEMObject or passed in directly. Parameters are kept in
 * two parallel vectors. Its doGet, doPost and compose return empty results or do nothing.
 */
package com.hp.mx.propertypages.DataObject;

import com.hp.mx.propertypages.utility.datapresentationlist;

import java.util.Vector;

/**
 * Method.
 * WBEMObject Method
**/

public class MethodObject extends WBEMObject
{
  String method;
  Vector parameters = new Vector();
  Vector types = new Vector();

  public MethodObject()
  {
  }

  public MethodObject(String mthd, WBEMObject wbem)
  {
    method = mthd;
    namespace = wbem.namespace;
    access = wbem.access;
    accessType = wbem.accessType;
    reference = wbem.reference;
  }
  
  public MethodObject(String mthd, String name, String access)
  {
    method = mthd;
    namespace = name;
    this.access = access;
  }
  
  public MethodObject(String mthd, String name, String access, String type)
  {
    method = mthd;
    namespace = name;
    this.access = access;
    accessType = type;
  }
  
  public MethodObject(String mthd, String name, String access, String type, WBEMObject ref)
  {
    method = mthd;
    namespace = name;
    this.access = access;
    accessType = type;
    reference = ref;
  }
  
  /**
   * Inserts the value and its type at the same index so the two vectors stay aligned; an index
   * above the current size makes insertElementAt throw.
   */
  void setParameter(int index, String type, DataObject ddo)
  {
    parameters.insertElementAt(ddo, index);
    types.insertElementAt(type, index);
  }
  
  public  Vector doGet()
  {
    return new Vector();
  }
  
  public String doPost(int option)
  {
    return "";
  }
  
  public void compose(datapresentationlist list)
  {
  }
}

/*
 * Holds one flattened XML node record: an action string, a tag name, trimmed text and a
 * name-to-value attribute table, filled through setters and read back through getters.
 */
package com.hp.mx.propertypages.mxParser;

import java.util.Enumeration;
import java.util.Hashtable;

public class mxElement 
{
  String action = null;
  String tagName = null;
  String text = null;
  /**
   * Keys are attribute names; setting an existing name replaces its earlier value.
   */
  Hashtable attributes = new Hashtable();
  
  public void setAction( String action )
  {
    this.action = action;   
    return;
  }
  public void setTagName( String tagName )
  {
    this.tagName = tagName;
    return;
  }
  public void setText( String text )
  {
    // Text is stored with surrounding whitespace removed, and a null argument throws
    // NullPointerException here.
    this.text = text.trim();
    return;
  }
  public void setAttributes( String name, String value )
  {
    this.attributes.put( name, value );
    return;
  }
  public String getAction()
  {
    return action;
  }
  public String getTagName()
  {
    return tagName;
  }
  public String getText()
  {
    return text;
  }   
  public Hashtable getAttributes()
  {
    return attributes;
  }
  public void printAttributes()
  {
    Enumeration e = attributes.keys();
    while( e.hasMoreElements() )
    {
      String key = (String)e.nextElement();
    }
  }
}

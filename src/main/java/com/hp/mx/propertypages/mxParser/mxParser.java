/*
 * Reads an XML file into a JDOM tree and flattens a subtree into a shared Vector of mxElement
 * records. setFilename must come before setXMLRoot, whose result feeds xmlParser. xmlParser adds a
 * PUSH record before a node's child elements and a matching POP record after them, so the list
 * order keeps the tree's nesting. Records pile up across calls until clearElements empties the
 * Vector.
 */
package com.hp.mx.propertypages.mxParser;

import com.hp.mx.propertypages.logger.logger;

import java.util.Iterator;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;

public class mxParser 
{
  Vector myElements;
  String filename;
  logger log;

  public mxParser()
  {
    log = new logger();
    log.debug( "mxParser Constructor", "" );
    myElements = new Vector();
  } 
  public Vector getElements()
  {
    return myElements;
  }
  public void setFilename( String filename )
  {
    this.filename = filename;
  }
  public org.jdom.Element setXMLRoot()
  {
    org.jdom.Element rootNode = null;
    //Build the Document and get the root.
    SAXBuilder builder = new SAXBuilder();
    // Do not resolve external entities
    builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
    builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
    DOMBuilder domBuilder = new DOMBuilder();
    try
    {
      org.jdom.Document sourceDocument = builder.build(filename);
  
      DOMOutputter outputter = new DOMOutputter();
      // Converts the root to a W3C DOM element and rebuilds a JDOM Element from it, so the
      // returned node is a separate copy rather than the element inside sourceDocument.
      rootNode = domBuilder.build(outputter.output(sourceDocument.getRootElement()));
    }
    catch (JDOMException e) 
    {
      log.debug( "mxParser::setXMLRoot::exception::", e.toString() );
      log.error( "200001", filename );
      log.error( "200002", e.getMessage() );    
    }
    // Stays null when parsing throws JDOMException, and passing that null to xmlParser would throw
    // NullPointerException.
    return rootNode;
  }
  public void xmlParser( org.jdom.Element node )
  {
    mxElement mxfe = new mxElement();
    mxfe.setAction( "PUSH" );
    mxfe.setTagName( node.getName() );
    mxfe.setText( node.getText() );
  
    Iterator atr = node.getAttributes().iterator();  
    while( atr.hasNext() )
    {
      org.jdom.Attribute a = (org.jdom.Attribute)atr.next();
      mxfe.setAttributes( a.getName().toString(), a.getValue().toString() );
    }    

    myElements.addElement( mxfe );    
    
    Iterator i = node.getContent().iterator();  

    while( i.hasNext() )
    {
      Object o = i.next();
      
      // Only child elements recurse; the node's direct text was already stored through getText,
      // and other content is skipped.
      if( o instanceof Element )
        xmlParser( (Element)o );
    }

    mxElement mxfe2 = new mxElement();
    mxfe2.setAction( "POP" );
    mxfe2.setTagName( node.getName() );
    myElements.addElement( mxfe2 );
    
    return;
  }  
  public void clearElements()
  {
    myElements.removeAllElements();
  }
}

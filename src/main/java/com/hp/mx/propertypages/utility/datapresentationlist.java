/*
 * A node that pairs a Presentation with a DataObject and carries two links: one to a sibling
 * through next and one to a nested list through sub. Callers build a tree from these nodes through
 * the setters, and a null link means there is no sibling or child.
 */
package com.hp.mx.propertypages.utility;

import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.Presentation.Presentation;

public class datapresentationlist 
{
  Presentation pPresentation = null;
  DataObject pDataObject = null;
  datapresentationlist pNext = null;
  datapresentationlist pSub = null;
  
  public void setPresentation( Presentation pPresentation )
  {
    this.pPresentation = pPresentation;
  }
  public Presentation getPresentation()
  {
    return pPresentation;
  }
  public void setDataObject( DataObject pDataObject )
  {
    this.pDataObject = pDataObject;
  }
  public DataObject getDataObject()
  {
    return pDataObject;
  }
  public void setNext( datapresentationlist pNext )
  {
    this.pNext = pNext;
  }
  public datapresentationlist getNext()
  {
    return pNext;
  }
  public void setSub( datapresentationlist pSub )
  {
    this.pSub = pSub;
  }
  public datapresentationlist getSub()
  {
    return pSub;
  }
}

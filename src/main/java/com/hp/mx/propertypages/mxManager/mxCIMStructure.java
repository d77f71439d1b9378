/*
 * Builds a tree in which each mxCIMStructure wraps one mxElement and keeps its child structures,
 * in the order added, in a Vector.
 */
package com.hp.mx.propertypages.mxManager;

import com.hp.mx.propertypages.mxParser.mxElement;

import java.util.Vector;

public class mxCIMStructure {
 mxElement me;
 Vector cimVector;

 public mxCIMStructure(mxElement me) {
        this.me = me;
        this.cimVector = new Vector();
 }

 public void addCIMElement(mxCIMStructure structure) {
       cimVector.addElement(structure);
 }

 /**
  * Returns the Vector itself, so changes made through it alter this node's children.
  */
 public Vector getCIMSubordinates() {
          return cimVector;
 }

 public void setElement(mxElement me) {
          this.me=me;
 }

 public mxElement getElement() {
          return me;
 }

}

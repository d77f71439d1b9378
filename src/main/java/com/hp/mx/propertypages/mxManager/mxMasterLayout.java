/*
 * Holds one master frame's settings as strings, together with the ordered list of slave frame
 * layouts attached to it. mxPageManager fills one of these for each master frame element in a
 * layout file and appends each slave frame that follows it.
 */
package com.hp.mx.propertypages.mxManager;

import java.util.Vector;

public class mxMasterLayout {
	
	/**
	 * Only the no-argument constructor creates this list; the other two constructors leave it
	 * null, so addSlaveLayout, getNoSlaves and toString need an instance built with no arguments.
	 */
	Vector slaveLayout;
	String name;
	String source;
	String height;
	String width;
	String frameborder;
	String scrolling;
	
	public mxMasterLayout() {
		slaveLayout = new Vector();
	}
	
	public mxMasterLayout(String name, String source, String height, String width) {
		this.name = name;
		this.source = source;
		this.height = height;
		this.width = width;
	}
	
	public mxMasterLayout(String name) {
		this.name = name;
	}
	
	public void addSlaveLayout(mxSlaveLayout sl) {
		slaveLayout.addElement(sl);
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
	
	public String getHeight() {
		return height;
	}
	
	public int getHeightAsInt() {
		int ret = 0;
		// Integer.parseInt throws NumberFormatException when height is null or not a plain
		// integer; "480" gives 480.
		ret = Integer.parseInt(height);
		return ret;
	}

	public void setWidth(String width) {
		this.width = width;
	}
	
	public String getWidth() {
		return width;
	}
	
	public int getWidthAsInt() {
		int ret = 0;
		ret = Integer.parseInt(width);
		return ret;
	}
	
	public void setFrameborder(String frameborder) {
		this.frameborder = frameborder;
	}
	
	public String getFrameborder() {
		return frameborder;
	}
	
	public void setScrolling(String scrolling) {
		this.scrolling = scrolling;
	}
	
	public String getScrolling() {
		return scrolling;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getSource() {
		return source;
	}
	
	public Vector getSlaves() {
		return slaveLayout;
	}
	
	public int getNoSlaves() {
		return this.slaveLayout.size();
	}
	
	public String toString() {
		String ret = "";
		// Example: name "top", source "a.html" and one slave give
		// "Mname:top::MSource:a.html::Slave0:Sname:left::Ssource:b.html::".
		ret += "Mname:" + this.name + "::" + "MSource:" + this.source + "::";
		for (int i=0; i < slaveLayout.size(); i++) {
			mxSlaveLayout sl = (mxSlaveLayout) slaveLayout.elementAt(i);
			ret = ret.concat("Slave" + i + ":" + sl.toString() + "::");
		}
		return ret;
	}
}

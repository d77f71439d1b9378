/*
 * Holds one slave frame's name, source, border, scrolling and size settings as strings;
 * mxPageManager fills these from slave frame elements and attaches each one to an mxMasterLayout.
 */
package com.hp.mx.propertypages.mxManager;

public class mxSlaveLayout {
	String source;
	String name;
	String frameborder;
	String scrolling;
	/**
	 * Height and width stay null unless set, and the int getters turn null into 0.
	 */
	String height = null;
	String width = null;
	
	public mxSlaveLayout() {
	}
	
	public mxSlaveLayout(String name, String source) {
		this.source = source;
		this.name = name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public void setFrameborder(String frameborder) {
		this.frameborder = frameborder;
	}
	
	public String getFrameborder() {
		return this.frameborder;
	}
	
	public void setScrolling(String scrolling) {
		this.scrolling = scrolling;
	}
	
	public String getScrolling() {
		return this.scrolling;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getSource() {
		return this.source;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
	
	public String getHeight() {
		return height;
	}
	
	public int getHeightAsInt() {
		int ret = 0;
		// Null gives 0, but a non-numeric string such as "50%" makes Integer.parseInt throw
		// NumberFormatException.
		if (height != null) {
			ret = Integer.parseInt(height);
		}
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
		if (width != null) {
			ret = Integer.parseInt(width);
		}
		return ret;
	}
	public String toString() {
		String ret = "";
		// Example: name "left" and source "b.html" give "Sname:left::Ssource:b.html", with no
		// trailing separator, unlike the master form.
		ret += "Sname:" + name + "::" + "Ssource:" + source;
		return ret;
	}
}

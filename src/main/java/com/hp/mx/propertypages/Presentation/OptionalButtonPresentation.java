package com.hp.mx.propertypages.Presentation;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/** button with an image source */
public class OptionalButtonPresentation extends ButtonPresentation
{
	/** url to get image for the button */
	public String sSrc;
	
	public OptionalButtonPresentation()
	{
		super();
	}
	
	public void setSrc( String _sSrc )
	{
		sSrc = _sSrc;
	}
	
	public String getSrc()
	{
		return sSrc;
	}
	
	/**
	 * Overrides render with an empty body, so nothing is written for this button.
	 */
	public void render( JspWriter out ) throws IOException 
	{
	}
	
}

/*
 * A Presentation that builds nothing itself and renders one fixed placeholder sentence.
 */
package com.hp.mx.propertypages.Presentation;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class TabPresentation extends Presentation
{
    public void render(JspWriter out) throws IOException
    {
        out.print("Just print this...");
    }
}

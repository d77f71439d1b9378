/*
 * Renders one hyperlink as HTML: a paragraph with a marker, an anchor to the configured URL with
 * an optional window target, an optional image inside the anchor, and link text produced from the
 * data string by getResString. Settings come from a Hashtable in the two table-taking constructors
 * or from the setters. A null field drops its part of the markup, and a null URL drops the whole
 * link.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.logger.logger;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.jsp.JspWriter;

public class URLPresentation extends Presentation {

    String sGif;
    String sGifPos;
    String sURL;
    String sTarget;
    String sNewLine;
    String sData;
    logger log;

    /**
     * Only this constructor stores the data string. The table-only and empty constructors leave
     * sData null, so the anchor has no text unless setData is called.
     */
    public URLPresentation(int type, String data, String presentationOrigin, Hashtable hashtable) {
        super(type, data, presentationOrigin, hashtable);
        setData(data);
        setGif((String) hashtable.get("gif"));
        setGifPos((String) hashtable.get("gifpos"));
        setURL((String) hashtable.get("url"));
        setTarget((String) hashtable.get("target"));
        setNewLine((String) hashtable.get("newline"));
        log = new logger();
    }

    public URLPresentation(Hashtable hashtable) {
        setGif((String) hashtable.get("gif"));
        setGifPos((String) hashtable.get("gifpos"));
        setURL((String) hashtable.get("url"));
        setTarget((String) hashtable.get("target"));
        setNewLine((String) hashtable.get("newline"));
        log = new logger();
    }

    public URLPresentation() {
        log = new logger();
    }

    public void setData(String data) {
        sData = data;
    }

    public void setGif(String gif) {
        sGif = gif;
    }

    public void setGifPos(String gifPos) {
        sGifPos = gifPos;
    }

    public void setURL(String url) {
        sURL = url;
    }

    public void setTarget(String target) {
        sTarget = target;
    }

    public void setNewLine(String newLine) {
        sNewLine = newLine;
    }

    public String getGif() {
        return sGif;
    }

    public String getGifPos() {
        return sGifPos;
    }

    public String getURL() {
        return sURL;
    }

    public String getTarget() {
        return sTarget;
    }

    public String getNewLine() {
        return sNewLine;
    }

    public void render(JspWriter jspWriter)
        throws IOException {
        // Without a URL, nothing is written for this element and only a debug entry is logged.
        if (sURL != null) {
            jspWriter.print("<p class='url-table-token'>&raquo ");
            jspWriter.print("<A class='url-table-text' HREF='" + sURL + "'" + " ");
            if (sTarget != null) {
                jspWriter.print("target='" + sTarget + "'" + ">");
            } else {
                jspWriter.print(">");
            }
            // For example, gif "a.gif" with gifpos "left" gives <IMG SRC="a.gif" ALIGN=left >,
            // placed inside the anchor before the text.
            if (sGif != null) {
                jspWriter.print("<IMG SRC=\"" + sGif + "\"" + " ");
                if (sGifPos != null) {
                    jspWriter.print("ALIGN=" + sGifPos + " ");
                }
                jspWriter.print(">");
            }
            if (sData != null) {
                jspWriter.print(getResString(sData));
            }
            jspWriter.print("</A>");
            // compareTo is case-sensitive, so only the exact string "true" adds the trailing p
            // tag; "TRUE" or "yes" add nothing.
            if ((sNewLine != null) && (sNewLine.compareTo("true") == 0)) {
                jspWriter.println("<p>");
            }
        } else {
            log.debug("300900", "URL-empty link");
        }
    }
}

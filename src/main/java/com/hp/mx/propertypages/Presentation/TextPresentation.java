/*
 * Writes one block of text items as HTML. It opens an optional font element and then a paragraph
 * or a configurable tag, walks a chain of datapresentationlist nodes, and prints every string that
 * each node's DataObject flattens to. Font color, face and size and the wrapping tag come from a
 * Hashtable read once in either constructor. A key missing from the table leaves its field null,
 * and a null field drops the matching attribute or tag.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

public class TextPresentation extends Presentation {
    public String sFace;
    public String sSize;
    String sColor;
    String sText;
    String sTagType;
    Hashtable attributes = new Hashtable();
    logger log;

    /**
     * Passes the arguments to the Presentation constructor, then copies the "size", "color",
     * "face" and "tagtype" entries from the table.
     */
    public TextPresentation(int type, String data, String presentationOrigin, Hashtable hashtable) {
        super (type, data, presentationOrigin, hashtable);
        setSize((String) hashtable.get("size"));
        setColor((String) hashtable.get("color"));
        setFace((String) hashtable.get("face"));
        setTagType((String) hashtable.get("tagtype"));
        log = new logger();
    }

    /**
     * Does the same attribute lookup without the type and data arguments, so the Presentation part
     * is built by its no-argument constructor.
     */
    public TextPresentation(Hashtable hashtable) {
        setSize((String) hashtable.get("size"));
        setColor((String) hashtable.get("color"));
        setFace((String) hashtable.get("face"));
        setTagType((String) hashtable.get("tagtype"));
        log = new logger();
    }

    public void compose(datapresentationlist dpl) {

    }

    public void setFace(String face) {
        sFace = face;
    }

    public void setSize(String size) {
        sSize = size;
    }

    public void setColor(String color) {
        sColor = color;
    }

    public void setText(String text) {
        sText = text;
    }

    public void setTagType(String tagType) {
        sTagType = tagType;
    }

    public String getFace() {
        return sFace;
    }

    public String getSize() {
        return sSize;
    }

    public String getColor() {
        return sColor;
    }

    public void render(JspWriter jspWriter)
        throws IOException {
        int i = 0;
        // Starts from the sub-list of the node on top of track. If the first node has no
        // DataObject, nothing is written at all, not even the wrapper tags.
        datapresentationlist sub = ((datapresentationlist) track.peek()).getSub();
        DataObject dataObject = sub.getDataObject();
        if (dataObject != null) {
            // The font element is opened only when at least one of the three attributes is set.
            // For example, color "red" and size "2" with no face print <font color='red' size=2 >,
            // with size left unquoted.
            if ((sColor != null) || (sFace != null) || (sSize != null)) {
                jspWriter.print("<font ");
                if (sColor != null) {
                    jspWriter.print("color='" + sColor + "' ");
                }
                if (sFace != null) {
                    jspWriter.print("face='" + sFace + "' ");
                }
                if (sSize != null) {
                    jspWriter.print("size=" + sSize + "");
                }
                jspWriter.println(" >");
            }
            // With no tagtype, the text is wrapped in a p element.
            if (sTagType != null) {
                jspWriter.println("<" + sTagType + ">");
            } else {
                jspWriter.println("<p>");
            }
            // Each pass prints every string of the current node on its own line with a trailing
            // space, then moves to the next node. The loop ends at the first next node that is
            // null or carries no DataObject.
            while (dataObject != null) {
                Vector vector = dataObject.doGetFlat();
                if (vector.size() < 0) {
                    log.debug("300702", "Item-no data in str arry");
                    return;
                }
                for (i = 0; i < vector.size(); i++) {
                    jspWriter.println((String) vector.elementAt(i) + " ");
                }
                sub = sub.getNext();
                if (sub == null) {
                    dataObject = null;
                } else {
                    dataObject = sub.getDataObject();
                }
            }
            // Closing tags repeat the same null tests in reverse order, so they match the opening
            // tags written above.
            if (sTagType != null) {
                jspWriter.println("</" + sTagType + ">");
            } else {
                jspWriter.println("</p>");
            }
            if ((sColor != null) || (sFace != null) || (sSize != null)) {
                jspWriter.println("</font>");
            }
        }
    }
}

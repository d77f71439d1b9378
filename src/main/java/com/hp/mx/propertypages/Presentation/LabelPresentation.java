/*
 * Prints the first value of a label data object, HTML-escaped, as inline text. compose must run
 * before render, because render reads the list that compose stores and steps into its sub-list to
 * find the data object.
 */
package com.hp.mx.propertypages.Presentation;

import com.hp.mx.propertypages.DataObject.DataObject;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.utility.datapresentationlist;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

public class LabelPresentation extends Presentation {
	datapresentationlist dpl;
	logger log = new logger();

		public LabelPresentation() {
			log.debug("300000", "LabelPresentation -- constructor");
		}

		private void setDpl(datapresentationlist dpl) {
			this.dpl = dpl ;
		}

		public datapresentationlist getDpl() {
			return this.dpl ;
		}
		/**
		* @param out
		* @exception java.io.IOException
		*/
		public void render(JspWriter out) throws IOException{
			log.debug("300000", "LabelPresentation -- render");

			// Process the label.
			// There should be only one DO for the data object.
			// 
			datapresentationlist sub = dpl.getSub();
            DataObject drv = sub.getDataObject();

			// With no data object, only a debug line is logged and nothing is written.
			if ( drv != null ){
				Vector olabel = drv.doGet();

				if (olabel.size() == 0) {
					log.debug("300751", "LabelPresentation -- no label");
					return;
				}
				
				log.debug("300000", "LabelPresentation --" + olabel);

				// Only the first element is printed. String.valueOf turns a null element into
				// "null", so escapeHtml never receives null.
				out.print(escapeHtml(String.valueOf(olabel.elementAt(0))));
			} else {
				log.debug("300750", "LabelPresentation -- rendering error");
			}
		}

		public void compose(datapresentationlist dpl) {
			this.setDpl(dpl) ;
		}

		/**
		 * Replaces the five HTML-special characters with entities, so "a & b" becomes "a &amp; b";
		 * the buffer starts at the input length and grows as entities are added.
		 */
		private static String escapeHtml(String s) {
			StringBuffer sb = new StringBuffer(s.length());
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				switch (c) {
					case '&': sb.append("&amp;"); break;
					case '<': sb.append("&lt;"); break;
					case '>': sb.append("&gt;"); break;
					case '"': sb.append("&quot;"); break;
					case '\'': sb.append("&#39;"); break;
					default: sb.append(c);
				}
			}
			return sb.toString();
		}
	}

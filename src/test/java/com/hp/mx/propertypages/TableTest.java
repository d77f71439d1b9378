/*
 * Renders processor tables whose rows can be selected: each row is a clickable nested table, and a
 * hidden details frame follows the table. Both tests share one row template, and each test fills
 * its ID placeholders differently.
 */
package com.hp.mx.propertypages;

import static org.junit.Assert.assertTrue;

import com.hp.mx.propertypages.Presentation.TablePresentation;

import org.junit.Test;

/** Selectable and dependent tables over the three processors of the test host. */
public class TableTest {

    private static final String ROWS =
          "<tr id='ID0'><td onClick='selectRow(0, \"ID0\")' style='cursor:pointer'><table border='1' cellpadding=0 cellspacing=0 style='width:100%'><TR><TD>cpu-a</TD><TD>2400</TD></TR>\n</table>\n</td>\n</tr>\n"
        + "<tr id='ID1'><td onClick='selectRow(1, \"ID1\")' style='cursor:pointer'><table border='1' cellpadding=0 cellspacing=0 style='width:100%'><TR><TD>cpu-b</TD><TD>3000</TD></TR>\n</table>\n</td>\n</tr>\n"
        + "<tr id='ID2'><td onClick='selectRow(2, \"ID2\")' style='cursor:pointer'><table border='1' cellpadding=0 cellspacing=0 style='width:100%'><TR><TD>cpu-c</TD><TD>1800</TD></TR>\n</table>\n</td>\n</tr>\n</table>";
    private static final String DETAILS = "<iframe id='selectionDetails' style='width:100%; height:200; position:relative; "
        + "visibility:hidden' scrolling='no' marginwidth='0' frameborder='0'></iframe>";

    @Test
    public void selectableTableGivesEachRowItsOwnId() {
        Pages pages = Pages.openTestHost();
        String html = pages.master("selectable.xml");
        // Row i gets the id CIM_Processor::Name::i; for example, ID1 becomes
        // CIM_Processor::Name::1. Each row is thus told apart by its index.
        assertTrue(html, html.contains(ROWS.replaceAll("ID([0-9])", "CIM_Processor::Name::$1")));
        assertTrue(html, html.contains(DETAILS));
    }

    @Test
    public void dependentTableRowsTakeTheFirstColumnsId() throws Exception {
        Pages pages = Pages.openTestHost();
        pages.master("dependent.xml");
        // Drops the master page's output so that only the direct render below is checked.
        pages.html.setLength(0);
        TablePresentation table = (TablePresentation) pages.manager.getMasterElements().firstElement();
        table.render(pages.out, "CIM_Processor", "Name", "0");
        String html = pages.html.toString();
        assertTrue(html, html.contains("<td id='CIM_Processor::Name' align='center'><b>Name</b></td>"));
        // Every placeholder becomes CIM_Processor::Name, the id of the header cell checked above,
        // with no row index.
        assertTrue(html, html.contains(ROWS.replaceAll("ID[0-9]", "CIM_Processor::Name")));
        assertTrue(html, html.contains(DETAILS));
    }
}

/*
 * Drives the master and slave frames of the test host's first tab and matches fragments of the
 * HTML. Item rows pair a bold label with a table-data cell. Tables print a header row, then one
 * row per instance. Absent data yields a fallback message or no output at all.
 */
package com.hp.mx.propertypages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The master and slave frames of tab 1Identity of the test host. */
public class PageTest {

    @Test
    public void masterRendersItemRowsAndColumnsWithFormattedValues() {
        // master.xml mixes single-value items with a processor table, so one render covers value
        // formatting (durations, time zone offsets, timestamps) and multi-row tables.
        String html = Pages.openTestHost().master("master.xml");
        assertTrue(html, html.contains("Operating System : Test Linux</p>"));
        assertTrue(html, html.contains("<b>Up Time</b></TD>\n<TD class='table-data'>1 day, 1 hour, 1 minute</TD>"));
        assertTrue(html, html.contains("<b>Time Zone</b></TD>\n<TD class='table-data'>GMT -3:30</TD>"));
        assertTrue(html, html.contains("<b>Last Boot</b></TD>\n<TD class='table-data'>12/01/2026 08:30:05</TD>"));
        assertTrue(html, html.contains("<TH class='table-text'>Name</TH>\n<TH class='table-text'>Speed (MHz)</TH>"));
        // The three rows must be adjacent and in this order.
        assertTrue(html, html.contains("<TD class='table-data'>cpu-a</TD><TD class='table-data'>2400</TD></TR>\n"
            + "<TR class='table-text'><TD class='table-data'>cpu-b</TD><TD class='table-data'>3000</TD></TR>\n"
            + "<TR class='table-text'><TD class='table-data'>cpu-c</TD><TD class='table-data'>1800</TD></TR>"));
    }

    @Test
    public void classTheTargetLacksIsDroppedAndEmptyPageShowsNowbem() {
        // The page names a class the repository lacks. The test expects that item to be gone
        // rather than an error, and with nothing left the page falls back to the no-data message.
        String html = Pages.openTestHost().master("missing.xml");
        assertTrue(html, html.contains("No WBEM Data Available"));
        assertFalse(html, html.contains("Name :"));
    }

    @Test
    public void enumerationShowsDiscreteRangeAndTimestampNames() {
        String html = Pages.openTestHost().master("enumeration.xml");
        assertTrue(html, html.contains("<b>OS Type</b></TD>\n<TD class='table-data'>Linux</TD>"));
        assertTrue(html, html.contains("<TD class='table-data'>03:04:05 01/02/2025</TD>"));
        // Only the first processor's speed is expected to show as a range name; the other two stay
        // plain numbers.
        assertTrue(html, html.contains("<TD class='table-data'>fast</TD></TR>\n"
            + "<TR class='table-text'><TD class='table-data'>3000</TD></TR>\n"
            + "<TR class='table-text'><TD class='table-data'>1800</TD></TR>"));
    }

    @Test
    public void associationTableHasOneRowPerAssociatedInstance() {
        String html = Pages.openTestHost().slave("association.xml");
        assertTrue(html, html.contains("<TH class='table-text'>Disk</TH>\n<TH class='table-text'>Model</TH>"));
        assertTrue(html, html.contains("<TR class='table-text'><TD class='table-data'>sda</TD><TD class='table-data'>disk-a</TD></TR>\n"
            + "<TR class='table-text'><TD class='table-data'>sdb</TD><TD class='table-data'>disk-b</TD></TR>\n</Table>"));
        // An association the host has no instances of gives a table without rows.
        assertTrue(html, html.contains("<TR><TH class='table-text'>Name</TH>\n</TR>\n</Table>"));
    }

    @Test
    public void slaveRendersTextUrlAndButton() {
        String html = Pages.openTestHost().slave("slave.xml");
        assertTrue(html, html.contains("<h3>\nFirst line \nSecond line \n</h3>"));
        assertTrue(html, html.contains("<A class='url-table-text' HREF='http://example.test/more' >Name</A>"));
        assertTrue(html, html.contains("<button  onClick=\"buttonUrl('index.jsp?selection=1Identity');\">\n<b>Refresh</b></button>"));
    }

    @Test
    public void blankSlaveRendersNothing() {
        // assertEquals compares the whole output, so nothing at all may be printed, not even a
        // newline. This holds only because slave() clears the buffer before rendering.
        assertEquals("", Pages.openTestHost().slave("slave_blank.xml"));
    }
}

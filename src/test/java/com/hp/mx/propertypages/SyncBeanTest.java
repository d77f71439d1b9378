/*
 * Exercises the tab page: how the target and its OS type are chosen from the request parameters
 * and the server name, which tabs are listed and in what order, and which frames the chosen tab
 * opens. Most tests start from a new Pages, so the session is empty unless the test opens a tab
 * first.
 */
package com.hp.mx.propertypages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class SyncBeanTest {

    @Test
    public void tabPageDetectsLinuxListsTabsAndFramesTheFirstTab() {
        Pages pages = new Pages();
        String html = pages.tabPage("system", "testhost");
        assertEquals("linux", pages.sessionAttributes.get("osType"));
        assertTrue(html, html.contains("tabs=[1Identity, 2Other]"));
        assertTrue(html, html.contains("<IFRAME name='main' src='master.jsp?xml=master.xml' height='300' width='1000'"));
        assertTrue(html, html.contains("<IFRAME name='side' src='slave.jsp?xml=slave.xml' height='300' width='1000'"));
    }

    @Test
    public void tabPageOfWindowsHostOpensTheShippedPages() {
        Pages pages = new Pages();
        // Stubbing again after construction replaces the test data folder, so this host's tabs
        // come from the pages under src/main/webapp/data.
        when(pages.context.getRealPath("data")).thenReturn(new File("src/main/webapp/data").getAbsolutePath());
        String html = pages.tabPage("system", "windowshost");
        assertTrue(html, html.contains("tabs=[1Identity]"));
        assertEquals("windows", pages.sessionAttributes.get("osType"));
        html = pages.master("master.xml");
        assertTrue(html, html.contains("Test Windows") && html.contains("10.0.20348") && html.contains(">Windows</TD>"));
        assertTrue(html, html.contains(">GMT -1:01</TD>"));
    }

    @Test
    public void selectionSwitchesTabOfTheSameTarget() {
        Pages pages = Pages.openTestHost();
        // A second request on the same session carries only a selection, so it keeps the system
        // stored by the first request and switches the tab.
        String html = pages.tabPage("selection", "2Other");
        assertEquals("2Other", pages.sessionAttributes.get("tab"));
        assertEquals("testhost", pages.sessionAttributes.get("system"));
        assertTrue(html, html.contains("<IFRAME name='other' src='master.jsp?xml=other.xml' height='200' width='400'>"));
        assertTrue(html, html.contains("<tr><td>\n<script type='text/javascript' language='JavaScript' src='button.js'></script>\n"
            + "<button  onClick=\"buttonUrl('index.jsp?selection=2Other');\">\n<b>Reload</b></button><p>\n</td></tr>\n</table>"));
    }

    @Test
    public void selectionOnANewSessionOpensThatTabOfTheServersOwnName() {
        Pages pages = new Pages();
        // With no system in the request and none in the session, the server name testhost is used.
        String html = pages.tabPage("selection", "2Other");
        assertEquals("testhost", pages.sessionAttributes.get("system"));
        assertTrue(html, html.contains("<IFRAME name='other' src='master.jsp?xml=other.xml' height='200' width='400'>"));
    }

    @Test
    public void tabPageOfAnOSWithoutPagesListsNoTabs() {
        Pages pages = new Pages();
        String html = pages.tabPage("system", "windowshost");
        assertEquals("windows", pages.sessionAttributes.get("osType"));
        // The OS is identified but has no pages in the test data folder, so the tab list is empty
        // rather than null, unlike the host that can't be identified below.
        assertTrue(html, html.contains("tabs=[]"));
    }

    @Test
    public void tabsAreOrderedByFirstCharacterWithNoneLost() {
        Vector tabs = new Vector(Arrays.asList("1Identity", "3Disks", "2Config", "0Zero"));
        // Sorting looks only at the first character; the four names go in shuffled and all four
        // must come back.
        assertEquals(Arrays.asList("0Zero", "1Identity", "2Config", "3Disks"), new Pages().manager.swapVector(tabs));
    }

    @Test
    public void tabPageWithoutSystemOpensTheServersOwnName() {
        Pages pages = new Pages();
        pages.tabPage();
        assertEquals("testhost", pages.sessionAttributes.get("system"));
        assertEquals("linux", pages.sessionAttributes.get("osType"));
    }

    @Test
    public void tabPageOfHostWithoutWbemShowsNonwbemMessageAndNoTabs() {
        Pages pages = new Pages();
        // The test expects this host's connection to fail. The OS type is stored as unknown and
        // the message is printed. Because getTabs gives null, Pages prints no tabs line.
        String html = pages.tabPage("system", "nosuchhost");
        assertEquals("unknown", pages.sessionAttributes.get("osType"));
        assertTrue(html, html.contains("Target System OS Type Cannot be Identified via WBEM"));
        assertTrue(html, !html.contains("tabs="));
    }
}

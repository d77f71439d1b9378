package com.hp.mx.propertypages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void selectionSwitchesTabOfTheSameTarget() {
        Pages pages = new Pages();
        pages.tabPage("system", "testhost");
        String html = pages.tabPage("selection", "2Other");
        assertEquals("2Other", pages.sessionAttributes.get("tab"));
        assertEquals("testhost", pages.sessionAttributes.get("system"));
        assertTrue(html, html.contains("<IFRAME name='other' src='master.jsp?xml=other.xml' height='200' width='400'>"));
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
        String html = pages.tabPage("system", "nosuchhost");
        assertEquals("unknown", pages.sessionAttributes.get("osType"));
        assertTrue(html, html.contains("Target System OS Type Cannot be Identified via WBEM"));
        assertTrue(html, !html.contains("tabs="));
    }
}

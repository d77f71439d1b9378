/*
 * Replays the JSP call sequence on one SyncBean, mxPageManager and login bean, so state set by the
 * tab page carries into later master and slave calls on the same object. Mocked request parameters
 * and session attributes are backed by plain hashtables. Every print on the JspWriter lands in one
 * buffer, which each request clears before rendering.
 */
package com.hp.mx.propertypages;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.mxManager.SyncBean;
import com.hp.mx.propertypages.mxManager.mxPageManager;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * One browser session on the pages, driven as the JSPs drive SyncBean, with test doubles for the
 * request, session, servlet context and JspWriter, over the test repository (host "testhost") and
 * the test pages in src/test/resources.
 */
public class Pages {

    static {
        // Runs once when the class loads, before any constructor, so the folder lookup and the
        // logger are set up ahead of the first session.
        System.setProperty("mx.path.base", new File("src/test/resources/mx").getAbsolutePath());
        logger.setTagFile("src/main/webapp/WEB-INF/logger.tag");
        logger.createLogFile(new File("target/propertypages-test.log").getAbsolutePath());
    }

    public final Hashtable sessionAttributes = new Hashtable();
    public final Hashtable parameters = new Hashtable();
    public final StringBuffer html = new StringBuffer();

    public final ServletContext context = mock(ServletContext.class);
    public final HttpServletRequest request = mock(HttpServletRequest.class);
    /**
     * Uses a default answer instead of stubs. setAttribute stores into sessionAttributes,
     * getAttribute reads from it, and every other session method returns null.
     */
    public final HttpSession session = mock(HttpSession.class, invocation -> {
        String name = invocation.getMethod().getName();
        if (name.equals("setAttribute")) {
            sessionAttributes.put(invocation.getArgument(0), invocation.getArgument(1));
        }
        return name.equals("getAttribute") ? sessionAttributes.get(invocation.getArgument(0)) : null;
    });
    public final JspWriter out = mock(JspWriter.class, invocation -> {
        String name = invocation.getMethod().getName();
        if (name.startsWith("print")) {
            // The cast picks String.valueOf(Object), so any argument prints its string form and
            // null prints as null; a print with no arguments adds nothing. For example, print(5)
            // then println("x") appends 5x and a newline, while println() appends only the
            // newline.
            html.append(invocation.getArguments().length > 0 ? String.valueOf((Object) invocation.getArgument(0)) : "");
            html.append(name.equals("println") ? "\n" : "");
        }
        return null;
    });

    public final MxLoginBean loginBean = new MxLoginBean();
    public final mxPageManager manager = new mxPageManager();
    public final SyncBean syncBean = new SyncBean();
    public final ResourceBundle errStrings = ResourceBundle.getBundle("com/hp/mx/propertypages/res/MxPropertyPages", Locale.ENGLISH);

    public Pages() {
        when(context.getRealPath("data")).thenReturn(new File("src/test/resources/data").getAbsolutePath());
        // A parameter absent from the map reads as null, as with a real request.
        when(request.getParameter(anyString())).thenAnswer(invocation -> parameters.get(invocation.getArgument(0)));
        when(request.getLocale()).thenReturn(Locale.ENGLISH);
        // The tests expect this server name to be opened when the request names no system.
        when(request.getServerName()).thenReturn("testhost");
    }

    /** A session that has opened the tab page of the test host. */
    public static Pages openTestHost() {
        Pages pages = new Pages();
        pages.tabPage("system", "testhost");
        return pages;
    }

    /** The tab page (index.jsp) with these request parameters, as name, value pairs. */
    public String tabPage(String... nameValues) {
        request(nameValues);
        syncBean.tabSetup(loginBean, manager, request, session, context, errStrings, out);
        Vector tabs = syncBean.getTabs();
        // getTabs gives null when the host can't be identified; then no tabs line is printed and
        // no tab is started. With tabs, the line reads like tabs=[1Identity, 2Other].
        if (tabs != null) {
            html.append("tabs=" + tabs + "\n");
            // The current tab is the one that tabSetup left in the session.
            syncBean.setTab((String) session.getAttribute("tab"));
            syncBean.tabStartup(session, loginBean, manager, out);
        }
        return html();
    }

    /** master.jsp?xml=FILE of the session's tab. */
    public String master(String file) {
        request("xml", file);
        syncBean.masterStartup(context, request, session, manager, out);
        syncBean.masterRender(session, manager, errStrings, out);
        return html();
    }

    /** slave.jsp?xml=FILE of the session's tab. */
    public String slave(String file) {
        request("xml", file);
        syncBean.slaveStartup(context, request, session, manager, out);
        syncBean.slaveRender(session, manager, request, errStrings, out);
        return html();
    }

    private void request(String... nameValues) {
        parameters.clear();
        html.setLength(0);
        // Arguments are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name. Clearing html first makes each page's result hold only its own output.
        for (int i = 0; i < nameValues.length; i += 2) {
            parameters.put(nameValues[i], nameValues[i + 1]);
        }
    }

    private String html() {
        return html.toString();
    }
}

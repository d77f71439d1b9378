/*
 * Starts the logger through the context listener against a mocked servlet context, writes one
 * entry at each of two levels, then reads the log file back from disk and looks for both lines.
 */
package com.hp.mx.propertypages;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.hp.mx.propertypages.logger.logger;
import com.hp.mx.propertypages.logger.loggerListener;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Test;

public class LoggerTest {

    @Test
    public void entriesLandInTheLogFileCreatedAtStartUp() throws Exception {
        File temp = Files.createTempDirectory("propertypages").toFile();
        ServletContext context = mock(ServletContext.class);
        // The listener needs only these two lookups. One maps the WEB-INF tag file to the shipped
        // one. The other hands it a fresh temp folder as the container's temp directory, where
        // propertypages.log is created.
        when(context.getRealPath("/WEB-INF/logger.tag")).thenReturn("src/main/webapp/WEB-INF/logger.tag");
        when(context.getAttribute(ServletContext.TEMPDIR)).thenReturn(temp);
        new loggerListener().contextInitialized(new ServletContextEvent(context));

        new logger().debug("LoggerTest::", "first");
        new logger().error("LoggerTest::", "second");

        String log = new String(Files.readAllBytes(new File(temp, "propertypages.log").toPath()));
        assertTrue(log, log.contains("DEBUG LoggerTest:: first"));
        assertTrue(log, log.contains("ERROR LoggerTest:: second"));
    }
}

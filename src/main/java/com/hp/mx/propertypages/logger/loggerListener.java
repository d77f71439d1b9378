package com.hp.mx.propertypages.logger;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Sets the logger going when the application starts: the tag file shipped in WEB-INF, and a new
 * log file in the container's temp folder.
 */
public class loggerListener implements ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        ServletContext context = event.getServletContext();
        String logFile = new File((File) context.getAttribute(ServletContext.TEMPDIR), "propertypages.log").getPath();
        logger.setTagFile(context.getRealPath("/WEB-INF/logger.tag"));
        logger.createLogFile(logFile);
        context.log("Property pages log file: " + logFile);
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}

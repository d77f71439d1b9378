/*
 * Stand-in for the portal's folder lookup: gives the folder of each name (SECURITY, WEBBIN, ...)
 * under one base folder, set by the system property mx.path.base (default: the working folder).
 */
package com.hp.mx.utilities;

import java.io.File;

public class MxPathProperty {

    public static File getExpandedPath(String name) {
        return new File(System.getProperty("mx.path.base", "."), name);
    }
}

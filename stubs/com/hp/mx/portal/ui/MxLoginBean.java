/*
 * Stand-in for the portal's login bean: keeps the locale of the user's request. No sign-in.
 */
package com.hp.mx.portal.ui;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class MxLoginBean {

    Locale locale = Locale.getDefault();

    public void setLocale(HttpServletRequest request) {
        locale = request.getLocale();
    }

    public Locale getLocale() {
        return locale;
    }
}

/*
 * Reads session attribute names and values on containers that implement either the current servlet
 * session API or the older one. Each method first calls the current method and retries with the
 * deprecated getValueNames or getValue only on NoSuchMethodError. Any other Throwable is traced as
 * a warning and null is returned. SessionDetail depends on these null results to skip attributes
 * or whole sessions instead of failing.
 */
package com.welnomex.command.http;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class SessionUtil {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "\n"
            + "5724-L62\n"
            + "\n"
            + "(C) Copyright IBM Corp. 2008 All Rights Reserved.\n"
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
            + "\n"
            + "@(#)56 1.1 ppe.probe/src/java/com/welnomex/command/http/SessionUtil.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 9/21/08 04:25:52\n"
            + "\n";
    public static final String ID = "@(#)56 1.1 ppe.probe/src/java/com/welnomex/command/http/SessionUtil.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 9/21/08 04:25:52";
    public static final String MAINT = "@(#) 190845"; //$NON-NLS-1$

    public static final String TRACE_COMPONENT = "CYN.trc.datacollector";
    public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(TRACE_COMPONENT);
    public static final String CLASSNAME = SessionUtil.class.getName();

    public static Enumeration getAttributeNames(HttpSession session) {
        final String METHOD = "getAttributeNames(HttpSession session)";
        if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
            TRC_LOGGER.entry(LogLevel.DEBUG_MID, CLASSNAME, METHOD, session);
        // The value stays null when getAttributeNames throws anything other than
        // NoSuchMethodError, such as the IllegalStateException of an invalidated session. Callers
        // test for that null.
        Enumeration enumeration = null;
        try {
            enumeration = session.getAttributeNames();
        } catch (Throwable th) {
            // fall back to the older servlet API when getAttributeNames is missing
            if (th instanceof NoSuchMethodError) {
                Vector vector = new Vector();
                // Anything thrown by getValueNames here is not caught and propagates to the
                // caller.
                String[] names = session.getValueNames();
                // A null array of names gives an empty enumeration rather than null.
                if (names != null) {
                    vector.addAll(Arrays.asList(names));
                }
                enumeration = vector.elements();
            } else {
                TRC_LOGGER.exception(LogLevel.WARN, CLASSNAME, METHOD, th);
            }
        }
        if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
            TRC_LOGGER.exit(LogLevel.DEBUG_MID, CLASSNAME, METHOD, enumeration);
        return enumeration;
    }

    /**
     * Returns the attribute value, or null when the key is absent or the read fails with anything
     * other than NoSuchMethodError.
     */
    public static Object getAttribute(HttpSession session, String key) {
        final String METHOD = "getAttribute(HttpSession session, String key)";
        if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
            TRC_LOGGER.entry(LogLevel.DEBUG_MID, CLASSNAME, METHOD, session, key);
        Object obj = null;
        try {
            obj = session.getAttribute(key);
        } catch (Throwable th) {
            // fall back to the older servlet API when getAttribute is missing
            if (th instanceof NoSuchMethodError) {
                // Anything thrown by getValue here is not caught and propagates to the caller.
                obj = session.getValue(key);
            } else {
                TRC_LOGGER.exception(LogLevel.WARN, CLASSNAME, METHOD, th);
            }
        }
        if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
            TRC_LOGGER.exit(LogLevel.DEBUG_MID, CLASSNAME, METHOD, obj);
        return obj;
    }

}

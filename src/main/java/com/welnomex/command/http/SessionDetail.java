/*
 * Describes one item of per-session detail: a key name, a DetailDataProvider that reads the value
 * from an HttpSession, and a DetailFilter that tests that value. Its static helpers compute the
 * values behind three of the providers: the user name looked up through the IHttpHelper, an
 * estimated size found by serializing the attributes, and the attributes as a map of strings.
 * Attribute access goes through SessionUtil, which falls back to the older servlet API. A failure
 * on a single attribute is absorbed so the rest of the session is still read.
 */
package com.welnomex.command.http;

import com.welnomex.probe.ProbeUtils;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

class SessionDetail {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "\n"
            + "5724-L62\n"
            + "\n"
            + "(C) Copyright IBM Corp. 2006, 2008 All Rights Reserved.\n"
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
            + "\n"
            + "@(#)13 1.4.1.2 ppe.probe/src/java/com/welnomex/command/http/SessionDetail.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 9/25/08 02:27:44\n"
            + "\n";
    public static final String ID = "@(#)13 1.4.1.2 ppe.probe/src/java/com/welnomex/command/http/SessionDetail.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 9/25/08 02:27:44";
    public static final String MAINT = "@(#) 190845"; //$NON-NLS-1$

    public static final String CLASS_NAME = SessionDetail.class.getName();
    public static final String TRACE_COMPONENT = "CYN.trc.datacollector";
    public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(TRACE_COMPONENT);
    private String keyName;
    private DetailDataProvider provider;
    private DetailFilter filter;

    String getKeyName() {
        return keyName;
    }

    DetailDataProvider getProvider() {
        return provider;
    }

    DetailFilter getFilter() {
        return filter;
    }

    /**
     * The fields are set only here and are read afterwards only through the getters.
     * SessionDetailsList supplies all three values.
     */
    SessionDetail(String keyName, DetailDataProvider provider, DetailFilter filter) {
        this.keyName = keyName;
        this.provider = provider;
        this.filter = filter;
    }

    /**
     * Returns "" instead of null when no helper is registered or the session has no entry, so
     * callers can use the result without a null check.
     */
    static String getSessionUserName(HttpSession session) {
        String userName = null;
        if (ProbeUtils.getHttpHelper() != null) {
            userName = (String) ProbeUtils.getHttpHelper().getSessionUserNamesMap().get(session);
        }
        return (userName != null) ? userName : ""; //$NON-NLS-1$
    }

    /**
     * Compute an estimated Session Size.
     *
     * @param session
     * @return the estimated Session Size.
     */
    static long getSessionSize(HttpSession session)  {
        final String METHOD = "getSessionSize";

        // The result stays 0 only when an IOException occurs before baos.size is read. An empty
        // session still counts the stream header plus an empty Hashtable.
        long sessionSize = 0;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // All attributes are written as one object, so an object referenced by several
            // attributes is counted once, because serialization writes later references as
            // back-references.
            Hashtable serializableObjs = new Hashtable();
            Enumeration e = SessionUtil.getAttributeNames(session);
            // null when the names can't be read: no attribute is counted
            while (e != null && e.hasMoreElements()) {
                String attrname = (String) e.nextElement();
                Object attrobj = null;
                // When an attribute's class can't be loaded, the NoClassDefFoundError leaves
                // attrobj null and that attribute is skipped.
                try {
                    attrobj = SessionUtil.getAttribute(session, attrname);
                } catch (NoClassDefFoundError ne) {
                }
                // Attributes that are not serializable are left out, so their memory is not
                // reflected in the estimate.
                if (attrobj != null
                    && ((attrobj instanceof Serializable) || (attrobj instanceof Externalizable))) {
                    serializableObjs.put(attrname, attrobj);
                }

            }
            // attributes that fail to serialize are ignored
            try {
                // If writing fails part-way, the bytes already written stay in baos and are still
                // counted.
                oos.writeObject(serializableObjs);
            } catch (Throwable t) {
                // do nothing
            }
            oos.flush();
            // The size is read after flush because ObjectOutputStream buffers block data that
            // would otherwise be missing from baos.
            sessionSize = baos.size();
            oos.close();
            baos.close();
        } catch (IOException e) {
            TRC_LOGGER.exception(LogLevel.DEBUG_MAX, CLASS_NAME, METHOD, e);
        }
        return sessionSize;
    }

    /**
     * Builds a new map from each attribute name to the value's toString(), so filters and callers
     * see strings only and not the attribute objects.
     */
    static HashMap getSessionAttributes(HttpSession session) {
        HashMap attrs = new HashMap();
        Object value = null;
        Enumeration e = SessionUtil.getAttributeNames(session);
        // null when the names can't be read: the map stays empty
        while (e != null && e.hasMoreElements()) {
            String key = (String) e.nextElement();
            value = null;
            // When a class can't be loaded, the value stays null but the key is still kept.
            try {
                value = SessionUtil.getAttribute(session, key);
            } catch (NoClassDefFoundError ne) {
            }

            String valueString = null;
            if (null != value) {
                try {
                    // An application object's toString can throw anything, so the class name is
                    // used instead and one bad attribute doesn't lose the rest.
                    valueString = value.toString();
                } catch (Throwable th) {
                    TRC_LOGGER
                            .log(
                                    LogLevel.WARN,
                                    CLASS_NAME, "getSessionAttributes(HttpSession session)", "The class " + value.getClass().getName() + " can not be casted to String. ITCAM uses the classname for the value."); //$NON-NLS-1$
                    valueString = value.getClass().getName();
                }
            }
            // HashMap accepts null values, so every enumerated name appears as a key, even when
            // its value is null.
            attrs.put(key, valueString);
        }
        return attrs;
    }

}

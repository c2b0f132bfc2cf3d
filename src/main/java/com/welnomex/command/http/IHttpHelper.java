/*
 * Contract for the component that tracks HTTP sessions and requests for the probe. It registers
 * sessions, keeps maps of active sessions and user names, reports the live session count, maps
 * requests and runs the session functions that HttpSessionsAnalizer forwards to it.
 */
package com.welnomex.command.http;

import com.welnomex.command.RequestInfo;
import com.welnomex.mapper.MappedRequest;

import java.util.Map;
import java.util.Set;

public interface IHttpHelper {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "\n"
            + "5724-L62\n"
            + "\n"
            + "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
            + "\n"
            + "@(#)92 1.3 ppe.probe/src/java/com/welnomex/command/http/IHttpHelper.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 11/3/06 00:38:07\n"
            + "\n";

    public abstract RequestInfo getRequestInfo(int counter);

    public abstract void registerHTTPSession(Object session);

    public abstract Map getActiveSessionsMap();

    /**
     * SessionDetail.getSessionUserName reads this map with the HttpSession as the key and casts
     * the value to String.
     */
    public abstract Map getSessionUserNamesMap();

    public abstract int getLiveServletSessionCount();

    public abstract String getUserId(Object session);

    public abstract MappedRequest getMappedRequest(String requestCookieId,
            Object request);

    /**
     * Each of these three functions takes a map of named inputs and returns a Set.
     * HttpSessionsAnalizer passes the inputs through unchanged.
     */
    public abstract Set functionGetHttpSession(Map inputs);

    public abstract Set functionGetHttpSessionAttribute(Map inputs);

    public abstract Set functionInvalidateHttpSession(Map inputs);

    public abstract boolean isRequestMapperInUse();

    public abstract void incrementSessionCount();

    public abstract void decrementSessionCount();

}

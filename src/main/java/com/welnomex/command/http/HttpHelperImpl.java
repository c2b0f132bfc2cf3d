/*
 * Holds the container's sessions by id and answers session queries over them. registerHTTPSession
 * feeds activeSessions. Each function call runs selectSessions, which snapshots the sessions,
 * builds a row per session from a fresh SessionDetailsList and keeps those whose every filter
 * passes against the caller's inputs. Sessions that throw IllegalStateException while being read,
 * or that are invalidated here, are removed from both maps. The live session counter is kept apart
 * and moves only through its increment and decrement calls.
 */
package com.welnomex.command.http;

import com.welnomex.command.RequestInfo;
import com.welnomex.mapper.MappedRequest;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * Keeps the sessions the servlet container registers and answers the HTTP session management
 * functions over them. Created and registered by ProbeSystem.start.
 */
public class HttpHelperImpl implements IHttpHelper {
    public static final String CLASS_NAME = HttpHelperImpl.class.getName();
    public static final String TRACE_COMPONENT = "CYN.trc.datacollector";
    public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(TRACE_COMPONENT);

    /** session id to HttpSession */
    private Map activeSessions = Collections.synchronizedMap(new HashMap());

    /** HttpSession to user name */
    private Map sessionUserNames = Collections.synchronizedMap(new HashMap());

    private int liveSessionCount;

    public RequestInfo getRequestInfo(int counter) {
        // no request table is kept in this probe
        return null;
    }

    /**
     * A second session under the same id replaces the first; an argument that is not an
     * HttpSession fails the cast.
     */
    public void registerHTTPSession(Object session) {
        HttpSession httpSession = (HttpSession) session;
        activeSessions.put(httpSession.getId(), httpSession);
    }

    public Map getActiveSessionsMap() {
        return activeSessions;
    }

    public Map getSessionUserNamesMap() {
        return sessionUserNames;
    }

    public synchronized int getLiveServletSessionCount() {
        return liveSessionCount;
    }

    public String getUserId(Object session) {
        return (String) sessionUserNames.get(session);
    }

    public MappedRequest getMappedRequest(String requestCookieId, Object request) {
        // no request mapper is installed in this probe
        return null;
    }

    public Set functionGetHttpSession(Map inputs) {
        // Rows that are equal as maps collapse into one element of the set.
        return new HashSet(selectSessions(inputs).values());
    }

    /**
     * Rows of the selected sessions holding only their id and attributes.
     */
    public Set functionGetHttpSessionAttribute(Map inputs) {
        Set result = new HashSet();
        Iterator rows = selectSessions(inputs).values().iterator();
        while (rows.hasNext()) {
            Map row = (Map) rows.next();
            Map attributeRow = new HashMap();
            // A key missing from the row is stored as null.
            attributeRow.put("id", row.get("id"));
            attributeRow.put("name.value", row.get("name.value"));
            result.add(attributeRow);
        }
        return result;
    }

    /**
     * Invalidates the selected sessions, forgets them and answers their ids.
     */
    public Set functionInvalidateHttpSession(Map inputs) {
        Set ids = new HashSet();
        Iterator sessions = selectSessions(inputs).keySet().iterator();
        while (sessions.hasNext()) {
            HttpSession session = (HttpSession) sessions.next();
            // The id is taken and the session forgotten before invalidate, because forget itself
            // calls getId.
            ids.add(session.getId());
            forget(session);
            session.invalidate();
        }
        return ids;
    }

    public boolean isRequestMapperInUse() {
        // no request mapper is installed in this probe
        return false;
    }

    public synchronized void incrementSessionCount() {
        liveSessionCount++;
    }

    public synchronized void decrementSessionCount() {
        liveSessionCount--;
    }

    /**
     * Maps each active session that passes every filter of a SessionDetailsList to its row: each
     * detail's key name with its value. A session the container has already invalidated is
     * forgotten.
     */
    private Map selectSessions(Map inputs) {
        final String METHOD = "selectSessions";
        SessionDetailsList details = new SessionDetailsList();
        Map selected = new LinkedHashMap();
        List sessions;
        // Iterating a synchronized map needs its lock, and the copy also lets forget remove
        // entries while the loop runs.
        synchronized (activeSessions) {
            sessions = new ArrayList(activeSessions.values());
        }
        for (int i = 0; i < sessions.size(); i++) {
            HttpSession session = (HttpSession) sessions.get(i);
            try {
                Map row = rowOf(session, details, inputs);
                if (row != null) {
                    selected.put(session, row);
                }
            } catch (IllegalStateException e) {
                TRC_LOGGER.exception(LogLevel.DEBUG_MAX, CLASS_NAME, METHOD, e);
                forget(session);
            }
        }
        return selected;
    }

    /**
     * The session's row when it passes every filter, else null.
     */
    private static Map rowOf(HttpSession session, List details, Map inputs) {
        Map row = new HashMap();
        // Stops at the first failing filter, so later providers are not read; a later detail with
        // the same key name overwrites an earlier value.
        for (int d = 0; d < details.size(); d++) {
            SessionDetail detail = (SessionDetail) details.get(d);
            Object value = detail.getProvider().getData(session);
            if (!detail.getFilter().apply(value, inputs)) {
                return null;
            }
            row.put(detail.getKeyName(), value);
        }
        return row;
    }

    private void forget(HttpSession session) {
        activeSessions.remove(session.getId());
        sessionUserNames.remove(session);
    }
}

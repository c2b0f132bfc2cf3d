/*
 * Gives static access to the HTTP helper and times nested JCA and JDO requests. Each thread keeps
 * its own stack of open requests. A begin pushes one; an end pops and logs it only when it is the
 * innermost and agrees on kind, name and method. An end whose begin never ran therefore leaves the
 * stack untouched.
 */
package com.welnomex.probe;

import com.welnomex.command.http.IHttpHelper;
import com.welnomex.mapper.MappedRequest;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.LinkedList;

/**
 * Static access to the registered HTTP helper and the recording of nested requests.
 */
public class ProbeUtils {
    public static final String CLASS_NAME = ProbeUtils.class.getName();
    public static final String TRACE_COMPONENT = "CYN.trc.datacollector";
    public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(TRACE_COMPONENT);

    /**
     * Not read in this class; the JDO hooks record nothing while it is false.
     */
    public static boolean probeEnabled;

    private static IHttpHelper httpHelper;

    /** Per thread, a LinkedList of the open NestedRequests, the innermost first. */
    private static ThreadLocal nestedRequests = new ThreadLocal();

    /**
     * Null until the probe has started.
     */
    public static IHttpHelper getHttpHelper() {
        return httpHelper;
    }

    public static void setHttpHelper(IHttpHelper helper) {
        httpHelper = helper;
    }

    /**
     * Null when no helper is registered or the helper maps no request.
     */
    public static MappedRequest getMappedRequest(String requestCookieId, Object request) {
        // Reading the field once keeps a concurrent setHttpHelper from swapping it between the
        // null check and the call.
        IHttpHelper helper = httpHelper;
        return (helper == null) ? null : helper.getMappedRequest(requestCookieId, request);
    }

    public static void beginJCARequest(String connectionName, String resourceType) {
        beginNestedRequest("JCA", connectionName, resourceType, null);
    }

    public static void endJCARequest(String connectionName, String resourceType) {
        endNestedRequest("JCA", connectionName, resourceType);
    }

    public static void beginNativeJDORequest(String category, String method, String detail) {
        beginNestedRequest("JDO", category, method, detail);
    }

    /**
     * The detail text recorded is the one given to the begin.
     */
    public static void endNativeJDORequest(String category, String method, String detail) {
        endNestedRequest("JDO", category, method);
    }

    private static void beginNestedRequest(String kind, String name, String method, String detail) {
        LinkedList open = (LinkedList) nestedRequests.get();
        // The list is made on a thread's first begin and then kept for that thread.
        if (open == null) {
            open = new LinkedList();
            nestedRequests.set(open);
        }
        open.addFirst(new NestedRequest(kind, name, method, detail));
    }

    /**
     * Records the innermost open request when it matches. A begin may have been skipped while its
     * end runs, so anything else is left as it is.
     */
    private static void endNestedRequest(String kind, String name, String method) {
        final String METHOD = "endNestedRequest";
        LinkedList open = (LinkedList) nestedRequests.get();
        if (open == null || open.isEmpty()) {
            return;
        }
        NestedRequest request = (NestedRequest) open.getFirst();
        // Only the innermost request is checked. After begin A and begin B, end A finds B, logs
        // nothing and leaves both open; end B and then end A log in turn.
        if (!request.matches(kind, name, method)) {
            return;
        }
        // The request is popped whether or not INFO is on; only the message and its duration are
        // skipped.
        open.removeFirst();
        if (TRC_LOGGER.isLogging(LogLevel.INFO)) {
            StringBuffer text = new StringBuffer().append(kind).append(" request ")
                    .append(name).append(" ").append(method);
            if (request.detail != null) {
                text.append(" ").append(request.detail);
            }
            // For kind "JDO", name "Transaction", method "begin" and a null detail, this gives
            // "JDO request Transaction begin took 12 ms".
            text.append(" took ").append(System.currentTimeMillis() - request.startTime)
                    .append(" ms");
            TRC_LOGGER.log(LogLevel.INFO, CLASS_NAME, METHOD, text.toString());
        }
    }

    private static class NestedRequest {
        String kind;
        String name;
        String method;
        String detail;
        /**
         * Set when the begin builds the record, so the logged time runs from begin to end.
         */
        long startTime = System.currentTimeMillis();

        NestedRequest(String kind, String name, String method, String detail) {
            this.kind = kind;
            this.name = name;
            this.method = method;
            this.detail = detail;
        }

        boolean matches(String kind, String name, String method) {
            // Kind comes from the callers' literals and is never null; name and method may be
            // null, and equal then matches only null.
            return this.kind.equals(kind) && equal(this.name, name) && equal(this.method, method);
        }

        private static boolean equal(String a, String b) {
            return (a == null) ? b == null : a.equals(b);
        }
    }
}

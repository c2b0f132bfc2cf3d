/*
 * Tracks, by listener id, whether partial entry/exit trace is on, in a set held by one eagerly
 * created instance. Callers switch a listener on or off by id. Both calls lock the instance, so
 * the plain HashSet is only touched under that lock. Each call logs an INFO message only when the
 * set actually changes.
 */
package com.ibm.tivoli.itcam.dc.level3;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton. Keeps the listeners whose partial entry/exit trace is switched on.
 */
public class EntryExitConsumerImpl {

    private static final String TRACE_COMPONENT = "CYN.trc.shared.datacollector.level3";

    final static IExtendedLogger logger = LogUtil.getTraceLogger(TRACE_COMPONENT);

    private static final String className = EntryExitConsumerImpl.class.getName();

    private static final EntryExitConsumerImpl instance = new EntryExitConsumerImpl();

    /** Integer listener ids whose partial entry/exit trace is on */
    private Set partialTraceListeners = new HashSet();

    public static EntryExitConsumerImpl getInstance() {
        return instance;
    }

    /**
     * Called on every traced start, so a listener already switched on stays as it is.
     */
    public synchronized void enablePartialEntryExitTrace(int listenerId) {
        final String METHOD = "enablePartialEntryExitTrace";
        // Set.add answers false for an id already present, so enabling 5 twice logs once; the
        // Integer wrapper gives the set value equality.
        if (partialTraceListeners.add(new Integer(listenerId))) {
            logger.log(LogLevel.INFO, className, METHOD,
                    "Partial entry/exit trace switched on for listener " + listenerId);
        }
    }

    public synchronized void disablePartialEntryExitTrace(int listenerId) {
        final String METHOD = "disablePartialEntryExitTrace";
        // Removing an absent id answers false and logs nothing.
        if (partialTraceListeners.remove(new Integer(listenerId))) {
            logger.log(LogLevel.INFO, className, METHOD,
                    "Partial entry/exit trace switched off for listener " + listenerId);
        }
    }
}

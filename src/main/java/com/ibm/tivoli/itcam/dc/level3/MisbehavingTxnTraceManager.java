package com.ibm.tivoli.itcam.dc.level3;

import com.welnomex.probe.ProbeSystem;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * This class represents a container for misbehaving transactions traps. 
 * It implements interface to operate with stored traps via management functions.  
 */
public class MisbehavingTxnTraceManager implements IMisbehavingTxnTraceManager {
    
    String COPYRIGHT = 
        "Licensed Materials - Property of Acme\n" +
        "\n" +
        "5724-L62\n" +
        "\n" +
        "(C) Copyright Acme Corp. 2006 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
        "\n";
    
    public final static String ID = 
        "@(#)71 1.11 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/level3/MisbehavingTxnTraceManager.java, am_ppe.probe, itcam61_refresh 5/12/07 22:57:11";
    
    public final static String MAINT = 
        "@(#) 176177, 192094";
    
    private static final String TRACE_COMPONENT = "CYN.trc.shared.datacollector.level3"; 
    
    private static LogLevel logLevel = LogLevel.DEBUG_MID;
    
    final static IExtendedLogger logger 
        = LogUtil.getTraceLogger(TRACE_COMPONENT);
    
    private static boolean logEnabled = logger.isLogging(logLevel);

    /**
     * Log source name for static logging.
     */
    private static final String className = MisbehavingTxnTraceManager.class.getName();

    /**
     * Its monitor guards reconfigInProcess and the per-thread depths as well as the traps.
     */
    private TxnTrapStorage trapStorage;
    
    // true while reconfiguration is in progress. It is set by reconfigurationInProgress() and
    // cleared by reconfigurationComplete(); all accesses are synchronized on the trap storage
    private volatile boolean reconfigInProcess; 
    
    /**
     * Thread to TraceDepthForThread. The keys are weak, so an entry can vanish once its thread is
     * collected. Start, stop and reconfiguration change it only under the trapStorage lock.
     */
    private WeakHashMap traceDepthThreadObjects = new WeakHashMap();

    private static MisbehavingTxnTraceManager instance = null; 
    
    private MisbehavingTxnTraceManager() {
        this.trapStorage = new TxnTrapStorage();
    }
    
    /**
     * Gets singleton instance of this class
     */
    public static synchronized MisbehavingTxnTraceManager getInstance(){
        String METHOD = "getInstance()"; 
        // The method is synchronized, so only one instance is created and its creation is logged
        // once.
        if (instance == null) {
            instance = new MisbehavingTxnTraceManager();
            logger.log(LogLevel.INFO, className, METHOD, className + " is created");
        }
        return instance;
    }
    
    private String validateRequestName(Map args) {
      // Reads "mtt.requestname" and cuts off any query string. For example, "/app/page?id=7" is
      // stored as "/app/page". A null or empty value throws IllegalArgumentException.
      String reqName = (String)args.get("mtt.requestname");
      if (reqName == null || reqName.length() == 0) {
        throw new IllegalArgumentException("request name is empty");
      }
      int sepIndex = reqName.indexOf('?');
      if (sepIndex == -1) {
        return reqName;
      } else {
        return reqName.substring(0, sepIndex);
      }
    }
    
    private String validateTrapId(Map args) {
        // Reads "mtt.trapid". A null or empty value throws IllegalArgumentException.
        String trapId = (String)args.get("mtt.trapid");
        if (trapId == null || trapId.length() == 0) {
          throw new IllegalArgumentException("trap ID is empty");
        }
        return trapId;
    }
    
    /**
     * add new misbehaving transaction trap
     */
    public Set functionAddMisbehavingTrap(Map addArg) {
        // The trap id is validated before the request name. A bad map throws before anything is
        // stored or registered.
        String METHOD = "functionAddMisbehavingTrap";
        if ( logEnabled ) {
            logger.entry(logLevel, this, METHOD, addArg);
        }

        trapStorage.add(validateTrapId(addArg), validateRequestName(addArg));

        // One registration call per added trap keeps the listener's count equal to the number of
        // stored traps.
        MisbehavingArm4TransactionListener.getInstance().registerAsArmListener();
        
        if ( logEnabled ) {
            logger.exit(logLevel, this, METHOD);
        }
        // always returns null
        return null;
    }
    
    /** 
     * delete misbehaving transaction trap
     */
    public Set functionDeleteMisbehavingTrap(Map deleteArg) {
        final String METHOD = "functionDeleteMisbehavingTrap";
        if ( logEnabled ) {
            logger.entry(logLevel, this, METHOD, deleteArg);
        }
        
        // An id added twice is stored twice and needs two deletes. A failed removal must not
        // deregister, or the listener count falls below the number of traps.
        if (trapStorage.remove(validateTrapId(deleteArg), validateRequestName(deleteArg))) {
            // deregister the listener once for every trap actually removed
            MisbehavingArm4TransactionListener.getInstance().deregisterAsArmListener();
        }
        
        if ( logEnabled ) {
            logger.exit(logLevel, this, METHOD);
        }
        // always returns null
        return null;
    }

    /**
     * Deletes each map in "mtt.requestlist" in order. A null list does nothing. An invalid item
     * throws and leaves the later items undeleted.
     */
    public Set functionDeactivateMisbehavingTrap(Map args) {
      final String METHOD = "functionDeactivateMisbehavingTrap"; 

      if ( logEnabled ) {
        logger.entry(logLevel, this, METHOD, args);
      }
      List itemList = (List)args.get("mtt.requestlist");
      if ( logger.isLogging(LogLevel.DEBUG_MIN) )
        logger.log(LogLevel.DEBUG_MIN, this, METHOD, "Received the following list " + itemList);
      if (itemList != null) {
          for (int i=0; i<itemList.size(); i++) {
            Map item = (Map)itemList.get(i);
            functionDeleteMisbehavingTrap(item);
          }
      }
      if ( logEnabled ) {
        logger.exit(logLevel, this, METHOD);
      }
      return null;
    }
    
    /**
     * True while this thread is inside at least one traced transaction.
     */
    public boolean isCurrentThreadTraced() {
        // get() purges collected keys, so it takes the lock that guards the map's writes
        synchronized (this.trapStorage) {
            TraceDepthForThread tdft = (TraceDepthForThread) traceDepthThreadObjects.get(Thread.currentThread());
            if (tdft == null) {
                return false;
            }
            return tdft.traceDepth > 0;
        }
    }
    
    /**
     * Called from listener when the transaction starts. Looks up the transaction in the trace storage and calls
     * method EntryExitConsumerImpl#enablePartialEntryExitTrace() if found
     * 
     * @param reqName transaction identifying mapped request name
     */
    public void startTransaction(String reqName) {
        // During reconfiguration no new tracing starts.
        synchronized (this.trapStorage) {
            if (this.reconfigInProcess) {
                return;
            }
            
            // The storage count is raised first, so the traceStops in stopTransaction has a count
            // to pair with.
            if (!this.trapStorage.traceStarts(reqName)) {
                return; /* not found */
            }
            
            Thread currentThread = Thread.currentThread();
            TraceDepthForThread tdft = (TraceDepthForThread) this.traceDepthThreadObjects.get(currentThread);
            if (tdft == null) {
                /* first request for this thread */
                tdft = new TraceDepthForThread();
                tdft.traceDepth = 1;
                this.traceDepthThreadObjects.put(currentThread, tdft);
            }
            else {
                // Nested traced requests on one thread raise the depth. Tracing stays on until the
                // depth is back to 0.
                tdft.traceDepth++;
            }
            EntryExitConsumerImpl.getInstance().enablePartialEntryExitTrace(ProbeSystem.getProbeController().GPE_listenerID);
        }
    }

    /**
     * Called from listener when transaction is completed. Calls
     * method EntryExitConsumerImpl#disablePartialEntryExitTrace() if necessary
     * 
     * @param reqName transaction identifying mapped request name
     */
    public void stopTransaction(String reqName) {
        synchronized (this.trapStorage) {
            TraceDepthForThread tdft = (TraceDepthForThread) this.traceDepthThreadObjects.get(Thread.currentThread());
            // This also covers threads whose depth was reset by reconfigurationInProgress().
            if (tdft == null || tdft.traceDepth == 0) {
                // transaction was not started for this thread
                return;
            }
            // If storage has no open count for the name, the thread depth is left unchanged.
            if (!this.trapStorage.traceStops(reqName)) {
                return; /* not found or transaction have zero trace count */
            }
            tdft.traceDepth--;
            if (tdft.traceDepth > 0) {
                // still traced
                return;
            }
            // Other threads may still be inside traced requests. Tracing is turned off only when
            // storage counts none at all.
            if (!this.trapStorage.hasTracedTransactions()) {
                EntryExitConsumerImpl.getInstance().disablePartialEntryExitTrace(ProbeSystem.getProbeController().GPE_listenerID);
            }
        }
    }
    
    public void reconfigurationInProgress() {
        synchronized (this.trapStorage) {
            this.reconfigInProcess = true;
            // Every thread's depth is set to 0, so pending stops return early. The storage
            // counters are cleared to match and tracing is switched off.
            for (Iterator traceDepthThreadIterator = this.traceDepthThreadObjects.values().iterator(); traceDepthThreadIterator.hasNext(); ) {
                TraceDepthForThread tdft = (TraceDepthForThread)traceDepthThreadIterator.next();
                // clear trace depth field. The object itself still exists in the map 
                tdft.traceDepth = 0;
            }
            this.trapStorage.clearTracedTransactions();
            EntryExitConsumerImpl.getInstance().disablePartialEntryExitTrace(ProbeSystem.getProbeController().GPE_listenerID);
        }
    }

    public void reconfigurationComplete() {
        synchronized (this.trapStorage) {
            // Starts are accepted again. Depths reset during reconfiguration are not restored.
            this.reconfigInProcess = false;
        }
    }
    
    /**
     * Internal class represents trap storage: map of requests and corresponding list of trapIDs
     * To work with storage, methods add(), remove(), traceStarts(), traceStops() must be used 
     */
    class TxnTrapStorage {
        // number of transactions that have something to trace
        private int tracedTransactions;
        
        // maps "request name" -> TxnInfo object
        private Map requests = new HashMap();
        
        /**
         * Invariant: tracedTransactions equals the sum of all traceCounter values. A request entry
         * is kept while it has traps or an open trace.
         */
        TxnTrapStorage()
        {
          tracedTransactions = 0;
        }

        synchronized boolean hasTracedTransactions() {
            return tracedTransactions > 0;
        }

        synchronized void add(String trapId, String reqName) {
            TxnInfo txn = (TxnInfo) requests.get(reqName);
            if (txn == null) {
                txn = new TxnInfo();
                requests.put(reqName, txn);
            }
            // A duplicate trap id is appended again, not merged.
            txn.trapList.add(trapId);
        }

        synchronized boolean remove(String trapId, String reqName) {
            boolean result = false;
            TxnInfo txn = (TxnInfo) requests.get(reqName);
            if (txn != null) {
                // Removes only the first matching occurrence.
                if (txn.trapList.remove(trapId)) {
                    result = true;
                }
                
                // An entry with no traps left stays while a trace on it is still open. traceStops
                // removes it later.
                clearRequest(txn, reqName);
            }
            
            return result;
        }

        /**
         * Mark transactions with specified mapped request name as needed trace
         * 
         * @return true if the specified request is found in the storage
         */
        synchronized boolean traceStarts(String reqName) {
            TxnInfo txn = (TxnInfo) this.requests.get(reqName);
            if (txn == null) {
                return false;
            }
            txn.traceCounter++;
            tracedTransactions++;
            return true;
        }

        /**
         * Unmark transactions with specified mapped request name as needed trace
         * 
         * @return true if the specified request is found and its trace counter was decremented
         */
        synchronized boolean traceStops(String reqName) {
            TxnInfo txn = (TxnInfo) requests.get(reqName);
            if (txn == null) {
                return false;
            }
            // Keeps the counters from going below 0, for example after clearTracedTransactions().
            if (txn.traceCounter == 0) {
                return false;
            }
            tracedTransactions--;
            txn.traceCounter--;
            clearRequest(txn, reqName);
            return true;
        }

        /**
         * If txnInfo instance has no traps or times to trace then clear it from storage
         * @param txn transaction info object
         * @param reqName request that corresponds to transaction info
         */
        private synchronized void clearRequest(TxnInfo txn, String reqName) {
            if (txn.traceCounter == 0 && txn.trapList.size() == 0) {
                requests.remove(reqName);
            }
        }
        
        /**
         * Resets the trace counters of all stored requests
         */
        synchronized void clearTracedTransactions() {
        	// Zeroes every counter and the total, which keeps the invariant. Entries left with no
        	// traps are removed.
        	Iterator iter = requests.values().iterator();  	
        	while (iter.hasNext()) {
        		TxnInfo txn = (TxnInfo)iter.next();
        		txn.traceCounter = 0;
        		if (txn.trapList.size() == 0) {
        			iter.remove();
        		}
        	}
        	tracedTransactions = 0;
        }
    }
    
    /**
     * Internal class represents transaction information: trap list and traceCount
     */
    class TxnInfo {
        // number of times transaction should be traced
        int traceCounter = 0;

        // collection of trapIDs
        List trapList = Collections.synchronizedList(new ArrayList());
    }
    
    /**
     * Stores information about transaction tracing for a specified thread
     */
    private class TraceDepthForThread 
    {
        /**
         * Transaction tracing depth for a specified thread: 0 if not traced, positive number if traced.
         */
        int traceDepth;

        TraceDepthForThread() {}
    }

}

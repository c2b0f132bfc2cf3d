/*
 * Forwards the start and stop of web transactions to the misbehaving-transaction manager, naming
 * each one by its mapped request's DRS value or, when no mapping exists, by its URI. Events arrive
 * by two paths: ARM start and stop events, acted on only when the thread's lowest transaction id
 * is 1, and turbo servlet events, requested only for edge requests with id 1, where the name saved
 * at start is reused at stop. Attachment to the aspect manager is reference counted through
 * registerAsArmListener and deregisterAsArmListener, so the listener attaches on the first
 * registration and detaches when the count returns to zero.
 */
package com.ibm.tivoli.itcam.dc.level3;

import com.welnomex.mapper.MappedRequest;
import com.welnomex.probe.ProbeUtils;
import com.ibm.tivoli.itcam.toolkit.ai.aspectmanager.AspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectConstants;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IPerThreadContext;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IThreadContextStore;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.ITurboServletEventListener;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.ThreadContextStore;
import com.ibm.tivoli.itcam.toolkit.arm.common.Arm4EventInterface;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import javax.servlet.http.HttpServletRequest;

/**
 * Singleton. Receives ARM events from std aspect manager to inform
 * misbehaving transaction manager.
 *
 */
public class MisbehavingArm4TransactionListener implements Arm4EventInterface,
                                                           IAspectConstants,
                                                           ITurboServletEventListener {
    
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme\n" +
        "\n" +
        "5724-L62\n" +
        "\n" +
        "(C) Copyright Acme Corp. 2006 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
        "\n" +
        "@(#)70 1.7 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/level3/MisbehavingArm4TransactionListener.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 2/12/07 11:52:19\n" +
        "\n";
    
    private static final String TRACE_COMPONENT = "CYN.trc.shared.datacollector.level3"; 
    
    private static LogLevel logLevel = LogLevel.DEBUG_MID;
    
    final static IExtendedLogger logger 
        = LogUtil.getTraceLogger(TRACE_COMPONENT);
    
    private static boolean logEnabled = logger.isLogging(logLevel);
    
    /**
     * Every resolved start or stop ends in this manager's startTransaction or stopTransaction,
     * which match the name against stored traps.
     */
    private IMisbehavingTxnTraceManager misbehavingManager = MisbehavingTxnTraceManager.getInstance();
    
    private IThreadContextStore tcs = ThreadContextStore.getInstance();
    
    /**
     * Volatile so that the unlocked first check in getInstance cannot see a reference to an object
     * whose construction is not yet visible to the reading thread.
     */
    private static volatile MisbehavingArm4TransactionListener instance;

    private IAspectManager aspectManager = AspectManager.getInstance();
    
    /**
     * Registrations not yet matched by a deregistration. Both methods that change it are
     * synchronized on this object, so their increments and decrements cannot interleave.
     */
    private int armRegistrationCount;
    
    /**
     * Holds the name resolved in servletStartEvent for the calling thread, because
     * servletStopEvent gets no request object to resolve it again; null when no turbo request is
     * open on this thread.
     */
    private ThreadLocal saveRequestName = new ThreadLocal(); 
    
    // does nothing
    public void armApplicationCreationEvent(
            String applicationDefinitionName,
            String applicationGroupName,
            String applicationInstanceName,
            String[] applicationIdentityNames,
            String[] applicationIdentityValues,
            String[] metricNames,
            String[] metricValues) {
    }
    
    public void armStartEvent(
            String applicationDefinitionName,
            String transactionDefinitionName,
            String transactionContextURI,
            String[] applicationIdentityNames,
            String[] applicationIdentityValues,
            String[] transactionLevelIdentityNames,
            String[] transactionLevelIdentityValues,
            String[] metricNames,
            Object[] metricValues) {

        // check the transaction Id and bail if it's not what we expect
        short txnType = tcs.getLowestTransactionId();
        // Any other transaction id returns here without reaching the manager; armStopEvent applies
        // the same filter before forwarding a stop.
        if (txnType != 1) return;

        misbehavingManager.startTransaction(
                getRequestName(transactionLevelIdentityValues));
    }
    
    public void armStopEvent(
            String applicationDefinitionName,
            String transactionDefinitionName,
            String transactionContextURI,
            String[] applicationIdentityNames,
            String[] applicationIdentityValues,
            String[] transactionLevelIdentityNames,
            String[] transactionLevelIdentityValues,
            String[] metricNames,
            Object[] metricValues,
            int resultCode,
            String resultCodeQualifier) {
        
        // check the transaction Id and bail if it's not what we expect
        short txnType = tcs.getLowestTransactionId();
        if (txnType != 1) return;
        
        misbehavingManager.stopTransaction(
                getRequestName(transactionLevelIdentityValues));
    }
    
    private String getRequestName(String[] txnLevelIdentityValues) {
        final String METHOD = "getRequestName()";  
        if ( logEnabled ) {
            logger.entry(logLevel, this, METHOD, txnLevelIdentityValues);  
        }
        
        // transaction level identity values: [0] servlet class name, [3] request URI
 
        // get extended data
        Object requestObj = tcs.getContextInfo(0);
 
        // Index 0 holds the servlet class name and index 3 the request URI, so the array needs at
        // least four entries or an ArrayIndexOutOfBoundsException is thrown.
        String servletClassName = txnLevelIdentityValues[0];
        String reqURI = txnLevelIdentityValues[3];
        
        // The request object comes from thread context slot 0. With a mapping its DRS value
        // becomes the name; without one the URI does, so an unmapped "/shop/cart" is reported as
        // "/shop/cart".
        MappedRequest mapReq = ProbeUtils.getMappedRequest(servletClassName, requestObj);
        String requestName;
        if (mapReq != null) {
            requestName = mapReq.getDRS();
        } else {
            requestName = reqURI;
        }
        if ( logEnabled ) {
            logger.exit(logLevel, this, METHOD, requestName);
        }
        return requestName;
    }
    
    /*
     * Gets singleton instance of this listener
     */
    static MisbehavingArm4TransactionListener getInstance() {
        // if we haven't been defined then sync and check again (double checked locking)
        if (instance == null) {
            synchronized (MisbehavingArm4TransactionListener.class) {
                if (instance == null) {
                    instance = new MisbehavingArm4TransactionListener();
                }
            }
        }
        return instance;
    }
    
    synchronized boolean registerAsArmListener() {
        boolean bReturn = false;
        
        armRegistrationCount++;
        // Only the call that raises the count to 1 attaches, and then only if not already
        // registered; its result is that of defineNewArmListener. Later calls just count and
        // return false, e.g. three added traps give counts 1, 2, 3 and one attachment.
        if ((armRegistrationCount == 1) &&
                (aspectManager != null) &&
                !aspectManager.isRegisteredArmListener(this)) {
            bReturn = aspectManager.defineNewArmListener(this);
            // In turbo mode the servlet event path is attached in the same step, so both event
            // interfaces of this class start receiving calls.
            if (aspectManager.turboModeEnabled()) {
                aspectManager.registerTurboListener(this);
            }
        }
        return bReturn;
    }
    
    synchronized boolean deregisterAsArmListener() {
        boolean bReturn = false;
        
        armRegistrationCount--;
        // Detaches only when the count reaches 0, e.g. three removals take it 3, 2, 1, 0 and
        // detach once, returning the result of removeArmListener.
        if ((armRegistrationCount == 0) &&
                (aspectManager != null)) {
            bReturn = aspectManager.removeArmListener(this);
            // Turbo mode is checked again here; the turbo listener is removed only if the mode is
            // enabled at this moment.
            if (aspectManager.turboModeEnabled()) {
                aspectManager.deregisterTurboListener(this);
            }
        }
        return bReturn;
        
    }

    
//  ITurboServletEventListener implementation

    public boolean edgeRequestsVisible(short tranId, String transactionName)
    {
      // Asks for edge request events only for transaction id 1, the same id the ARM path accepts.
      if (tranId == 1)
        return true;
      else
        return false;
    }

    public boolean nestedRequestsVisible(short tranId, String transactionName)
    {
      // Nested requests are declined for every id and name.
      return false;
    }

    public void servletStartEvent(byte edgeOrNestedRequest, short tranId,
        IPerThreadContext threads, String className, String methodName,
        String URL, String URI, String queryString, Object req,
        String[] additionalContextParmNames,
        Object[] additionalContextParmValues)
    {
        // The request is cast to HttpServletRequest, so any other request type throws
        // ClassCastException before a name is saved.
        String requestName = getRequestNameTurbo(className, URI, (HttpServletRequest)req);

        saveRequestName.set(requestName);
        
        misbehavingManager.startTransaction(requestName);
    }

    public void servletStopEvent(byte edgeOrNestedRequest, short tranId,
                                 IPerThreadContext threads,
                                 String className, String methodName,
                                 String URL, String URI,
                                 String queryString, int status,
                                 String[] additionalContextParmNames,
                                 Object[] additionalContextParmValues)
    {
        String requestName = (String)saveRequestName.get();
        if (requestName != null) {
            misbehavingManager.stopTransaction(requestName);
        }
        
        // Cleared after every stop, so a later stop with no matching start finds null and is not
        // forwarded under a stale name.
        saveRequestName.set(null);
    }
    
    private String getRequestNameTurbo(String className, String URI, HttpServletRequest req) {
        final String METHOD = "getRequestNameTurbo(String className, HttpServletRequest req)";  
        if ( logEnabled ) {
            logger.entry(logLevel, this, METHOD, new Object[] {className, URI, req});
        }
    
        // Same resolution as getRequestName, but the request comes from the event itself rather
        // than from thread context slot 0.
        MappedRequest mapReq = ProbeUtils.getMappedRequest(className, req);
        String requestName;
        if (mapReq != null) {
            requestName = mapReq.getDRS();
        } else {
            requestName = URI;
        }
        if ( logEnabled ) {
            logger.exit(logLevel, this, METHOD, requestName);
        }
        return requestName;
    }

}

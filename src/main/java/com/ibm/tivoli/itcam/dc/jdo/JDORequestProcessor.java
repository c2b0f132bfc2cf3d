/*
 * Supplies the static hooks that run before and after intercepted JDO operations, each reporting
 * the start or end of that operation to the probe through ProbeUtils. Every hook first requires
 * ProbeUtils.probeEnabled to be set and ProbeSystem.mod_level to be at least 1002, and otherwise
 * returns without doing anything. Most before hooks open a native JDO request in the
 * "PersistenceManager", "Query" or "Transaction" category under methodName, and the matching after
 * hook closes it with the same values. The getConnection pair uses a JCA request instead. Query
 * hooks pass a SQL-like description and object hooks pass an instance count as the begin call's
 * detail text; end calls pass null.
 */
package com.ibm.tivoli.itcam.dc.jdo;

import com.welnomex.probe.ProbeSystem;
import com.welnomex.probe.ProbeUtils;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.Collection;

/**
 * JDORequestProcessor.java
 *
 * This class receives control for the request processing activity
 * of all methods of  classes in AspectJ intercepting server-side JDO  requests.
 *
 * Purpose:
 *
 *    Supports the main requirements listed below:
 *          1. augmentation of the existing transaction tracking information
 *             with performance data viewable to the administrator
 *          2. raising of warnings and errors detected during the method processing
 */

public abstract class JDORequestProcessor {

    public final static String COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "\n"
            + "5724-L62\n"
            + "\n"
            + "(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n"
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

    /*
     * @(#) 1.1 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/jdo/JDORequestProcessor.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/20/06 18:53:06
     */
    public final static String ID = "@(#)32 1.1 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/jdo/JDORequestProcessor.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/20/06 18:53:06";
		 
    /*
     * @(#) CURRENT MAINTENANCE LEVEL: 
     */
    public final static String MAINT = "@(#) F156862";

    //  LOGGING AND TRACING SUPPPORT
    private final static String TRACE_COMPONENT = "CYN.trc.shared.datacollector";
    private final static IExtendedLogger TRC_LOGGER = LogUtil
            .getTraceLogger(TRACE_COMPONENT);

    // Whether maximum debug tracing was enabled when the class was loaded
    private static boolean shouldTrace = TRC_LOGGER.isLogging(LogLevel.DEBUG_MAX);

    /**
     * Opens a JCA request with a single-space name and the type "JDO" rather than a native JDO
     * request. afterJdoGetConnection must close it with the same two values.
     */
    public static void beforeJdoGetConnection(String className, String methodName) {
        // The gate is re-read on every call rather than cached the way shouldTrace is. While
        // mod_level is below 1002, the hook records nothing even when the probe flag is set.
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginJCARequest(" ", "JDO");
    }

    /**
     * Closes the JCA request opened by beforeJdoGetConnection, using the same single-space name
     * and "JDO" type so the probe can match the two calls.
     */
    public static void afterJdoGetConnection(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endJCARequest(" ", "JDO");
    }

    /**
     * Closing the connection is recorded as a native PersistenceManager request under the
     * intercepted method's name, not as a JCA request, and carries no detail text.
     */
    public static void beforeJdoCloseConnection(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginNativeJDORequest("PersistenceManager", methodName, null); 
    }

    /**
     * Ends the request started by beforeJdoCloseConnection; the category and methodName must equal
     * those of the begin call.
     */
    public static void afterJdoCloseConnection(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("PersistenceManager", methodName, null);
    }

    /**
     * Creating a query is recorded in the PersistenceManager category. Only executing a query,
     * deleting through a query and closing a query use the "Query" category.
     */
    public static void beforeJdoNewQuery(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginNativeJDORequest("PersistenceManager", methodName, null); 
    }

    public static void afterJdoNewQuery(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("PersistenceManager", methodName, null);
    }

    /**
     * Receives the query's result clause, filter, candidate class, extent class and candidate
     * collection. Each of these may be null, and a null one is left out of the description.
     */
    public static void beforeJdoExecuteQuery(String className, String methodName, String result, String filter,
                Class cls, Class extcls, Collection candidates) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        // Without a result clause the description starts with a wildcard projection.
        String resultSQL = "[SELECT * FROM";
        // A non-null result clause replaces the wildcard and is inserted as given, so
        // "count(this)" produces "[SELECT count(this) FROM".
        if (result != null) {
            resultSQL = new StringBuffer().append("[SELECT ").append(result)
                        .append(" FROM").toString();
        }
        // Worked example: result "name", a class named Emp, extcls null, three candidates and
        // filter "age > 30" produce "[SELECT name FROM Emp (Collection: 3 instances) WHERE age >
        // 30]...".
        if (cls != null) {
            resultSQL = new StringBuffer().append(resultSQL).append(" ")
                        .append(cls.getName()).toString();
        }
        // The extent class appears in parentheses after the candidate class, for example "
        // (Extent: Emp)".
        if (extcls != null) {
            resultSQL = new StringBuffer().append(resultSQL)
                        .append(" (Extent: ").append(extcls.getName()).append(")")
                        .toString();
        }
        // Only the collection's size is reported, never its elements; an empty collection produces
        // "(Collection: 0 instances)".
        if (candidates != null) {
            resultSQL = new StringBuffer().append(resultSQL)
                        .append(" (Collection: ").append(candidates.size()).append(
                                    " instances)").toString();
        }
        // The filter string is appended as given, with no quoting or escaping.
        if (filter != null) {
            resultSQL = new StringBuffer().append(resultSQL).append(" WHERE ")
                        .append(filter).toString();
        }
        // The closing "]..." is added on every path, so when every optional argument is null the
        // text is "[SELECT * FROM]...".
        resultSQL = new StringBuffer().append(resultSQL).append("]...").toString();
        // The description is passed only to the begin call; afterJdoExecuteQuery ends the same
        // "Query" request with null detail.
        ProbeUtils.beginNativeJDORequest("Query", methodName, resultSQL);
    }

    public static void afterJdoExecuteQuery(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("Query", methodName, null);
    }

    /**
     * Closing a query is recorded as its own short "Query" request with no description.
     */
    public static void beforeJdoCloseQuery(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginNativeJDORequest("Query", methodName, null); 
    }

    public static void afterJdoCloseQuery(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("Query", methodName, null);
    }

    /**
     * Builds the same description as beforeJdoExecuteQuery, SELECT wording included, so a delete
     * through a query is shown as SELECT-like text. The two builders are separate copies, so a
     * format change in one does not reach the other.
     */
    public static void beforeJdoQueryDeletePersistent(String className, String methodName, String result, String filter,
                Class cls, Class extcls, Collection candidates) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        String resultSQL = "[SELECT * FROM";
        if (result != null) {
            resultSQL = new StringBuffer().append("[SELECT ")
                        .append(result).append(" FROM").toString();
        }
        if (cls != null) {
            resultSQL = new StringBuffer().append(resultSQL).append(" ").append(
                        cls.getName()).toString();
        }
        if (extcls != null) {
            resultSQL = new StringBuffer().append(resultSQL).append(" (Extent: ")
                        .append(extcls.getName()).append(")").toString();
        }
        if (candidates != null) {
            resultSQL = new StringBuffer().append(resultSQL).append(
                        " (Collection: ").append(candidates.size()).append(
                                    " instances)").toString();
        }
        if (filter != null) {
            resultSQL = new StringBuffer().append(resultSQL).append(" WHERE ")
                        .append(filter).toString();
        }
        resultSQL = new StringBuffer().append(resultSQL).append("]...").toString();
        ProbeUtils.beginNativeJDORequest("Query", methodName, resultSQL); 
    }

    public static void afterJdoQueryDeletePersistent(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("Query", methodName, null);
    }

    /**
     * Reports how many instances the call touches rather than the instances themselves.
     */
    public static void beforeJdoRetrieveData(String className, String methodName,
                Object arg) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        String argString = null;
        if (arg != null) {
            // Counting rule: an Object[] of 4 gives "4", a Collection of 2 gives "2", any other
            // non-null object gives "1", and null gives the literal "null". A primitive array is
            // neither an Object[] nor a Collection, so it falls through to "1".
            if (arg instanceof Object[]){
                argString = String.valueOf(((Object[]) arg).length);
            } else if (arg instanceof Collection){
                argString = String.valueOf(((Collection) arg).size());
            } else{
                argString = "1";
            }
        } else {
            argString = "null";
        }
        ProbeUtils.beginNativeJDORequest("PersistenceManager", methodName, argString); 
    }

    /**
     * Ends the request with null detail; the count is supplied only when the request begins.
     */
    public static void afterJdoRetrieveData(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("PersistenceManager", methodName, null);
    }

    /**
     * Uses the same counting rule as beforeJdoRetrieveData, applied to the instances made
     * transient.
     */
    public static void beforeJdoMakeTransient(String className, String methodName,
                Object arg) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        String argString = null;
        if (arg != null) {
            if (arg instanceof Object[]){
                argString = String.valueOf(((Object[]) arg).length);
            }else if(arg instanceof Collection){
                argString = String.valueOf(((Collection) arg).size());
            }else{
                argString = "1";
            }
        } else {
            argString = "null";
        }
        ProbeUtils.beginNativeJDORequest("PersistenceManager", methodName, argString);
    }

    public static void afterJdoMakeTransient(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("PersistenceManager", methodName, null);
    }

    /**
     * Uses the same counting rule, applied to the instances being made persistent.
     */
    public static void beforeJdoMakePersistent(String className, String methodName,
                Object arg) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        String argString = null;
        if (arg != null) {
            if (arg instanceof Object[]){
                argString = String.valueOf(((Object[]) arg).length);
            }else if(arg instanceof Collection){
                argString = String.valueOf(((Collection) arg).size());
            }else{
                argString = "1";
            }
        } else {
            argString = "null";
        }
        ProbeUtils.beginNativeJDORequest("PersistenceManager", methodName, argString);
    }

    public static void afterJdoMakePersistent(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("PersistenceManager", methodName, null);
    }

    /**
     * Uses the same counting rule, applied to the instances being deleted.
     */
    public static void beforeJdoDeletePersistent(String className, String methodName,
                Object arg) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        String argString = null;
        if (arg != null) {
            if (arg instanceof Object[]){
                argString = String.valueOf(((Object[]) arg).length);
            }else if(arg instanceof Collection){
                argString = String.valueOf(((Collection) arg).size());
            }else{
                argString = "1";
            }
        } else {
            argString = "null";
        }
        ProbeUtils.beginNativeJDORequest("PersistenceManager", methodName, argString); 
    }

    public static void afterJdoDeletePersistent(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("PersistenceManager", methodName, null);
    }

    /**
     * The begin, commit and rollback hooks each record a separate short "Transaction" request
     * named by methodName, and each is closed by its matching after hook.
     */
    public static void beforeJdoBeginTransaction(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginNativeJDORequest("Transaction", methodName, null); 
    }

    public static void afterJdoBeginTransaction(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("Transaction", methodName, null);
    }

    public static void beforeJdoCommitTransaction(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginNativeJDORequest("Transaction", methodName, null); 
    }

    public static void afterJdoCommitTransaction(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("Transaction", methodName, null);
    }

    public static void beforeJdoRollbackTransaction(String className,
                String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.beginNativeJDORequest("Transaction", methodName, null); 
    }

    public static void afterJdoRollbackTransaction(String className, String methodName) {
        final boolean probeEnabled = isProbeEnabled() && (ProbeSystem.mod_level >= 1002);
        if(!probeEnabled) return;
        ProbeUtils.endNativeJDORequest("Transaction", methodName, null);
    }

    /**
     * Reads ProbeUtils.probeEnabled directly on each call. Every hook in this class combines it
     * with the mod_level check before doing any work.
     */
    public static boolean isProbeEnabled() {
      return ProbeUtils.probeEnabled;
    }
}

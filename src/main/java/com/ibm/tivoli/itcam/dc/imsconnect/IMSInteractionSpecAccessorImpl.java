/*
 * Reads the interaction verb from an interaction spec by looking up and invoking the spec's public
 * no-argument getInteractionVerb method through reflection, so this class needs no compile-time
 * link to the spec's class. The lookup runs inside AccessController.doPrivileged. Any throwable
 * raised there is passed back as the action's result instead of being thrown, then rethrown
 * outside and logged at ERROR level. Entry and exit are traced at DEBUG_MID when that level is
 * enabled. Every failure path leaves the returned value at -1.
 */
package com.ibm.tivoli.itcam.dc.imsconnect;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class IMSInteractionSpecAccessorImpl implements IIMSInteractionSpecAccessor  {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                      "\n" +
                                      "5724-L62\n" +
                                      "\n" +
                                      "(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n" +
                                      "\n" +
                                      "US Government Users Restricted Rights - Use, duplication or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      /*
       * @(#) 1.3 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/imsconnect/IMSInteractionSpecAccessorImpl.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 11/28/07 19:45:08
       */
      public static final String ID = "@(#)57 1.3 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/imsconnect/IMSInteractionSpecAccessorImpl.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 11/28/07 19:45:08";

      /*
       * @(#) CURRENT MAINTENANCE LEVEL: 
       */
      public static final String MAINT = "@(#) F157217,163082,180800";

      // LOGGING AND TRACING SUPPPORT
      private final static String TRACE_COMPONENT = "CYN.trc.shared.datacollector";
      private final static IExtendedLogger TRC_LOGGER = LogUtil
            .getTraceLogger(TRACE_COMPONENT);

      // *******************************************************************************
      //                                                                              *
      // Method:                                                                      *
      //                                                                              *
      //     getInteractionVerb                                                       *
      //                                                                              *
      // Description:                                                                 *
      //                                                                              *
      //     This method returns the interaction verb in the specified inteaction     *
      //     specification. Since the interaction specification is received as an     *
      //     object, we have to invoke the getInteractionVerb() method using          * 
      //     introspection.                                                           *
      //                                                                              *
      //*********************************************************************         

      public int getInteractionVerb(final Object spec) {
            if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID)) {
                  TRC_LOGGER.entry(LogLevel.DEBUG_MID,this,"getInteractionVerb(Object spec)", spec);
            } 
            // Overwritten only after the cast and intValue succeed, so a null spec, a missing
            // method, a failed invocation, or a null or non-Integer result all return -1.
            int iReturn = -1;
            try {
                  // doPrivileged runs the action with this class's own protection domain, so a
                  // less privileged caller higher up the stack does not cause the reflective
                  // lookup to be refused under a SecurityManager.
                  Object returnObject = AccessController.doPrivileged
                  (new PrivilegedAction()
                        {
                        public Object run() {
                        Object returnObject = null;
                         Object[] dummyParmList = new Object[] {};
                            Method getInteractionVerbMethod;   
                        try {
                              // A null parameter-type array counts as an empty one, so only a
                              // public zero-argument getInteractionVerb matches, including an
                              // inherited one. A null spec fails here with a NullPointerException,
                              // which the catch below captures.
                              getInteractionVerbMethod = spec.getClass().getMethod("getInteractionVerb",null);
                              // Method.invoke boxes an int return value into an Integer. Any other
                              // return type makes the cast throw ClassCastException, which is
                              // captured in the same way.
                              returnObject = ((Integer) getInteractionVerbMethod.invoke(spec,dummyParmList));
                            }
                           catch (Throwable t) {
                              // The throwable is returned instead of thrown because run cannot
                              // declare checked exceptions. This lets the failure leave the
                              // privileged block and reach the outer handler.
                              returnObject = t; // return the exception;
                      }
                           return returnObject;
                     }
                  });
                  
                  if (returnObject != null && returnObject instanceof Throwable) // report exceptions getting the value 
                     throw (Throwable)returnObject;
                   Integer verb = (Integer) returnObject;
                    // If the reflective call returned null, intValue throws a NullPointerException
                    // here; it is logged and -1 is still returned.
                    iReturn = verb.intValue();
                  }
            
            catch (Throwable t) {
                  if (TRC_LOGGER.isLogging(LogLevel.ERROR)) {
                        TRC_LOGGER.exception(LogLevel.ERROR,this, "getInteractionVerb(Object spec)", t);
                  }
            }
            if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID)) {
                  TRC_LOGGER.exit(LogLevel.DEBUG_MID,this, "getInteractionVerb(Object spec)", iReturn);
            }
            return (iReturn);
      } // getInteractionVerb method
}

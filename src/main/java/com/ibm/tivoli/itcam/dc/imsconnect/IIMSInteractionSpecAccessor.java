/*
 * Declares the contract for reading the interaction verb from an interaction spec whose class is
 * not known at compile time, so callers can hold the spec as a plain Object. The interface has
 * three string constants and one method. IMSInteractionSpecAccessorImpl implements it: it calls
 * the spec's method reflectively and returns -1 when the verb cannot be read.
 */
package com.ibm.tivoli.itcam.dc.imsconnect;

public interface IIMSInteractionSpecAccessor {
      static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                      "\n" +
                                      "5724-L62\n" +
                                      "\n" +
                                      "(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n" +
                                      "\n" +
                                      "US Government Users Restricted Rights - Use, duplication or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      /*
       * @(#) 1.1 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/imsconnect/IIMSInteractionSpecAccessor.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/27/06 14:01:15
       */
      static final String ID = "@(#)56 1.1 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/imsconnect/IIMSInteractionSpecAccessor.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/27/06 14:01:15";

      /*
       * @(#) CURRENT MAINTENANCE LEVEL: 
       */
      static final String MAINT = "@(#) F157217";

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
  //**********************************************************************
      int getInteractionVerb(Object spec);
}

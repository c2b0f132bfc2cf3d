package com.ibm.tivoli.itcam.dc.imsconnect;

/**
 * IIMSAspectConstants.java
 * 
 * This interface holds requisite constant values for the CA/IMS data collector 
 */
public interface IIMSAspectConstants {

      /**
       * Every field here is implicitly public, static and final because it is declared in an
       * interface, so any class implementing the interface sees these names unqualified. The
       * transaction names and TranIDs come in pairs: the connection name goes with 1301 and the
       * transaction-input name goes with 1302. A new IMS operation therefore needs both a name and
       * an unused TranID. The IMS TranIDs sit in the 1300s, while the JDO ones use 1101 to 1113.
       * All of them are shorts, so they must stay within 32767. The context information indexes (0
       * interaction spec, 1 byte array) and the ARM context indexes (0 class name, 1 method name)
       * are separate numbering schemes, so sharing the values 0 and 1 is expected. Each index is a
       * slot position, and changing one moves what is read from or written to that slot.
       */
      static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                      "\n" +
                                      "5724-L62\n" +
                                      "\n" +
                                      "(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n" +
                                      "\n" +
                                      "US Government Users Restricted Rights - Use, duplication or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      /*
       * @(#) 1.2 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/imsconnect/IIMSAspectConstants.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/29/06 23:34:54
       */
      static final String ID = "@(#)55 1.2 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/imsconnect/IIMSAspectConstants.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/29/06 23:34:54";
      
      /*
       * @(#) CURRENT MAINTENANCE LEVEL: 
       */
      static final String MAINT = "@(#) F157217";

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONSTANT_FAMILY_NAME
      //
      // Description:
      //   family name to use in transaction tracker filter registration for IMS aspects
      // --------------------------------------------------------------------------------
      static final String IMSASPECT_CONSTANT_FAMILY_NAME = "IMSASPECTS";

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONSTANT_CONNECTION_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for IMS connection transactions
      // --------------------------------------------------------------------------------
      static final String IMSASPECT_CONSTANT_CONNECTION_TRANSACTION_NAME = "IMSCONNECTION";

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONSTANT_INPUT_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for IMS "transaction input" transactions
      // --------------------------------------------------------------------------------
      static final String IMSASPECT_CONSTANT_INPUT_TRANSACTION_NAME = "IMSINPUT";

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONSTANT_CONNECTION_TRANID
      //
      // Description:
      //   TranID for IMS connection transactions
      // --------------------------------------------------------------------------------
      final static short IMSASPECT_CONSTANT_CONNECTION_TRANID = 1301;

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONSTANT_INPUT_TRANID
      //
      // Description:
      //   TranID for IMS "transaction input" transactions
      // --------------------------------------------------------------------------------
      final static short IMSASPECT_CONSTANT_INPUT_TRANID = 1302;

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONTEXT_INFO_IMSINTERACTIONSPEC
      //
      // Description:
      //   Context information index for the IMS AspectJ interaction spec object 
      // --------------------------------------------------------------------------------
      final static short IMSASPECT_CONTEXT_INFO_IMSINTERACTIONSPEC = 0;

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_CONTEXT_INFO_BYTEARRAY
      //
      // Description:
      //   Context information index for the IMS AspectJ byte array
      // --------------------------------------------------------------------------------
      final static short IMSASPECT_CONTEXT_INFO_BYTEARRAY = 1;

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_ARM_CONTEXT_CLASS_NAME
      //
      // Description:
      //   Index in ARM input/output context of class name
      // --------------------------------------------------------------------------------
      final static short IMSASPECT_ARM_CONTEXT_CLASS_NAME = 0;

      // --------------------------------------------------------------------------------
      // Field:
      //   IMSASPECT_ARM_CONTEXT_METHOD_NAME
      //
      // Description:
      //   Index in ARM input/output context of method name
      // --------------------------------------------------------------------------------
      final static short IMSASPECT_ARM_CONTEXT_METHOD_NAME = 1;

}

package com.ibm.tivoli.itcam.dc.jdo;

public interface IJDOAspectConstants {
      static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                      "\n" +
                                      "5724-L62\n" +
                                      "\n" +
                                      "(C) Copyright IBM Corp. 2004, 2006 All Rights Reserved.\n" +
                                      "\n" +
                                      "US Government Users Restricted Rights - Use, duplication or\n" +
                                      "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      /*
       * @(#) 1.1 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/jdo/IJDOAspectConstants.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/20/06 18:53:05
       */
      static final String ID = "@(#)31 1.1 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/jdo/IJDOAspectConstants.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/20/06 18:53:05";
      
      /*
       * @(#) CURRENT MAINTENANCE LEVEL: 
       */
      static final String MAINT = "@(#) F156862";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_FAMILY_NAME
      //
      // Description:
      //   family name to use in transaction tracker filter registration for JDO aspects
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_FAMILY_NAME = "JDOASPECTS";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_GETCONNECTION_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO getConnection transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_GETCONNECTION_TRANSACTION_NAME = "JDOGETCONNECTION";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_CLOSECONNECTION_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO closeConnection transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_CLOSECONNECTION_TRANSACTION_NAME = "JDOCLOSECONNECTION";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_NEWQUERY_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO newQuery transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_NEWQUERY_TRANSACTION_NAME = "JDONEWQUERY";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_EXECUTEQUERY_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO executeQuery transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_EXECUTEQUERY_TRANSACTION_NAME = "JDOEXECUTEQUERY";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_CLOSEQUERY_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO closeQuery transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_CLOSEQUERY_TRANSACTION_NAME = "JDOCLOSEQUERY";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_QUERYDELETEPERSISTENT_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO deletePersistentAll transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_QUERYDELETEPERSISTENT_TRANSACTION_NAME = "JDOQUERYDELETEPERSISTENT";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_RETRIEVEDATA_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO retrieve transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_RETRIEVEDATA_TRANSACTION_NAME = "JDORETRIEVEDATA";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_MAKETRANSIENT_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO makeTransient transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_MAKETRANSIENT_TRANSACTION_NAME = "JDOMAKETRANSIENT";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_MAKEPERSISTENT_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO makePersistent transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_MAKEPERSISTENT_TRANSACTION_NAME = "JDOMAKEPERSISTENT";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_DELETEPERSISTENT_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO deletePersistent transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_DELETEPERSISTENT_TRANSACTION_NAME = "JDODELETEPERSISTENT";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_BEGINTRANSACTION_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO begin transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_BEGINTRANSACTION_TRANSACTION_NAME = "JDOBEGINTRANSACTION";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_COMMITTRANSACTION_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO commit transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_COMMITTRANSACTION_TRANSACTION_NAME = "JDOCOMMITTRANSACTION";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_ROLLBACKTRANSACTION_TRANSACTION_NAME
      //
      // Description:
      //   Transaction name to use for JDO rollback transactions
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_ROLLBACKTRANSACTION_TRANSACTION_NAME = "JDOROLLBACKTRANSACTION";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_CALLER_NAME
      //
      // Description:
      //   Name to use for JDO caller
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_CALLER_NAME = "JDOCALLERNAME";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_RESULT
      //
      // Description:
      //   Name to use for JDO execution result
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_RESULT = "JDORESULT";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_FILTER
      //
      // Description:
      //   Name to use for JDO filter expression
      // --------------------------------------------------------------------------------
      static final String JDOASPECT_CONSTANT_FILTER = "JDOFILTER";

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_GETCONNECTION_TRANID
      //
      // Description:
      //   TranID for JDO getConnection transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_GETCONNECTION_TRANID = 1101;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_CLOSECONNECTION_TRANID
      //
      // Description:
      //   TranID for JDO closeConnection transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_CLOSECONNECTION_TRANID = 1102;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_NEWQUERY_TRANID
      //
      // Description:
      //   TranID for JDO newQuery transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_NEWQUERY_TRANID = 1103;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_EXECUTEQUERY_TRANID
      //
      // Description:
      //   TranID for JDO executeQuery transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_EXECUTEQUERY_TRANID = 1104;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_CLOSEQUERY_TRANID
      //
      // Description:
      //   TranID for JDO closeQuery transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_CLOSEQUERY_TRANID = 1105;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_QUERYDELETEPERSISTENT_TRANID
      //
      // Description:
      //   TranID for JDO deletePersistentAll transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_QUERYDELETEPERSISTENT_TRANID = 1106;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_RETRIEVEDATA_TRANID
      //
      // Description:
      //   TranID for JDO retrieveData transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_RETRIEVEDATA_TRANID = 1107;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_MAKETRANSIENT_TRANID
      //
      // Description:
      //   TranID for JDO makeTransient transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_MAKETRANSIENT_TRANID = 1108;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_MAKEPERSISTENT_TRANID
      //
      // Description:
      //   TranID for JDO makePersistent transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_MAKEPERSISTENT_TRANID = 1109;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_DELETEPERSISTENT_TRANID
      //
      // Description:
      //   TranID for JDO deletePersistent transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_DELETEPERSISTENT_TRANID = 1110;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_BEGINTRANSACTION_TRANID
      //
      // Description:
      //   TranID for JDO begin transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_BEGINTRANSACTION_TRANID = 1111;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_COMMITTRANSACTION_TRANID
      //
      // Description:
      //   TranID for JDO commit transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_COMMITTRANSACTION_TRANID = 1112;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONSTANT_ROLLBACKTRANSACTION_TRANID
      //
      // Description:
      //   TranID for JDO rollback transactions
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONSTANT_ROLLBACKTRANSACTION_TRANID = 1113;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONTEXT_INFO_INDEX_CLASS
      //
      // Description:
      //   Index in ContextInfo for class argument
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONTEXT_INFO_INDEX_CLASS = 0;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONTEXT_INFO_INDEX_EXT_CLASS
      //
      // Description:
      //   Index in ContextInfo for extent class argument
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONTEXT_INFO_INDEX_EXT_CLASS = 1;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONTEXT_INFO_INDEX_CANDIDATES
      //
      // Description:
      //   Index in ContextInfo for candidates argument
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONTEXT_INFO_INDEX_CANDIDATES = 2;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_CONTEXT_INFO_INDEX_ARG
      //
      // Description:
      //   Index in ContextInfo for argument passed to other JDO method
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_CONTEXT_INFO_INDEX_ARG = 3;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_ARM_CONTEXT_CLASS_NAME
      //
      // Description:
      //   Index in ARM input context of class name
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_ARM_CONTEXT_CLASS_NAME = 0;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_ARM_CONTEXT_METHOD_NAME
      //
      // Description:
      //   Index in ARM input context of method name
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_ARM_CONTEXT_METHOD_NAME = 1;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_ARM_CONTEXT_CALLER_NAME
      //
      // Description:
      //   Index in ARM input context of caller name
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_ARM_CONTEXT_CALLER_NAME = 2;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_ARM_CONTEXT_RESULT
      //
      // Description:
      //   Index in ARM output context of execution result
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_ARM_CONTEXT_RESULT = 2;

      // --------------------------------------------------------------------------------
      // Field:
      //   JDOASPECT_ARM_CONTEXT_FILTER
      //
      // Description:
      //   Index in ARM output context of filter expression
      // --------------------------------------------------------------------------------
      final static short JDOASPECT_ARM_CONTEXT_FILTER = 3;
}

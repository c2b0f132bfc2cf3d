/*
 * Exposes three static session functions that pass their inputs map unchanged to the IHttpHelper
 * held by ProbeUtils, and traces entry and exit at DEBUG_MID when that level is enabled. Whatever
 * set the helper returns is handed straight back. When no helper is available, the two get
 * functions return an empty set but the invalidate function returns null, so callers of
 * functionInvalidateHttpSession must handle null.
 */
package com.welnomex.command.http;

import com.welnomex.probe.ProbeUtils;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HttpSessionsAnalizer {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "5724-L62\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		+ "\n"
		+ "@(#)12 1.3 ppe.probe/src/java/com/welnomex/command/http/HttpSessionsAnalizer.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/26/06 19:28:48\n"
		+ "\n";
	public static final String CLASS_NAME = HttpSessionsAnalizer.class.getName();
	/** Component Tracing Facility */
	public static final String TRACE_COMPONENT = "CYN.trc.datacollector";
	/** Logs Tracing */
	public static final IExtendedLogger TRC_LOGGER = LogUtil.getTraceLogger(TRACE_COMPONENT);
		
	public static Set functionGetHttpSession(Map inputs) {
		final String METHOD = "functionGetHttpSession(Map inputs)";

		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
			TRC_LOGGER.entry(LogLevel.DEBUG_MID, CLASS_NAME, METHOD, inputs );

		// The empty default gives callers a set even when no helper exists; the helper's own
		// return value replaces it, null included.
		Set result = new HashSet();
		if (ProbeUtils.getHttpHelper()!=null) {
			result = ProbeUtils.getHttpHelper().functionGetHttpSession(inputs);
		}

		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
			TRC_LOGGER.exit(LogLevel.DEBUG_MID, CLASS_NAME, METHOD, result );
		
		return result;
	}
	/**
	 * Forwards to the helper in the same way as functionGetHttpSession, but for session
	 * attributes.
	 */
	public static Set functionGetHttpSessionAttribute(Map inputs) {
		final String METHOD = "functionGetHttpSessionAttribute";

		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
			TRC_LOGGER.entry(LogLevel.DEBUG_MID, CLASS_NAME, METHOD, inputs );

		Set result = new HashSet();
		if (ProbeUtils.getHttpHelper()!=null) {
			result = ProbeUtils.getHttpHelper().functionGetHttpSessionAttribute(inputs);
		}

		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
			TRC_LOGGER.exit(LogLevel.DEBUG_MID, CLASS_NAME, METHOD, result );

		return result;
	}
	public static Set functionInvalidateHttpSession(Map inputs) {
		final String METHOD = "functionInvalidateHttpSession";
		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
			TRC_LOGGER.entry(LogLevel.DEBUG_MID, CLASS_NAME, METHOD, inputs );

		// Unlike the two get functions, this one starts from null, so a missing helper yields
		// null.
		Set result = null;
		if (ProbeUtils.getHttpHelper()!=null) {
			result = ProbeUtils.getHttpHelper().functionInvalidateHttpSession(inputs);
		}
		
		// This exit trace carries no result value, unlike the traces in the other two functions.
		if (TRC_LOGGER.isLogging(LogLevel.DEBUG_MID))
			TRC_LOGGER.exit(LogLevel.DEBUG_MID, CLASS_NAME, METHOD);
		
		return result;
	}
}

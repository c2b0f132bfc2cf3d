/*
 * Decides whether one session value passes a criterion that is read by name from an inputs map.
 * DetailLongFilter and DetailHashEntryFilter let the value pass when their criterion is missing.
 */
package com.welnomex.command.http;

import java.util.Map;

interface DetailFilter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "5724-L62\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		+ "\n"
		+ "@(#)08 1.1 ppe.probe/src/java/com/welnomex/command/http/DetailFilter.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 5/30/06 00:59:31\n"
		+ "\n";
	/**
	 * data is what a DetailDataProvider returned for the session, and inputs maps filter names to
	 * their criteria.
	 */
	boolean apply(Object data, Map inputs);
}

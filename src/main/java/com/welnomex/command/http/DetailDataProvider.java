/*
 * Supplies one value read from an HTTP session. SessionDetail pairs each provider with a key name
 * and a DetailFilter that tests the value it returns.
 */
package com.welnomex.command.http;

import javax.servlet.http.HttpSession;

interface DetailDataProvider {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "5724-L62\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		+ "\n"
		+ "@(#)07 1.1 ppe.probe/src/java/com/welnomex/command/http/DetailDataProvider.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 5/30/06 00:59:30\n"
		+ "\n";
	/**
	 * The providers built in SessionDetailsList return a String, a Long or a HashMap, which
	 * matches the type their paired filter expects.
	 */
	Object getData(HttpSession session);
}

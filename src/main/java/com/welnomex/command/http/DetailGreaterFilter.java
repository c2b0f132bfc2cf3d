/*
 * Passes a session value only when it is strictly greater than the numeric criterion.
 * SessionDetailsList uses it for the estimated session size under the name sf.sessionsize.
 */
package com.welnomex.command.http;

class DetailGreaterFilter extends DetailLongFilter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "5724-L62\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		+ "\n"
		+ "@(#)10 1.2 ppe.probe/src/java/com/welnomex/command/http/DetailLongFilter.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 6/9/06 08:10:19\n"
		+ "\n";

	DetailGreaterFilter(String filterName) {
		super(filterName);
	}
	/**
	 * The comparison is strict: with filter 500, data 500 fails and 501 passes.
	 * DetailLongFilter.apply handles null data and a missing filter before calling this.
	 */
	public boolean compare(Long data, Long filter) {
		return data.compareTo(filter)>0;
	}
}

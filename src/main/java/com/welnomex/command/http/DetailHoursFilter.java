/*
 * Passes a session timestamp only when it lies more than a given number of hours before the
 * current time. SessionDetailsList applies it to the last access time and to the creation time.
 */
package com.welnomex.command.http;

class DetailHoursFilter extends DetailLongFilter {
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

	DetailHoursFilter(String filterName) {
		super(filterName);
	}

	/**
	 * data is in epoch milliseconds and filter is a count of hours. With filter 2, a session
	 * touched 3 hours ago passes (10800000 > 7200000) and one touched 1 hour ago fails.
	 */
	public boolean compare(Long data, Long filter) {
		long oldStamp = data.longValue();
		long nowStamp = System.currentTimeMillis();
		long hoursDiff = filter.longValue();
		// delta in milliseconds
		return ( (nowStamp - oldStamp) > hoursDiff * 60 * 60 * 1000);
	}

}

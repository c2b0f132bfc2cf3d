/*
 * Base for filters that compare a Long session value with a numeric criterion. apply looks the
 * criterion up by filterName, converts it to Long and passes both values to the subclass's
 * compare.
 */
package com.welnomex.command.http;

import java.util.Map;

abstract class DetailLongFilter implements DetailFilter {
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
	String filterName;

	DetailLongFilter(String filterName) {
		this.filterName = filterName;
	}
	
	abstract public boolean compare(Long data, Long filter);
	
	public boolean apply(Object data, Map inputs) {
		Object filter = inputs.get(filterName);
		if (filter == null)
			return true;

		Long filterLongValue = convertToLong(filter);
		// An empty string or "*" converts to null, so either one switches the filter off, just
		// like a missing entry.
		if (filterLongValue == null) {
			return true;		
		}
		// When a criterion is active, a null value fails here instead of reaching compare.
		if (data==null) 
			return false;
		

		return compare((Long)data, filterLongValue);
	}
	/**
	 * Accepts any Number or a decimal String. A string such as "abc" makes the Long constructor
	 * throw NumberFormatException, and any other type throws ClassCastException.
	 */
	private Long convertToLong(Object obj) {
		if (obj instanceof Long)
			return (Long)obj;
		if (obj instanceof Number)
			return new Long(((Number)obj).longValue());
		else if (obj instanceof String) {
			String str = (String)obj;
			if ((str.length()==0) || str.equals("*"))
				return null;
			return new Long(str); 
		}
		throw new ClassCastException();
	}
}

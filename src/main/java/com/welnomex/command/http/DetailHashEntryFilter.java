/*
 * Filters a session's attribute map by two patterns read from inputs, one for keys and one for
 * values, under the names given at construction. The session passes when at least one entry
 * matches both patterns, and each side is checked with DetailStringFilter.matches.
 */
package com.welnomex.command.http;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class DetailHashEntryFilter implements DetailFilter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "5724-L62\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		+ "\n"
		+ "@(#)09 1.1 ppe.probe/src/java/com/welnomex/command/http/DetailHashEntryFilter.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 5/30/06 00:59:33\n"
		+ "\n";
	String keyFilterName;
	String valueFilterName;
	DetailHashEntryFilter(String keyFilterName, String valueFilterName) {
		this.keyFilterName = keyFilterName;
		this.valueFilterName = valueFilterName; 
	}
	public boolean apply(Object data, Map inputs) {
		String keyPattern = (String)inputs.get(keyFilterName);
		String valuePattern = (String)inputs.get(valueFilterName);
		
		// When neither pattern is given, every session passes and the map is never read.
		if (keyPattern == null && valuePattern == null)
			return true;
		
		// data must be the HashMap of String names to String values that
		// SessionDetail.getSessionAttributes builds; any other type throws ClassCastException.
		HashMap map = (HashMap)data;
		
		Set mapKeys = map.keySet();
		Iterator mapKeysIter = mapKeys.iterator();
		while (mapKeysIter.hasNext()) {
			String key = (String)mapKeysIter.next();
			String value = (String)map.get(key);
			// Both patterns are tested against the same entry, so a key match in one entry and a
			// value match in another do not combine.
			if (DetailStringFilter.matches(key, keyPattern)
					&& DetailStringFilter.matches(value, valuePattern))
				return true;
		}
		// An empty map fails whenever at least one pattern was given.
		return false;
	}
}

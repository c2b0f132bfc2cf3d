/*
 * Passes a string datum when it matches the wildcard pattern held in the inputs map under this
 * filter's name; both the datum and that input are cast to String.
 */
package com.welnomex.command.http;

import java.util.Map;

class DetailStringFilter implements DetailFilter {
	String filterName;

	DetailStringFilter(String filterName) {
		this.filterName = filterName;
	}

	public boolean apply(Object data, Map inputs) {
		return matches((String)data, (String)inputs.get(filterName));
	}

	/**
	 * A null, empty or "*" pattern passes every value, null included; otherwise a null value
	 * fails. A '*' inside the pattern stands for any run of characters, and every other character
	 * must match exactly: "sess*1" matches "sess-01" but not "sess-10".
	 */
	static boolean matches(String value, String pattern) {
		if (pattern == null || pattern.length() == 0 || pattern.equals("*"))
			return true;
		if (value == null)
			return false;

		int v = 0;
		int p = 0;
		// position of the last '*' seen in the pattern, and where its run began in the value
		int starP = -1;
		int starV = 0;
		while (v < value.length()) {
			// Each star resets the backtrack point, and only the latest star is ever widened,
			// because the text before it is already fixed.
			if (p < pattern.length() && pattern.charAt(p) == '*') {
				starP = p++;
				starV = v;
			} else if (p < pattern.length() && pattern.charAt(p) == value.charAt(v)) {
				p++;
				v++;
			} else if (starP != -1) {
				// let the last '*' take one more character and try again
				p = starP + 1;
				v = ++starV;
			} else {
				return false;
			}
		}
		// Trailing stars match an empty rest, so "ab*" matches "ab".
		while (p < pattern.length() && pattern.charAt(p) == '*')
			p++;
		return p == pattern.length();
	}
}

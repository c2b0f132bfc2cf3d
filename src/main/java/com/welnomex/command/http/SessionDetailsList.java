/*
 * Builds the fixed list of session details in this order: id, user name, last access time,
 * creation time, size and attributes. Each entry pairs a key name with a provider that reads one
 * value from the HttpSession and a filter that reads its criterion from inputs. The criterion
 * names are id for the session id and names starting with sf. for the others.
 */
package com.welnomex.command.http;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;

class SessionDetailsList extends ArrayList {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "5724-L62\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2006 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
		+ "\n"
		+ "@(#)14 1.1 ppe.probe/src/java/com/welnomex/command/http/SessionDetailsList.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 5/30/06 00:59:42\n"
		+ "\n";

	
	SessionDetailsList() {
		add(new SessionDetail(
				"id",
				new DetailDataProvider() {
						public Object getData(HttpSession session) {
							return (session.getId());
						}		
					}, 
				new DetailStringFilter("id")));
		
		add(new SessionDetail(
				"user.name",
				new DetailDataProvider() {
					public Object getData(HttpSession session) {
						return (SessionDetail.getSessionUserName(session));
					}
				}, 
				new DetailStringFilter("sf.username")));

		// Timestamps are epoch milliseconds so that DetailHoursFilter can subtract them from the
		// current time. sf.lastaccessed selects sessions idle for longer than the given number of
		// hours.
		add(new SessionDetail(
				"last.access.time", 
				new DetailDataProvider() {
						public Object getData(HttpSession session) {
							return new Long(session.getLastAccessedTime());
						}
					}, 
				new DetailHoursFilter("sf.lastaccessed")));

		// sf.age selects sessions created more than the given number of hours ago.
		add(new SessionDetail(
				"creation.time", 
				new DetailDataProvider() {
						public Object getData(HttpSession session) {
							return new Long(session.getCreationTime());
						}
					}, 
				new DetailHoursFilter("sf.age")));

		// The size is recomputed by serializing every attribute each time getData runs.
		add(new SessionDetail(
				"size",
				new DetailDataProvider() {
					public Object getData(HttpSession session) {
						return new Long(SessionDetail.getSessionSize(session));
					}
				},
				new DetailGreaterFilter("sf.sessionsize")));
		
		
		// DetailHashEntryFilter casts and scans the HashMap returned here.
		add(new SessionDetail(
				"name.value",
				new DetailDataProvider() {
						public Object getData(HttpSession session) {
							return SessionDetail.getSessionAttributes(session);
						}
					},
				new DetailHashEntryFilter("sf.attributename", "sf.attributevalue")));
				
	}
}

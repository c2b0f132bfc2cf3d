/*
 * Checked exception with no state of its own beyond the optional message passed to Exception;
 * callers must catch or declare it.
 */
package com.welnomex.probe.heap;

public class MaxHeapExceeded extends Exception {
  public static final String COPYRIGHT =
     "Licensed Materials - Property of Northwind Systems\n\n5724-L62\n\n" +
     "(C) Copyright Northwind Systems 2004, 2006 All Rights Reserved.\n\n" +
     "US Government Users Restricted Rights - Use, duplication or\n" +
     "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n" +
     "@(#)55 1.5 ppe.probe/src/java/com/welnomex/probe/heap/MaxHeapExceeded.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 3/20/06 23:20:57\n\n";

  public MaxHeapExceeded() {
    super();
  }

  /**
   * Stores msg unchanged as the detail message.
   */
  public MaxHeapExceeded(String msg) {
    super(msg);
  }
}

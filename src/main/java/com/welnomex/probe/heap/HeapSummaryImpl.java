/*
 * Immutable snapshot of heap figures for one class: allocation count, bytes used, current objects,
 * objects freed and live objects. All values are set once by the protected constructor and read
 * back through getters, with no derivation between them.
 */
package com.welnomex.probe.heap;

public class HeapSummaryImpl implements HeapSummary {
  public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n\n5724-L62\n\n" +
                                          "(C) Copyright Northwind Systems 2004, 2006 All Rights Reserved.\n\n" +
                                          "US Government Users Restricted Rights - Use, duplication or\n" +
                                          "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n";
  public static final String MAINT = "@(#) 154203";

  public static final String ID = "@(#)54 1.7 ppe.probe/src/java/com/welnomex/probe/heap/HeapSummaryImpl.java, " +
                                      "am_ppe.probe, itcam61_refresh, 20090122_FP4 5/25/06 12:14:42";

  private String className;
  private int numAllocations;
  private int currentNumOfObjects;
  private int numObjectsFreed;
  private int numberOfLiveObjects;
  private long heapBytesUsed;

  /**
   * heapBytesUsed is the third parameter but is declared last among the fields, so callers must
   * follow this parameter order, not the field order; no range or null checks are done.
   */
  protected HeapSummaryImpl(String className, int numAllocations, long heapBytesUsed,
                            int currentNumOfObjects, int numObjectsFreed, int numberOfLiveObjects) {
    this.className = className;
    this.numAllocations = numAllocations;
    this.heapBytesUsed = heapBytesUsed;
    this.currentNumOfObjects = currentNumOfObjects;
    this.numObjectsFreed = numObjectsFreed;
    this.numberOfLiveObjects = numberOfLiveObjects;
  }

  public String getClassName() {
    return className;
  }

  public int getNumAllocations() {
    return numAllocations;
  }

  public long getHeapBytesUsed() {
    return heapBytesUsed;
  }

  public int getCurrentNumOfObjects() {
    return currentNumOfObjects;
  }

  public int getNumObjectsFreed() {
    return numObjectsFreed;
  }

  public int getNumberOfLiveObjects() {
    return numberOfLiveObjects;
  }
}

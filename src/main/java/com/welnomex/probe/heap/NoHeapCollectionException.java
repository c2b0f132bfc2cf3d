/*
 * Remote exception with a fixed message, thrown when heap analysis data is not being collected.
 * Extending RemoteException makes it checked and lets it travel across RMI calls.
 */
package com.welnomex.probe.heap;

import java.io.Serializable;
import java.rmi.RemoteException;

public class NoHeapCollectionException extends RemoteException implements Serializable, NoHeapCollectionExceptionIntf {
  public static final String COPYRIGHT =
     "Licensed Materials - Property of Northwind Systems\n\n5724-L62\n\n" +
     "(C) Copyright Northwind Systems 2004, 2006 All Rights Reserved.\n\n" +
     "US Government Users Restricted Rights - Use, duplication or\n" +
     "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n" +
     "@(#)56 1.5 ppe.probe/src/java/com/welnomex/probe/heap/NoHeapCollectionException.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 3/20/06 23:20:58\n\n";

  /**
   * Sets the only message this type carries; there is no constructor that takes a message or a
   * cause.
   */
  public NoHeapCollectionException() {
    super("Heap analysis data is not being collected");
  }
}

/*
 * Remote exception with a fixed message, signalling that no classes are instrumented for heap
 * analysis. Being a RemoteException subclass, it is checked and serializable, so it can be
 * returned through RMI calls.
 */
package com.welnomex.probe.heap;

import java.io.Serializable;
import java.rmi.RemoteException;

public class NoHeapInstrumentationException extends RemoteException implements Serializable, NoHeapInstrumentationExceptionIntf {
  public static final String COPYRIGHT =
     "Licensed Materials - Property of Northwind Systems\n\n5724-L62\n\n" +
     "(C) Copyright Northwind Systems 2004, 2006 All Rights Reserved.\n\n" +
     "US Government Users Restricted Rights - Use, duplication or\n" +
     "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n" +
     "@(#)57 1.5 ppe.probe/src/java/com/welnomex/probe/heap/NoHeapInstrumentationException.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 3/20/06 23:20:59\n\n";

  /**
   * Takes no arguments, so every instance carries the same detail message and no cause.
   */
  public NoHeapInstrumentationException() {
    super("There are no classes instrumented for heap analysis");
  }
}

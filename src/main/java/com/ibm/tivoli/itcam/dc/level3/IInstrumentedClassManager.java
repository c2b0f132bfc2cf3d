/*
 * Declares one lookup: given a method id and the runtime class of an object, return the
 * instrumented class that belongs to them. The interface also carries constant identification
 * strings.
 */
package com.ibm.tivoli.itcam.dc.level3;

public interface IInstrumentedClassManager {

    /**
     * Interface fields are implicitly static and final, so these strings are compile-time
     * constants shared by every implementer.
     */
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Acme\n" +
        "\n" +
        "5724-L62\n" +
        "\n" +
        "(C) Copyright Acme Corp. 2004, 2006 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n";

    public final static String ID = "@(#)92 1.2 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/level3/IInstrumentedClassManager.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 4/11/07 18:42:54";

    /**
     * Returns the instrumented class that belongs to the given method id and class.
     */
    public IInstrumentedClass getInstrumentedClassForMethodId(int methodId, Class objectClazz);

    public static final String MAINT = "@(#) 154586,PK43084";
}

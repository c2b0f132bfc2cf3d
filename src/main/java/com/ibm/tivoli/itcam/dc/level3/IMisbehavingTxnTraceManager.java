/*
 * Contract for keeping misbehaving-transaction traps. Management calls add or delete traps from
 * argument maps, and a listener reports each transaction's start and stop by request name. The
 * reconfiguration pair brackets a period in which tracing state is reset, and
 * isCurrentThreadTraced reports whether the calling thread is inside a traced transaction.
 */
package com.ibm.tivoli.itcam.dc.level3;

import java.util.Map;
import java.util.Set;

public interface IMisbehavingTxnTraceManager {
    
    public final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme\n" +
        "\n" +
        "5724-L62\n" +
        "\n" +
        "(C) Copyright Acme Corp. 2006 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
        "\n" +
        "@(#)69 1.3 ppe.probe/src/java/com/ibm/tivoli/itcam/dc/level3/IMisbehavingTxnTraceManager.java, am_ppe.probe, itcam61_refresh, 20090122_FP4 1/8/07 17:56:27\n" +
        "\n";
    
    public Set functionAddMisbehavingTrap(Map arg);
    public Set functionDeleteMisbehavingTrap(Map arg);
    
    public boolean isCurrentThreadTraced();
    
    public void startTransaction(String reqName);
    public void stopTransaction(String reqName);
    
    /**
     * In the shown implementation starts are ignored between these two calls, so
     * reconfigurationComplete must follow reconfigurationInProgress for tracing to resume.
     */
    public void reconfigurationInProgress();
    public void reconfigurationComplete();

}

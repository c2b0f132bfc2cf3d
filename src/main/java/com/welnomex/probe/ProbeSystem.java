/*
 * start stores the collection level and installs a new controller and HTTP helper before enabling
 * the probe. Calling it again replaces that state, and sessions kept by the earlier helper are no
 * longer reachable through ProbeUtils.
 */
package com.welnomex.probe;

import com.welnomex.command.http.HttpHelperImpl;

/**
 * The probe's start, called by the host that loads it.
 */
public class ProbeSystem {
    /** Data collection level; the JDO hooks record only from 1002 on. */
    public static int mod_level;

    private static ProbeController probeController;

    public static ProbeController getProbeController() {
        return probeController;
    }

    public static void start(int modLevel) {
        mod_level = modLevel;
        probeController = new ProbeController();
        ProbeUtils.setHttpHelper(new HttpHelperImpl());
        ProbeUtils.probeEnabled = true;
    }
}

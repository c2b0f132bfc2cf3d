// Stand-in for the aspect toolkit's IAspectManager (host engine): the listener registry calls.
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

import com.ibm.tivoli.itcam.toolkit.arm.common.Arm4EventInterface;

public interface IAspectManager {
    boolean isRegisteredArmListener(Arm4EventInterface listener);

    boolean defineNewArmListener(Arm4EventInterface listener);

    boolean removeArmListener(Arm4EventInterface listener);

    boolean turboModeEnabled();

    void registerTurboListener(ITurboServletEventListener listener);

    void deregisterTurboListener(ITurboServletEventListener listener);
}

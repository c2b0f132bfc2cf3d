// Stand-in for the aspect toolkit's AspectManager (host engine): keeps the registered ARM and
// turbo listeners, where the host fires its request events at them, and the turbo-mode setting.
package com.ibm.tivoli.itcam.toolkit.ai.aspectmanager;

import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.IAspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.ITurboServletEventListener;
import com.ibm.tivoli.itcam.toolkit.arm.common.Arm4EventInterface;

import java.util.ArrayList;
import java.util.List;

public class AspectManager implements IAspectManager {
    private static final AspectManager instance = new AspectManager();

    private final List armListeners = new ArrayList();
    private final List turboListeners = new ArrayList();
    private boolean turboMode;

    public static AspectManager getInstance() {
        return instance;
    }

    public synchronized boolean isRegisteredArmListener(Arm4EventInterface listener) {
        return armListeners.contains(listener);
    }

    public synchronized boolean defineNewArmListener(Arm4EventInterface listener) {
        if (armListeners.contains(listener)) {
            return false;
        }
        return armListeners.add(listener);
    }

    public synchronized boolean removeArmListener(Arm4EventInterface listener) {
        return armListeners.remove(listener);
    }

    public synchronized boolean turboModeEnabled() {
        return turboMode;
    }

    public synchronized void setTurboModeEnabled(boolean turboMode) {
        this.turboMode = turboMode;
    }

    public synchronized void registerTurboListener(ITurboServletEventListener listener) {
        turboListeners.add(listener);
    }

    public synchronized void deregisterTurboListener(ITurboServletEventListener listener) {
        turboListeners.remove(listener);
    }

    /** The registered ARM listeners, for the host to send events to. */
    public synchronized List getArmListeners() {
        return new ArrayList(armListeners);
    }

    /** The registered turbo listeners, for the host to send events to. */
    public synchronized List getTurboListeners() {
        return new ArrayList(turboListeners);
    }
}

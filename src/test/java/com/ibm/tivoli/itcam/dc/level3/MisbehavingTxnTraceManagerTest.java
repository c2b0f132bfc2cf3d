/*
 * Exercises MisbehavingTxnTraceManager end to end. Traps are added, and ARM or turbo servlet
 * events are sent to the listeners the manager registers with AspectManager. isCurrentThreadTraced
 * and the switched on/off messages of EntryExitConsumerImpl's trace component then show whether
 * partial tracing was enabled for the thread. The manager, aspect manager and context store are
 * singletons shared across tests, so setup fixes the thread's transaction id and request, and
 * teardown removes every trap the test added.
 */
package com.ibm.tivoli.itcam.dc.level3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welnomex.probe.LogRecorder;
import com.welnomex.probe.ProbeSystem;
import com.ibm.tivoli.itcam.toolkit.ai.aspectmanager.AspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.ITurboServletEventListener;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.ThreadContextStore;
import com.ibm.tivoli.itcam.toolkit.arm.common.Arm4EventInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MisbehavingTxnTraceManagerTest {
    private MisbehavingTxnTraceManager manager = MisbehavingTxnTraceManager.getInstance();
    private AspectManager aspects = AspectManager.getInstance();
    private List added = new ArrayList();
    private LogRecorder log;

    @Before
    public void startProbe() {
        ProbeSystem.start(1002);
        // Sets the thread's lowest transaction id to 1, the value under which trapped requests
        // trace; the other-transactions test raises it to 2 to stop that.
        ThreadContextStore.getInstance().setLowestTransactionId((short) 1);
        ThreadContextStore.getInstance().setContextInfo(0, new MockHttpServletRequest());
        log = new LogRecorder("CYN.trc.shared.datacollector.level3");
    }

    @After
    public void deleteTraps() {
        Map args = new HashMap();
        args.put("mtt.requestlist", added);
        manager.functionDeactivateMisbehavingTrap(args);
        manager.reconfigurationComplete();
        aspects.setTurboModeEnabled(false);
        log.close();
    }

    private static Map trap(String trapId, String requestName) {
        Map trap = new HashMap();
        trap.put("mtt.trapid", trapId);
        trap.put("mtt.requestname", requestName);
        return trap;
    }

    private Map add(String trapId, String requestName) {
        Map trap = trap(trapId, requestName);
        manager.functionAddMisbehavingTrap(trap);
        added.add(trap);
        return trap;
    }

    private void arm(boolean start, String uri) {
        // The servlet class, HTTP method, full URL and URI, sent to every registered ARM listener
        // as a start or stop event.
        String[] identity = {"org.example.Servlet", "GET", "http://localhost" + uri, uri};
        List listeners = aspects.getArmListeners();
        for (int i = 0; i < listeners.size(); i++) {
            Arm4EventInterface listener = (Arm4EventInterface) listeners.get(i);
            if (start) {
                listener.armStartEvent("app", "servlet", null, null, null, null, identity, null, null);
            } else {
                listener.armStopEvent("app", "servlet", null, null, null, null, identity, null, null, 0, null);
            }
        }
    }

    /**
     * Samples the state while the request is open, then stops it, so each call leaves the thread
     * as it found it.
     */
    private boolean tracedDuring(String uri) {
        arm(true, uri);
        boolean traced = manager.isCurrentThreadTraced();
        arm(false, uri);
        return traced;
    }

    @Test
    public void aTrappedRequestSwitchesTracingOnUntilItStops() {
        add("t1", "/shop");

        arm(true, "/shop");
        assertTrue(manager.isCurrentThreadTraced());
        // One message per switch, because EntryExitConsumerImpl logs only when the listener's
        // state changes.
        assertEquals(1, log.getMessages().size());
        assertTrue(((String) log.getMessages().get(0)).indexOf("switched on") >= 0);

        arm(false, "/shop");
        assertFalse(manager.isCurrentThreadTraced());
        assertEquals(2, log.getMessages().size());
        assertTrue(((String) log.getMessages().get(1)).indexOf("switched off") >= 0);
    }

    @Test
    public void tracingStaysOnWhileANestedTracedRequestIsOpen() {
        add("t1", "/shop");
        add("t2", "/pay");

        arm(true, "/shop");
        arm(true, "/pay");
        arm(false, "/pay");
        // The inner stop leaves tracing on because /shop is still open; the listener is enabled
        // once, which gives two messages for four events.
        assertTrue(manager.isCurrentThreadTraced());
        arm(false, "/shop");
        assertFalse(manager.isCurrentThreadTraced());
        assertEquals(2, log.getMessages().size());
    }

    @Test
    public void theListenerIsRegisteredOnceWhileTrapsExist() {
        aspects.setTurboModeEnabled(true);
        Map first = add("t1", "/shop");
        Map second = add("t2", "/pay");
        // Both traps share one ARM listener and, with turbo mode on, one turbo listener; both are
        // removed only with the last trap.
        assertEquals(1, aspects.getArmListeners().size());
        assertEquals(1, aspects.getTurboListeners().size());

        manager.functionDeleteMisbehavingTrap(first);
        assertEquals(1, aspects.getArmListeners().size());
        manager.functionDeleteMisbehavingTrap(second);
        assertEquals(0, aspects.getArmListeners().size());
        assertEquals(0, aspects.getTurboListeners().size());
    }

    @Test
    public void otherTransactionsAndUntrappedRequestsAreNotTraced() {
        add("t1", "/shop");

        assertFalse(tracedDuring("/other"));
        ThreadContextStore.getInstance().setLowestTransactionId((short) 2);
        // The trapped URI is not traced once the lowest transaction id no longer matches, and an
        // untrapped URI never is; neither case logs anything.
        assertFalse(tracedDuring("/shop"));
        assertTrue(log.getMessages().isEmpty());
    }

    @Test
    public void aTrapsRequestNameLosesItsQueryString() {
        add("t1", "/shop?step=2");

        // The trap's query string is dropped, so the plain /shop request still matches.
        assertTrue(tracedDuring("/shop"));
    }

    @Test
    public void aMissingTrapIdOrRequestNameThrowsAndStoresNothing() {
        Map noId = trap("t1", "/shop");
        noId.remove("mtt.trapid");
        Map noName = trap("t1", "/shop");
        noName.remove("mtt.requestname");
        // These are fresh empty strings rather than literals, so the check has to compare content.
        Map emptyId = trap(new String(""), "/shop");
        Map emptyName = trap("t1", new String(""));
        Map[] invalid = {noId, noName, emptyId, emptyName};
        for (int i = 0; i < invalid.length; i++) {
            try {
                manager.functionAddMisbehavingTrap(invalid[i]);
                fail("IllegalArgumentException expected");
            } catch (IllegalArgumentException expected) {
            }
        }

        // No listener means none of the rejected traps was stored; the /shop check below confirms
        // it once another trap registers the listener.
        assertEquals(0, aspects.getArmListeners().size());
        add("t2", "/other");
        assertFalse(tracedDuring("/shop"));
    }

    @Test
    public void deactivateDeletesEveryListedTrap() {
        List list = new ArrayList();
        list.add(trap("t1", "/shop"));
        list.add(trap("t2", "/pay"));
        manager.functionAddMisbehavingTrap((Map) list.get(0));
        manager.functionAddMisbehavingTrap((Map) list.get(1));
        Map args = new HashMap();
        // Deactivation takes a List of trap maps under mtt.requestlist and deletes each one.
        args.put("mtt.requestlist", list);

        manager.functionDeactivateMisbehavingTrap(args);

        assertEquals(0, aspects.getArmListeners().size());
        add("t3", "/other");
        assertFalse(tracedDuring("/shop"));
        assertFalse(tracedDuring("/pay"));
    }

    @Test
    public void turboServletEventsTraceAsArmEventsDo() {
        aspects.setTurboModeEnabled(true);
        add("t1", "/shop");
        ITurboServletEventListener listener = (ITurboServletEventListener) aspects.getTurboListeners().get(0);

        // Transaction id 1 in the event matches the one set up; turbo events carry the URI as an
        // argument rather than in an identity array.
        listener.servletStartEvent((byte) 0, (short) 1, null, "org.example.Servlet", "service",
                "http://localhost/shop", "/shop", null, new MockHttpServletRequest(), null, null);
        assertTrue(manager.isCurrentThreadTraced());
        listener.servletStopEvent((byte) 0, (short) 1, null, "org.example.Servlet", "service",
                "http://localhost/shop", "/shop", null, 200, null, null);
        assertFalse(manager.isCurrentThreadTraced());
    }

    @Test
    public void noTracingStartsDuringReconfiguration() {
        add("t1", "/shop");

        manager.reconfigurationInProgress();
        // While reconfiguration is in progress a trapped request starts no trace; tracing resumes
        // once it completes.
        assertFalse(tracedDuring("/shop"));
        manager.reconfigurationComplete();
        assertTrue(tracedDuring("/shop"));
    }

    @Test
    public void reconfigurationSwitchesOffTheOpenTracesAndForgetsDeletedTraps() {
        Map shop = add("t1", "/shop");
        add("t2", "/pay");
        arm(true, "/shop");
        manager.functionDeleteMisbehavingTrap(shop);

        manager.reconfigurationInProgress();
        // Entering reconfiguration switches off the open /shop trace at once, before its stop
        // event arrives.
        assertFalse(manager.isCurrentThreadTraced());
        assertEquals(2, log.getMessages().size());
        assertTrue(((String) log.getMessages().get(1)).indexOf("switched off") >= 0);
        arm(false, "/shop");
        manager.reconfigurationComplete();

        // After completion the deleted /shop trap is gone while /pay still traces, adding its on
        // and off messages for four in all.
        assertFalse(tracedDuring("/shop"));
        assertTrue(tracedDuring("/pay"));
        assertEquals(4, log.getMessages().size());
    }
}

// Host example: does the part of the application server and its aspect toolkit that loads the
// probe. It starts the probe, feeds it sessions as the servlet container would, calls the
// management functions as the management server would, fires request events at the listeners
// registered with the aspect manager stand-in and calls the JDO hooks as the woven aspect would.
// Command line: session filter inputs as name=value pairs, for example sf.username=alice
package example;

import com.welnomex.command.http.HttpSessionsAnalizer;
import com.welnomex.command.http.IHttpHelper;
import com.welnomex.probe.ProbeSystem;
import com.welnomex.probe.ProbeUtils;
import com.ibm.tivoli.itcam.dc.imsconnect.IMSInteractionSpecAccessorImpl;
import com.ibm.tivoli.itcam.dc.jdo.JDORequestProcessor;
import com.ibm.tivoli.itcam.dc.level3.MisbehavingTxnTraceManager;
import com.ibm.tivoli.itcam.toolkit.ai.aspectmanager.AspectManager;
import com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager.ThreadContextStore;
import com.ibm.tivoli.itcam.toolkit.arm.common.Arm4EventInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class HostExample {

    /** An interaction spec as the IMS connector hands it to the probe. */
    public static class InteractionSpec {
        public Integer getInteractionVerb() {
            return new Integer(1);
        }
    }

    public static void main(String[] args) {
        ProbeSystem.start(1002);

        // the servlet container's part
        IHttpHelper helper = ProbeUtils.getHttpHelper();
        String[][] sessions = {{"s1", "alice", "cart", "3 items"},
                               {"s2", "bob", "cart", "empty"},
                               {"s3", "alice", "theme", "dark"}};
        for (int i = 0; i < sessions.length; i++) {
            MockHttpSession session = new MockHttpSession(null, sessions[i][0]);
            session.setAttribute(sessions[i][2], sessions[i][3]);
            helper.registerHTTPSession(session);
            helper.getSessionUserNamesMap().put(session, sessions[i][1]);
            helper.incrementSessionCount();
        }

        // the management server's part
        Map inputs = new HashMap();
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            inputs.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        System.out.println("Filter " + inputs + " over " + helper.getLiveServletSessionCount() + " sessions");
        print("Sessions", HttpSessionsAnalizer.functionGetHttpSession(inputs));
        print("Attributes", HttpSessionsAnalizer.functionGetHttpSessionAttribute(inputs));
        print("Invalidated", HttpSessionsAnalizer.functionInvalidateHttpSession(inputs));

        MisbehavingTxnTraceManager traps = MisbehavingTxnTraceManager.getInstance();
        Map trap = new HashMap();
        trap.put("mtt.trapid", "trap1");
        trap.put("mtt.requestname", "/shop/checkout?step=2");
        traps.functionAddMisbehavingTrap(trap);

        // the aspect toolkit's part: one request with transaction id 1
        ThreadContextStore.getInstance().setLowestTransactionId((short) 1);
        ThreadContextStore.getInstance().setContextInfo(0, new MockHttpServletRequest("GET", "/shop/checkout"));
        String[] identity = {"org.example.CheckoutServlet", "GET", "http://localhost/shop/checkout", "/shop/checkout"};
        List listeners = AspectManager.getInstance().getArmListeners();
        for (int i = 0; i < listeners.size(); i++) {
            ((Arm4EventInterface) listeners.get(i)).armStartEvent("app", "servlet", null, null, null,
                    null, identity, null, null);
        }
        System.out.println("Traced during /shop/checkout: " + traps.isCurrentThreadTraced());
        for (int i = 0; i < listeners.size(); i++) {
            ((Arm4EventInterface) listeners.get(i)).armStopEvent("app", "servlet", null, null, null,
                    null, identity, null, null, 0, null);
        }
        System.out.println("Traced after /shop/checkout: " + traps.isCurrentThreadTraced());
        traps.functionDeleteMisbehavingTrap(trap);

        // the woven JDO aspect's part
        JDORequestProcessor.beforeJdoExecuteQuery("org.example.Query", "execute", "name", "age > 30",
                HostExample.class, null, Arrays.asList(new String[] {"a", "b", "c"}));
        JDORequestProcessor.afterJdoExecuteQuery("org.example.Query", "execute");

        System.out.println("Interaction verb: "
                + new IMSInteractionSpecAccessorImpl().getInteractionVerb(new InteractionSpec()));
    }

    private static void print(String title, java.util.Set rows) {
        System.out.println(title + ":");
        for (Iterator it = rows.iterator(); it.hasNext();) {
            System.out.println("  " + it.next());
        }
    }
}

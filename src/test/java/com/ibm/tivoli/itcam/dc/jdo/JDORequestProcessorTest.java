/*
 * Drives the JDO before/after hooks of JDORequestProcessor and checks the INFO messages they leave
 * under the trace component ProbeUtils logs to. Each hook pair goes through the nested-request
 * stack, so a message appears only when an end matches the innermost open begin. The tests cover
 * the message text, instance counts, the JCA route for connections, the level and enable gates,
 * and unmatched ends.
 */
package com.ibm.tivoli.itcam.dc.jdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnomex.probe.LogRecorder;
import com.welnomex.probe.ProbeSystem;
import com.welnomex.probe.ProbeUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JDORequestProcessorTest {
    private LogRecorder log;

    @Before
    public void startProbe() {
        // 1002 is the lowest level at which the hooks record; start also sets probeEnabled back to
        // true, undoing what the gate test changes.
        ProbeSystem.start(1002);
        log = new LogRecorder("CYN.trc.datacollector");
    }

    @After
    public void stopRecording() {
        log.close();
    }

    private String recorded(int index) {
        return (String) log.getMessages().get(index);
    }

    private static void assertContains(String expected, String actual) {
        assertTrue(actual + " should contain " + expected, actual.indexOf(expected) >= 0);
    }

    @Test
    public void executeQueryIsRecordedWithItsDescription() {
        List candidates = Arrays.asList(new String[] {"a", "b", "c"});
        // The detail text is built at the begin from the result, filter, candidate class and
        // candidates. The end passes only category and method, which is all the match needs.
        JDORequestProcessor.beforeJdoExecuteQuery("Query", "execute", "name", "age > 30", String.class, null, candidates);
        JDORequestProcessor.afterJdoExecuteQuery("Query", "execute");
        JDORequestProcessor.beforeJdoExecuteQuery("Query", "execute", null, null, null, null, null);
        JDORequestProcessor.afterJdoExecuteQuery("Query", "execute");

        assertEquals(2, log.getMessages().size());
        assertContains("JDO request Query execute "
                + "[SELECT name FROM java.lang.String (Collection: 3 instances) WHERE age > 30]... took ", recorded(0));
        // With every description argument null, the text falls back to "[SELECT * FROM]".
        assertContains("JDO request Query execute [SELECT * FROM]... took ", recorded(1));
    }

    @Test
    public void persistenceManagerHooksRecordInstanceCounts() {
        JDORequestProcessor.beforeJdoRetrieveData("PM", "retrieveAll", new Object[2]);
        JDORequestProcessor.afterJdoRetrieveData("PM", "retrieveAll");
        JDORequestProcessor.beforeJdoMakePersistent("PM", "makePersistentAll", Arrays.asList(new Object[4]));
        JDORequestProcessor.afterJdoMakePersistent("PM", "makePersistentAll");
        JDORequestProcessor.beforeJdoMakeTransient("PM", "makeTransient", "one");
        JDORequestProcessor.afterJdoMakeTransient("PM", "makeTransient");
        JDORequestProcessor.beforeJdoDeletePersistent("PM", "deletePersistent", null);
        JDORequestProcessor.afterJdoDeletePersistent("PM", "deletePersistent");

        assertEquals(4, log.getMessages().size());
        // The counts are an array's length, a collection's size, 1 for a single object and "null"
        // for a null argument; the category "PM" is logged as PersistenceManager.
        assertContains("PersistenceManager retrieveAll 2 took", recorded(0));
        assertContains("PersistenceManager makePersistentAll 4 took", recorded(1));
        assertContains("PersistenceManager makeTransient 1 took", recorded(2));
        assertContains("PersistenceManager deletePersistent null took", recorded(3));
    }

    @Test
    public void getConnectionIsRecordedAsJca() {
        JDORequestProcessor.beforeJdoGetConnection("PM", "getConnection");
        JDORequestProcessor.afterJdoGetConnection("PM", "getConnection");

        assertEquals(1, log.getMessages().size());
        // getConnection goes through the JCA begin and end, so it is logged under kind JCA.
        assertContains("JCA request   JDO took", recorded(0));
    }

    @Test
    public void nothingIsRecordedBelowLevel1002OrWithTheProbeDisabled() {
        ProbeSystem.mod_level = 1001;
        JDORequestProcessor.beforeJdoBeginTransaction("Tx", "begin");
        JDORequestProcessor.afterJdoBeginTransaction("Tx", "begin");
        ProbeSystem.mod_level = 1002;
        ProbeUtils.probeEnabled = false;
        JDORequestProcessor.beforeJdoCommitTransaction("Tx", "commit");
        JDORequestProcessor.afterJdoCommitTransaction("Tx", "commit");

        assertTrue(log.getMessages().isEmpty());
    }

    @Test
    public void anEndWithoutItsBeginRecordsNothing() {
        JDORequestProcessor.beforeJdoBeginTransaction("Tx", "begin");
        // Neither rollback nor close matches the open Transaction begin, so both ends are ignored
        // and the begin stays innermost.
        JDORequestProcessor.afterJdoRollbackTransaction("Tx", "rollback");
        JDORequestProcessor.afterJdoCloseQuery("Query", "close");
        assertTrue(log.getMessages().isEmpty());

        JDORequestProcessor.afterJdoBeginTransaction("Tx", "begin");
        assertEquals(1, log.getMessages().size());
        // The category "Tx" is logged as Transaction.
        assertContains("JDO request Transaction begin took", recorded(0));
    }
}

/*
 * Checks the session-analysis functions of HttpSessionsAnalizer against mock sessions registered
 * through the probe's HTTP helper. Each test registers sessions that each carry one attribute and
 * one user name. It then calls an analyzer function with a map of filter inputs and compares the
 * returned rows or ids. The filters cover id and user patterns, idle and age hours, session size,
 * and attribute name and value, and a session is kept only if it passes all of them. Assertions
 * that count every session, such as a listing with no filters, rely on each freshly started probe
 * holding no sessions from earlier tests.
 */
package com.welnomex.command.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnomex.probe.ProbeSystem;
import com.welnomex.probe.ProbeUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class HttpSessionsAnalizerTest {
    /**
     * Milliseconds in an hour, 3,600,000; registerOld subtracts a multiple of it from the current
     * time.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Fetched anew in each test after the probe starts; its session maps are the ones the analyzer
     * functions read and the invalidation removes entries from.
     */
    private IHttpHelper helper;

    @Before
    public void startProbe() {
        // Runs before each test; counts asserted below, such as a live session count of 1, assume
        // nothing carries over from an earlier test.
        ProbeSystem.start(1002);
        helper = ProbeUtils.getHttpHelper();
    }

    /**
     * Sets the attribute, registers the session and maps it to the user name, which sf.username
     * matches and rows report as user.name. Returns the session so a test can change or invalidate
     * it afterwards.
     */
    private MockHttpSession register(MockHttpSession session, String user, String name, Object value) {
        session.setAttribute(name, value);
        helper.registerHTTPSession(session);
        helper.getSessionUserNamesMap().put(session, user);
        return session;
    }

    private MockHttpSession register(String id, String user, String name, Object value) {
        return register(new MockHttpSession(null, id), user, name, value);
    }

    /** A session created and last used the given number of hours ago. */
    private MockHttpSession registerOld(String id, final long hoursAgo) {
        // Example: hoursAgo 3 gives now minus 10,800,000 ms, which passes sf.lastaccessed 2 and
        // sf.age 2 but not sf.age 4.
        final long stamp = System.currentTimeMillis() - hoursAgo * HOUR;
        // Both timestamps are overridden with the same fixed stamp, so the idle and age filters
        // see a session exactly that old; user, attribute name and value are fixed.
        return register(new MockHttpSession(null, id) {
            public long getCreationTime() {
                return stamp;
            }

            public long getLastAccessedTime() {
                return stamp;
            }
        }, "old", "a", "x");
    }

    /**
     * Reads the array as name, value, name, value; an odd length throws
     * ArrayIndexOutOfBoundsException at the last name, and a repeated name keeps its last value.
     */
    private static Map inputs(String[] pairs) {
        Map inputs = new HashMap();
        for (int i = 0; i < pairs.length; i += 2) {
            inputs.put(pairs[i], pairs[i + 1]);
        }
        return inputs;
    }

    /**
     * Lists sessions through functionGetHttpSession and keeps only each row's id, so assertions
     * compare unordered sets of ids.
     */
    private static Set ids(String[] pairs) {
        Set ids = new HashSet();
        Iterator rows = HttpSessionsAnalizer.functionGetHttpSession(inputs(pairs)).iterator();
        while (rows.hasNext()) {
            ids.add(((Map) rows.next()).get("id"));
        }
        return ids;
    }

    private static Set set(String[] values) {
        Set set = new HashSet();
        for (int i = 0; i < values.length; i++) {
            set.add(values[i]);
        }
        return set;
    }

    @Test
    public void listsTheRowsOfSessionsPassingTheFilters() {
        register("s1", "alice", "cart", "3 items");
        register("s2", "bob", "cart", "empty");

        // Only alice's session passes sf.username, so exactly one row comes back.
        Set rows = HttpSessionsAnalizer.functionGetHttpSession(inputs(new String[] {"sf.username", "alice"}));

        assertEquals(1, rows.size());
        Map row = (Map) rows.iterator().next();
        assertEquals("s1", row.get("id"));
        assertEquals("alice", row.get("user.name"));
        Map attributes = new HashMap();
        attributes.put("cart", "3 items");
        // name.value holds a map from each attribute name to its value.
        assertEquals(attributes, row.get("name.value"));
        // Size and the two time keys are checked only for sign or presence, since their values
        // depend on the mock session and the clock.
        assertTrue(((Long) row.get("size")).longValue() > 0);
        assertTrue(row.containsKey("last.access.time"));
        assertTrue(row.containsKey("creation.time"));
    }

    @Test
    public void readsOnlyIdAndAttributesOfSessionsPassingTheFilters() {
        register("s1", "alice", "cart", "3 items");
        register("s2", "bob", "theme", "dark");

        Set rows = HttpSessionsAnalizer.functionGetHttpSessionAttribute(
                inputs(new String[] {"sf.attributename", "theme"}));

        Map attributes = new HashMap();
        attributes.put("theme", "dark");
        Map row = new HashMap();
        row.put("id", "s2");
        // Comparing against this two-key map fails if the attribute row carries any key besides id
        // and name.value.
        row.put("name.value", attributes);
        assertEquals(1, rows.size());
        assertEquals(row, rows.iterator().next());
    }

    @Test
    public void invalidatesAndForgetsSessionsPassingTheFilters() {
        MockHttpSession s1 = register("s1", "alice", "cart", "3 items");
        MockHttpSession s2 = register("s2", "bob", "cart", "empty");

        // The pattern 3* matches the value 3 items but not empty, so only s1 is invalidated and
        // only its id is returned.
        Set invalidated = HttpSessionsAnalizer.functionInvalidateHttpSession(
                inputs(new String[] {"sf.attributevalue", "3*"}));

        assertEquals(set(new String[] {"s1"}), invalidated);
        assertTrue(s1.isInvalid());
        assertFalse(s2.isInvalid());
        // The invalidated session leaves both maps: the active one keyed by id and the user-name
        // one keyed by the session object.
        assertFalse(helper.getActiveSessionsMap().containsKey("s1"));
        assertFalse(helper.getSessionUserNamesMap().containsKey(s1));
        assertEquals(set(new String[] {"s2"}), ids(new String[0]));
    }

    @Test
    public void forgetsASessionTheContainerHasInvalidated() {
        // Invalidated directly on the mock, without going through the analyzer.
        register("s1", "alice", "cart", "3 items").invalidate();
        register("s2", "bob", "cart", "empty");

        // s1 no longer appears in a listing and, after that listing, is gone from the active map
        // as well.
        assertEquals(set(new String[] {"s2"}), ids(new String[0]));
        assertFalse(helper.getActiveSessionsMap().containsKey("s1"));
    }

    @Test
    public void listsASessionWhoseAttributeNamesCannotBeReadWithoutAttributes() {
        // getAttributeNames throws, yet the session is still listed, with an empty attribute map
        // and a positive size.
        register(new MockHttpSession(null, "s1") {
            public Enumeration getAttributeNames() {
                throw new IllegalStateException("container error");
            }
        }, "alice", "cart", "3 items");

        Map row = (Map) HttpSessionsAnalizer.functionGetHttpSession(new HashMap()).iterator().next();
        assertEquals("s1", row.get("id"));
        assertEquals(new HashMap(), row.get("name.value"));
        assertTrue(((Long) row.get("size")).longValue() > 0);
    }

    @Test
    public void keepsTheSessionBookkeepingTheContainerFeeds() {
        MockHttpSession session = register("s1", "alice", "cart", "3 items");
        // Two increments and one decrement leave a live count of 1; if registering the session had
        // added to it, the count would be 2.
        helper.incrementSessionCount();
        helper.incrementSessionCount();
        helper.decrementSessionCount();

        assertEquals(session, helper.getActiveSessionsMap().get("s1"));
        assertEquals("alice", helper.getUserId(session));
        assertEquals(1, helper.getLiveServletSessionCount());
    }

    @Test
    public void matchesStringPatternsWithWildcardsAndNullValues() {
        // A star matches any run of characters, here -0 between sess and 1.
        assertTrue(DetailStringFilter.matches("sess-01", "sess*1"));
        assertTrue(DetailStringFilter.matches("sess-01", "*-0*"));
        // Patterns must match the whole value: sess-10 ends in 0, not 1, and sess alone does not
        // cover -01.
        assertFalse(DetailStringFilter.matches("sess-10", "sess*1"));
        assertFalse(DetailStringFilter.matches("sess-01", "sess"));
        // The dot is a literal character here, not a wildcard.
        assertFalse(DetailStringFilter.matches("sess.01", "sess-01"));
        // A null value matches a null, empty or lone-star pattern but not s*.
        assertTrue(DetailStringFilter.matches(null, null));
        assertTrue(DetailStringFilter.matches(null, ""));
        assertTrue(DetailStringFilter.matches(null, "*"));
        assertFalse(DetailStringFilter.matches(null, "s*"));

        register("s1", "alice", "a", "x");
        register("s2", "bob", "a", "x");
        register("t1", "alice", "a", "x");
        // Filters combine: s2 fails the user pattern al*e and t1 fails the id pattern s*, leaving
        // only s1.
        assertEquals(set(new String[] {"s1"}), ids(new String[] {"id", "s*", "sf.username", "al*e"}));
    }

    @Test
    public void filtersOnHoursIdleAndAge() {
        register("new", "alice", "a", "x");
        registerOld("old", 3);

        // old was created and last used 3 hours ago and new just now, so both hour filters at 2
        // keep only old, while age 4 keeps neither.
        assertEquals(set(new String[] {"old"}), ids(new String[] {"sf.lastaccessed", "2"}));
        assertEquals(set(new String[] {"old"}), ids(new String[] {"sf.age", "2"}));
        assertEquals(set(new String[0]), ids(new String[] {"sf.age", "4"}));
    }

    @Test
    public void keepsOnlySessionsStrictlyGreaterThanTheSize() {
        register("s1", "alice", "a", "x");
        Map row = (Map) HttpSessionsAnalizer.functionGetHttpSession(new HashMap()).iterator().next();
        long size = ((Long) row.get("size")).longValue();

        // A size filter equal to the session's own size excludes it and one less includes it, so
        // the comparison is strictly greater.
        assertEquals(set(new String[0]), ids(new String[] {"sf.sessionsize", String.valueOf(size)}));
        assertEquals(set(new String[] {"s1"}), ids(new String[] {"sf.sessionsize", String.valueOf(size - 1)}));
    }

    @Test
    public void matchesAttributeNameAndValueWithinOneEntry() {
        MockHttpSession session = register("s1", "alice", "a", "x");
        session.setAttribute("b", "y");

        // Name a and value y both occur in s1 but in different entries, so it fails; b and y form
        // one entry, so it passes.
        assertEquals(set(new String[0]), ids(new String[] {"sf.attributename", "a", "sf.attributevalue", "y"}));
        assertEquals(set(new String[] {"s1"}), ids(new String[] {"sf.attributename", "b", "sf.attributevalue", "y"}));
    }

    @Test
    public void emptyAndStarInputsPassEverySession() {
        register("s1", "alice", "a", "x");
        register("s2", "bob", "b", "y");
        Set all = set(new String[] {"s1", "s2"});
        // Every filter name, the numeric ones included, is given first an empty value and then a
        // lone star; both runs must pass all sessions.
        String[] names = {"id", "sf.username", "sf.lastaccessed", "sf.age", "sf.sessionsize",
                "sf.attributename", "sf.attributevalue"};
        String[] empty = new String[names.length * 2];
        String[] star = new String[names.length * 2];
        for (int i = 0; i < names.length; i++) {
            // Lays out each name followed by its value, the form inputs() reads.
            empty[2 * i] = star[2 * i] = names[i];
            empty[2 * i + 1] = "";
            star[2 * i + 1] = "*";
        }

        assertEquals(all, ids(empty));
        assertEquals(all, ids(star));
    }

    @Test(expected = NumberFormatException.class)
    public void aNonNumericNumberFilterThrows() {
        register("s1", "alice", "a", "x");
        // sf.age needs a number; the value two makes the listing throw NumberFormatException
        // rather than ignore the filter.
        ids(new String[] {"sf.age", "two"});
    }
}

/*
 * Checks that HeapReferenceImpl objects built from ObjectReferenceFinder.TempHeapReferenceObject
 * are equal, with equal hashes, whatever their object count, so a map can gather counts under one
 * key. It also checks that null reference-side strings read back as empty strings.
 */
package com.welnomex.probe.heap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HeapReferenceImplTest {

    /**
     * Builds a found reference whose fields are all fixed except the object count and the
     * reference class and request names.
     */
    private static ObjectReferenceFinder.TempHeapReferenceObject found(int count, String referenceClassName,
                                                                       String referenceRequestName) {
        return new ObjectReferenceFinder.TempHeapReferenceObject("com.example.Order", (short) 1, "/shop", "shop",
                "com.example.Cart", "add", 42, count, referenceClassName, (short) 2, referenceRequestName, null,
                null, null, 7, 3);
    }

    @Test
    public void equalReferencesAggregateUnderOneKey() {
        HeapReferenceImpl first = new HeapReferenceImpl(found(1, "com.example.Cart", "/shop"));
        HeapReferenceImpl same = new HeapReferenceImpl(found(5, "com.example.Cart", "/shop"));
        Map references = new HashMap();
        references.put(first, first);

        // The count starts at the 1 passed in and becomes 2 here; the reference built with count 5
        // still equals first and finds it in the map, so the count plays no part in equality or
        // hashing.
        first.incrementNumberOfObjects();

        assertEquals(same, first);
        assertEquals(same.hashCode(), first.hashCode());
        assertSame(first, references.get(same));
        assertEquals(2, first.getCurrentNumOfObjects());
    }

    @Test
    public void nullReferenceSideStringsBecomeEmpty() {
        HeapReferenceImpl reference = new HeapReferenceImpl(found(1, null, null));

        assertEquals("", reference.getReferenceObjectClassName());
        assertEquals("", reference.getReferenceObjectAllocatingRequestName());
        assertEquals("", reference.getReferenceObjectAllocatingApplicationName());
        assertEquals("", reference.getReferenceObjectAllocatingClassName());
        assertEquals("", reference.getReferenceObjectAllocatingMethodName());
        // Because nulls become empty strings, a reference built with nulls equals one built with
        // empty names.
        assertEquals(new HeapReferenceImpl(found(1, "", "")), reference);
    }
}

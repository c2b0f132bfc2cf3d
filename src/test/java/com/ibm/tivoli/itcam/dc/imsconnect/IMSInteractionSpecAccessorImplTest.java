/*
 * Checks that the accessor reads the interaction verb from any object with a public
 * getInteractionVerb and answers -1 whenever that fails.
 */
package com.ibm.tivoli.itcam.dc.imsconnect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IMSInteractionSpecAccessorImplTest {
    private IIMSInteractionSpecAccessor accessor = new IMSInteractionSpecAccessorImpl();

    /**
     * The spec classes share no type; each offers only the getter, which returns 3, returns null
     * or throws.
     */
    public static class Spec {
        public Integer getInteractionVerb() {
            return new Integer(3);
        }
    }

    public static class NullVerbSpec {
        public Integer getInteractionVerb() {
            return null;
        }
    }

    public static class ThrowingSpec {
        public Integer getInteractionVerb() {
            throw new IllegalStateException("no verb");
        }
    }

    @Test
    public void readsTheVerbOfASpec() {
        assertEquals(3, accessor.getInteractionVerb(new Spec()));
    }

    @Test
    public void answersMinusOneWhenTheVerbCannotBeRead() {
        // -1 covers a null spec, a class without the getter, a null verb and a getter that throws.
        assertEquals(-1, accessor.getInteractionVerb(null));
        assertEquals(-1, accessor.getInteractionVerb(new Object()));
        assertEquals(-1, accessor.getInteractionVerb(new NullVerbSpec()));
        assertEquals(-1, accessor.getInteractionVerb(new ThrowingSpec()));
    }
}

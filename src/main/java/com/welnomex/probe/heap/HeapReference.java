/*
 * Declares no members; implementing it adds no methods to write.
 */
package com.welnomex.probe.heap;

public interface HeapReference {
}

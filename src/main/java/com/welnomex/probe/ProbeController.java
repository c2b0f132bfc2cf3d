/*
 * Plain holder of a public, mutable listener id that starts at zero.
 */
package com.welnomex.probe;

/**
 * Created by ProbeSystem.start. GPE_listenerID identifies the listener whose partial entry/exit
 * trace the misbehaving-transaction traps switch on and off.
 */
public class ProbeController {
    public int GPE_listenerID;
}

package com.ibm.tivoli.itcam.dc.level3;

/**
 * A class instrumented by the probe, as IInstrumentedClassManager returns it.
 */
public interface IInstrumentedClass {
}

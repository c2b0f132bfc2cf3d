// Stand-in for the aspect toolkit's per-thread context store (host engine).
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

public interface IThreadContextStore {
    short getLowestTransactionId();

    Object getContextInfo(int index);
}

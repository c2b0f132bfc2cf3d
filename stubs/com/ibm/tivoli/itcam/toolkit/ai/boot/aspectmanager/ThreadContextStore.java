// Stand-in for the aspect toolkit's ThreadContextStore (host engine): holds the current request's
// transaction id and context objects per thread, as the host sets them.
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

import java.util.HashMap;
import java.util.Map;

public class ThreadContextStore implements IThreadContextStore {
    private static final ThreadContextStore instance = new ThreadContextStore();

    private final ThreadLocal transactionId = new ThreadLocal();
    private final ThreadLocal contextInfo = new ThreadLocal();

    public static ThreadContextStore getInstance() {
        return instance;
    }

    public short getLowestTransactionId() {
        Short id = (Short) transactionId.get();
        return (id == null) ? 0 : id.shortValue();
    }

    public void setLowestTransactionId(short id) {
        transactionId.set(new Short(id));
    }

    public Object getContextInfo(int index) {
        Map info = (Map) contextInfo.get();
        return (info == null) ? null : info.get(new Integer(index));
    }

    public void setContextInfo(int index, Object value) {
        Map info = (Map) contextInfo.get();
        if (info == null) {
            info = new HashMap();
            contextInfo.set(info);
        }
        info.put(new Integer(index), value);
    }
}

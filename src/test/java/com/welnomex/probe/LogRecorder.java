/*
 * Attaches itself to the java.util.logging logger named by the component when constructed and
 * collects each record's message until close detaches it.
 */
package com.welnomex.probe;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Collects the messages a trace component logs, until closed.
 */
public class LogRecorder extends Handler {
    private final Logger logger;
    private final List messages = new ArrayList();

    public LogRecorder(String component) {
        logger = Logger.getLogger(component);
        logger.addHandler(this);
    }

    public void publish(LogRecord record) {
        // getMessage gives the unformatted pattern, so parameters such as those of ENTRY {0} stay
        // unsubstituted.
        messages.add(record.getMessage());
    }

    public List getMessages() {
        return messages;
    }

    public void flush() {
    }

    public void close() {
        logger.removeHandler(this);
    }
}

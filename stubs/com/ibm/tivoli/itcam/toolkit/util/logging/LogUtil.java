// Stand-in for the toolkit's LogUtil: a trace logger hands on to the java.util.logging logger of
// the component's name.
package com.ibm.tivoli.itcam.toolkit.util.logging;

import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.logging.Logger;

public class LogUtil {

    public static IExtendedLogger getTraceLogger(String component) {
        return new TraceLogger(Logger.getLogger(component));
    }

    private static class TraceLogger implements IExtendedLogger {
        private final Logger logger;

        TraceLogger(Logger logger) {
            this.logger = logger;
        }

        private static String sourceName(Object source) {
            return (source instanceof String) ? (String) source : source.getClass().getName();
        }

        public boolean isLogging(LogLevel level) {
            return logger.isLoggable(level.getLevel());
        }

        public void entry(LogLevel level, Object source, String method, Object value) {
            logger.logp(level.getLevel(), sourceName(source), method, "ENTRY {0}", value);
        }

        public void entry(LogLevel level, Object source, String method, Object value1, Object value2) {
            logger.logp(level.getLevel(), sourceName(source), method, "ENTRY {0} {1}",
                    new Object[] {value1, value2});
        }

        public void exit(LogLevel level, Object source, String method) {
            logger.logp(level.getLevel(), sourceName(source), method, "RETURN");
        }

        public void exit(LogLevel level, Object source, String method, Object value) {
            logger.logp(level.getLevel(), sourceName(source), method, "RETURN {0}", value);
        }

        public void log(LogLevel level, Object source, String method, String text) {
            logger.logp(level.getLevel(), sourceName(source), method, text);
        }

        public void exception(LogLevel level, Object source, String method, Throwable t) {
            logger.logp(level.getLevel(), sourceName(source), method, "THROW", t);
        }
    }
}

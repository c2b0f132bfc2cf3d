// Stand-in for the logging package's IExtendedLogger, with the forms the probe calls. The source
// is a class name or the calling object.
package com.ibm.tivoli.logging.jflt;

public interface IExtendedLogger {
    boolean isLogging(LogLevel level);

    void entry(LogLevel level, Object source, String method, Object value);

    void entry(LogLevel level, Object source, String method, Object value1, Object value2);

    void exit(LogLevel level, Object source, String method);

    void exit(LogLevel level, Object source, String method, Object value);

    void log(LogLevel level, Object source, String method, String text);

    void exception(LogLevel level, Object source, String method, Throwable t);
}

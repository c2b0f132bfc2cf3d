// Stand-in for the aspect toolkit's turbo-mode servlet event listener (host engine).
package com.ibm.tivoli.itcam.toolkit.ai.boot.aspectmanager;

public interface ITurboServletEventListener {
    boolean edgeRequestsVisible(short tranId, String transactionName);

    boolean nestedRequestsVisible(short tranId, String transactionName);

    void servletStartEvent(byte edgeOrNestedRequest, short tranId, IPerThreadContext threads,
            String className, String methodName, String URL, String URI, String queryString,
            Object req, String[] additionalContextParmNames, Object[] additionalContextParmValues);

    void servletStopEvent(byte edgeOrNestedRequest, short tranId, IPerThreadContext threads,
            String className, String methodName, String URL, String URI, String queryString,
            int status, String[] additionalContextParmNames, Object[] additionalContextParmValues);
}

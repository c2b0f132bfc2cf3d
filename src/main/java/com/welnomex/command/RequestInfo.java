package com.welnomex.command;

/**
 * The information kept on one request, answered by IHttpHelper.getRequestInfo.
 */
public class RequestInfo {
}

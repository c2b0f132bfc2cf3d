/*
 * Immutable holder of one DRS string, fixed at construction and returned as given.
 */
package com.welnomex.mapper;

/**
 * A request as a request mapper names it: its DRS string.
 */
public class MappedRequest {
    private String drs;

    public MappedRequest(String drs) {
        this.drs = drs;
    }

    public String getDRS() {
        return drs;
    }
}

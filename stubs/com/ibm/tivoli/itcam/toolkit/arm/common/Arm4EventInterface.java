// Stand-in for the toolkit's ARM 4 event interface: the events the aspect manager sends to an
// ARM listener.
package com.ibm.tivoli.itcam.toolkit.arm.common;

public interface Arm4EventInterface {
    void armApplicationCreationEvent(String applicationDefinitionName, String applicationGroupName,
            String applicationInstanceName, String[] applicationIdentityNames,
            String[] applicationIdentityValues, String[] metricNames, String[] metricValues);

    void armStartEvent(String applicationDefinitionName, String transactionDefinitionName,
            String transactionContextURI, String[] applicationIdentityNames,
            String[] applicationIdentityValues, String[] transactionLevelIdentityNames,
            String[] transactionLevelIdentityValues, String[] metricNames, Object[] metricValues);

    void armStopEvent(String applicationDefinitionName, String transactionDefinitionName,
            String transactionContextURI, String[] applicationIdentityNames,
            String[] applicationIdentityValues, String[] transactionLevelIdentityNames,
            String[] transactionLevelIdentityValues, String[] metricNames, Object[] metricValues,
            int resultCode, String resultCodeQualifier);
}

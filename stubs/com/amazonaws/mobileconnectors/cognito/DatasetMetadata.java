// Stand-in for the AWS Cognito Sync dataset metadata (see CognitoSyncManager): the name.
package com.amazonaws.mobileconnectors.cognito;

public final class DatasetMetadata {
    private final String datasetName;

    DatasetMetadata(String datasetName) {
        this.datasetName = datasetName;
    }

    public String getDatasetName() {
        return datasetName;
    }
}

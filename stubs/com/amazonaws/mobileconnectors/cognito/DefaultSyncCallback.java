// Stand-in for the AWS Cognito Sync default callback (see CognitoSyncManager): conflicts are
// resolved with the remote side, which this stand-in never has, so nothing is changed.
package com.amazonaws.mobileconnectors.cognito;

import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;

import java.util.List;

public class DefaultSyncCallback implements Dataset.SyncCallback {
    @Override
    public void onSuccess(Dataset dataset, List<Record> updatedRecords) {
    }

    @Override
    public boolean onConflict(Dataset dataset, List<SyncConflict> conflicts) {
        return true;
    }

    @Override
    public boolean onDatasetDeleted(Dataset dataset, String datasetName) {
        return true;
    }

    @Override
    public boolean onDatasetsMerged(Dataset dataset, List<String> datasetNames) {
        return true;
    }

    @Override
    public void onFailure(DataStorageException dse) {
    }
}

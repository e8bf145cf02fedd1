// Stand-in for the AWS Cognito Sync dataset interface (see CognitoSyncManager): the members the
// app calls.
package com.amazonaws.mobileconnectors.cognito;

import com.amazonaws.mobileconnectors.cognito.exceptions.DataStorageException;

import java.util.List;

public interface Dataset {
    DatasetMetadata getDatasetMetadata();

    String get(String key);

    void put(String key, String value);

    void synchronize(SyncCallback callback);

    interface SyncCallback {
        void onSuccess(Dataset dataset, List<Record> updatedRecords);

        boolean onConflict(Dataset dataset, List<SyncConflict> conflicts);

        boolean onDatasetDeleted(Dataset dataset, String datasetName);

        boolean onDatasetsMerged(Dataset dataset, List<String> datasetNames);

        void onFailure(DataStorageException dse);
    }
}

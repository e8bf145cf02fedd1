// Stand-in for the AWS Cognito Sync client (aws-android-sdk-cognito), a sync service this app
// can't reach here: datasets are kept on the device (SharedPreferences, one file a dataset); a
// sync asks the identity provider for the guest's Cognito identity (its token comes from the
// app's server) and fails when there is none, and has no remote records to merge.
package com.amazonaws.mobileconnectors.cognito;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.auth.AWSCognitoIdentityProvider;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.exceptions.NetworkException;
import com.amazonaws.regions.Regions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CognitoSyncManager {
    private final Context context;
    private final CognitoCachingCredentialsProvider provider;
    private final Set<String> opened = new HashSet<>();

    public CognitoSyncManager(Context context, Regions region, CognitoCachingCredentialsProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public Dataset openOrCreateDataset(String name) {
        opened.add(name);
        return new LocalDataset(name, context.getSharedPreferences("cognito_dataset_" + name, Context.MODE_PRIVATE));
    }

    public void wipeData() {
        for (String name : opened) {
            context.getSharedPreferences("cognito_dataset_" + name, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    private final class LocalDataset implements Dataset {
        private final DatasetMetadata metadata;
        private final SharedPreferences values;

        LocalDataset(String name, SharedPreferences values) {
            this.metadata = new DatasetMetadata(name);
            this.values = values;
        }

        @Override
        public DatasetMetadata getDatasetMetadata() {
            return metadata;
        }

        @Override
        public String get(String key) {
            return values.getString(key, null);
        }

        @Override
        public void put(String key, String value) {
            values.edit().putString(key, value).apply();
        }

        @Override
        public void synchronize(SyncCallback callback) {
            AWSCognitoIdentityProvider identity = (AWSCognitoIdentityProvider) provider.getIdentityProvider();
            if (identity.getIdentityId() == null && identity.refresh() == null) {
                callback.onFailure(new NetworkException("No Cognito identity for this guest"));
            } else {
                callback.onSuccess(this, Collections.emptyList());
            }
        }
    }
}

package app.di2;

import app.account.ClaimExporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.RalraliaApi;
import dagger.Lazy;

public abstract class SyncProvider implements Factory {

    public static ClaimExporter provideSync(RalraliaApi ralraliaApi, Lazy firstProvider, Lazy secondProvider){
        // The two Lazy arguments share a type, so swapping them would still compile; keep this
        // order.
        return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideFileCache(ralraliaApi, firstProvider, secondProvider));
    }

}

package app.di2;

import app.account.ClaimExporter;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.RalraliaApi;
import s9.a_2;

public abstract class SyncProvider implements b_2 {

    public static ClaimExporter provideSync(RalraliaApi ralraliaApi, a_2 firstProvider, a_2 secondProvider){
        // The two a_2 arguments share a type, so swapping them would still compile; keep this
        // order.
        return e_2.d(CacheModule.INSTANCE.provideFileCache(ralraliaApi, firstProvider, secondProvider));
    }

}

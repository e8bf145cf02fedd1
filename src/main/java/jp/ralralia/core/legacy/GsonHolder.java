/*
 * One shared Gson, built once at class load from the network client's JSON configuration.
 */
package jp.ralralia.core.legacy;

import com.google.gson.Gson;

import jp.ralralia.network.client.JSON;

public abstract class GsonHolder {

    private static final Gson gson = new JSON().getGson();

    public static Gson getGson() {
        return gson;
    }
}

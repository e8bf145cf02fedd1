/*
 * Supplies the network layer's JSON object from NetworkModule.createJson, taking no inputs and
 * rejecting a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.ralralia.network.client.JSON;

public abstract class ProvideJsonSerializer implements Factory {

    public static JSON provide() {
        return Preconditions.checkNotNullFromProvides(
                NetworkModule.INSTANCE.createJson()
        );
    }
}

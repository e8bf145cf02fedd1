package app.di2;

import jp.ralralia.network.client.JSON;

public abstract class ProvideJsonSerializer implements E9.b_2 {

    /**
     * Returns the JSON instance from NetworkModule; it takes no dependencies.
     */
    public static JSON provide() {
        return E9.e_2.d(
                NetworkModule.instance.createJson()
        );
    }
}

package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public abstract class ConfigProvider implements Factory {

    public static RxJava3CallAdapterFactory provideConfig() {
        // Takes no inputs; the RxJava3CallAdapterFactory value comes from createRxCallAdapter.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRxCallAdapter());
    }

}

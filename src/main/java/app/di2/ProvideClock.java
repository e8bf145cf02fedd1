package app.di2;

public abstract class ProvideClock implements dagger.internal.Factory {

    public static kotlinx.coroutines.CoroutineDispatcher provide() {
        // Returns the result of AppModule.provideDispatcher; it takes no dependencies.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideDispatcher()
        );
    }
}

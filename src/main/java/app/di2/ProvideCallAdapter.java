package app.di2;

public abstract class ProvideCallAdapter implements dagger.internal.Factory {

    /**
     * Returns the result of AppModule.provideSummaryCardIntentFactory; it takes no dependencies.
     */
    public static navigation.ActivityIntent.Factory provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                AppModule.INSTANCE.provideSummaryCardIntentFactory()
        );
    }
}

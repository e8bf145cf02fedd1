package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.intercom.LazyIntercom;

public abstract class SchedulerProvider implements Factory {

    public static LazyIntercom provideScheduler(){
        // Takes no inputs; the LazyIntercom comes from provideLazyIntercom.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLazyIntercom());
    }

}

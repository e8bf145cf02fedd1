package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

public abstract class ClockProvider implements Factory {

    public static Scheduler provideClock(){
        // Takes no inputs and returns the Scheduler from provideMainScheduler.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainScheduler());
    }

}

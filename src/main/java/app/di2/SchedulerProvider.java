package app.di2;

import E9.b_2;
import E9.e_2;
import app.intercom.LazyIntercom;

public abstract class SchedulerProvider implements b_2 {

    public static LazyIntercom provideScheduler(){
        // Takes no inputs; the LazyIntercom comes from provideIntercom.
        return e_2.d(AppModule.INSTANCE.provideIntercom());
    }

}

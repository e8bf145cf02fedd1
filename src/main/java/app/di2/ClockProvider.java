package app.di2;

import E9.b_2;
import E9.e_2;
import sa.w_2;

public abstract class ClockProvider implements b_2 {

    public static w_2 provideClock(){
        // Takes no inputs and returns the sa.w_2 from provideMainScheduler.
        return e_2.d(AppModule.INSTANCE.provideMainScheduler());
    }

}

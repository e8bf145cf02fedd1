package app.di2;

import java.util.Set;

import analytics.Analytics;
import E9.b_2;
import E9.e_2;

public abstract class InterceptorSetProvider implements b_2 {

    public static Analytics provideInterceptorSet(Set entries){
        // The raw Set is forwarded unchanged, with no element type check at this point.
        return e_2.d(AppModule.INSTANCE.provideAnalytics(entries));
    }

}

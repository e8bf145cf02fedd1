/*
 * Supplies Analytics that AppModule.INSTANCE builds from a raw Set of entries, null-checking the
 * result.
 */
package app.di2;

import java.util.Set;

import analytics.Analytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InterceptorSetProvider implements Factory {

    /**
     * The raw Set is forwarded unchanged.
     */
    public static Analytics provideInterceptorSet(Set entries){
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalytics(entries));
    }

}

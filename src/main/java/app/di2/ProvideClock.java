package app.di2;

public abstract class ProvideClock implements E9.b_2 {

    public static Qe.H_2 provide() {
        // Returns the result of AppModule.provideSchedulerFactory; it takes no dependencies.
        return E9.e_2.d(
                AppModule.INSTANCE.provideSchedulerFactory()
        );
    }
}

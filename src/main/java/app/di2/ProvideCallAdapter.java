package app.di2;

public abstract class ProvideCallAdapter implements E9.b_2 {

    /**
     * Returns the result of AppModule.provideEventTracker; it takes no dependencies.
     */
    public static cc.a_2.a_3 provide() {
        return E9.e_2.d(
                AppModule.INSTANCE.provideEventTracker()
        );
    }
}

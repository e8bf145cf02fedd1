package summary;

/** Injects the fields of PersonalSummaryFragment (developerPreferences); the app's component implements it. */
public interface PersonalSummaryFragment_GeneratedInjector {
    void injectPersonalSummaryFragment(PersonalSummaryFragment fragment);
}

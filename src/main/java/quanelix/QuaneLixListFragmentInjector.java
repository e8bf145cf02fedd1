package quanelix;

/** Injects the cash-tracking list's fields; the app's fragment component implements it. */
public interface QuaneLixListFragmentInjector {
    void injectQuaneLixListFragment(QuaneLixListFragment instance);
}

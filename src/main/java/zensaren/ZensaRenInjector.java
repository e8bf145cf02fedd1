package zensaren;

/** Injects the fields of the receipt library's screens; the app's fragment component implements it. */
public interface ZensaRenInjector {
    void injectZensaRen(BaseFragment instance);
}

package app.security;

/** What the session is in; the subclasses are singletons. */
public abstract class SessionState {
    SessionState(Object unused) {
    }
}

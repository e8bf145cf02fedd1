/*
 * A single shared SessionState instance for the signed-out case.
 */
package app.security;

public final class SignedOutState extends SessionState {
    public static final SignedOutState INSTANCE = new SignedOutState();

    private SignedOutState() {
        super(null);
    }
}

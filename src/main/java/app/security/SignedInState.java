/*
 * A single shared SessionState instance for the signed-in case.
 */
package app.security;

public final class SignedInState extends SessionState {
    public static final SignedInState INSTANCE = new SignedInState();

    private SignedInState() {
        super(null);
    }
}

package jp.ralralia.vault;

/**
 * Called with the activity to fill its api and navigator fields.
 */
public interface MTArchiveCredentialActivityComponent {
    /**
     * Injects the dependencies of this component into the given activity.
     *
     * @param activity to receive the injection.
     */
    void inject(MTArchiveCredentialActivity activity);
}

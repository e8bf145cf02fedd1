package jp.ralralia.vault;

/**
 * Called with the fragment to fill its fields. Each call injects one instance.
 */
public interface EditAccountFragmentComponent {
    /**
     * Injects the dependencies of this component into the given fragment.
     *
     * @param fragment to receive the injection.
     */
    void inject(EditAccountFragment fragment);
}

package jp.ralralia.vault;

/**
 * The base fragment casts H()'s result to this type and calls inject once.
 */
public interface CorporateInstitutionGuidanceFragmentComponent {
    /**
     * Injects the dependencies of this component into the given fragment.
     *
     * @param fragment to receive the injection.
     */
    void inject(CorporateInstitutionGuidanceFragment fragment);
}

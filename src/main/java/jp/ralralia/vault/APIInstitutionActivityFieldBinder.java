/*
 * Writes the given assisted view-model factory straight into the target activity's
 * viewModelFactory field, replacing whatever was there.
 */
package jp.ralralia.vault;

public abstract class APIInstitutionActivityFieldBinder {
    public static void setViewModel(APIInstitutionActivity target, APIInstitutionViewModel.AssistedFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}

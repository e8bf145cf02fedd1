/*
 * Static helper that assigns a view-model factory to an InstitutionListActivity's viewModelFactory
 * field, overwriting any earlier value.
 */
package jp.ralralia.vault;

public abstract class InstitutionListInjection {
    public static void setViewModel(jp.ralralia.vault.InstitutionListActivity activity, jp.ralralia.vault.InstitutionListViewModel.Factory viewModel) {
        activity.viewModelFactory = viewModel;
    }
}

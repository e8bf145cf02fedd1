/*
 * Builds assisted factories for three view models. Each object method wraps its injected
 * dependencies in a small factory class. That class later combines them with the arguments
 * supplied when a view model is created, such as an initial state, a view mode, an OAuth
 * institution type or an id. The nested classes keep their dependencies as private fields and
 * build a new view model on every call, so view models share only the injected objects themselves.
 */
package factories

import app.account.store.CredentialQueries
import app.account.store.GuestQueries
import app.account.store.InstitutionRepository
import app.config.DataAvailabilityLoader
import app.config2.SyreRoRepository
import analytics.Analytics
import jp.ralralia.core.InstitutionListViewMode
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.vault.APIInstitutionViewModel
import jp.ralralia.vault.CredentialRepository
import jp.ralralia.vault.CredentialSettingsViewModel
import jp.ralralia.vault.InstitutionListViewModel
import jp.ralralia.vault.OAuthConnectUseCase

object ViewModelFactories {
    /**
     * The result is typed as the AssistedFactory interface, so callers depend on that interface
     * rather than on the nested class.
     */
    fun createApiInstitutionViewModelFactory(
        institutionQuery: InstitutionRepository,
        oAuthSessionRequestCommand: OAuthConnectUseCase,
        analytics: Analytics,
        accessValidator: SyreRoRepository
    ): APIInstitutionViewModel.AssistedFactory = ApiInstitutionViewModelFactory(institutionQuery, oAuthSessionRequestCommand, analytics, accessValidator)

    fun createCredentialSettingsViewModelFactory(
        guestQuery: GuestQueries,
        credentialQuery: CredentialQueries,
        credentialCommand: CredentialRepository,
        dataAvailabilityLoader: DataAvailabilityLoader,
        featureAccessValidator: SyreRoRepository
    ): CredentialSettingsViewModel.CredentialViewModelFactory = CredentialSettingsViewModelFactory(credentialQuery, credentialCommand, dataAvailabilityLoader, featureAccessValidator)

    fun createInstitutionListViewModelFactory(institutionQuery: InstitutionRepository): InstitutionListViewModel.Factory = InstitutionListViewModelFactory(institutionQuery)

    /**
     * Only the repository is fixed here; the initial state and view mode come from each create
     * call.
     */
    class InstitutionListViewModelFactory(private val institutionQuery: InstitutionRepository) : InstitutionListViewModel.Factory {
        override fun create(
            initialState: InstitutionListViewModel.State,
            initialViewMode: InstitutionListViewMode
        ) = InstitutionListViewModel(initialState, initialViewMode, institutionQuery)
    }

    class ApiInstitutionViewModelFactory(
        private val institutionQuery: InstitutionRepository,
        private val oAuthSessionRequestCommand: OAuthConnectUseCase,
        private val analytics: Analytics,
        private val accessValidator: SyreRoRepository
    ) : APIInstitutionViewModel.AssistedFactory {
        /**
         * The caller's institution type is placed between institutionQuery and
         * oAuthSessionRequestCommand, following the view model's constructor order.
         */
        override fun create(
            initialState: APIInstitutionViewModel.State,
            useCase: OAuthInstitutionType
        ) = APIInstitutionViewModel(initialState, institutionQuery, useCase, oAuthSessionRequestCommand, analytics, accessValidator)
    }

    class CredentialSettingsViewModelFactory(
        private val credentialQuery: CredentialQueries,
        private val credentialCommand: CredentialRepository,
        private val dataAvailabilityLoader: DataAvailabilityLoader,
        private val featureAccessValidator: SyreRoRepository,
    ) : CredentialSettingsViewModel.CredentialViewModelFactory {
        /**
         * The id passes straight through to the view model, next to the captured credential
         * dependencies.
         */
        override fun createViewModel(
            initialState: CredentialSettingsViewModel.State,
            id: Long
        ): CredentialSettingsViewModel {
            return CredentialSettingsViewModel(
                initialState,
                id,
                credentialQuery,
                credentialCommand,
                dataAvailabilityLoader,
                featureAccessValidator
            )
        }

    }
}

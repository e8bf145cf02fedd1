package app.sync

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Account
import s9.a_2
import sa.p_2
import va.i_2

class CredentialFetcher(private val ralraliaApi: a_2<RalraliaApi>) : i_2<Long, p_2<Account>>
{
    /**
     * This yields the accounts of the fetched credential, not the credential itself.
     */
    override fun apply(id: Long): p_2<Account> = ralraliaApi.get()
        .client
        .getCredential(id)
        .Q { response -> p_2.Z(response.credential.accounts) }
}

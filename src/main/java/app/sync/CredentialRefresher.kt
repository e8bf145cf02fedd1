package app.sync

import app.account2.StoredCredential
import jp.ralralia.network.client.RalraliaApi
import sa.p_2
import sa.t_2
import va.i_2
import java.util.concurrent.TimeUnit

class CredentialRefresher(
    private val ralraliaApi: s9.a_2<RalraliaApi>,
    private val credentialSyncOperation: CredentialRefresh
) : i_2<List<StoredCredential>, t_2<Long>> {

    /**
     * The credential list comes from the API client, and the stored list is passed in as a second
     * source.
     */
    override fun apply(credentials: List<StoredCredential>): t_2<Long> =
        p_2.v { ralraliaApi.get().client.credentials }
            .k0 { it.w(5L, TimeUnit.SECONDS) }
            .c0 { it.credentials }
            .t0(p_2.Y(credentials))
            .W(credentialSyncOperation)
            .B0 { it.none { it.isRunningAny } }
            .c0 { it.filter { it.isRunningAny.not() && it.isPreselected.not() } }
            .s0 { it.isEmpty() }
            .Q { p_2.Z(it) }
            .c0 { it.id }
            .y { it }
            .I { Zf.a_2.a.q("Going to update Credential $it") }

    companion object
}

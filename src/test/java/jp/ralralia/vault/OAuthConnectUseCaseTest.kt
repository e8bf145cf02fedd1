/*
 * Checks that OAuthConnectUseCase refuses to reconnect a credential id the guest doesn't own,
 * failing with the server's 404. signedInApi starts StubServer and signs up a guest when the class
 * is built, and tearDown stops the server after each test.
 */
package jp.ralralia.vault

import app.account2.InstitutionEntity
import dagger.Lazy
import jp.ralralia.core.OAuthInstitutionType
import jp.ralralia.network.client.RalraliaApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class OAuthConnectUseCaseTest {
    private val api: RalraliaApi = signedInApi()
    private val connect = OAuthConnectUseCase(Lazy { api })
    private val bank = InstitutionEntity(institutionId = 7, entityKey = "bank-key", institutionType = "bank", groupPrimaryKey = "g1")

    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun reconnectingACredentialThatIsNotTheGuestsIsRefused() {
        val failure = runCatching {
            // blockingFirst rethrows the stream's error, and runCatching turns it into the failure
            // checked below.
            connect(OAuthInstitutionType.UpdateCredential(999, 7), "bank-key", bank, "https://bank.example/oauth").blockingFirst()
        }.exceptionOrNull()
        assertEquals(404, (failure as HttpException).code())
    }
}

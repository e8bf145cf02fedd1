package usecase

import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Single

/**
 * Reads one stored transaction as an unmanaged copy; fails with NoSuchElementException when no
 * transaction has the id.
 */
class TransactionByIdUseCase(private val realmAccessor: SecureRealmProvider) {

    fun execute(id: Long): Single<TransactionEntity> = realmAccessor.mapRealmSingle { realm ->
        val entity = realm.where(TransactionEntity::class.java)
            .equalTo("id", id)
            .findFirst() ?: throw NoSuchElementException("No transaction $id")
        realm.copyFromRealm(entity)
    }
}

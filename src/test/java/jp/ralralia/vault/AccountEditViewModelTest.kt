/*
 * Binds AccountEditViewModel to a fake form whose input streams are PublishSubjects the test
 * pushes. After each event the test reads the view model's balance, name field and status. The
 * form streams this test leaves alone never emit, and showDeleteConfirmation only counts its
 * calls. The view model's three constructor lambdas throw if called, so the flow here must not use
 * them.
 */
package jp.ralralia.vault

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import jp.ralralia.network.client.model.AccountStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

// The manual account form: the amount typed takes the sign the icon toggles, the switch sets the
// account's status, and the delete button asks for confirmation.
class AccountEditViewModelTest {
    /**
     * Each form stream is either a subject the test pushes or Observable.never(), so nothing emits
     * unless the test pushes it.
     */
    private class Form : AccountFormHandle {
        val confirm = PublishSubject.create<Unit>()
        val icon = PublishSubject.create<Unit>()
        val amount = PublishSubject.create<BigDecimal>()
        val contract = PublishSubject.create<Boolean>()
        var confirmations = 0
        override fun getConfirmClicks(): Observable<*> = confirm
        override fun getAmountFocusChanges(): Observable<Boolean> = Observable.never()
        override fun getBranchValues(): Observable<CharSequence> = Observable.never()
        override fun getContractSelections(): Observable<Boolean> = contract
        override fun getIconClicks(): Observable<*> = icon
        override fun getAmountChanges(): Observable<BigDecimal> = amount
        override fun showDeleteConfirmation() { confirmations++ }
        override fun setDetailPanelVisible(visible: Boolean) {}
    }

    @Test
    fun signedBalanceStatusAndDeleteConfirmation() {
        // Each lambda throws if called; the test passes only if binding, typing, toggling and
        // confirming use none of them.
        val vm = AccountEditViewModel({ error("unused") }, { error("unused") }, { error("unused") })
        val form = Form()
        // Binding has to come first, because PublishSubjects do not replay and values pushed
        // earlier would be lost.
        vm.bindForm(form)

        form.amount.onNext(BigDecimal(500))
        assertEquals(BigDecimal(500), vm.getBalance().value)
        // An icon click flips the sign of the current amount: 500 becomes -500.
        form.icon.onNext(Unit)
        assertEquals(BigDecimal(-500), vm.getBalance().value)
        // The chosen sign stays for later amounts: 300 typed now gives -300.
        form.amount.onNext(BigDecimal(300))
        assertEquals(BigDecimal(-300), vm.getBalance().value)
        // getNameField still holds the amount as typed, 300, without the sign.
        assertEquals(BigDecimal(300), vm.getNameField().get())

        // A false contract selection sets the status to Closed.
        form.contract.onNext(false)
        assertEquals(AccountStatus.Closed, vm.getAccountStatus().value)
        // The confirm click leads to exactly one call of showDeleteConfirmation.
        form.confirm.onNext(Unit)
        assertEquals(1, form.confirmations)
    }
}

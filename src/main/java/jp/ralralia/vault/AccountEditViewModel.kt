/*
 * Drives the manual account create/edit form by keeping RxJava relays and data-binding fields in
 * step with a view handle. bindForm feeds view events into the balance, sign and status relays,
 * and feeds those relays back out to observable fields. It returns one disposable that ends all of
 * that wiring. The create, update and delete methods hand off to commands that are fetched lazily.
 * Balance and sign feed each other, so the stored balance is signed while balanceField holds only
 * its magnitude.
 */
package jp.ralralia.vault

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import jp.ralralia.network.client.model.AccountStatus
import java.math.BigDecimal
import app.resources3.DrawableResourceIds
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

/**
 * 手入力口座作成画面／口座更新画面
 */
class AccountEditViewModel(
    private val createCommand: dagger.Lazy<AmountRecordFactory>,
    private val updateCommand: dagger.Lazy<AccountFactory>,
    private val deleteCommand: dagger.Lazy<AccountByIdProvider>
    ) : ManualAccountScreenModel {

    enum class Sign {
        POSITIVE,
        NEGATIVE
    }

    override fun isEditing(): Boolean {
        // A positive value in itemCount, the relay exposed by getAccountId, marks an existing
        // account; the default 0 means a new one.
        return itemCount.value!! > 0
    }

    override fun getAccountStatus(): BehaviorRelay<AccountStatus> = status

    override fun createAccount(nickname: String, balance: BigDecimal): Single<*> {
        return createCommand.get().create(nickname, balance)
    }

    override fun updateAccount(id: Long, nickname: String, balance: BigDecimal, accountStatus: AccountStatus): Completable {
        return updateCommand.get().createAccount(id, nickname, balance, accountStatus)
    }

    override fun getLoadingField(): ObservableBoolean = hasNickname

    override fun getTitleField(): ObservableField<String> = nickname

    override fun getCountField(): ObservableInt = iconRes

    override fun deleteAccount(id: Long): Completable {
        return deleteCommand.get().findAccountById(id)
    }

    override fun getNameField(): ObservableField<BigDecimal> = balanceField

    override fun getBalance(): BehaviorRelay<BigDecimal> = balance

    override fun getAccountId(): BehaviorRelay<Long> = itemCount

    override fun getEnabledField(): ObservableBoolean = visiblePositiveSign

    override fun getErrorField(): ObservableField<String> = currency

    override fun getVisibleField(): ObservableBoolean = hasItems

    override fun bindForm(view: AccountFormHandle): Disposable {
        val events = CompositeDisposable()

        events.add(itemCount
                .map(positiveLong)
                .subscribe { hasItems.set(it) })

        // publish().refCount() shares one upstream subscription between the two subscribers below,
        // so each nickname change reaches both.
        val nicknameEvents = view.branchValues.publish().refCount()
        events.add(nicknameEvents
                .map(nonEmpty)
                .subscribe { hasNickname.set(it) })

        events.add(nicknameEvents
                .subscribe { nickname.set(it.toString()) })

        events.add(view.amountFocusChanges
                .distinctUntilChanged()
                .doOnNext {
                    if (it) {
                        // ObservableField notifies only when the value differs, so setting zero
                        // and then restoring the value forces listeners to be told again when the
                        // amount gains focus.
                        val value = balanceField.get()
                        balanceField.set(BigDecimal.ZERO)
                        balanceField.set(value)
                    }
                }
                .subscribe { view.setDetailPanelVisible(it) })

        events.add(view.amountChanges
                .map {
                // Typed amounts are unsigned and get the current sign here: 500 typed while sign
                // is NEGATIVE is stored as -500.
                if (sign.value == Sign.NEGATIVE) it.negate() else it
                }
                .subscribe(balance))

        // Zero maps to POSITIVE. On bind, the initial ZERO balance therefore turns the default
        // NEGATIVE sign into POSITIVE before the icon and sign subscriptions below attach.
        events.add(balance
                .map(signOf)
                .distinctUntilChanged()
                .subscribe(sign))

        events.add(balance
                .map(abs)
                .distinctUntilChanged()
                .subscribe { balanceField.set(it) })

        events.add(view.iconClicks
                .map {if (sign.value == Sign.POSITIVE) Sign.NEGATIVE else Sign.POSITIVE}
                .subscribe(sign))

        events.add(sign
                .map(toIconRes)
                .subscribe { iconRes.set(it) })

        // Re-applies the chosen sign to the stored magnitude. With a zero balance, tapping to
        // NEGATIVE yields 0 again, which signOf maps to POSITIVE. distinctUntilChanged on the
        // signOf path drops that value, because its last output was already POSITIVE, so the
        // NEGATIVE choice holds until a non-zero amount is typed.
        events.add(sign
                .distinctUntilChanged()
                .map {
                    val value = balance.value!!.abs()
                    if (it == Sign.POSITIVE) {
                        value
                    } else {
                        value.negate()
                    }
                }
                .subscribe(balance))

        // Open sets true on the field returned by getEnabledField, which is visiblePositiveSign.
        events.add(status
                .distinctUntilChanged()
                .map(toBoolean)
                .subscribe { getEnabledField().set(it) })

        events.add(view.contractSelections
                .distinctUntilChanged()
                .map(fromBoolean)
                .subscribe(status))

        events.add(view.confirmClicks
                .subscribe {view.showDeleteConfirmation() })

        // The caller owns this disposable; disposing it stops every subscription above, but the
        // relays keep their values for a later bindForm.
        return events
    }

    private val itemCount: BehaviorRelay<Long> = BehaviorRelay.createDefault(0L)
    private val balance: BehaviorRelay<BigDecimal> = BehaviorRelay.createDefault(BigDecimal.ZERO)
    private val sign: BehaviorRelay<Sign> = BehaviorRelay.createDefault(Sign.NEGATIVE) // 金額の正・負の符号
    private val status: BehaviorRelay<AccountStatus> = BehaviorRelay.createDefault(AccountStatus.Open)
    private val nickname = ObservableField<String>()
    private val currency = ObservableField("JPY")
    private val iconRes = ObservableInt()
    private val balanceField = ObservableField<BigDecimal>()
    private val visiblePositiveSign = ObservableBoolean(true)
    private val hasNickname = ObservableBoolean(false)
    private val hasItems = ObservableBoolean(false)

    // メソッド参照を静的にする。
    companion object {
        private val positiveLong = Function<Long, Boolean> { it > 0 }
        private val nonEmpty = Function<CharSequence, Boolean> { it.isNotEmpty() }
        private val abs = Function<BigDecimal, BigDecimal> { it.abs() }
        private val signOf = Function<BigDecimal, Sign> {
            if (it >= BigDecimal.ZERO) Sign.POSITIVE else Sign.NEGATIVE
        }
        private val toIconRes = Function<Sign, Int> {
            if (it == Sign.POSITIVE) DrawableResourceIds.iconSignPositive
            else DrawableResourceIds.iconSignNegative
        }
        private val toBoolean = Function<AccountStatus, Boolean> { it == AccountStatus.Open }
        private val fromBoolean = Function<Boolean, AccountStatus>{ if (it) AccountStatus.Open else AccountStatus.Closed }
    }
}

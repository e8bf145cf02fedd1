package jp.ralralia.vault

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import jp.ralralia.network.client.model.AccountStatus
import java.math.BigDecimal
import app.resources3.DrawableResourceIds

/**
 * 手入力口座作成画面／口座更新画面
 */
class AccountEditViewModel(
    private val createCommand: s9.a_2<AmountRecordFactory>,
    private val updateCommand: s9.a_2<AccountFactory>,
    private val deleteCommand: s9.a_2<AccountByIdProvider>
    ) : ManualAccountScreenModel {

    enum class Sign {
        POSITIVE,
        NEGATIVE
    }

    /**
     * Ready only once itemCount holds a positive value; it starts at 0L.
     */
    override fun isReady(): Boolean {
        return itemCount.N0()!! > 0
    }

    override val accountsSource: l9.b_2<AccountStatus>
        get() = status

    override fun createTransaction(nickname: String, balance: BigDecimal): sa.x_2<*> {
        return createCommand.get().create(nickname, balance)
    }

    override fun createAccount(id: Long, nickname: String, balance: BigDecimal, accountStatus: AccountStatus): sa.b_2 {
        return updateCommand.get().createAccount(id, nickname, balance, accountStatus)
    }

    override val loadingField: ObservableBoolean
        get() = hasNickname

    override val titleField: ObservableField<String>
        get() = nickname

    override val countField: ObservableInt
        get() = iconRes

    override fun findAccount(id: Long): sa.b_2 {
        return deleteCommand.get().findAccountById(id)
    }

    override val nameField: ObservableField<BigDecimal>
        get() = balanceField

    override val detailsSource: l9.b_2<BigDecimal>
        get() = balance

    override val selectionSource: l9.b_2<Long>
        get() = itemCount

    override val enabledField: ObservableBoolean
        get() = visiblePositiveSign

    override val errorField: ObservableField<String>
        get() = currency

    override val visibleField: ObservableBoolean
        get() = hasItems

    override fun bindForm(view: AccountFormHandle): ta.b_2 {
        val events = ta.a_2()

        Ka.a_2.a(itemCount
                .c0(positiveLong)
                .u0 { hasItems.set(it) }, events)

        val nicknameEvents = view.branchField.h0().K0()
        Ka.a_2.a(nicknameEvents
                .c0(nonEmpty)
                .u0 { hasNickname.set(it) }, events)

        Ka.a_2.a(nicknameEvents
                .u0 { nickname.set(it.toString()) }, events)

        Ka.a_2.a(view.balanceField
                .A()
                .I {
                    // ObservableField.set notifies only when the value changes, so setting ZERO
                    // and then the old value forces the bound view to refresh. If the stored value
                    // already equals ZERO, neither call changes it.
                    if (it) {
                        val value = balanceField.get()
                        balanceField.set(BigDecimal.ZERO)
                        balanceField.set(value)
                    }
                }
                .u0 { view.setLoading(it) }, events)

        // The view supplies a magnitude, and the current sign decides whether balance stores it
        // negated. For example, 500 with NEGATIVE becomes -500.
        Ka.a_2.a(view.passwordField
                .c0 {
                if (sign.N0() == Sign.NEGATIVE) it.negate() else it
                }
                .u0(balance), events)

        Ka.a_2.a(balance
                .c0(signOf)
                .A()
                .u0(sign), events)

        // balanceField only ever receives the absolute value; the sign is kept apart in sign.
        Ka.a_2.a(balance
                .c0(abs)
                .A()
                .u0 { balanceField.set(it) }, events)

        // Each statusField event flips sign between POSITIVE and NEGATIVE.
        Ka.a_2.a(view.statusField
                .c0 {if (sign.N0() == Sign.POSITIVE) Sign.NEGATIVE else Sign.POSITIVE}
                .u0(sign), events)

        Ka.a_2.a(sign
                .c0(toIconRes)
                .u0 { iconRes.set(it) }, events)

        // Reapplies the new sign to the current magnitude, e.g. -500 becomes 500 on POSITIVE. For
        // any non-zero amount, the balance fed back through signOf gives the same sign, but a zero
        // amount maps to POSITIVE.
        Ka.a_2.a(sign
                .A()
                .c0 {
                    val value = balance.N0()!!.abs()
                    if (it == Sign.POSITIVE) {
                        value
                    } else {
                        value.negate()
                    }
                }
                .u0(balance), events)

        // Open is shown as true and any other status as false.
        Ka.a_2.a(status
                .A()
                .c0(toBoolean)
                .u0 { enabledField.set(it) }, events)

        Ka.a_2.a(view.contractField
                .A()
                .c0(fromBoolean)
                .u0(status), events)

        Ka.a_2.a(view.accountNameField
                .u0 {view.refresh() }, events)

        return events
    }

    private val itemCount: l9.b_2<Long> = l9.b_2.M0(0L)
    private val balance: l9.b_2<BigDecimal> = l9.b_2.M0(BigDecimal.ZERO)
    /**
     * Starts NEGATIVE even though signOf maps the initial zero balance to POSITIVE.
     */
    private val sign: l9.b_2<Sign> = l9.b_2.M0(Sign.NEGATIVE) // 金額の正・負の符号
    private val status: l9.b_2<AccountStatus> = l9.b_2.M0(AccountStatus.Open)
    private val nickname = ObservableField<String>()
    private val currency = ObservableField("JPY")
    private val iconRes = ObservableInt()
    private val balanceField = ObservableField<BigDecimal>()
    private val visiblePositiveSign = ObservableBoolean(true)
    private val hasNickname = ObservableBoolean(false)
    private val hasItems = ObservableBoolean(false)

    // メソッド参照を静的にする。
    companion object {
        private val positiveLong = va.i_2<Long, Boolean> { it > 0 }
        private val nonEmpty = va.i_2<CharSequence, Boolean> { it.isNotEmpty() }
        private val abs = va.i_2<BigDecimal, BigDecimal> { it.abs() }
        // Zero counts as POSITIVE, so 0 gives POSITIVE and -0.01 gives NEGATIVE.
        private val signOf = va.i_2<BigDecimal, Sign> {
            if (it >= BigDecimal.ZERO) Sign.POSITIVE else Sign.NEGATIVE
        }
        private val toIconRes = va.i_2<Sign, Int> {
            if (it == Sign.POSITIVE) DrawableResourceIds.iconSignPositive
            else DrawableResourceIds.iconSignNegative
        }
        private val toBoolean = va.i_2<AccountStatus, Boolean> { it == AccountStatus.Open }
        // Unchecked always maps to Closed, never to any other non-Open status.
        private val fromBoolean = va.i_2<Boolean, AccountStatus>{ if (it) AccountStatus.Open else AccountStatus.Closed }
    }
}

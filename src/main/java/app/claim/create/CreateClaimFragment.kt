/*
 * Builds a claim from a set of transactions: the user edits a title and date, ticks which
 * transactions to include, then creates the claim. The binding gets this fragment as its
 * presenter, so user actions arrive through the CreateClaimContract methods and are passed on to
 * ClaimViewModel. The view model's date, title and state LiveData flow back into the binding and
 * into a TransactionRowAdapter that is created lazily. Every Rx subscription made here goes into
 * one CompositeDisposable, which is cleared when the view is destroyed.
 */
package app.claim.create

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.EditFormBinding as CreateClaimBinding
import app.claims.ClaimViewModel
import app.claims.CreateClaimContract
import app.config.AwsConfig
import app.config2.NavigationIntentFactory
import app.config2.viewBinding
import app.util.ext.DateConverter
import app.dialog.LoadingDialog
import app.enums.Screen
import app.layout.LayoutIds
import app.resources3.DividerItemDecoration
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import claim.activity.NavigatorHost
import expenses.unclaimed.SelectionMode
import expenses.unclaimed.TransactionRowAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.ralralia.core.dialog.ErrorConsumer
import navigation.AppNavigator
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CreateClaimFragment : HiltFragment(LayoutIds.createClaim), CreateClaimContract {

    companion object {
        /**
         * The ids are stored as a LongArray under the "TRANSACTION_IDS" argument key; an empty
         * list gives an empty array.
         */
        fun newInstance(transactionIds: List<Long>) =
                CreateClaimFragment().apply {
                    arguments = Bundle().apply {
                        putLongArray("TRANSACTION_IDS", transactionIds.toLongArray())
                    }
                }
    }

    @Inject
    lateinit var analytics: Analytics
    /**
     * Not injected: it is assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var itemDecoration: DividerItemDecoration
    @Inject
    lateinit var navigationController: AppNavigator
    @Inject
    lateinit var awsConfig: AwsConfig
    @Inject
    lateinit var router: NavigationIntentFactory

    private val disposables = CompositeDisposable()
    private val viewModel: ClaimViewModel by viewModels()
    private val binding: CreateClaimBinding by viewBinding(CreateClaimBinding::bind)

    /**
     * Calendar.getInstance keeps the current time of day and only the year, month and day are
     * replaced; month is zero-based as the picker delivers it, so 0 means January.
     */
    private fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }.time
                .let(viewModel::setDate)
    }

    override fun createClaim() {
        // The dialog is created once before subscribing, so doOnSubscribe adds and doOnEvent
        // removes the same instance.
        val dialog = getString(ResourceIds.createClaimLoading).let(LoadingDialog.Companion::newInstance)

        // On success the expense detail opens as a new root screen, and ErrorConsumer reports any
        // error.
        viewModel.createClaim()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { childFragmentManager.beginTransaction().add(dialog, "LOADING_DIALOG").commit() }
                // Dismiss the loading dialog and log the result, whether it succeeded or not
                .doOnEvent { claimId, _ ->
                    childFragmentManager.beginTransaction().remove(dialog).commit()
                    // When the call fails, claimId is null and the event is logged with 0L.
                    analytics.track(AnalyticsEvent.ClaimCreated(claimId ?: 0L))
                }
                .subscribe(
                        { claimId -> navigationController.openExpenseDetail(claimId, isRoot = true, isPickTransaction = true, entryPoint = Screen.CreateClaim) },
                        ErrorConsumer(childFragmentManager, "Failed to create new claim.")
                )
                .addTo(disposables)
    }

    override fun afterTextChanged(text: Editable) {
        viewModel.setTitle(text.toString())
    }

    override fun focusInput() {
        binding.titleInput.requestFocus()
        // If the fragment is detached or the service cast fails, the keyboard step is skipped, but
        // focus is still requested.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.titleInput, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on the view model's current date when one is set, otherwise on today.
        val millis = viewModel.date.value
                ?.let { DateConverter.toDate(it) }
                ?.let { it.time }
                ?: System.currentTimeMillis()

        calendar.time = Date(millis)

        val dialog = DatePickerDialog(
                requireContext(),
                { view, year, month, dayOfMonth -> onDateSet(view, year, month, dayOfMonth) },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        )
        val datePicker = dialog.datePicker
        // The selectable range runs from the start of the day one year ago in the system time zone
        // up to the current instant.
        datePicker.maxDate = Date().time
        datePicker.minDate = LocalDate.now().minusYears(1)
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing lets the same CompositeDisposable accept new
        // subscriptions if the view is created again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new decoration is made for each new view, since the RecyclerView is also new.
        itemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)

        (activity as? NavigatorHost)?.toolbar
                ?.title = getString(ResourceIds.createClaimTitle)

        with(binding) {
            setPresenter(this@CreateClaimFragment)
            listView.layoutManager = LinearLayoutManager(activity)
            listView.addItemDecoration(itemDecoration)
        }

        viewModel
                .date
                .observe(viewLifecycleOwner) { binding.setDate(DateConverter.toDate(it)) }

        viewModel
                .title
                .observe(viewLifecycleOwner) { binding.setTitle(it) }

        viewModel
                .state
                .observe(viewLifecycleOwner) {
                    binding.setItem(it)

                    // The adapter is built on the first state emission for this view and reused
                    // afterwards, so later emissions only replace rows. replaceCheckedIds runs
                    // only when the adapter is built, so this code never pushes later changes to
                    // includedIds into it.
                    val adapter: TransactionRowAdapter =
                            binding.listView.adapter
                                    ?.let { it as? TransactionRowAdapter }
                                    ?: TransactionRowAdapter(
                                            sectionTextColor = requireContext().getColor(ResourceIds2.transactionRowBackground),
                                            mode = SelectionMode.CheckBox,
                                            showClaims = awsConfig.isExpensesCategorizerEnabled()
                                    ).apply {
                                        replaceCheckedIds(it.includedIds)
                                        // Row clicks open the transaction screen only while the
                                        // fragment still has a context.
                                        rowClicks
                                                .subscribe { key ->
                                                    context?.let { ctx ->
                                                        val intent = router.forTransactionActivity(ctx, key.id)
                                                        startActivity(intent)
                                                    }
                                                }
                                                .addTo(disposables)

                                        // Checkbox changes are sent to the view model rather than
                                        // kept in the fragment.
                                        checkChangeStream
                                                .subscribe { (id, isChecked) ->
                                                    viewModel.toggleTransactionChecked(id, isChecked)
                                                }
                                                .addTo(disposables)

                                        binding.listView.adapter = this
                                    }

                    adapter.rows = it.transactions
                }

        // Subscribed after the observers are registered, and the emitted values are ignored here;
        // the screen updates through the observed LiveData.
        viewModel
                .loadTransactions()
                .subscribe()
                .addTo(disposables)
    }
}

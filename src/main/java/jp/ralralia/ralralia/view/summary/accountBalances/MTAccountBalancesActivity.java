/*
 * Screen for entering or correcting one account's balance on a chosen day, with the account's
 * stored balances listed below. loadData resolves the account from the intent's accountId, sets
 * default dates once and binds the AccountBalanceAdapter. Amount, sign and date edits set isDirty,
 * which shows the save action and triggers the exit confirmation. Saving sends the entry to the
 * server as an update or a create, writes the response into Realm inside a transaction, and
 * finishes on the main thread. The entered date, signed amount and dirty flag survive recreation
 * through the saved instance state.
 */
package jp.ralralia.ralralia.view.summary.accountBalances;

import app.util.ext.DateConverter;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListAdapter;

import androidx.databinding.DataBindingUtil;

import app.binding3.ActivityAccountBalancesBinding;

import app.account2.AccountBalanceEntry;
import app.account2.AccountEntity;

import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

import jp.ralralia.core.legacy.AmountEditText;
import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.network.client.model.Account;
import jp.ralralia.network.client.model.AccountBalance;
import jp.ralralia.network.client.model.AccountBalanceWrapper;

import kotlin.Unit;

import pendingtransaction.AccountBalanceListener;

import res.LayoutIds;
import res.MenuIds;
import res.ViewIds;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import app.auth3.SecureRealmProvider;
import timber.log.Timber;

public class MTAccountBalancesActivity extends AccountBalancesBaseActivity implements AmountEditText.AmountListener, AccountBalanceListener, AdapterView.OnItemClickListener {
    /**
     * Set by AccountBalancesInjector.inject and used only by sendSaveRequest.
     */
    RalraliaApi ralraliaApi;
    /**
     * Stays -1 until onCreate reads the intent extra, which defaults to 0. loadData finishes the
     * screen for any value of 0 or below.
     */
    private long accountId = -1;
    /**
     * The sign is kept apart from the amount field, which holds only the magnitude. A typed 50
     * with isNegative true is saved as -50.
     */
    private boolean isNegative;
    /**
     * Set by any amount, sign or date change. It controls the save menu item, the exit prompt,
     * what onSaveInstanceState writes, and whether initDefaultDates runs.
     */
    private boolean isDirty;
    /**
     * Ensures default date setup happens once per instance. It is also set when state is restored,
     * so restored values are not overwritten.
     */
    private boolean initialized;
    private Date balanceDate;
    private AccountEntity account;
    private Date minDate;
    private Date maxDate;
    private DatePickerDialog datePickerDialog;
    private ActivityAccountBalancesBinding binding;

    /** Builds a balance entry from the entered amount and sends it to the server. */
    private void saveBalance() {
        // Without a network, no entry is built and only the default alert is shown.
        if (!networkMonitor.isNetworkAvailable()) {
            showDefaultAlert();
            return;
        }
        // An open keypad is closed and the title restored before the progress overlay appears.
        if (binding.keypadContainer.getVisibility() == View.VISIBLE) {
            binding.amountInput.clearFocus();
            binding.keypadContainer.setVisibility(View.GONE);
            updateTitle();
        }

        double balance = binding.amountInput.getAmount().doubleValue();
        if (isNegative) {
            balance = balance * -1d;
        }

        // An existing entry for the same account and day is reused, so saving edits it; otherwise
        // a fresh entry for that day is built.
        AccountBalanceEntry accountBalance = realm.findTransactionByDate(accountId, balanceDate);
        if (accountBalance == null) {
            accountBalance = new AccountBalanceEntry();
            accountBalance.setAccountId(accountId);
            accountBalance.setDate(balanceDate);
        }
        accountBalance.setAmount(balance);
        sendSaveRequest(accountBalance);
    }

    private void initDefaultDates() {
        // Once the user has changed anything, the defaults are never reapplied over their edits.
        if (isDirty) return;
        // Midnight today in the device time zone. Dates picked later keep this time of day, so
        // comparisons in onDateChanged depend only on the day.
        final Date now =
                Date.from(
                        LocalDateTime.now()
                                .truncatedTo(ChronoUnit.DAYS)
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                );
        balanceDate = now;
        // First day of last year: if today falls in year Y, the earliest selectable date is
        // January 1 of Y-1, giving between one and two years of range.
        minDate =
                DateConverter.toDate(
                        LocalDate.now()
                                .minusYears(1)
                                .withMonth(1)
                                .withDayOfMonth(1)
                );
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // One millisecond before tomorrow's midnight, so today stays selectable in the picker and
        // tomorrow does not.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        maxDate = calendar.getTime();
        updateSignIcon();
        updateDateText();
        updateTitle();
        binding.amountInput.requestFocus();
    }

    private void onDateChanged(Calendar calendar, DatePicker picker, int year, int month, int day) {
            // Only year, month and day change. The time of day stays as it was in balanceDate,
            // which onDateFieldClicked loaded into this calendar. Picking the same day therefore
            // gives an equal time and leaves the screen clean.
            calendar.set(year, month, day);
            final Date newDate = calendar.getTime();
            if (newDate.getTime() != balanceDate.getTime()) {
                isDirty = true;
                balanceDate = newDate;
                updateDateText();
                // Rebuilds the options menu so the save action appears now that the screen is
                // dirty.
                invalidateOptionsMenu();
            }
    }

    private void onExitConfirmed(final DialogInterface dialog, final int which) {
        // Calls the superclass directly, skipping this class's onBackPressed and its dirty check,
        // which would show the dialog again.
        super.onBackPressed();
    }

    private void onDatePickerCancelled(final DialogInterface dialog) {
        updateTitle();
    }

    private void onDatePickerDismissed(final DialogInterface dialog) {
        updateTitle();
    }

    /**
     * Runs inside the Realm transaction opened by runPersistTransaction. For an update, the
     * locally edited entry is stored as it is. For a create, the entry is rebuilt from the server
     * response, and only the account id is taken from the local entry. The stored account, if
     * found by id, is then refreshed from the account embedded in the response, including its
     * current balance.
     */
    private static void persistAccountBalance(
            final AccountBalanceWrapper wrapper,
            final boolean hasBalances,
            final AccountBalanceEntry accountBalance,
            final long accountId,
            final Realm realm
    ) {
        Timber.i("Saving account balance: %s", wrapper.getAccountBalance().toString());

        if (hasBalances) {
            // update existing
            realm.insertOrUpdate(accountBalance);
        } else {
            final AccountBalanceEntry accountBalanceEntry = new AccountBalanceEntry();
            accountBalanceEntry.update(wrapper.getAccountBalance());
            accountBalanceEntry.setAccountId(accountBalance.getAccountId());
            realm.insertOrUpdate(accountBalanceEntry);
        }

        final Account a = wrapper.getAccountBalance().getAccount();
        final AccountEntity storedAccount =
                realm.where(AccountEntity.class)
                        .equalTo("id", accountId)
                        .findFirst();

        // An account missing from Realm is skipped, while the balance entry is still written.
        if (storedAccount != null) {
            storedAccount.fillFromAccount(a);
            storedAccount.setCurrentBalance(a.currentBalance);
            realm.insertOrUpdate(storedAccount);
        }
    }

    private static Unit runPersistTransaction(
            final AccountBalanceWrapper wrapper,
            final boolean hasBalances,
            final AccountBalanceEntry accountBalance,
            final long accountId,
            final Realm realm
    ) {
        // If persistAccountBalance throws, executeTransaction cancels the transaction and
        // rethrows, so the error reaches onSaveFailed.
        realm.executeTransaction(
                (r) -> persistAccountBalance(
                        wrapper,
                        hasBalances,
                        accountBalance,
                        accountId,
                        r
                )
        );
        // Returning Unit lets the caller expose the write as a Single<Unit>.
        return Unit.INSTANCE;
    }

    private Single<Unit> createSaveRequest(
            final boolean hasBalances,
            final AccountBalanceEntry accountBalance,
            final long accountId,
            final AccountBalanceWrapper wrapper
    ) {
        // The preferences value is cast to SecureRealmProvider, and its mapRealmSingle passes a
        // Realm instance to the write lambda.
        return ((SecureRealmProvider) preferences.get())
                .mapRealmSingle((realm) ->
                        runPersistTransaction(wrapper, hasBalances, accountBalance, accountId, realm)
                );
    }

    private void onSaveSucceeded(final Unit unit) {
        // The overlay switches to the saved message and the screen closes at once.
        showLoadingOverlay().showMessageResource(ResourceIds2.ID_BALANCE_SAVED, null);
        finish();
    }

    private void onSaveFailed(final Throwable t) {
        Timber.e(t, "Failed to update or create AccountBalance");
        // Hiding the overlay leaves the screen open with the entered values, so the user can save
        // again.
        showLoadingOverlay().hide();
        showAlert(ResourceIds2.ID_SAVE_FAILED, 0, null);
    }

    /**
     * Maps the Realm entry to the network model. The balance day is formatted as a date alone, and
     * the created and updated timestamps as date plus time.
     */
    private AccountBalance toAccountBalance(final AccountBalanceEntry accountBalance) {
        return new AccountBalance(
                accountBalance.getId(),
                accountBalance.getAccountId(),
                accountBalance.getAmount(),
                accountBalance.getAmountInBase(),
                DateConverter.formatDate(accountBalance.getDate()),
                DateConverter.formatDateTime(accountBalance.getCreatedAt()),
                DateConverter.formatDateTime(accountBalance.getUpdatedAt()),
                null
        );
    }

    private void sendSaveRequest(final AccountBalanceEntry accountBalance) {
        // Only ids above 0 take the update path. Entries with id 0 are sent as new.
        final boolean hasBalances = accountBalance.getId() > 0;
        showLoadingOverlay().showProgressResource(ResourceIds2.ID_SAVING_BALANCE);
        final Observable<AccountBalanceWrapper> request;
        final AccountBalance ab = toAccountBalance(accountBalance);
        if (hasBalances) {
            request =
                    ralraliaApi.getClient().updateAccountBalance(
                            accountBalance.getAccountId(),
                            accountBalance.getId(),
                            ab
                    );
        } else {
            // The create request always carries id 0, whatever the mapped model held.
            ab.setId(0L);
            request = ralraliaApi.getClient().createAccountBalance(accountBalance.getAccountId(), ab);
        }
        // Copied into a local variable so that the lambda, which runs after the network call, uses
        // the id the request was made for.
        final long previousAccountId = accountId;
        // The server response flows into the Realm write through flatMapSingle. Results are
        // observed on the main thread, so both callbacks can touch the UI, and the subscription is
        // kept in disposables.
        disposables.add(
                request.flatMapSingle(
                                (w) ->
                                        createSaveRequest(
                                                hasBalances,
                                                accountBalance,
                                                previousAccountId,
                                                w
                                        )
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSaveSucceeded, this::onSaveFailed)
        );
    }

    private void updateDateText() {
        binding.dateText.setText(
                DateUtils.formatDateTime(
                        this,
                        balanceDate != null ? balanceDate.getTime() : System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                )
        );
    }

    private void updateSignIcon() {
        binding.signIcon.setImageResource(
                isNegative ?
                        DrawableResourceIds.resIdNegative :
                        DrawableResourceIds.resIdPositive
        );
    }

    private void updateTitle() {
        // Before the account has loaded, the title falls back to the generic account balances
        // string.
        if (account != null) {
            getSupportActionBar().setTitle(account.getDisplayName());
        } else {
            getSupportActionBar().setTitle(ResourceIds2.ID_ACCOUNT_BALANCES_TITLE);
        }
    }

    @Override
    protected void loadData() {
        // Returns without doing any work unless the activity is resumed and the database is ready.
        if (!isActivityResumed() || !isDatabaseReady()) return;
        final String currency = realm.getRealmQuery().getBaseCurrencyText();
        // Both the keypad view and the amount input use the base currency text, while list rows
        // show the account's own currency.
        binding.balanceView.setCurrencyCode(currency);
        binding.amountInput.setCurrencyCode(currency);
        if (accountId <= 0) {
            finish();
            return;
        }
        // The account is looked up once and then reused by later loadData calls.
        if (account == null) {
            account = realm.findCategoryById(accountId);
        }
        if (account == null) {
            Timber.w(
                    new IllegalArgumentException(),
                    "Couldn't find account w ID: %s.",
                    accountId
            );
            finish();
            return;
        }

        if (!initialized) {
            initDefaultDates();
            initialized = true;
        }

        // Each call builds a new adapter over the query results, then restores the saved scroll
        // position against it.
        final RealmResults data =
                realm.findRecordById(accountId);
        listAdapter = new AccountBalanceAdapter(this, data, account);
        requireListView().setAdapter((ListAdapter) listAdapter);
        requireListView().setSelector(android.R.color.transparent);
        restoreScrollPosition();
        hideEmptyView();
    }


    @Override
    public void onFocusChanged2(final boolean hasFocus) {
        // Keypad visibility follows the amount field's focus.
        binding.keypadContainer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDateFieldClicked() {
        if (binding.keypadContainer.getVisibility() == View.VISIBLE) {
            binding.amountInput.clearFocus();
            binding.keypadContainer.setVisibility(View.GONE);
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(balanceDate);
        datePickerDialog = new DatePickerDialog(
                this,
                (v, y, m, d) -> onDateChanged(calendar, v, y, m, d),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Limits come from initDefaultDates: from January 1 of last year through the end of today.
        datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
        // Cancelling and dismissing both restore the title, as opening the dialog does.
        datePickerDialog.setOnCancelListener(this::onDatePickerCancelled);
        datePickerDialog.setOnDismissListener(this::onDatePickerDismissed);
        datePickerDialog.show();
        updateTitle();
    }

    @Override
    public void onAmountChanged(BigDecimal amount) {
        // Any amount change marks the screen dirty and rebuilds the menu so the save action shows.
        isDirty = true;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Back closes things in order: first the keypad, then an open date picker, then a
        // confirmation for unsaved changes. Only a clean screen goes straight back.
        if (binding.keypadContainer.getVisibility() == View.VISIBLE) {
            binding.amountInput.clearFocus();
            binding.keypadContainer.setVisibility(View.GONE);
            updateTitle();
        } else if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        } else if (isDirty) {
            showConfirmDialog(this::onExitConfirmed);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =
                DataBindingUtil.setContentView(
                        this,
                        LayoutIds.ACCOUNT_BALANCES
                );
        binding.amountInput.setListener(this);
        binding.amountInput.setKeypad(binding.balanceView);
        binding.setHandler(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Intent intent = getIntent();
        // A missing extra yields 0, which loadData treats as invalid and finishes.
        accountId = intent.getLongExtra("accountId", 0l);
        // These keys exist only if the screen was dirty when saved, because onSaveInstanceState
        // writes them only then.
        if (savedInstanceState != null && savedInstanceState.containsKey("user.date")) {
            // From API 33 the typed getSerializable overload is used; older versions cast the
            // result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                balanceDate = savedInstanceState.getSerializable("user.date", Date.class);
            } else {
                balanceDate = (Date) savedInstanceState.getSerializable("user.date");
            }
            final double b = savedInstanceState.getDouble("user.balance", 0.0d);
            // The saved value is signed: -12.5 restores isNegative as true and an amount of 12.5.
            isNegative = b < 0;
            binding.amountInput.setAmount(new BigDecimal(Math.abs(b)));
            isDirty = savedInstanceState.getBoolean("user.isDirty", false);
            // Marks the defaults as done so loadData keeps the restored date.
            initialized = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The save action exists only once something has changed. Every edit path invalidates the
        // menu so this method runs again.
        if (isDirty) {
            getMenuInflater().inflate(MenuIds.ACCOUNT_BALANCES_MENU, menu);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (binding.keypadContainer.getVisibility() == View.VISIBLE) {
            binding.amountInput.clearFocus();
            binding.keypadContainer.setVisibility(View.GONE);
        }
        updateTitle();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // Home clears focus and hides the keypad, then falls through to the superclass handling.
        if (android.R.id.home == id) {
            binding.amountInput.clearFocus();
            binding.keypadContainer.setVisibility(View.GONE);
        } else if (ViewIds.SAVE_ACTION == id) {
            saveBalance();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The dialog is dismissed and the reference dropped, so the next date-field click builds a
        // new dialog.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        datePickerDialog = null;
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Nothing is saved for a clean screen, so recreation starts from the defaults again.
        if (isDirty) {
            outState.putSerializable("user.date", balanceDate);
            final double b0 = binding.amountInput.getAmount().doubleValue();
            // Stored with its sign applied: a magnitude of 30 with isNegative true is saved as
            // -30, and onCreate splits it back apart.
            final double b1 = isNegative ? b0 * -1.0d : b0;
            outState.putDouble("user.balance", b1);
            outState.putBoolean("user.isDirty", isDirty);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSignToggled() {
        // Flipping the sign also counts as an edit.
        isNegative = !isNegative;
        isDirty = true;
        // Force updating of options menu:
        invalidateOptionsMenu();
        updateSignIcon();
    }
}

/*
 * Form for creating, editing and deleting a manually entered account. The balance is typed on a
 * custom keypad shown in a detail panel, and the input streams are exposed through
 * AccountFormHandle to the view model, which bindForm subscribes to. Save chooses between create
 * and update from the view model's editing state. After the server change, the account's balances
 * are synced before a saved message closes the screen. Every subscription goes into the activity's
 * disposables, and the back key and outside touches close the detail panel first.
 */
package jp.ralralia.vault;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.binding4.MainScreenBinding;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxCompoundButton;
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;

import jp.ralralia.network.NoNetworkException;
import jp.ralralia.network.client.RalraliaApi;
import jp.ralralia.network.client.model.AccountStatus;
import jp.ralralia.queries.NoGuestException;

import logging.Logger2;

import app.account2.AccountEntity;
import app.account2.GuestProfile;

import app.resources3.ResourceIds2;

import app.sync.AccountBalanceSyncer;


public class ManualAccountActivity extends ManualAccountInjectableActivity implements AccountFormHandle {
	private AccountEntity account;
	protected MainScreenBinding binding;
	ManualAccountScreenModel viewModel;
	RalraliaApi api;
	AccountBalanceSyncer balanceSyncer;

	/**
	 * 8 is View.GONE, so the hidden panel takes no space in the layout.
	 */
	private void hideDetailPanel() {
		this.binding.amountInput.clearFocus();
		this.binding.detailPanel.setVisibility(8);
	}

	/**
	 * Compares raw screen coordinates with the view's visible area in screen terms. A view with no
	 * visible area leaves the new rect empty, so the touch never matches it.
	 */
	private boolean isTouchInside(MotionEvent motionEvent, View view) {
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);
		return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
	}

	private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
		deleteAccount();
	}

	private void onDeleteStarted(Disposable disposable) {
		showLoadingOverlay().showProgressResource(ResourceIds2.deletingMessage);
	}

	private void onDeleteCompleted() {
		showLoadingOverlay().showMessageResource(ResourceIds2.deletedMessage, this::finish);
	}

	private void onDeleteError(Throwable th) {
		showLoadingOverlay().hide();
		// A missing network gets the generic alert and is not logged; any other error is logged
		// and shown as a delete failure.
		if (th instanceof NoNetworkException) {
			showDefaultAlert();
		} else {
			Logger2.logError(th, "Failed to delete manual account");
			showAlert(ResourceIds2.deleteFailedTitle, ResourceIds2.deleteFailedMessage, null);
		}
	}

	private void showDetailPanel() {
		// View.FOCUS_DOWN
		this.binding.scrollView.fullScroll(130);
		// 0 is View.VISIBLE.
		this.binding.detailPanel.setVisibility(0);
	}

	private void onSaveClicked(View view) {
		// The view model's editing state decides whether Save creates a new account or updates the
		// existing one.
		if (this.viewModel.isEditing()) {
			updateAccount();
		} else {
			createAccount();
		}
	}

	private void onCreateStarted(Disposable disposable) {
		showLoadingOverlay().showProgressResource(ResourceIds2.savingMessage);
	}

	private Completable syncAccountBalances(AccountEntity accountEntity) {
		return this.balanceSyncer.syncBalances(accountEntity.getId());
	}

	private void onCreateCompleted() {
		showLoadingOverlay().showMessageResource(ResourceIds2.savedMessage, this::finish);
	}

	private void onCreateError(Throwable th) {
		showLoadingOverlay().hide();
		if (th instanceof NoNetworkException) {
			showDefaultAlert();
		} else {
			Logger2.logError(th, "Failed to save manual account.");
			showAlert(ResourceIds2.saveFailedMessage, 0, null);
		}
	}

	private void onUpdateStarted(Disposable disposable) {
		showLoadingOverlay().showProgressResource(ResourceIds2.updatingMessage);
	}

	private void onUpdateCompleted() {
		showLoadingOverlay().showMessageResource(ResourceIds2.savedMessage, this::finish);
	}

	private void onUpdateError(Throwable th) {
		showLoadingOverlay().hide();
		if (th instanceof NoNetworkException) {
			showDefaultAlert();
		} else {
			Logger2.logError(th, "Failed to save manual account.");
			showAlert(ResourceIds2.saveFailedMessage, 0, null);
		}
	}

	protected void deleteAccount() {
		// The account id is read from the view model once, when the chain is built.
		this.disposables.add(this.viewModel.deleteAccount((Long) this.viewModel.getAccountId().getValue()).observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable -> onDeleteStarted((Disposable) disposable))
				.subscribe(() -> onDeleteCompleted(), error -> onDeleteError((Throwable) error)));
	}

	@Override
	public Observable<?> getConfirmClicks() {
		return RxView.clicks(this.binding.confirmButton);
	}

	@Override
	public Observable<Boolean> getAmountFocusChanges() {
		return RxView.focusChanges(this.binding.amountInput);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// Action 0 is ACTION_DOWN; every other event, and any touch while the amount input is
		// unfocused, passes straight through.
		if (motionEvent.getAction() != 0 || !this.binding.amountInput.isFocused()) {
			return super.dispatchTouchEvent(motionEvent);
		}
		// Touches on the icon, the input or the panel keep the focus. Only a touch on the enabled
		// input reopens the panel, posted so that it runs after the current event has been
		// handled.
		if (isTouchInside(motionEvent, this.binding.icon) || isTouchInside(motionEvent, this.binding.amountInput) || isTouchInside(motionEvent, this.binding.detailPanel)) {
			if (isTouchInside(motionEvent, this.binding.amountInput) && this.binding.amountInput.isEnabled()) {
				this.binding.scrollView.post(() -> showDetailPanel());
			}
		} else {
			// A touch anywhere else moves focus to the icon, which is made focusable for this, so
			// the input loses focus and the panel hides.
			this.binding.amountInput.clearFocus();
			this.binding.icon.setFocusableInTouchMode(true);
			this.binding.icon.requestFocus();
			this.binding.detailPanel.setVisibility(8);
		}
		// The event is always passed on, so taps still reach their target views.
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public Observable<BigDecimal> getAmountChanges() {
		return new AmountChangeObservable(this.binding.amountInput);
	}

	@Override
	public Observable<CharSequence> getBranchValues() {
		return RxTextView.textChanges(this.binding.branchView);
	}

	@Override
	public void setDetailPanelVisible(boolean visible) {
		this.binding.detailPanel.setVisibility(visible ? 0 : 8);
	}

	@Override
	public Observable<Boolean> getContractSelections() {
		return RxCompoundButton.checkedChanges(this.binding.contractView);
	}

	protected void createAccount() {
		hideDetailPanel();
		// Title and balance are taken when Save is clicked. The created account is passed to
		// syncAccountBalances, and a failure in either the creation or the sync goes to
		// onCreateError.
		this.disposables.add(this.viewModel.createAccount((String) this.viewModel.getTitleField().get(), (BigDecimal) this.viewModel.getBalance().getValue()).observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable -> onCreateStarted((Disposable) disposable))
				.flatMapCompletable(created -> syncAccountBalances((AccountEntity) created))
				.subscribe(() -> onCreateCompleted(), error -> onCreateError((Throwable) error)));
	}

	protected void updateAccount() {
		hideDetailPanel();
		// syncBalances is built here with the current id, but andThen subscribes to it only after
		// the update completes, and an update error skips the sync.
		this.disposables.add(this.viewModel.updateAccount((Long) this.viewModel.getAccountId().getValue(), (String) this.viewModel.getTitleField().get(), (BigDecimal) this.viewModel.getBalance().getValue(), (AccountStatus) this.viewModel.getAccountStatus().getValue())
				.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> onUpdateStarted((Disposable) disposable))
				.andThen(this.balanceSyncer.syncBalances((Long) this.viewModel.getAccountId().getValue()))
				.subscribe(() -> onUpdateCompleted(), error -> onUpdateError((Throwable) error)));
	}

	@Override
	public void onBackPressed() {
		// While the panel is visible, back only hides it; a second press leaves the screen.
		if (this.binding.detailPanel.getVisibility() == 0) {
			hideDetailPanel();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.binding = (MainScreenBinding) DataBindingUtil.setContentView(this, VaultLayoutIds.manualAccount);
		this.binding.header.toolbar.setTitle(ResourceIds2.manualAccountTitle);
		this.binding.amountInput.setKeypad(this.binding.currencyView);
		this.binding.saveButton.setOnClickListener(view -> onSaveClicked(view));
		this.binding.setViewModel(this.viewModel);
		this.disposables.add(this.viewModel.bindForm(this));
		// The value is 0 when the extra is missing, and the view model receives the id either way.
		long longExtra = getIntent().getLongExtra("account.id", 0);
		this.viewModel.getAccountId().accept(Long.valueOf(longExtra));
		String stringExtra = getIntent().getStringExtra("account.nickname");
		// Only a non-empty nickname replaces the title.
		if (!(stringExtra == null || stringExtra.isEmpty())) {
			this.viewModel.getTitleField().set(stringExtra);
		}
		// The balance extra is a whole number; for example, 1500 becomes BigDecimal 1500 with
		// scale 0, and a missing extra gives 0.
		this.viewModel.getBalance().accept(new BigDecimal(getIntent().getLongExtra("account.balance", 0)));
		setSupportActionBar(this.binding.header.toolbar);
		showDefaultTitle();
	}

	@Override
	protected void reopenRealm() {
		super.reopenRealm();
		String currencyCode;
		// The account is loaded only once: later reopenRealm calls skip this block because account
		// is set, so the form values are not reset.
		if (this.viewModel.isEditing() && this.account == null) {
			Long l = (Long) this.viewModel.getAccountId().getValue();
			this.account = this.realm.findCategoryById(l.longValue());
			if (this.account == null) {
				// A missing account logs, finishes and returns before the currency setup.
				Logger2.logUnexpected(new IllegalStateException(), "Account not found: %s", l);
				finish();
				return;
			}
			this.viewModel.getTitleField().set(this.account.getNickname());
			this.viewModel.getBalance().accept(new BigDecimal(this.account.getCurrentBalance()));
			this.viewModel.getAccountStatus().accept(this.account.getAccountStatus());
		}
		GuestProfile guest = this.realm.getRealmQuery();
		if (guest == null) {
			// Without a guest profile no base currency is available, so an exception is thrown
			// rather than leaving the currency unset.
			throw new NoGuestException();
		}
		currencyCode = guest.getBaseCurrencyText();
		// The base currency text goes both into the view model's error field and to the keypad's
		// currency view.
		this.viewModel.getErrorField().set(currencyCode);
		this.binding.currencyView.setCurrencyCode(currencyCode);
	}

	@Override
	public void showDeleteConfirmation() {
		hideDetailPanel();
		// The dialog can be cancelled; only the positive button deletes, while the negative button
		// just dismisses it.
		new AlertDialog.Builder(this).setTitle(ResourceIds2.deleteAccountTitle).setMessage(ResourceIds2.deleteAccountMessage)
				.setPositiveButton(ResourceIds2.deleteAccountConfirm, (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i))
				.setNegativeButton(ResourceIds2.deleteAccountCancel, null).setCancelable(true).create().show();
	}

	@Override
	public Observable<?> getIconClicks() {
		return RxView.clicks(this.binding.icon);
	}
}

/*
 * Base activity that ties each screen to the passcode lock and a database handle, and offers
 * shared helpers for dialogs, a loading overlay and the toolbar. BaseActivityInjector fills the
 * collaborator fields before the lifecycle runs. onCreate opens the handle when a database is
 * required and the passcode manager is unlocked. onResume checks the passcode state while the lock
 * manager is busy, then reopens the handle 10 ms later on the main thread, and onDestroy closes
 * it. The resumed flag, set in onResume and cleared in onPause, decides whether alerts may appear,
 * and onPause clears the shared disposables so delayed work from the last resume is dropped.
 */
package jp.ralralia.core.legacy;

import analytics.Analytics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import customtabs.CustomTabLauncher;

import io.intercom.android.sdk.Intercom;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.ralralia.network.monitoring.NetworkMonitor;

import kotlin.jvm.functions.Function0;

import app.crypto.PasscodeStore;
import app.crypto.RealmManager;

import app.resources3.DrawableResourceIds;
import resources.StringIds;

import dagger.Lazy;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import timber.log.Timber;

import app.security.LogoutHandler;
import app.security.LogoutType;
import app.security.SessionView;

import app.config2.ViewIds;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read in onResume through isBusy, and switched by onStart and openUrl to exempt an external
     * page from the lock.
     */
    protected SessionView lockManager;
    public Lazy preferences;
    protected Analytics analyticsTracker;
    protected NetworkMonitor networkMonitor;
    CustomTabLauncher.Factory dialogFactory;
    protected MessageOverlayView loadingOverlay;
    KeypadProvider databaseProvider;
    /**
     * Holds subscriptions for the resumed period; onPause clears it, which disposes each
     * subscription but leaves the container usable for the next onResume.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    protected Toolbar toolbar;

    /**
     * Obtained from databaseProvider in onCreate or reopenRealm; onDestroy closes it but keeps the
     * reference, so callers test isClosed as well as null.
     */
    protected DatabaseHandle realm;
    protected Lazy sessionStore;
    /**
     * True between onResume and onPause; showAlertDialog refuses to show dialogs while it is
     * false.
     */
    private final AtomicBoolean resumed = new AtomicBoolean(false);

    protected PasscodeStore passcodeStore;
    protected RealmManager passcodeManager;

    /**
     * Result of checkPasscodeState; only NORMAL lets onResume go on to reopen the database.
     */
    public enum PasscodeState {
        NORMAL,
        NO_REGISTERED_PASSCODE,
        NEED_PASSCODE
    }

    /**
     * Runnable that showPasscodeDialog runs only after the typed passcode is verified; the
     * passcode is stored on it just before run.
     */
    public static abstract class PasscodeCallback implements Runnable {
        private String enteredPasscode;

        protected PasscodeCallback() {}

        void setEnteredPasscode(String enteredPasscode) {
            this.enteredPasscode = enteredPasscode;
        }
    }

    protected void showAlertWithButtons(@StringRes int title, @StringRes int message, @StringRes int positiveButton, boolean cancellable, DialogInterface.OnClickListener listener) {
        // A zero resource id becomes null instead of going to getString, which cannot resolve id
        // 0, so that part of the dialog is left unset.
        showAlertDialog(title != 0 ? getString(title) : null, message != 0 ? getString(message) : null, positiveButton != 0 ? getString(positiveButton) : null, cancellable, listener);
    }
    public void showAlert(@StringRes int title, @StringRes int message, DialogInterface.OnClickListener listener) {
        // Uses the OK label and lets the user dismiss the dialog with back or an outside tap.
        showAlertWithButtons(title, message, StringIds.ok, true, listener);
    }

    protected void showAlertDialog(final String title, final String message, final String positiveButtonText, final boolean cancellable, DialogInterface.OnClickListener listener) {
        // Alerts requested while paused are logged and dropped, not queued for the next resume.
        if (!isActivityResumed()) {
            Timber.tag(getClass().getSimpleName());
            Timber.e("Not displaying alert. Aren't you currently paused?");
            return;
        }
        new AlertDialog.Builder(BaseActivity.this)
                .setPositiveButton(positiveButtonText, listener)
                .setCancelable(cancellable)
                .setTitle(title)
                .setMessage(message)
                .create().show();
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * The timer's tick value carries nothing; the delayed call only reopens the handle.
     */
    private void onResumeDelayed(Long aLong) {
        reopenRealm();
    }

    private static void logResumeError(Throwable throwable) {
        Timber.e(throwable, "Failed to handle onSafeResume");
    }

    /**
     * Only a missing passcode has a side effect, a logout of the session; NEED_PASSCODE and NORMAL
     * come back unchanged for onResume to act on.
     */
    protected PasscodeState handlePasscodeState(PasscodeState state) {
        switch (state) {
            case NO_REGISTERED_PASSCODE:
                // The lazy session provider is resolved only on this path and must hold a
                // LogoutHandler, or the cast throws ClassCastException.
                LogoutHandler logout = (LogoutHandler) sessionStore.get();
                logout.logout(LogoutType.Logout, null);
                break;
        }
        return state;
    }

    @Nullable
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * A missing stored passcode wins even when the manager reports unlocked; otherwise unlocked
     * gives NORMAL and locked gives NEED_PASSCODE. Example: passcode set and manager locked yields
     * NEED_PASSCODE.
     */
    protected PasscodeState checkPasscodeState() {
        PasscodeState state = PasscodeState.NEED_PASSCODE;
        if (passcodeStore.hasPasscode() == false) {
            state = PasscodeState.NO_REGISTERED_PASSCODE;
        } else if(passcodeManager.isUnlocked()) {
            state = PasscodeState.NORMAL;
        }
        return state;
    }

    /**
     * Shows a loading overlay.
     *
     * If called again before hideLoadingOverlay, the existing overlay is returned.
     *
     * @return The shown loading overlay
     */
    public MessageOverlayView showLoadingOverlay() {
        if (loadingOverlay != null) {
            return loadingOverlay;
        }

        loadingOverlay = new MessageOverlayView(this);

        // If the content root is not a ViewGroup, the overlay is still created and returned but
        // never attached, so nothing appears.
        final View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).addView(loadingOverlay);
        }

        return loadingOverlay;
    }

    public void hideLoadingOverlay() {
        if (loadingOverlay == null) {
            return;
        }
        loadingOverlay.hide();
        // Clearing the field makes the next showLoadingOverlay build and attach a fresh overlay.
        loadingOverlay = null;
    }

    /**
     * Called at the very start of onCreate, before super.onCreate and before the database handle
     * is opened, so implementations cannot rely on either.
     */
    protected abstract void initViews();

    protected void hideKeyboard() {
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        final View view = getCurrentFocus();
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * Returns whether the activity is in a resumed state or not.
     *
     * @return True if the activity has been resumed, or false otherwise
     */
    public final boolean isActivityResumed() {
        return resumed.get();
    }

    /**
     * Ready means the passcode manager is unlocked; onCreate and reopenRealm open the handle only
     * then.
     */
    public boolean isDatabaseReady() {
        return passcodeManager.isUnlocked();
    }

    /**
     * Subclasses return true to send back presses through showConfirmDialog, whose positive button
     * finishes the activity.
     */
    protected boolean shouldConfirmExit() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (shouldConfirmExit()) {
            showConfirmDialog(this::onExitConfirmed);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initViews();
        super.onCreate(savedInstanceState);
        if (requiresDatabase() && isDatabaseReady()) {
            try {
                realm = databaseProvider.getKeypad();
            } catch (IllegalStateException e) {
                Timber.w("Couldn't create Realm instance: %s", getClass().getCanonicalName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; a close error is only logged, not rethrown.
        if (realm != null && !realm.isClosed()) {
            try {
                realm.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button counts as back only when setContentView found a toolbar, so a confirm-exit
        // override applies to it too.
        if (toolbar != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Hides any overlay, marks the activity as not resumed, and cancels the pending delayed
        // reopen together with every other subscription added since resume.
        hideLoadingOverlay();
        resumed.set(false);
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so alerts asked for during the superclass resume are still
        // dropped.
        resumed.set(true);

        // The passcode check runs only while the lock manager reports busy and a database is
        // required; any state but NORMAL stops here without reopening the handle, and a missing
        // passcode has already logged out.
        if (lockManager.isBusy() && requiresDatabase()) {
            final PasscodeState state = checkPasscodeState();

            if (handlePasscodeState(state) != PasscodeState.NORMAL) {
                return;
            }
        }

        if (!requiresDatabase()) {
            return;
        }

        // Reopen is deferred 10 ms and delivered on the main thread; since it sits in disposables,
        // a pause within that window cancels it.
        disposables.add(Observable
                .timer(10L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onResumeDelayed(value),
                    throwable -> logResumeError(throwable)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ends the external page's exemption from the lock on every start. openUrl turns it on
        // just before opening an external page.
        lockManager.setEnabled(false);
    }

    /**
     * Reopens the database handle shortly after resume if it is missing or closed.
     */
    protected void reopenRealm() {
        // While locked nothing is opened and the state is reported through a wtf log; the Intercom
        // push handling below runs in both cases.
        if (isDatabaseReady()) {
            if (realm == null || realm.isClosed()) {
                realm = databaseProvider.getKeypad();
            }
        } else {
            Timber.wtf(new IllegalStateException(), "[%s] On safe resume but db is not loaded", getClass().getSimpleName());
        }
        Intercom.client().handlePushMessage();
    }

    protected void showHelpCenter() {
        Intercom.client().displayHelpCenter();
    }

    protected void openUrl(String url, Boolean lock, Function0 endCallback) {
        // Only non-empty http or https URLs are opened; anything else is logged, and endCallback
        // is not called.
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            lockManager.setEnabled(true);
            dialogFactory.create(this).openUrl(Uri.parse(url), lock, endCallback);
        } else {
            Timber.e("Uri supplied is not valid - %s", url);
        }
    }

    /**
     * Tell where derived subclass want to or not use Database when changes the state to resume.
     *
     * @return True on default and means to use Database class.
     */
    protected boolean requiresDatabase() {
        // Returning false also skips the passcode check in onResume and the database open in
        // onCreate.
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without a view of this id the toolbar stays null, which turns off up-as-back handling
        // and makes showTitle do nothing.
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void showDefaultTitle() {
        showTitle(DrawableResourceIds.defaultToolbarIcon);
    }

    /**
     * id is a drawable used as the up indicator, which is also made visible.
     */
    protected void showTitle(int id) {
        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(id);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void showConfirmDialog(DialogInterface.OnClickListener listener) {
        // The negative button has no listener, so it only dismisses; the positive listener alone
        // decides what happens.
        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(StringIds.exitConfirmMessage)
                .setPositiveButton(StringIds.exitConfirmPositive, listener)
                .setNegativeButton(StringIds.exitConfirmNegative, null)
                .setCancelable(true)
                .create().show();
    }

    protected void showErrorAlert() {
        showAlert(StringIds.passcodeErrorTitle, StringIds.passcodeErrorMessage, null);
    }

    protected void showDefaultAlert() {
        showAlertResource(StringIds.defaultAlertTitle, StringIds.defaultAlertMessage);
    }

    /**
     * titleResId must be a real resource; messageResId may be 0 to show only the default passcode
     * message.
     */
    protected void showPasscodeDialog(int titleResId, int messageResId,final BaseActivity.PasscodeCallback passcodeCallback) {
        // At most 4 characters are accepted, typed on a number pad and masked as a password.
        final InputFilter[] passcodeFilter = { new InputFilter.LengthFilter(4)};

        final EditText editText = new EditText(this);
        editText.setFilters(passcodeFilter);
        editText.setHint(StringIds.passcodeHint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Side margins of 16 dp, converted to pixels for this display.
        params.setMargins(CommonUtils.dpToPx(this, 16), 0, CommonUtils.dpToPx(this, 16), 0);
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.addView(editText, params);

        final String defaultMessage = getString(StringIds.passcodeMessage);
        String dialogMessage;
        if (messageResId != 0) {
            final String guideMessage = getString(messageResId);
            // Example: a guide text G gives G, then a blank line, then the default passcode
            // message.
            dialogMessage = guideMessage + "\n\n" + defaultMessage;
        } else {
            dialogMessage = defaultMessage;
        }

        final Dialog dialog = new AlertDialog.Builder(BaseActivity.this)
                .setView(relativeLayout)
                .setTitle(titleResId)
                .setMessage(dialogMessage)
                .setPositiveButton(StringIds.ok, (dialog1, which) -> onPasscodeEntered(editText, passcodeCallback, dialog1, which))
                .setNegativeButton(StringIds.cancel, null)
                .setCancelable(true)
                .create();
        // Asks for the soft keyboard to open when the dialog window appears, so typing can start
        // at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }


    /**
     * Runs from the OK button; the dialog closes either way, and a wrong passcode only shows the
     * error alert, which itself needs the activity to be resumed.
     */
    private void onPasscodeEntered( final EditText editText, BaseActivity.PasscodeCallback passcodeCallback, DialogInterface dlg, int which) {
        final String entered = editText.getText().toString();
        if (passcodeStore.verifyPasscode(entered) == false) {
            showErrorAlert();
        } else {
            if (passcodeCallback != null) {
                // The verified passcode is stored on the callback before it runs.
                passcodeCallback.setEnteredPasscode(entered);
                passcodeCallback.run();
            }
        }
    }

    protected void showAlertResource(@StringRes int title, @StringRes int message) {
        showAlert(title, message, null);
    }
}

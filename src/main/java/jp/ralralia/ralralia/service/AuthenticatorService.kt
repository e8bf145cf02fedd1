/*
 * Bound service that hands clients the binder of a Dagger-injected account authenticator;
 * DaggerService injects the field before onBind runs.
 */
package jp.ralralia.ralralia.service

import android.content.Intent
import android.os.IBinder

import dagger.android.DaggerService

import javax.inject.Inject

import jp.ralralia.ralralia.account.authenticator.AccountAuthenticator

class AuthenticatorService : DaggerService() {
    @Inject lateinit var authenticator: AccountAuthenticator

    override fun onBind(intent: Intent): IBinder {
        return authenticator.iBinder
    }
}

/*
 * Closeable database handle that BaseActivity opens and closes, offering lookups by id or by id
 * and date, a session list built from a Context, and isClosed, which activities test before
 * reusing it.
 */
package jp.ralralia.core.legacy;

import android.content.Context;

import io.realm.RealmResults;

import java.io.Closeable;
import java.util.Date;

import app.account2.AccountBalanceEntry;
import app.account2.AccountEntity;
import app.account2.GuestProfile;
import app.account2.InstitutionEntity;
import app.account2.StoredCredential;

public interface DatabaseHandle extends Closeable {

    public StoredCredential findAccountById(long id);

    public AccountEntity findCategoryById(long id);

    public InstitutionEntity findTagById(long id);

    public AccountBalanceEntry findTransactionByDate(long id, Date date);

    public boolean isClosed();

    public ObservableList createSession(Context context);

    public RealmResults findRecordById(long id);

    public GuestProfile getRealmQuery();
}

/*
 * Chained setters for an institution row's item, click listener and key, each returning the
 * builder.
 */
package jp.ralralia.vault;

import android.view.View;

import app.account.store.ListItem;

public interface InstitutionRowBuilder {
    InstitutionRowBuilder institution(ListItem.InstitutionItem institution);
    InstitutionRowBuilder onClicked(View.OnClickListener onClicked);
    InstitutionRowBuilder key(CharSequence key);
}

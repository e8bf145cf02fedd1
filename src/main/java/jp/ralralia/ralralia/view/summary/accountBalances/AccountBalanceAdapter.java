/*
 * Renders each stored balance entry of one account as a list row, using the receipt list item
 * binding. getView reuses the binding kept in the row's tag and fills a fresh DateLabelState with
 * the day of month, a fixed balance subtitle, the entry's amount and the account's currency. A
 * month date label is set only on the first row, or where the month or year differs from the row
 * above. A header therefore appears wherever the month changes between neighbouring rows.
 */
package jp.ralralia.ralralia.view.summary.accountBalances;

import app.binding3.ReceiptListItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.ResourceIds2;

import datelabel.DateLabelState;

import app.account2.AccountBalanceEntry;
import app.account2.AccountEntity;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.ralralia.core.legacy.CommonUtils;

class AccountBalanceAdapter extends RealmBaseAdapter {
    private final AccountEntity account;
    private final Context context;

    AccountBalanceAdapter(Context context, RealmResults data, AccountEntity account) {
        super(data);
        this.context = context;
        this.account = account;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReceiptListItemBinding binding;
        // A new row inflates its binding and stores it as the view's tag; recycled rows read the
        // binding back instead of inflating again.
        if (convertView == null) {
            binding = ReceiptListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ReceiptListItemBinding) convertView.getTag();
        }
        // A new state object is built for every row, so a header set for one row never carries
        // over to a recycled view.
        final DateLabelState vm = new DateLabelState(context);
        final AccountBalanceEntry item = (AccountBalanceEntry) getItem(position);
        final Calendar cal = Calendar.getInstance();
        cal.setTime(item.getDate());
        if (position != 0) {
            final AccountBalanceEntry previous = (AccountBalanceEntry) getItem(position - 1);
            final Date date1 = previous.getDate();
            final Calendar previousCal = Calendar.getInstance();
            previousCal.setTime(date1);
            // Both month and year are compared. The same month one year apart, such as March
            // following the previous March, still gets a header.
            if (cal.get(Calendar.MONTH) != previousCal.get(Calendar.MONTH) || cal.get(Calendar.YEAR) != previousCal.get(Calendar.YEAR)) {
                vm.updateDateLabel(item.getDate());
            }
        } else {
            vm.updateDateLabel(item.getDate());
        }
        // The label shows only the day of month, since the month itself is carried by the header.
        vm.getLabelText().set(CommonUtils.formatDayOfMonth(cal, Locale.getDefault()));
        vm.getSubtitle().set(context.getString(ResourceIds2.ID_BALANCE_LABEL));
        vm.getAmount().set(item.getAmount());
        vm.getCaption().set(account.getCurrency());
        binding.setHeaderModel(vm);
        return convertView;
    }
}

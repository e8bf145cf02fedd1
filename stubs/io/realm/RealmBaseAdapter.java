// Stand-in for Realm's Android adapters (io.realm:android-adapters, not served): RealmBaseAdapter,
// a ListView adapter over an OrderedRealmCollection.
package io.realm;

import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T> extends BaseAdapter {
    protected OrderedRealmCollection<T> adapterData;

    /**
     * Unlike Realm's adapter, no change listener is added, so only updateData refreshes the view.
     */
    public RealmBaseAdapter(OrderedRealmCollection<T> data) {
        this.adapterData = data;
    }

    @Override
    public int getCount() {
        return adapterData == null || !adapterData.isValid() ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null || position >= adapterData.size() ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        this.adapterData = data;
        notifyDataSetChanged();
    }
}

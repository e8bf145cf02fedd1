/*
 * Serves as the data-binding mapper for this module, yet its tables are empty, so it binds no
 * layouts. Both getDataBinder overloads only run a tag check and then return null. getLayoutId
 * looks names up in an empty map, and convertBrIdToString knows only id 0. collectDependencies
 * points the binding framework at one further mapper from the androidx base adapters library.
 */
package jp.ralralia.moneytreex.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout id to a positive value when the root view must carry a tag. No entries are
     * added, so get returns its default 0 for every id and neither tag check can throw.
     */
    private static final SparseIntArray layoutIdsWithTag = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        if (layoutIdsWithTag.get(layoutId) > 0) {
            if ((view.getTag()) == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIdsWithTag.get(layoutId) > 0) {
            if ((views[0].getTag()) == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 0 gives "_all". Any other id is absent, and SparseArray.get returns null for it.
        return BrIds.idToName.get(id);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.nameToId.get(tag);
        // An unknown name yields 0, the same value as a null tag. With the empty map, every tag
        // gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    private abstract static class LayoutIds {

        static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
    }

    private abstract static class BrIds {

        static final SparseArray<String> idToName = new SparseArray<String>(1);
        static {
            idToName.put(0, "_all");
        }
    }
}

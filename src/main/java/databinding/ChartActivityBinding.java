/*
 * Looks up the tab strip, pager and back button once by id on a given root and keeps them as
 * fields. bind makes a new instance on each call, and getRoot returns the view it was built from.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.ralralia.ralralia.R;

/** View binding of layout activity_chart_layout: the chart tabs over their pager, and the back button. */
public final class ChartActivityBinding implements ViewBinding {
    private final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ImageButton backButton;

    private ChartActivityBinding(View root) {
        this.root = root;
        // An id missing from the root leaves its field null.
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        backButton = root.findViewById(R.id.back_button);
    }

    public static ChartActivityBinding bind(View root) {
        return new ChartActivityBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

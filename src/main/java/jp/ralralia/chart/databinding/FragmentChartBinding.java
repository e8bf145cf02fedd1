/*
 * Wraps an inflated fragment_chart view tree. The private constructor looks up each view by id
 * once, and bind is the way to build an instance, so callers reach the views through the public
 * fields instead of repeating lookups.
 */
package jp.ralralia.chart.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import jp.ralralia.chart.MTCombinedChart;
import jp.ralralia.ralralia.R;

/** View binding of layout fragment_chart: a chart page (its colour areas, the chart, the paywall button and the loading cover). */
public final class FragmentChartBinding implements ViewBinding {
    private final View root;
    public final View primaryContainer;
    public final View cardContainer;
    public final MTCombinedChart graph;
    public final MaterialButton paywallButton;
    public final View loadingContainer;

    /**
     * findViewById returns null for an id that is not in the tree, so a field is null if root was
     * inflated from another layout.
     */
    private FragmentChartBinding(View root) {
        this.root = root;
        primaryContainer = root.findViewById(R.id.primary_container);
        cardContainer = root.findViewById(R.id.card_container);
        graph = root.findViewById(R.id.graph);
        paywallButton = root.findViewById(R.id.paywall_button);
        loadingContainer = root.findViewById(R.id.loading_container);
    }

    public static FragmentChartBinding bind(View root) {
        return new FragmentChartBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

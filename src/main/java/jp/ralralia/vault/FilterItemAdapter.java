/*
 * Adapter that shows filter choices as icon-and-label rows, each backed by a FilterItem of kind
 * ALL, ERROR or INSTITUTION_TYPE. getView reuses the binding stored in a recycled row's tag. It
 * then asks the item for its icon, tint, label and text color and shows its count as the title.
 * FilterItem resolves those resources from its own Context. ALL and ERROR get fixed ones, while
 * institution types get resources looked up by name, with fallbacks when none is found.
 */
package jp.ralralia.vault;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import app.binding4.IconLabelBinding;
import app.institution.InstitutionRegistry;
import app.logging.Logger2;
import app.resources3.DrawableResourceIds;
import app.resources3.ResourceIds;
import app.resources3.ResourceIds2;

import java.util.List;

/***
 * フィルターアダプタ
 */
public class FilterItemAdapter extends ArrayAdapter<FilterItemAdapter.FilterItem> {

    /**
     * getView is overridden and inflates IconLabelBinding directly.
     */
    public FilterItemAdapter(Context context, List<FilterItem> items) {
        super(context, VaultLayoutIds.filterItem, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final IconLabelBinding itemBinding;
        if (convertView == null) {
            // Newly inflated rows keep their binding in the tag for reuse, so every recycled view
            // must have come through this branch.
            itemBinding = IconLabelBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = itemBinding.getRoot();
            convertView.setTag(itemBinding);
        } else {
            itemBinding = (IconLabelBinding) convertView.getTag();
        }

        final FilterItem item = getItem(position);
        itemBinding.iconView.setImageResource(item.getIconResId());
        // SRC_ATOP tints the icon's drawn pixels with the item's color while keeping its
        // transparency.
        itemBinding.iconView.setColorFilter(item.getColor(), PorterDuff.Mode.SRC_ATOP);


        final int textColor = item.getTextColor();
        itemBinding.subtitleText.setText(item.getLabelResId());
        itemBinding.subtitleText.setTextColor(textColor);
        // The count is shown as title text, so a count of 12 displays as 12, while the label
        // resource fills the subtitle.
        itemBinding.titleText.setText(String.valueOf(item.getCount()));
        itemBinding.titleText.setTextColor(textColor);

        return convertView;
    }

    public static class FilterItem {
        private final FilterItemType type;
        private final InstitutionRegistry.InstitutionType institutionType;
        private final Context context;
        /**
         * Starts at 0 and changes only through setCount.
         */
        private int count;

        public FilterItem(Context context, InstitutionRegistry.InstitutionType institutionType) {
            this.context = context;
            this.type = FilterItemType.INSTITUTION_TYPE;
            this.institutionType = institutionType;
        }

        public FilterItem(Context context, FilterItemType type) {
            // INSTITUTION_TYPE needs an institution type, so it is rejected here; the other
            // constructor is the only way to make such an item.
            if (type == FilterItemType.INSTITUTION_TYPE) {
                throw new IllegalArgumentException("Use `FilterItem(institutionType) for this.");
            }
            this.context = context;
            this.type = type;
            this.institutionType = null;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /***
         * フィルタの色を返却する
         * @return color
         */
        public int getColor() {
            // Only ERROR gets the error color; ALL and institution items share the default.
            return ContextCompat.getColor(context, type == FilterItemType.ERROR ? ResourceIds.filterIconError : ResourceIds.filterIconDefault);
        }

        /***
         * 対応するアイコン
         * @return drawableId
         */
        public int getIconResId() {
            switch (type) {
                case ALL:
                    return DrawableResourceIds.filterAllIcon;
                case ERROR:
                    return DrawableResourceIds.filterErrorIcon;
                default:
                    // Reached only for INSTITUTION_TYPE; a null type here came from passing null
                    // to the institution constructor, and it is logged with the error icon as the
                    // fallback.
                    if (institutionType == null) {
                        Logger2.logError(new IllegalStateException(), "Type is institution without type.");
                        return DrawableResourceIds.filterErrorIcon;
                    }
                    // Looks up the drawable by name, e.g. a value of bank gives generic_bank_logo;
                    // getIdentifier returns 0 when no such resource exists, which selects the
                    // generic logo.
                    int resIdLogo = context.getResources().getIdentifier("generic_" + institutionType.getValue() + "_logo", "drawable", context.getPackageName());
                    if (resIdLogo == 0) {
                        return DrawableResourceIds.genericInstitutionLogo;
                    }
                    return resIdLogo;
            }
        }

        public InstitutionRegistry.InstitutionType getInstitutionType() {
            return institutionType;
        }

        /***
         * ラベルの色を取得
         * @return color
         */
        public int getTextColor() {
            return ContextCompat.getColor(context, type == FilterItemType.ERROR ? ResourceIds.filterTextError : ResourceIds.filterTextDefault);
        }

        public int getLabelResId() {
            switch (type) {
                case ALL:
                    return ResourceIds2.filterAllLabel;
                case ERROR:
                    return ResourceIds2.filterErrorLabel;
                default:
                    if (institutionType == null) {
                        Logger2.logError(new IllegalStateException(), "Type is institution without type.");
                        return ResourceIds2.missingInstitutionTypeLabel;
                    }
                    // Same name lookup for the string resource, e.g. a value of bank gives
                    // InstitutionType.bank, with a fallback label when the result is 0.
                    int resIdLabel = context.getResources().getIdentifier("InstitutionType." + institutionType.getValue(), "string", context.getPackageName());
                    if (resIdLabel == 0) {
                        return ResourceIds2.fallbackInstitutionTypeLabel;
                    }
                    return resIdLabel;
            }
        }

        public FilterItemType getType() {
            return type;
        }
    }

    public enum FilterItemType {
        ALL, // すべて
        ERROR, // エラー
        INSTITUTION_TYPE, // 金融機関種別
    }

}

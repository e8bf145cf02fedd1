/*
 * Epoxy model for a section header whose only bound value is an int resource id. Setters run
 * onMutation, and addTo captures the model's state. The bind hooks check that state against
 * hashCode, and the diffed bind sets the variable only when the id differs.
 */
package jp.ralralia.vault;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

public class SectionHeaderModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SectionHeaderBuilder {
    /**
     * Defaults to 0 when never set, and 0 is then bound like any other id.
     */
    private int resourceId;
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        // The holders are unused; the position only labels the error.
        throwIfChangedBeforeBind(holder, dataBindingHolder, position);
    }
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo, so the capture reflects the model as added.
        addWithDebugValidation(controller);
    }
    @Override
    protected int getDefaultLayout() {
        return VaultLayoutIds.sectionHeader;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionHeaderModel)) return false;
        if (!super.equals(o)) return false;
        SectionHeaderModel that = (SectionHeaderModel) o;
        // Plain int comparison; there is no null case.
        return resourceId == that.resourceId;
    }
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Example: super.hashCode() = 2 and resourceId = 5 give 2 * 28629151 + 5 = 57258307, so
        // ids differing by one differ in hash by one.
        result = result + resourceId;
        return result;
    }
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
        throwIfChangedDuringBind(dataBindingHolder, position);
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The int is boxed for setVariable; a false return means the layout has no such variable.
        if (!binding.setVariable(BindingIds.resourceId, resourceId)) {
            throw new IllegalStateException("The attribute resourceId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionHeaderModel)) {
            // Another model type gives nothing to compare, so the id is always set.
            setDataBindingVariables(binding);
            return;
        }
        SectionHeaderModel that = (SectionHeaderModel) previousModel;
        // Equal ids skip the setVariable call entirely; its result is unchecked here.
        if (resourceId != that.resourceId) {
            binding.setVariable(BindingIds.resourceId, resourceId);
        }
    }
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }
    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position){
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
    @Override
    public String toString() {
        return "SectionHeaderBindingModel_{" +
                "resourceId=" + resourceId +
                "}" + super.toString();
    }
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder boundModel, DataBindingEpoxyModel.DataBindingHolder holder, int position){
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
    @Override
    public SectionHeaderModel id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public SectionHeaderModel key(CharSequence key) {
        // Uses the base CharSequence id overload and returns this model.
        super.id(key);
        return this;
    }
    @Override
    public SectionHeaderModel resourceId(int resourceId) {
        // Runs before the write so a rejected change leaves resourceId as it was.
        onMutation();
        this.resourceId = resourceId;
        return this;
    }
}

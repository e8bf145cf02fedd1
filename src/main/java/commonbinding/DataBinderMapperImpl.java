/*
 * Maps the list_group_header layout to ListGroupHeaderBinding, by layout id and by root tag. Every
 * other layout, tag or array of views gets null.
 */
package commonbinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The common module's mapper: its one layout that the program binds, list_group_header. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id yields null.
    if (layoutId != jp.ralralia.ralralia.R.layout.list_group_header) {
      return null;
    }
    // The root must carry exactly this tag. Any other tag throws instead of binding views of a
    // different layout.
    if (!"layout/list_group_header_0".equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for list_group_header is invalid. Received: " + view.getTag());
    }
    return new ListGroupHeaderBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from tag to layout id. Unknown tags give 0.
    return "layout/list_group_header_0".equals(tag) ? jp.ralralia.ralralia.R.layout.list_group_header : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}

/*
 * Declares the single SquareImageView handle for the square image layout. bind uses the default
 * component, and bindWithComponent looks up LayoutIds.squareImage and casts the binding it gets.
 */
package app.databinding4;

import app.upload.LayoutIds;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.ralralia.ralralia.expenses.view.misc.SquareImageView;

public abstract class SquareImageBinding extends ViewDataBinding {

  // views
  public final jp.ralralia.ralralia.expenses.view.misc.SquareImageView image;

  protected SquareImageBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final SquareImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public static SquareImageBinding bind(final View _root) {
    return bindWithComponent(_root, DataBindingUtil.getDefaultComponent());
  }

  public static SquareImageBinding bindWithComponent
          (final View _root, Object bindingComponent) {
    // The cast relies on the binding for that layout, such as SquareImageItemBinding, extending
    // this class.
    return ((SquareImageBinding) ViewDataBinding.<SquareImageBinding>bind(bindingComponent, _root, LayoutIds.squareImage));
  }
}

/*
 * Declares typed handles for the card action layout's views: a card, an action button, a divider
 * and an icon. A concrete subclass's constructor fills them in. bind uses the default binding
 * component and hands off to bindWithComponent, which asks ViewDataBinding for the binding of
 * LayoutIds.cardAction and casts it.
 */
package app.databinding4;

import app.upload.LayoutIds;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardActionBinding extends ViewDataBinding {

  // views
  public final androidx.cardview.widget.CardView card;
  public final android.widget.Button actionButton;
  public final android.view.View divider;
  public final android.widget.ImageView icon;

  protected CardActionBinding(final Object _bindingComponent,
                              final View _root,
                              final int _localFieldCount, final CardView card,
                              final android.widget.Button
                                      actionButton,
                              final android.view.View divider,
                              final android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.actionButton = actionButton;
    this.divider = divider;
    this.icon = icon;
  }

  public static CardActionBinding bind(final View _root) {
    return bindWithComponent(_root, DataBindingUtil.getDefaultComponent());
  }

  public static CardActionBinding bindWithComponent(
          final View _root, Object bindingComponent) {
    // The cast relies on the binding made for LayoutIds.cardAction being a subclass of this class,
    // such as CardActionBindingImpl.
    return ((CardActionBinding) ViewDataBinding.<CardActionBinding>bind(bindingComponent, _root, LayoutIds.cardAction));
  }
}

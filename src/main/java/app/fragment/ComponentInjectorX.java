/*
 * Single injection hook that BaseInjectFragmentG calls on its component for a
 * MatchedReceiptFragment.
 */
package app.fragment;

import androidx.annotation.NonNull;

public interface ComponentInjectorX {
    void injectInto(@NonNull MatchedReceiptFragment fragment);
}

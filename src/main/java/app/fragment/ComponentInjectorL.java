/*
 * Single injection hook: BaseInjectFragmentE casts its component to this and passes the fragment.
 */
package app.fragment;

import androidx.annotation.NonNull;

public interface ComponentInjectorL {
    void injectInto(@NonNull CategoryUpdatesFragment fragment);
}

/*
 * Single injection hook that BaseInjectFragmentF calls on its component for an
 * EditNotificationPreferenceFragment.
 */
package app.fragment;

import androidx.annotation.NonNull;

public interface ComponentInjectorV {
    void injectInto(@NonNull EditNotificationPreferenceFragment fragment);
}

/*
 * Combines Hilt's ActivityRetainedComponent with the entry points for building activity components
 * and for the retained lifecycle; a concrete subclass implements all their methods.
 */
package app.di;

public abstract class ActivityComponent implements
    dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}

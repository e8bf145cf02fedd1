/*
 * Abstract type that implements Hilt's ViewWithFragmentComponent and the GeneratedComponent
 * marker.
 */
package app.di;

public abstract class ProviderComponent implements
    dagger.hilt.android.components.ViewWithFragmentComponent,
    dagger.hilt.internal.GeneratedComponent {
}

/*
 * Joins Hilt's ViewComponent with the receipt image view injector, so one component object serves
 * both roles.
 */
package app.di;

import app.upload.ReceiptImageViewComponent;

public abstract class ReceiverComponent implements
    dagger.hilt.android.components.ViewComponent,
    dagger.hilt.internal.GeneratedComponent,
    ReceiptImageViewComponent {
}

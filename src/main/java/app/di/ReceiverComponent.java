package app.di;

import app.upload.ReceiptImageViewComponent;

/**
 * Abstract. A concrete subclass must supply the ReceiptImageViewComponent methods as well as the
 * two shared interfaces.
 */
public abstract class ReceiverComponent implements
    v9.e_2,
    D9.a_2,
    ReceiptImageViewComponent {
}

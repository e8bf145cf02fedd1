package download;

import jp.ralralia.ralralia.view.summary.download.DownloadTransactionsActivity;

/** Injects the fields of DownloadTransactionsActivity; the app's component implements it. */
public interface DownloadTransactionsActivityComponent {
    void inject(DownloadTransactionsActivity activity);
}

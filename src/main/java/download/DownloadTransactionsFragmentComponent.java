package download;

import jp.ralralia.ralralia.view.summary.download.DownloadAccountTransactionsFragment;

/** Injects the fields of DownloadAccountTransactionsFragment; the app's component implements it. */
public interface DownloadTransactionsFragmentComponent {
    void inject(DownloadAccountTransactionsFragment fragment);
}

package summary2;

import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity;

/** Fills the injected fields of MTSummaryCardActivity; the activity component implements it. */
public interface SummaryComponent {
  void inject(MTSummaryCardActivity activity);
}

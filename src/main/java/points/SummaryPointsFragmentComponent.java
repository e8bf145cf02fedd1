package points;

import jp.ralralia.ralralia.view.summary.points.SummaryPointFragment;

/** Fills the injected fields of SummaryPointFragment; the fragment component implements it. */
public interface SummaryPointsFragmentComponent {
  void inject(SummaryPointFragment fragment);
}

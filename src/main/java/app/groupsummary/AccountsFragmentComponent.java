package app.groupsummary;

/** Fills the injected fields of SummaryBalancesFragment; the fragment component implements it. */
public interface AccountsFragmentComponent {
  void inject(SummaryBalancesFragment fragment);
}

package account.filter;

/** The account filter's resources, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int account_filter = jp.ralralia.ralralia.R.layout.account_filter;
        public static final int row_account_with_checkbox = jp.ralralia.ralralia.R.layout.row_account_with_checkbox;
        public static final int row_section_header = jp.ralralia.ralralia.R.layout.row_section_header;
    }

    public static final class id {
        public static final int toolbarTitle = jp.ralralia.ralralia.R.id.toolbar_title;
    }

    public static final class string {
        public static final int other = jp.ralralia.ralralia.R.string.account_filter_other;
        public static final int configured_accounts = jp.ralralia.ralralia.R.string.configured_accounts;
    }
}

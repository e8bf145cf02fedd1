package resource;

import jp.ralralia.ralralia.R;

/** The layouts of the resources module's bindings. */
public final class ResourceLayoutIds {
    public static final int headerEmailUnconfirmed = R.layout.header_email_unconfirmed;
    public static final int lastUpdated = R.layout.last_updated;
    public static final int rowHistoricLimitsCta = R.layout.row_historic_limits_cta;
}

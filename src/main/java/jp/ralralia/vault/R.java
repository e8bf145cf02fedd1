package jp.ralralia.vault;

/** The resources of the vault screens, under the app's generated R. */
public final class R {
    public static final class layout {
        public static final int vault_activity_institution_list = jp.ralralia.ralralia.R.layout.vault_activity_institution_list;
        public static final int credential_setting_nav_activity = jp.ralralia.ralralia.R.layout.credential_setting_nav_activity;
    }

    public static final class id {
        public static final int toolbar = jp.ralralia.ralralia.R.id.toolbar;
        public static final int nav_host_fragment = jp.ralralia.ralralia.R.id.nav_host_fragment;
        public static final int institutionTypeIndexFragment = jp.ralralia.ralralia.R.id.institutionTypeIndexFragment;
        public static final int navHost = jp.ralralia.ralralia.R.id.navHost;
        public static final int corporateInstitutionListFragment = jp.ralralia.ralralia.R.id.corporateInstitutionListFragment;
    }
}

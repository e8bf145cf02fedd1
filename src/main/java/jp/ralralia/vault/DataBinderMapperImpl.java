/*
 * Builds data-binding objects for this module's layouts. A VaultLayoutIds value is first turned
 * into a small local number through layoutIdByKey. getDataBinder then switches on that number,
 * checks the root view's tag against the one expected "layout/<name>_0" string and constructs the
 * matching binding class. getLayoutId works in the other direction, from such a tag string back to
 * a VaultLayoutIds value, and convertBrIdToString turns a numeric binding-property id into its
 * name. Both name tables sit in nested holder classes, so each is filled only when its lookup
 * method first reads it. collectDependencies returns six mappers from other packages.
 */
package jp.ralralia.vault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding4.HomeCoordinatorBinding;
import databinding.RowInstitutionAdditionalInfoBinding;
import app.binding4.ListHeaderBinding;
import app.binding4.VaultMenuBinding;
import app.binding4.AmountFormBinding;
import databinding.CommonFiHeaderBinding;
import databinding.CommonFiAdditionalInfoBarBinding;
import app.binding4.DetailScreenBinding;
import databinding.RowVaultBinding;
import databinding.RowVaultFilterBinding;
import databinding.RowVaultSectionHeaderBinding;
import app.binding4.RootButtonBinding;
import databinding.ViewHolderSectionHeaderBinding;
import databinding.ViewHolderRowInstitutionBinding;
import databinding.ViewHolderInstitutionListEmptyBinding;
import databinding.ViewHolderInstitutionListCategoryBinding;
import databinding.ArchiveCredentialBinding;
import jp.ralralia.vault.databinding.ApiInstitutionFragmentBinding;
import databinding.UpdateIntervalUpperHalfBinding;
import databinding.UpdateIntervalLowerHalfBinding;
import databinding.EabNoticeBannerForFreeBinding;
import jp.ralralia.vault.databinding.FragmentEditAccountBinding;
import databinding.CredentialSettingsItemBinding;
import databinding.CredentialSettingsHintBinding;
import databinding.CredentialSettingsRefreshItemBinding;
import databinding.RowRecentAccessBinding;
import databinding.RowAccountBinding;
import databinding.EabHeaderCtaBinding;
import databinding.EabNoticeBannerLimitedRefreshBinding;
import app.binding4.PanelBindingImpl;
import jp.ralralia.vault.databinding.InstitutionCorporateGuidanceBinding;
import jp.ralralia.vault.databinding.InstitutionCorporateCertGuidanceBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each VaultLayoutIds value to the local number that the switch in getDataBinder uses. 36
   * is only the starting capacity; 32 entries are added. SparseIntArray.get returns 0 for an
   * absent key, and every local number here is at least 1, so a result of 0 means the layout is
   * not handled by this mapper.
   */
  private static final SparseIntArray layoutIdByKey = new SparseIntArray(36);

  static {
    // The order of the puts does not matter, because SparseIntArray keeps its keys sorted. The
    // local numbers also need not follow that order: activity_add_manual_account gets 1, while
    // archiveCredential, put much later, gets 2. If two VaultLayoutIds constants had the same
    // value, the later put would replace the earlier one.
    layoutIdByKey.put( VaultLayoutIds.activity_add_manual_account, 1);
    layoutIdByKey.put(VaultLayoutIds.activity_credential_error_guidance, 3);
    layoutIdByKey.put(VaultLayoutIds.activity_input_credential, 4);
    layoutIdByKey.put(VaultLayoutIds.common_fi_additional_info_bar, 10);
    layoutIdByKey.put(VaultLayoutIds.common_fi_header, 11);
    layoutIdByKey.put(VaultLayoutIds.activity_institution_additional_info, 5);
    layoutIdByKey.put(VaultLayoutIds.row_institution_additional_info, 17);
    layoutIdByKey.put(VaultLayoutIds.activity_vault, 7);
    layoutIdByKey.put(VaultLayoutIds.row_vault, 19);
    layoutIdByKey.put(VaultLayoutIds.row_vault_filter, 20);
    layoutIdByKey.put(VaultLayoutIds.row_vault_section_header, 21);
    layoutIdByKey.put(VaultLayoutIds.vault_listview_footer, 22);
    layoutIdByKey.put(VaultLayoutIds.view_holder_section_header, 34);
    layoutIdByKey.put(VaultLayoutIds.view_holder_row_institution, 32);
    layoutIdByKey.put(VaultLayoutIds.view_holder_institution_list_empty, 30);
    layoutIdByKey.put(VaultLayoutIds.view_holder_institution_list_category, 29);
    layoutIdByKey.put(VaultLayoutIds.archiveCredential, 2);
    layoutIdByKey.put(VaultLayoutIds.apiInstitutionFragment, 25);
    layoutIdByKey.put(VaultLayoutIds.fragmentEditAccount, 6);
    layoutIdByKey.put(VaultLayoutIds.update_interval_upper_half, 8);
    layoutIdByKey.put(VaultLayoutIds.update_interval_lower_half, 9);
    layoutIdByKey.put(VaultLayoutIds.eabNoticeBannerForFree, 24);
    layoutIdByKey.put(VaultLayoutIds.credentialSettingsItem, 12);
    layoutIdByKey.put(VaultLayoutIds.credentialSettingsHint, 13);
    layoutIdByKey.put(VaultLayoutIds.credential_settings_refresh_item, 14);
    layoutIdByKey.put(VaultLayoutIds.rowRecentAccess, 15);
    layoutIdByKey.put(VaultLayoutIds.rowAccount, 16);
    layoutIdByKey.put(VaultLayoutIds.eab_header_cta, 18);
    layoutIdByKey.put(VaultLayoutIds.eabNoticeBannerLimitedRefresh, 23);
    layoutIdByKey.put(VaultLayoutIds.panel, 26);
    layoutIdByKey.put(VaultLayoutIds.institutionCorporateGuidance, 27);
    layoutIdByKey.put(VaultLayoutIds.corporateCertGuidanceFragment, 28);
  }

  /**
   * Returns null for a layoutId that is not in layoutIdByKey. For a known layout it either returns
   * a new binding wrapping view or throws. No binding is returned unless the view's tag names the
   * exact layout expected for that local number.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId equal to VaultLayoutIds.row_vault gives 19, which selects the case
    // expecting "layout/row_vault_0". An id absent from the table gives 0 and goes straight to the
    // final return null.
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be present before any case is tried. A null tag throws even for a layout this
      // mapper handles.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not an IllegalArgumentException, so a caller catching
        // only the latter will not catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every local number put into layoutIdByKey has a case here, so for a known layout the
      // switch always returns or throws. Each case accepts one tag string ending in _0. Any other
      // tag, including a tag object that is not a String, fails the equals test and raises an
      // IllegalArgumentException naming the layout and quoting the tag received.
      switch(localizedLayoutId) {
        // The binding class need not match the layout name: this case builds an AmountFormBinding
        // for the activity_add_manual_account tag. Cases 3, 4, 5, 7, 22, 26 and 28 also pair a tag
        // with a class of a different name. Renaming a layout means changing the table entry, the
        // tag string here and the entry in LayoutIdLookup together.
        case  1: {
          if ("layout/activity_add_manual_account_0".equals(tag)) {
            return new AmountFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_manual_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_credential_error_guidance_0".equals(tag)) {
            return new VaultMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credential_error_guidance is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_input_credential_0".equals(tag)) {
            return new DetailScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_credential is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/common_fi_additional_info_bar_0".equals(tag)) {
            return new CommonFiAdditionalInfoBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fi_additional_info_bar is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/common_fi_header_0".equals(tag)) {
            return new CommonFiHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fi_header is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_institution_additional_info_0".equals(tag)) {
            return new ListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_institution_additional_info is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/row_institution_additional_info_0".equals(tag)) {
            return new RowInstitutionAdditionalInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_institution_additional_info is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_vault_0".equals(tag)) {
            return new HomeCoordinatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vault is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/row_vault_0".equals(tag)) {
            return new RowVaultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vault is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/row_vault_filter_0".equals(tag)) {
            return new RowVaultFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vault_filter is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/row_vault_section_header_0".equals(tag)) {
            return new RowVaultSectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_vault_section_header is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/vault_listview_footer_0".equals(tag)) {
            return new RootButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_listview_footer is invalid. Received: " + tag);
        }
        // Cases are matched by value, not by their order in the source. Placing 29 before 30, 32
        // and 34, or 2 after 34, changes nothing.
        case  29: {
          if ("layout/view_holder_institution_list_category_0".equals(tag)) {
            return new ViewHolderInstitutionListCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_institution_list_category is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_holder_institution_list_empty_0".equals(tag)) {
            return new ViewHolderInstitutionListEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_institution_list_empty is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_holder_row_institution_0".equals(tag)) {
            return new ViewHolderRowInstitutionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_row_institution is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/view_holder_section_header_0".equals(tag)) {
            return new ViewHolderSectionHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_holder_section_header is invalid. Received: " + tag);
        }
        // Local number 2 comes from VaultLayoutIds.archiveCredential. The numbers are fixed by
        // layoutIdByKey, so adding a layout needs an unused number both there and in a new case.
        case  2: {
          if ("layout/archive_credential_0".equals(tag)) {
            return new ArchiveCredentialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_credential is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/api_institution_fragment_0".equals(tag)) {
            return new ApiInstitutionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for api_institution_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_edit_account_0".equals(tag)) {
            return new FragmentEditAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_account is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/update_interval_upper_half_0".equals(tag)) {
            return new UpdateIntervalUpperHalfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_interval_upper_half is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/update_interval_lower_half_0".equals(tag)) {
            return new UpdateIntervalLowerHalfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for update_interval_lower_half is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/eab_notice_banner_for_free_0".equals(tag)) {
            return new EabNoticeBannerForFreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eab_notice_banner_for_free is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/credential_settings_item_0".equals(tag)) {
            return new CredentialSettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credential_settings_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/credential_settings_hint_0".equals(tag)) {
            return new CredentialSettingsHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credential_settings_hint is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/credential_settings_refresh_item_0".equals(tag)) {
            return new CredentialSettingsRefreshItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credential_settings_refresh_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/row_recent_access_0".equals(tag)) {
            return new RowRecentAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_recent_access is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/row_account_0".equals(tag)) {
            return new RowAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_account is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/eab_header_cta_0".equals(tag)) {
            return new EabHeaderCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eab_header_cta is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/eab_notice_banner_limited_refresh_0".equals(tag)) {
            return new EabNoticeBannerLimitedRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for eab_notice_banner_limited_refresh is invalid. Received: " + tag);
        }
        // Local number 26 comes from VaultLayoutIds.panel, yet the tag accepted here is
        // fragment_vault_api_institution_info. LayoutIdLookup uses the same pairing, so
        // getLayoutId on this tag returns the id that leads back to this case.
        case  26: {
          if ("layout/fragment_vault_api_institution_info_0".equals(tag)) {
            return new PanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_api_institution_info is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/institution_corporate_guidance_0".equals(tag)) {
            return new InstitutionCorporateGuidanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for institution_corporate_guidance is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/corporate_cert_guidance_fragment_0".equals(tag)) {
            return new InstitutionCorporateCertGuidanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for corporate_cert_guidance_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIdByKey, because every known local number returns
    // or throws inside its case.
    return null;
  }

  /**
   * An empty or null array returns null at once. For a known layout the method only requires a tag
   * on the first view and throws if it is missing. In every case it then returns null, because no
   * branch here builds a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call, holding six freshly constructed mappers in a fixed order.
   * First come the AndroidX base-adapters mapper and the Epoxy data-binding mapper, then four from
   * the core and resources packages. The list is created with capacity 8, but only six are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.bindings.DataBinderMapperImpl());
    result.add(new jp.ralralia.core.legacy.DataBinderMapperImpl());
    result.add(new jp.ralralia.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The first call runs BrIdLookup's static block. Its table covers ids 0 through 71.
    // SparseArray.get returns null for any other id, and that null is passed back unchanged.
    // Example: 29 gives "listener" and 0 gives "_all".
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Reverses the tag check in getDataBinder. "layout/row_account_0" yields
   * VaultLayoutIds.rowAccount; layoutIdByKey maps that to 16, and case 16 accepts this very tag. A
   * null tag, or one not in the table, gives 0, so callers must treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here runs LayoutIdLookup's static block, so the map is built lazily. Unboxing
    // happens only after the null check, which avoids a NullPointerException for an unknown tag.
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the tag-to-layout map. As a separate nested class, its static block runs when
   * layoutIdsByName is first read, not when DataBinderMapperImpl is loaded. It is abstract and has
   * no instances; it only carries the static map.
   */
  private static abstract class LayoutIdLookup {

    /**
     * Keyed by the same 32 tag strings that getDataBinder accepts, each with the _0 suffix. 36 is
     * a starting capacity, not a limit.
     */
    static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(36);

    static {
      // Each value here must also be a key in layoutIdByKey for a tag to come back to its case in
      // getDataBinder. A tag left out of this map makes getLayoutId return 0.
      layoutIdsByName.put("layout/activity_add_manual_account_0", VaultLayoutIds.activity_add_manual_account);
      layoutIdsByName.put("layout/activity_credential_error_guidance_0", VaultLayoutIds.activity_credential_error_guidance);
      layoutIdsByName.put("layout/activity_input_credential_0", VaultLayoutIds.activity_input_credential);
      layoutIdsByName.put("layout/common_fi_additional_info_bar_0", VaultLayoutIds.common_fi_additional_info_bar);
      layoutIdsByName.put("layout/common_fi_header_0", VaultLayoutIds.common_fi_header);
      layoutIdsByName.put("layout/activity_institution_additional_info_0", VaultLayoutIds.activity_institution_additional_info);
      layoutIdsByName.put("layout/row_institution_additional_info_0", VaultLayoutIds.row_institution_additional_info);
      layoutIdsByName.put("layout/activity_vault_0", VaultLayoutIds.activity_vault);
      layoutIdsByName.put("layout/row_vault_0", VaultLayoutIds.row_vault);
      layoutIdsByName.put("layout/row_vault_filter_0", VaultLayoutIds.row_vault_filter);
      layoutIdsByName.put("layout/row_vault_section_header_0", VaultLayoutIds.row_vault_section_header);
      layoutIdsByName.put("layout/vault_listview_footer_0", VaultLayoutIds.vault_listview_footer);
      layoutIdsByName.put("layout/view_holder_section_header_0", VaultLayoutIds.view_holder_section_header);
      layoutIdsByName.put("layout/view_holder_row_institution_0", VaultLayoutIds.view_holder_row_institution);
      layoutIdsByName.put("layout/view_holder_institution_list_empty_0", VaultLayoutIds.view_holder_institution_list_empty);
      layoutIdsByName.put("layout/view_holder_institution_list_category_0", VaultLayoutIds.view_holder_institution_list_category);
      layoutIdsByName.put("layout/archive_credential_0", VaultLayoutIds.archiveCredential);
      layoutIdsByName.put("layout/api_institution_fragment_0", VaultLayoutIds.apiInstitutionFragment);
      layoutIdsByName.put("layout/fragment_edit_account_0", VaultLayoutIds.fragmentEditAccount);
      layoutIdsByName.put("layout/update_interval_upper_half_0", VaultLayoutIds.update_interval_upper_half);
      layoutIdsByName.put("layout/update_interval_lower_half_0", VaultLayoutIds.update_interval_lower_half);
      layoutIdsByName.put("layout/eab_notice_banner_for_free_0", VaultLayoutIds.eabNoticeBannerForFree);
      layoutIdsByName.put("layout/credential_settings_item_0", VaultLayoutIds.credentialSettingsItem);
      layoutIdsByName.put("layout/credential_settings_hint_0", VaultLayoutIds.credentialSettingsHint);
      layoutIdsByName.put("layout/credential_settings_refresh_item_0", VaultLayoutIds.credential_settings_refresh_item);
      layoutIdsByName.put("layout/row_recent_access_0", VaultLayoutIds.rowRecentAccess);
      layoutIdsByName.put("layout/row_account_0", VaultLayoutIds.rowAccount);
      layoutIdsByName.put("layout/eab_header_cta_0", VaultLayoutIds.eab_header_cta);
      layoutIdsByName.put("layout/eab_notice_banner_limited_refresh_0", VaultLayoutIds.eabNoticeBannerLimitedRefresh);
      layoutIdsByName.put("layout/fragment_vault_api_institution_info_0", VaultLayoutIds.panel);
      layoutIdsByName.put("layout/institution_corporate_guidance_0", VaultLayoutIds.institutionCorporateGuidance);
      layoutIdsByName.put("layout/corporate_cert_guidance_fragment_0", VaultLayoutIds.corporateCertGuidanceFragment);
    }
  }

  /**
   * Holder for binding-property names. convertBrIdToString fills it on first use, the same lazy
   * way LayoutIdLookup is filled.
   */
  private static abstract class BrIdLookup {

    /**
     * The key is the numeric property id and the value is its name. The ids run without gaps from
     * 0 to 71, 72 entries in all, matching the starting capacity.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(72);

    static {
      // Id 0 maps to _all, so looking up 0 returns a name rather than null.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "account");
      brIdNames.put(2, "amount");
      brIdNames.put(3, "canOpenTransaction");
      brIdNames.put(4, "claim");
      brIdNames.put(5, "count");
      brIdNames.put(6, "credential");
      brIdNames.put(7, "currency");
      brIdNames.put(8, "data");
      brIdNames.put(9, "date");
      brIdNames.put(10, "description");
      brIdNames.put(11, "didFail");
      brIdNames.put(12, "doesPickForTransaction");
      brIdNames.put(13, "email");
      brIdNames.put(14, "expenseLabel");
      brIdNames.put(15, "feature");
      brIdNames.put(16, "handler");
      brIdNames.put(17, "hasTransactions");
      brIdNames.put(18, "imageId");
      brIdNames.put(19, "institution");
      brIdNames.put(20, "institutionType");
      brIdNames.put(21, "isAutoRun");
      brIdNames.put(22, "isAvailable");
      brIdNames.put(23, "isAvailableZensaRenOption");
      brIdNames.put(24, "isForClaim");
      brIdNames.put(25, "isFrequencyConfigurable");
      brIdNames.put(26, "isSelectedDaily");
      brIdNames.put(27, "isSelectedManaged");
      brIdNames.put(28, "isYearlyByDefault");
      brIdNames.put(29, "listener");
      brIdNames.put(30, "message");
      brIdNames.put(31, "messageId");
      brIdNames.put(32, "model");
      brIdNames.put(33, "monthly");
      brIdNames.put(34, "monthlySubTitle");
      brIdNames.put(35, "nextRefresh");
      brIdNames.put(36, "nextUpdateText");
      brIdNames.put(37, "numberOfItems");
      brIdNames.put(38, "onButtonClicked");
      brIdNames.put(39, "onCheckedChanged");
      brIdNames.put(40, "onClickCallToAction");
      brIdNames.put(41, "onClickContinueAuth");
      brIdNames.put(42, "onClickInfoBanner");
      brIdNames.put(43, "onClickPrivacyPolicy");
      brIdNames.put(44, "onClickUpgrade");
      brIdNames.put(45, "onClicked");
      brIdNames.put(46, "onDailyClicked");
      brIdNames.put(47, "onLearnMoreClicked");
      brIdNames.put(48, "onLinkClicked");
      brIdNames.put(49, "onManagedClicked");
      brIdNames.put(50, "plan");
      brIdNames.put(51, "progress");
      brIdNames.put(52, "resourceId");
      brIdNames.put(53, "selected");
      brIdNames.put(54, "showAutoMatchedIcon");
      brIdNames.put(55, "showUpgradePath");
      brIdNames.put(56, "state");
      brIdNames.put(57, "status");
      brIdNames.put(58, "statusText");
      // subTitle and subtitle differ only in letter case and have separate ids, 59 and 60, so
      // anything matching property names must compare case exactly.
      brIdNames.put(59, "subTitle");
      brIdNames.put(60, "subtitle");
      brIdNames.put(61, "text");
      brIdNames.put(62, "textColor");
      brIdNames.put(63, "title");
      brIdNames.put(64, "titleId");
      brIdNames.put(65, "transaction");
      brIdNames.put(66, "transactionsMonth");
      brIdNames.put(67, "viewBinding");
      brIdNames.put(68, "viewMode");
      brIdNames.put(69, "viewModel");
      brIdNames.put(70, "yearly");
      brIdNames.put(71, "yearlySubTitle");
    }
  }
}

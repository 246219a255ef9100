/*
 * Maps Android layout resource ids to this module's data binding classes, so the androidx data
 * binding runtime can turn an inflated, tagged root view into its ViewDataBinding. A resource id
 * is first translated to a small local number from 1 to 52. That number picks one of two dispatch
 * methods in blocks of 50, and the chosen method checks the root view's tag string before it
 * constructs the binding. Two lazily built tables serve the reverse lookups: tag string to
 * resource id, and binding-variable id to its name. collectDependencies gives the runtime three
 * more mappers to consult for layouts and ids not listed here.
 */
package com.bravora.modulemain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.databinding.X35MainActivityCommonListBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityDevSettingExcelScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityNightModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivitySettingLinkageCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainActivityTimeRecordScheduleBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSetting4gCardFooterBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaCordonBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaPirBindingImpl;
import com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBindingImpl;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogAlarmVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogCoolRecordSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDelayRecordBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingListBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesNightNodeTipsBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogFramesVolumeBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogLightSensLevelBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogPtzAdjustBindingImpl;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSetting4gcardDataBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingAlexaFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingDialogSelectBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingLinkTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeGroupBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeImgBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeNormalBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeText2BindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingNightModeTextBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideFlymeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideOppoBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingOnekeycallGuideVivoBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingSelectSimpleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingTextCopyBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDevSettingVideoRecordModeBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingCheckboxBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingImgTitleItemBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSigleBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceSettingSimpleCheckBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemDeviceTimezoneHeadBindingImpl;
import com.bravora.modulemain.databinding.X35MainItemPrivacyAreaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own. Every table is static and is filled once, when this class
 * or one of its nested holder classes is initialised, so creating several mappers shares the same
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and rise by one, in the order of the puts below. 0 stays free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as unknown. Adding
   * a layout needs four things: a new constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a key in
   * InnerLayoutIdLookup, and a case in the dispatch method for the block of 50 it falls into.
   */
  private static final int LAYOUT_X35MAINACTIVITYCOMMONLIST = 1;

  private static final int LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE = 2;

  private static final int LAYOUT_X35MAINACTIVITYNIGHTMODE = 3;

  private static final int LAYOUT_X35MAINACTIVITYSETTINGLINKAGECHECK = 4;

  private static final int LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA = 5;

  private static final int LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE = 6;

  private static final int LAYOUT_X35MAINDEVSETTING4GCARDFOOTER = 7;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREA = 8;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON = 9;

  private static final int LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR = 10;

  private static final int LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR = 11;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADER = 12;

  private static final int LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE = 13;

  private static final int LAYOUT_X35MAINDEVICESETTINGSECTION = 14;

  private static final int LAYOUT_X35MAINDIALOGALARMVOLUME = 15;

  private static final int LAYOUT_X35MAINDIALOGCOOLRECORDSETTING = 16;

  private static final int LAYOUT_X35MAINDIALOGDELAYRECORD = 17;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGLIST = 18;

  private static final int LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME = 19;

  private static final int LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS = 20;

  private static final int LAYOUT_X35MAINDIALOGFRAMESVOLUME = 21;

  private static final int LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL = 22;

  private static final int LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING = 23;

  private static final int LAYOUT_X35MAINDIALOGPTZADJUST = 24;

  private static final int LAYOUT_X35MAINDIALOGSPACEDETAIL = 25;

  private static final int LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA = 26;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT = 27;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT = 28;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT = 29;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP = 30;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG = 31;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL = 32;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT = 33;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2 = 34;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME = 35;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER = 36;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI = 37;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO = 38;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO = 39;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE = 40;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY = 41;

  private static final int LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE = 42;

  private static final int LAYOUT_X35MAINITEMDEVICEREBOOTFOOT = 43;

  private static final int LAYOUT_X35MAINITEMDEVICERESETFOOT = 44;

  private static final int LAYOUT_X35MAINITEMDEVICESETTING = 45;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECK = 46;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX = 47;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM = 48;

  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIGLE = 49;

  /**
   * 50 is the highest number handled by internalGetViewDataBinding0, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK = 50;

  /**
   * 51 is the first number of the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD = 51;

  /**
   * This is the highest local number assigned. The capacities passed to the table constructors
   * below, 52, match this count.
   */
  private static final int LAYOUT_X35MAINITEMPRIVACYAREA = 52;

  /**
   * Translates a layout resource id from R.layout into its local number. Resource ids need not be
   * contiguous, so a sparse array keyed by them is used. The capacity of 52 equals the number of
   * puts, so filling the table does not need to grow its arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // This runs once when the class is initialised, before any method can read the table. The
    // order of the puts does not affect lookups, because SparseIntArray keeps its keys sorted.
    // Each value must still be the constant for that exact layout: if it is not, the tag check in
    // the dispatch methods rejects the view with an IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_common_list, LAYOUT_X35MAINACTIVITYCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_dev_setting_excel_schedule, LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_night_mode, LAYOUT_X35MAINACTIVITYNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_setting_linkage_check, LAYOUT_X35MAINACTIVITYSETTINGLINKAGECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_setting_privacy_area, LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_activity_time_record_schedule, LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_4g_card_footer, LAYOUT_X35MAINDEVSETTING4GCARDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area, LAYOUT_X35MAINDEVSETTINGDETECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_cordon, LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_detect_area_pir, LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dev_setting_layout_title_bar, LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header, LAYOUT_X35MAINDEVICESETTINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_header_cloud_storage, LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_device_setting_section, LAYOUT_X35MAINDEVICESETTINGSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_alarm_volume, LAYOUT_X35MAINDIALOGALARMVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_cool_record_setting, LAYOUT_X35MAINDIALOGCOOLRECORDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_delay_record, LAYOUT_X35MAINDIALOGDELAYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_list, LAYOUT_X35MAINDIALOGDEVSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_dev_setting_set_dev_name, LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_night_node_tips, LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_frames_volume, LAYOUT_X35MAINDIALOGFRAMESVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_light_sens_level, LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_move_detection_level_setting, LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_ptz_adjust, LAYOUT_X35MAINDIALOGPTZADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_dialog_space_detail, LAYOUT_X35MAINDIALOGSPACEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_4gcard_data, LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_alexa_foot, LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_dialog_select, LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_link_text, LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_group, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_img, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_normal, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_night_mode_text2, LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_header, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_miui, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo, LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_select_simple, LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_text_copy, LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_dev_setting_video_record_mode, LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reboot_foot, LAYOUT_X35MAINITEMDEVICEREBOOTFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_reset_foot, LAYOUT_X35MAINITEMDEVICERESETFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting, LAYOUT_X35MAINITEMDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_check, LAYOUT_X35MAINITEMDEVICESETTINGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_checkbox, LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_img_title_item, LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_sigle, LAYOUT_X35MAINITEMDEVICESETTINGSIGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_setting_simple_check, LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_device_timezone_head, LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD);
    // This is the last of 52 entries. Every R.layout id listed here also appears, with its tag
    // string, in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x35_main_item_privacy_area, LAYOUT_X35MAINITEMPRIVACYAREA);
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id is mapped to its
   * local number and the root view's tag is required. The number then decides which block method
   * to call, and that method matches the tag and constructs the binding from the given component
   * and view. A null result tells the caller that this mapper does not know the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any id not put above, gives 0, the SparseIntArray default for
    // a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only local numbers 1 to 52 pass this test. 0 skips straight to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read before dispatch, so a view without one fails here whatever its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws even though the id belongs to this module, so no binding is ever built
        // from an untagged root.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local number 14 gives (14 - 1) / 50 = 0 and goes to block 0, while 52
      // gives 51 / 50 = 1 and goes to block 1. Only indices 0 and 1 have cases. Since local
      // numbers stop at 52, no other index can arise from the lookup table.
      switch(methodIndex) {
        case 0: {
          // Covers local numbers 1 to 50. Each has a case there, so the call returns a binding or
          // throws.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Covers local numbers 51 and 52, the only two beyond the first block.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for ids with no local number. For numbers 1 to 52, the block methods return a
    // binding or throw before control gets back here.
    return null;
  }

  /**
   * Variant for bindings that span several root views. It applies the same id lookup, and the same
   * tag check on the first view, but its switch lists no layouts. For ids known here it therefore
   * returns null once the tag check passes, and it never returns a non-null binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 means the layout is not owned by this
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is present, so every local number falls through to the null return below.
      switch(localizedLayoutId) {
      }
    }
    // This is the result for unknown ids, and for known ids once the first root's tag is non-null.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root-view tag such as layout/x35_main_item_privacy_area_0
   * into its R.layout id. The first read of InnerLayoutIdLookup.sKeys here initialises that holder
   * class, so its map is only built once some caller needs it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, without touching the holder class.
    if (tag == null) {
      return 0;
    }
    // This is an exact, case-sensitive string match. A tag that differs in any character,
    // including the trailing _0, finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check. A missing tag yields 0, the same value
    // INTERNAL_LAYOUT_ID_LOOKUP gives for a missing resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name, for example 83 into vm and 0 into _all. Ids outside
   * 0 to 83 return null, the SparseArray default for a missing key. The first call initialises
   * InnerBrLookup and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied: the caller receives null directly for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that this module's bindings rely on, so the runtime can resolve layouts and
   * variable ids missing from the tables here. Each call builds a new list holding new mapper
   * instances, and the capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers of two other modules. Both are referenced and constructed directly, so their classes
    // must be present when this method runs.
    result.add(new com.dalvafen.device.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag with the one string its layout
   * accepts. On a match it constructs that layout's binding class from the component and root
   * view. On a mismatch it throws an IllegalArgumentException that names the layout and the tag
   * received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch runs on the local number, not on the resource id, so the case labels are the
    // compile-time constants declared above.
    switch(localizedLayoutId) {
      // Worked example: a view inflated from x35_main_activity_common_list arrives as local number
      // 1 and must carry the tag below. Any other tag, including one that belongs to a different
      // layout of this module, reaches the throw.
      case  LAYOUT_X35MAINACTIVITYCOMMONLIST: {
        // Calling equals on the string literal also handles a tag that is not a String: such a tag
        // simply fails to match and leads to the throw.
        if ("layout/x35_main_activity_common_list_0".equals(tag)) {
          return new X35MainActivityCommonListBindingImpl(component, view);
        }
        // The message includes the received tag through string concatenation, so the tag object's
        // toString appears in it.
        throw new IllegalArgumentException("The tag for x35_main_activity_common_list is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYDEVSETTINGEXCELSCHEDULE: {
        if ("layout/x35_main_activity_dev_setting_excel_schedule_0".equals(tag)) {
          return new X35MainActivityDevSettingExcelScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_dev_setting_excel_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYNIGHTMODE: {
        if ("layout/x35_main_activity_night_mode_0".equals(tag)) {
          return new X35MainActivityNightModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_night_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYSETTINGLINKAGECHECK: {
        if ("layout/x35_main_activity_setting_linkage_check_0".equals(tag)) {
          return new X35MainActivitySettingLinkageCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_setting_linkage_check is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYSETTINGPRIVACYAREA: {
        if ("layout/x35_main_activity_setting_privacy_area_0".equals(tag)) {
          return new X35MainActivitySettingPrivacyAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_setting_privacy_area is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINACTIVITYTIMERECORDSCHEDULE: {
        if ("layout/x35_main_activity_time_record_schedule_0".equals(tag)) {
          return new X35MainActivityTimeRecordScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_activity_time_record_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTING4GCARDFOOTER: {
        if ("layout/x35_main_dev_setting_4g_card_footer_0".equals(tag)) {
          return new X35MainDevSetting4gCardFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_4g_card_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGDETECTAREA: {
        if ("layout/x35_main_dev_setting_detect_area_0".equals(tag)) {
          return new X35MainDevSettingDetectAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGDETECTAREACORDON: {
        if ("layout/x35_main_dev_setting_detect_area_cordon_0".equals(tag)) {
          return new X35MainDevSettingDetectAreaCordonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_cordon is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGDETECTAREAPIR: {
        if ("layout/x35_main_dev_setting_detect_area_pir_0".equals(tag)) {
          return new X35MainDevSettingDetectAreaPirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_detect_area_pir is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVSETTINGLAYOUTTITLEBAR: {
        if ("layout/x35_main_dev_setting_layout_title_bar_0".equals(tag)) {
          return new X35MainDevSettingLayoutTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dev_setting_layout_title_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGHEADER: {
        if ("layout/x35_main_device_setting_header_0".equals(tag)) {
          return new X35MainDeviceSettingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_header is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGHEADERCLOUDSTORAGE: {
        if ("layout/x35_main_device_setting_header_cloud_storage_0".equals(tag)) {
          return new X35MainDeviceSettingHeaderCloudStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_header_cloud_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDEVICESETTINGSECTION: {
        if ("layout/x35_main_device_setting_section_0".equals(tag)) {
          return new X35MainDeviceSettingSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_device_setting_section is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGALARMVOLUME: {
        if ("layout/x35_main_dialog_alarm_volume_0".equals(tag)) {
          return new X35MainDialogAlarmVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_alarm_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGCOOLRECORDSETTING: {
        if ("layout/x35_main_dialog_cool_record_setting_0".equals(tag)) {
          return new X35MainDialogCoolRecordSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_cool_record_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDELAYRECORD: {
        if ("layout/x35_main_dialog_delay_record_0".equals(tag)) {
          return new X35MainDialogDelayRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_delay_record is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDEVSETTINGLIST: {
        if ("layout/x35_main_dialog_dev_setting_list_0".equals(tag)) {
          return new X35MainDialogDevSettingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_list is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGDEVSETTINGSETDEVNAME: {
        if ("layout/x35_main_dialog_dev_setting_set_dev_name_0".equals(tag)) {
          return new X35MainDialogDevSettingSetDevNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_dev_setting_set_dev_name is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGFRAMESNIGHTNODETIPS: {
        if ("layout/x35_main_dialog_frames_night_node_tips_0".equals(tag)) {
          return new X35MainDialogFramesNightNodeTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_frames_night_node_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGFRAMESVOLUME: {
        if ("layout/x35_main_dialog_frames_volume_0".equals(tag)) {
          return new X35MainDialogFramesVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_frames_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGLIGHTSENSLEVEL: {
        if ("layout/x35_main_dialog_light_sens_level_0".equals(tag)) {
          return new X35MainDialogLightSensLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_light_sens_level is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGMOVEDETECTIONLEVELSETTING: {
        if ("layout/x35_main_dialog_move_detection_level_setting_0".equals(tag)) {
          return new X35MainDialogMoveDetectionLevelSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_move_detection_level_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGPTZADJUST: {
        if ("layout/x35_main_dialog_ptz_adjust_0".equals(tag)) {
          return new X35MainDialogPtzAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_ptz_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINDIALOGSPACEDETAIL: {
        if ("layout/x35_main_dialog_space_detail_0".equals(tag)) {
          return new X35MainDialogSpaceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_dialog_space_detail is invalid. Received: " + tag);
      }
      // Each tag literal must stay in step with the key for the same layout in
      // InnerLayoutIdLookup. If the two differ, getLayoutId returns an id whose views this method
      // then rejects.
      case  LAYOUT_X35MAINITEMDEVSETTING4GCARDDATA: {
        if ("layout/x35_main_item_dev_setting_4gcard_data_0".equals(tag)) {
          return new X35MainItemDevSetting4gcardDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_4gcard_data is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGALEXAFOOT: {
        if ("layout/x35_main_item_dev_setting_alexa_foot_0".equals(tag)) {
          return new X35MainItemDevSettingAlexaFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_alexa_foot is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGDIALOGSELECT: {
        if ("layout/x35_main_item_dev_setting_dialog_select_0".equals(tag)) {
          return new X35MainItemDevSettingDialogSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_dialog_select is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGLINKTEXT: {
        if ("layout/x35_main_item_dev_setting_link_text_0".equals(tag)) {
          return new X35MainItemDevSettingLinkTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_link_text is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEGROUP: {
        if ("layout/x35_main_item_dev_setting_night_mode_group_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_group is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODEIMG: {
        if ("layout/x35_main_item_dev_setting_night_mode_img_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_img is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODENORMAL: {
        if ("layout/x35_main_item_dev_setting_night_mode_normal_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT: {
        if ("layout/x35_main_item_dev_setting_night_mode_text_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGNIGHTMODETEXT2: {
        if ("layout/x35_main_item_dev_setting_night_mode_text2_0".equals(tag)) {
          return new X35MainItemDevSettingNightModeText2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_night_mode_text2 is invalid. Received: " + tag);
      }
      // Each case ends in a return or a throw, so no case falls through into the next one.
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEFLYME: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_flyme_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideFlymeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_flyme is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEHEADER: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_header_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_header is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEMIUI: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_miui_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_miui is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEOPPO: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_oppo_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideOppoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_oppo is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGONEKEYCALLGUIDEVIVO: {
        if ("layout/x35_main_item_dev_setting_onekeycall_guide_vivo_0".equals(tag)) {
          return new X35MainItemDevSettingOnekeycallGuideVivoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_onekeycall_guide_vivo is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGSELECTSIMPLE: {
        if ("layout/x35_main_item_dev_setting_select_simple_0".equals(tag)) {
          return new X35MainItemDevSettingSelectSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_select_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGTEXTCOPY: {
        if ("layout/x35_main_item_dev_setting_text_copy_0".equals(tag)) {
          return new X35MainItemDevSettingTextCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_text_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVSETTINGVIDEORECORDMODE: {
        if ("layout/x35_main_item_dev_setting_video_record_mode_0".equals(tag)) {
          return new X35MainItemDevSettingVideoRecordModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_dev_setting_video_record_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICEREBOOTFOOT: {
        if ("layout/x35_main_item_device_reboot_foot_0".equals(tag)) {
          return new X35MainItemDeviceRebootFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_reboot_foot is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICERESETFOOT: {
        if ("layout/x35_main_item_device_reset_foot_0".equals(tag)) {
          return new X35MainItemDeviceResetFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_reset_foot is invalid. Received: " + tag);
      }
      // Local number 45 belongs to a layout whose name is a prefix of the next few layout names.
      // The comparison tests whole-string equality, so a tag for
      // x35_main_item_device_setting_check does not match here.
      case  LAYOUT_X35MAINITEMDEVICESETTING: {
        if ("layout/x35_main_item_device_setting_0".equals(tag)) {
          return new X35MainItemDeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGCHECK: {
        if ("layout/x35_main_item_device_setting_check_0".equals(tag)) {
          return new X35MainItemDeviceSettingCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_check is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGCHECKBOX: {
        if ("layout/x35_main_item_device_setting_checkbox_0".equals(tag)) {
          return new X35MainItemDeviceSettingCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGIMGTITLEITEM: {
        if ("layout/x35_main_item_device_setting_img_title_item_0".equals(tag)) {
          return new X35MainItemDeviceSettingImgTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_img_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_X35MAINITEMDEVICESETTINGSIGLE: {
        if ("layout/x35_main_item_device_setting_sigle_0".equals(tag)) {
          return new X35MainItemDeviceSettingSigleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_sigle is invalid. Received: " + tag);
      }
      // Last case in this block, local number 50. Numbers 51 and above are routed to
      // internalGetViewDataBinding1 by getDataBinder and never reach this switch.
      case  LAYOUT_X35MAINITEMDEVICESETTINGSIMPLECHECK: {
        if ("layout/x35_main_item_device_setting_simple_check_0".equals(tag)) {
          return new X35MainItemDeviceSettingSimpleCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_setting_simple_check is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case; getDataBinder's routing does not produce such a
    // number for block 0.
    return null;
  }

  /**
   * Second block, for local numbers 51 and 52, with the same tag check and construction as the
   * first block.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // A number from the first block would find no case here and return null. The routing in
    // getDataBinder must therefore send each number to the block that holds its case.
    switch(localizedLayoutId) {
      // Local number 51, the first beyond the 50 cases per block.
      case  LAYOUT_X35MAINITEMDEVICETIMEZONEHEAD: {
        if ("layout/x35_main_item_device_timezone_head_0".equals(tag)) {
          return new X35MainItemDeviceTimezoneHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_device_timezone_head is invalid. Received: " + tag);
      }
      // Local number 52, the highest assigned. A new layout would get 53 and a case in this
      // switch, since (53 - 1) / 50 is still 1.
      case  LAYOUT_X35MAINITEMPRIVACYAREA: {
        if ("layout/x35_main_item_privacy_area_0".equals(tag)) {
          return new X35MainItemPrivacyAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x35_main_item_privacy_area is invalid. Received: " + tag);
      }
    }
    // Returned only for numbers other than 51 and 52.
    return null;
  }

  /**
   * Holds the table behind convertBrIdToString. As a static nested class, the JVM initialises it
   * on the first access to sKeys. The table is therefore filled lazily and only once, when a
   * caller first converts an id.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the variable ids 0 to 83, one per put, and the capacity of 84 equals that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(84);

    static {
      // Id 0 maps to _all. From id 1 on, the names follow in case-sensitive sorted order, so
      // capitals sort before lower-case letters: desText comes before description_1. A new name
      // therefore shifts the ids of every name that sorts after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "alpha");
      sKeys.put(2, "borderIcon");
      sKeys.put(3, "borderIconBottom");
      sKeys.put(4, "btnAction");
      sKeys.put(5, "bundle");
      sKeys.put(6, "buttonText");
      sKeys.put(7, "canEdit");
      sKeys.put(8, "checkable");
      sKeys.put(9, "checked");
      sKeys.put(10, "clickable");
      sKeys.put(11, "data");
      sKeys.put(12, "desText");
      sKeys.put(13, "description_1");
      sKeys.put(14, "description_2");
      sKeys.put(15, "devId");
      sKeys.put(16, "devModelText");
      sKeys.put(17, "devName");
      sKeys.put(18, "deviceBaseInfoText");
      sKeys.put(19, "deviceIDText");
      sKeys.put(20, "deviceImgUrl");
      sKeys.put(21, "deviceName");
      sKeys.put(22, "deviceStatusText");
      sKeys.put(23, "deviceStatusTitle");
      sKeys.put(24, "deviceVersionText");
      sKeys.put(25, "errorDrawable");
      sKeys.put(26, "hasBought");
      sKeys.put(27, "hasNewVersion");
      sKeys.put(28, "image");
      sKeys.put(29, "info");
      sKeys.put(30, "item");
      sKeys.put(31, "level");
      sKeys.put(32, "model");
      sKeys.put(33, "networkRemind");
      sKeys.put(34, "networkType4G");
      sKeys.put(35, "networkType4GTag");
      sKeys.put(36, "networkTypeAuto");
      sKeys.put(37, "networkTypeAutoTag");
      sKeys.put(38, "networkTypeWiFi");
      sKeys.put(39, "networkTypeWifiTag");
      sKeys.put(40, "onClickAdd");
      sKeys.put(41, "onClickCancel");
      sKeys.put(42, "onClickConfirm");
      sKeys.put(43, "onClickPTZ");
      sKeys.put(44, "onProgressChanged");
      sKeys.put(45, "onStopTrackingTouch");
      sKeys.put(46, "option1");
      sKeys.put(47, "option2");
      sKeys.put(48, "option3");
      sKeys.put(49, "option4");
      sKeys.put(50, "option5");
      sKeys.put(51, "placeDrawable");
      sKeys.put(52, "progress");
      sKeys.put(53, "progressStr");
      sKeys.put(54, "rightIconId");
      sKeys.put(55, "rightIconMax");
      sKeys.put(56, "rightIconSubtitle");
      sKeys.put(57, "rightImage");
      sKeys.put(58, "rightText");
      sKeys.put(59, "rightTextBg");
      sKeys.put(60, "rightTextColor");
      sKeys.put(61, "rightTextName");
      sKeys.put(62, "rtlDirection");
      sKeys.put(63, "sensLevel");
      sKeys.put(64, "showCheckBox");
      sKeys.put(65, "showDevModel");
      sKeys.put(66, "showErr");
      sKeys.put(67, "showHelpIcon");
      sKeys.put(68, "showNext");
      sKeys.put(69, "showStatus");
      sKeys.put(70, "spannableString");
      sKeys.put(71, "storageStatus");
      sKeys.put(72, "subTitle");
      sKeys.put(73, "subTitleOnline");
      sKeys.put(74, "supportSwitchNetworkType");
      sKeys.put(75, "time");
      sKeys.put(76, "title");
      sKeys.put(77, "titleBarName");
      sKeys.put(78, "titleColor");
      sKeys.put(79, "titleRightIcon");
      sKeys.put(80, "titleRightImage");
      sKeys.put(81, "titleRightText");
      sKeys.put(82, "visibility");
      // 83 is the highest key. Any larger id, or a negative one, returns null from
      // convertBrIdToString.
      sKeys.put(83, "vm");
    }
  }

  /**
   * Holds the tag-to-resource-id map behind getLayoutId. Like InnerBrLookup, it is initialised on
   * first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings accepted by the dispatch methods, and the values are the matching
     * R.layout ids. There are 52 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Every key is layout/, then the layout name, then _0. It is the same literal that the
      // matching case in internalGetViewDataBinding0 or internalGetViewDataBinding1 compares
      // against.
      sKeys.put("layout/x35_main_activity_common_list_0", R.layout.x35_main_activity_common_list);
      sKeys.put("layout/x35_main_activity_dev_setting_excel_schedule_0", R.layout.x35_main_activity_dev_setting_excel_schedule);
      sKeys.put("layout/x35_main_activity_night_mode_0", R.layout.x35_main_activity_night_mode);
      sKeys.put("layout/x35_main_activity_setting_linkage_check_0", R.layout.x35_main_activity_setting_linkage_check);
      sKeys.put("layout/x35_main_activity_setting_privacy_area_0", R.layout.x35_main_activity_setting_privacy_area);
      sKeys.put("layout/x35_main_activity_time_record_schedule_0", R.layout.x35_main_activity_time_record_schedule);
      sKeys.put("layout/x35_main_dev_setting_4g_card_footer_0", R.layout.x35_main_dev_setting_4g_card_footer);
      sKeys.put("layout/x35_main_dev_setting_detect_area_0", R.layout.x35_main_dev_setting_detect_area);
      sKeys.put("layout/x35_main_dev_setting_detect_area_cordon_0", R.layout.x35_main_dev_setting_detect_area_cordon);
      sKeys.put("layout/x35_main_dev_setting_detect_area_pir_0", R.layout.x35_main_dev_setting_detect_area_pir);
      sKeys.put("layout/x35_main_dev_setting_layout_title_bar_0", R.layout.x35_main_dev_setting_layout_title_bar);
      sKeys.put("layout/x35_main_device_setting_header_0", R.layout.x35_main_device_setting_header);
      sKeys.put("layout/x35_main_device_setting_header_cloud_storage_0", R.layout.x35_main_device_setting_header_cloud_storage);
      sKeys.put("layout/x35_main_device_setting_section_0", R.layout.x35_main_device_setting_section);
      sKeys.put("layout/x35_main_dialog_alarm_volume_0", R.layout.x35_main_dialog_alarm_volume);
      sKeys.put("layout/x35_main_dialog_cool_record_setting_0", R.layout.x35_main_dialog_cool_record_setting);
      sKeys.put("layout/x35_main_dialog_delay_record_0", R.layout.x35_main_dialog_delay_record);
      sKeys.put("layout/x35_main_dialog_dev_setting_list_0", R.layout.x35_main_dialog_dev_setting_list);
      sKeys.put("layout/x35_main_dialog_dev_setting_set_dev_name_0", R.layout.x35_main_dialog_dev_setting_set_dev_name);
      sKeys.put("layout/x35_main_dialog_frames_night_node_tips_0", R.layout.x35_main_dialog_frames_night_node_tips);
      sKeys.put("layout/x35_main_dialog_frames_volume_0", R.layout.x35_main_dialog_frames_volume);
      sKeys.put("layout/x35_main_dialog_light_sens_level_0", R.layout.x35_main_dialog_light_sens_level);
      sKeys.put("layout/x35_main_dialog_move_detection_level_setting_0", R.layout.x35_main_dialog_move_detection_level_setting);
      sKeys.put("layout/x35_main_dialog_ptz_adjust_0", R.layout.x35_main_dialog_ptz_adjust);
      sKeys.put("layout/x35_main_dialog_space_detail_0", R.layout.x35_main_dialog_space_detail);
      sKeys.put("layout/x35_main_item_dev_setting_4gcard_data_0", R.layout.x35_main_item_dev_setting_4gcard_data);
      sKeys.put("layout/x35_main_item_dev_setting_alexa_foot_0", R.layout.x35_main_item_dev_setting_alexa_foot);
      sKeys.put("layout/x35_main_item_dev_setting_dialog_select_0", R.layout.x35_main_item_dev_setting_dialog_select);
      sKeys.put("layout/x35_main_item_dev_setting_link_text_0", R.layout.x35_main_item_dev_setting_link_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_group_0", R.layout.x35_main_item_dev_setting_night_mode_group);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_img_0", R.layout.x35_main_item_dev_setting_night_mode_img);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_normal_0", R.layout.x35_main_item_dev_setting_night_mode_normal);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text_0", R.layout.x35_main_item_dev_setting_night_mode_text);
      sKeys.put("layout/x35_main_item_dev_setting_night_mode_text2_0", R.layout.x35_main_item_dev_setting_night_mode_text2);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_flyme_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_header_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_header);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_miui_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_miui);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_oppo_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo);
      sKeys.put("layout/x35_main_item_dev_setting_onekeycall_guide_vivo_0", R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo);
      sKeys.put("layout/x35_main_item_dev_setting_select_simple_0", R.layout.x35_main_item_dev_setting_select_simple);
      sKeys.put("layout/x35_main_item_dev_setting_text_copy_0", R.layout.x35_main_item_dev_setting_text_copy);
      sKeys.put("layout/x35_main_item_dev_setting_video_record_mode_0", R.layout.x35_main_item_dev_setting_video_record_mode);
      sKeys.put("layout/x35_main_item_device_reboot_foot_0", R.layout.x35_main_item_device_reboot_foot);
      sKeys.put("layout/x35_main_item_device_reset_foot_0", R.layout.x35_main_item_device_reset_foot);
      sKeys.put("layout/x35_main_item_device_setting_0", R.layout.x35_main_item_device_setting);
      sKeys.put("layout/x35_main_item_device_setting_check_0", R.layout.x35_main_item_device_setting_check);
      sKeys.put("layout/x35_main_item_device_setting_checkbox_0", R.layout.x35_main_item_device_setting_checkbox);
      sKeys.put("layout/x35_main_item_device_setting_img_title_item_0", R.layout.x35_main_item_device_setting_img_title_item);
      sKeys.put("layout/x35_main_item_device_setting_sigle_0", R.layout.x35_main_item_device_setting_sigle);
      sKeys.put("layout/x35_main_item_device_setting_simple_check_0", R.layout.x35_main_item_device_setting_simple_check);
      sKeys.put("layout/x35_main_item_device_timezone_head_0", R.layout.x35_main_item_device_timezone_head);
      // This is the last of the 52 entries. A layout added to the mapper needs its entry here too;
      // without one, getLayoutId returns 0 for its tag.
      sKeys.put("layout/x35_main_item_privacy_area_0", R.layout.x35_main_item_privacy_area);
    }
  }
}

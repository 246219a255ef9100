/*
 * Answers data-binding lookups for this app and points to the mappers of four other modules
 * through collectDependencies. Both getDataBinder overloads check INTERNAL_LAYOUT_ID_LOOKUP,
 * demand a view tag only for layouts listed there, and otherwise return null. getLayoutId resolves
 * tags through InnerLayoutIdLookup, and convertBrIdToString reads property names from
 * InnerBrLookup. The two lookup tables sit in nested static holder classes, so each one is filled
 * when it is first accessed.
 */
package com.dalvafen.eseecloud30;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout ids to localized ids; it is created with no entries, and SparseIntArray.get
   * returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0, meaning the key is absent, skips the tag check; only a positive id requires a
    // tagged view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 directly; a tag missing from the map also gives 0 below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a found value, so an unknown tag gives 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 83 resolve to property names, for example 9 gives "checked"; any other id returns
    // null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for the four mappers added below, and each call
    // constructs new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalvafen.device.DataBinderMapperImpl());
    result.add(new com.bravora.commonutils.DataBinderMapperImpl());
    result.add(new com.bravora.modulemain.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM runs the static block on the first access to sKeys, which only convertBrIdToString
   * makes, so the names are filled in once.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 84 matches the ids 0 through 83, so the array never has to grow while the
     * block runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(84);

    static {
      // Names are listed in sorted order, with "_all" first, and their ids increase by one from 0.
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
      sKeys.put(83, "vm");
    }
  }

  /**
   * Has no entries, so getLayoutId resolves every non-null tag to 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}

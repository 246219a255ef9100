/*
 * Gives each bindable property name a fixed int id, so code can refer to a property by number
 * instead of by string. The ids run from 0 to 83 with no gaps or repeats, one per field. They
 * follow the character-code order of the names, which is why devName (17) comes before
 * deviceBaseInfoText (18): uppercase N has a lower code than lowercase i.
 */
package com.bravora.modulemain;

public class BR {
  /**
   * _all takes 0, below every named property, so no named property ever has id 0.
   */
  public static final int _all = 0;

  public static final int alpha = 1;

  public static final int borderIcon = 2;

  public static final int borderIconBottom = 3;

  public static final int btnAction = 4;

  public static final int bundle = 5;

  public static final int buttonText = 6;

  public static final int canEdit = 7;

  public static final int checkable = 8;

  public static final int checked = 9;

  public static final int clickable = 10;

  public static final int data = 11;

  /**
   * desText (12) sorts before description_1 because uppercase T has a lower character code than
   * lowercase c; the numeric suffixes then keep description_1 and description_2 next to each
   * other.
   */
  public static final int desText = 12;

  public static final int description_1 = 13;

  public static final int description_2 = 14;

  public static final int devId = 15;

  public static final int devModelText = 16;

  public static final int devName = 17;

  public static final int deviceBaseInfoText = 18;

  public static final int deviceIDText = 19;

  public static final int deviceImgUrl = 20;

  public static final int deviceName = 21;

  public static final int deviceStatusText = 22;

  public static final int deviceStatusTitle = 23;

  public static final int deviceVersionText = 24;

  public static final int errorDrawable = 25;

  public static final int hasBought = 26;

  public static final int hasNewVersion = 27;

  public static final int image = 28;

  public static final int info = 29;

  public static final int item = 30;

  public static final int level = 31;

  public static final int model = 32;

  public static final int networkRemind = 33;

  /**
   * The digit 4 sorts before uppercase A, so the 4G pair (34, 35) comes before the Auto pair (36,
   * 37); networkTypeWiFi (38) comes before networkTypeWifiTag (39) because uppercase F sorts
   * before lowercase f.
   */
  public static final int networkType4G = 34;

  public static final int networkType4GTag = 35;

  public static final int networkTypeAuto = 36;

  public static final int networkTypeAutoTag = 37;

  public static final int networkTypeWiFi = 38;

  public static final int networkTypeWifiTag = 39;

  public static final int onClickAdd = 40;

  public static final int onClickCancel = 41;

  public static final int onClickConfirm = 42;

  public static final int onClickPTZ = 43;

  public static final int onProgressChanged = 44;

  public static final int onStopTrackingTouch = 45;

  public static final int option1 = 46;

  public static final int option2 = 47;

  public static final int option3 = 48;

  public static final int option4 = 49;

  public static final int option5 = 50;

  public static final int placeDrawable = 51;

  public static final int progress = 52;

  public static final int progressStr = 53;

  public static final int rightIconId = 54;

  public static final int rightIconMax = 55;

  public static final int rightIconSubtitle = 56;

  public static final int rightImage = 57;

  public static final int rightText = 58;

  public static final int rightTextBg = 59;

  public static final int rightTextColor = 60;

  public static final int rightTextName = 61;

  public static final int rtlDirection = 62;

  public static final int sensLevel = 63;

  public static final int showCheckBox = 64;

  public static final int showDevModel = 65;

  public static final int showErr = 66;

  public static final int showHelpIcon = 67;

  public static final int showNext = 68;

  public static final int showStatus = 69;

  public static final int spannableString = 70;

  public static final int storageStatus = 71;

  public static final int subTitle = 72;

  public static final int subTitleOnline = 73;

  public static final int supportSwitchNetworkType = 74;

  public static final int time = 75;

  public static final int title = 76;

  public static final int titleBarName = 77;

  public static final int titleColor = 78;

  public static final int titleRightIcon = 79;

  public static final int titleRightImage = 80;

  public static final int titleRightText = 81;

  public static final int visibility = 82;

  /**
   * vm is the last and highest id, making 84 ids with _all included; adding a name in order shifts
   * the id of every later name, so callers should use these fields and never the literal numbers.
   */
  public static final int vm = 83;

}

/*
 * Runs the 4G SIM card management screen. It builds a settings list of package rows and SIM
 * information rows, plus a data-usage header and a recharge footer, and exposes them to the UI
 * through LiveData. initData gets the LTE object from the device wrapper and calls initView to
 * create the rows. It then calls either loadData or a package-list refresh, and both paths end in
 * updateView, which fills every row, the header and the footer. Rows are created once and later
 * found again by their string item tags, so a tag used in an update must match the tag given when
 * the row was created. Header and footer visibility are derived through two MediatorLiveData
 * fields, while the click and result handlers turn user actions into one-shot events or reloads.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.Free4GTrafficSettingLogger;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.OtherCardImg;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Every UI update here is done with postValue, so the background-thread callbacks from the LTE and
 * HTTP layers can call these methods directly.
 */
public class X35DevSetting4gCardManagerVM extends X35BaseSettingCommonListVM {
    private final static String TAG = "4GCardVM";

    public final MutableLiveData<String> titleName = new MutableLiveData<>();
    public final MutableLiveData<String> bottomBtnName = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();  // 用于控制进度条
    public final MutableLiveData<CharSequence> headerDataUse = new MutableLiveData<>();  // 流量使用数据
    public final MutableLiveData<CharSequence> headerRemainingText = new MutableLiveData<>();   // 剩余流量
    public final MutableLiveData<Boolean> showRechargeButton = new MutableLiveData<>();  // 是否显示充值按钮
    public final MutableLiveData<String> otherCardImage = new MutableLiveData<>();    // 不可充值时显示的图片
    /**
     * addHeader and removeHeader carry no value. Posting null to either one only triggers
     * hasHeader, which maps the two triggers to true and false.
     */
    public final MutableLiveData<Void> addHeader = new MutableLiveData<>();
    public final MutableLiveData<Void> removeHeader = new MutableLiveData<>();
    /**
     * SingleLiveEvent fields hold one-shot navigation and dialog requests, so an observer that
     * re-subscribes does not replay a dialog or a recharge page.
     */
    public final SingleLiveEvent<String> externalRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showLoginDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> goRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> goOfficialRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showRechargeTipsDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showTrafficExceptionTipsDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> emptyView = new SingleLiveEvent<>();

    public final MutableLiveData<Integer> headerUserInfoVisibility = new MutableLiveData<>(View.GONE);
    public final MutableLiveData<String> headerUserInfoContent = new MutableLiveData<>();
    public final MutableLiveData<Integer> headerOnTrialTvVisibility = new MutableLiveData<>(View.INVISIBLE);
    public final MutableLiveData<Integer> headerOnTrialIvVisibility = new MutableLiveData<>(View.VISIBLE);
    public final MutableLiveData<String> headerOnTrialTvContent = new MutableLiveData<>();
    /**
     * Fallback colour for right-side texts when a status switch picks no colour resource, and the
     * colour of the label part of the expiry title.
     */
    private final int defRightTextColor = 0xFF2A363E;
    /**
     * Colour used for the date part of the expiry title once the package has expired.
     */
    private final int errorColor = 0xFFFF1F31;

    // 是否显示header
    public final MediatorLiveData<Boolean> hasHeader = new MediatorLiveData<>();
    // 是否显示footer
    public final MediatorLiveData<Boolean> hasFooter = new MediatorLiveData<>();

    /**
     * LTE data source for the device. If it is null, initData returns early and nothing else runs.
     */
    private LTEAPI mLte;
    /**
     * Both flags come from the intent's "from" extra. A missing extra counts as 2, so the screen
     * defaults to the settings entry.
     */
    private boolean mFromSetting;
    private boolean mFromCharge;
    /**
     * Once set to true, showView no longer posts addHeader, so a header removed for a
     * non-rechargeable card, a trial package or an unlimited package stays hidden after later
     * reloads.
     */
    private boolean isRemoveHeader;

    /**
     * Kept so updateView can remove the whole package section, header included, when the card
     * cannot be recharged.
     */
    private X35SettingItem mPackageSectionItem;   // 当前套餐分组

    public X35DevSetting4gCardManagerVM(@NonNull Application application) {
        super(application);
        // Starting at false keeps hasHeader non-null. The package-list callback unboxes
        // hasHeader.getValue() directly, so this value must be set first.
        hasHeader.setValue(false);
        hasHeader.addSource(addHeader, input -> hasHeader.postValue(true));
        hasHeader.addSource(removeHeader, input -> hasHeader.postValue(false));
        hasFooter.setValue(false);
        // The footer shows when the recharge button is enabled or when an image for a
        // non-rechargeable card exists. Each source reads the other's current value, so a change
        // to either one re-evaluates the full condition.
        hasFooter.addSource(showRechargeButton,
                input -> hasFooter.postValue(Objects.equals(input, true) || !TextUtils.isEmpty(otherCardImage.getValue())));
        hasFooter.addSource(otherCardImage,
                input -> hasFooter.postValue(!TextUtils.isEmpty(input) || Objects.equals(showRechargeButton.getValue(), true)));
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        this.mLte = mDeviceWrapper.getLTE();
        if (mLte == null) {
            return;
        }
        // Value 2 (also the default) marks entry from settings and value 20 marks entry from
        // recharge. Any other value leaves both flags false, and the title then becomes the "see
        // details" text.
        int from = intent.getIntExtra("from", 2);
        if (from == 2) {
            this.mFromSetting = true;
        } else if (from == 20) {
            this.mFromCharge = true;
        }

        initView();
        // An all-flow value of -1 is treated as traffic never having been queried, so a full
        // traffic check runs. Otherwise only the package list is refreshed, and the cached traffic
        // figures are reused.
        if (mFromSetting || mLte.getAllFlow() == -1) {
            loadData(true);
        } else {
            showLoading();
            mLte.refreshPackList((taskId, code, bean) -> {
                dismissLoading();
                // The refresh callback ignores its code, so the view is rebuilt even when the
                // refresh fails.
                mLte.judgePackageListChange(true, null);
                updateView(true);
            });
        }
    }

    private void initView() {
        if (mFromSetting || mFromCharge) {
            this.titleName.setValue(getString(SrcStringManager.SRC_devicesetting_4G_card_management));
        } else {
            this.titleName.setValue(getString(SrcStringManager.SRC_devicesetting_see_details));
        }

        this.bottomBtnName.setValue(getString(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge));

        // Tinted outline drawable used as the background of the copy button on the ICCID/IMEI row.
        // If the resource cannot be loaded it is null, and the row gets no background.
        Drawable drawable = Opt.ofNullable(AppCompatResources.getDrawable(getApplication(), R.drawable.circle_stroke_tint))
                .map(res -> {
                    res.setTint(0xFF3E78C4);
                    return res;
                })
                .orElse(null);

        mPackageSectionItem = addSection(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));

        // The end-time row starts with only the plain label. updateEndTime or the package-list
        // callback later replaces the title with a dated, coloured span.
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date), null, getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package))
                .withItemTag("4g_manager_setting_item_4g_package_end_time");

        addSection(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_info));

        // Virtual cards get neither a SIM status row nor a carrier row, and the same "virtual"
        // check guards updateCardState and updateCarrier. Those methods would otherwise find no
        // row for their tag.
        if (!TextUtils.equals("virtual", mLte.getSimType())) { // 虚拟卡不显示SIM卡状态
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status)).withItemTag("4g_manager_setting_item_4g_sim_status");
        }
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_signal_strength)).withClickable(false).withShowNext(false).withItemTag("4g_manager_setting_item_4g_signal_level");
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_number), null, mLte.getPhoneNumber()).withShowNext(false).withClickable(false).withItemTag("4g_manager_setting_item_4g_card_number");
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Carrier_information)).withShowNext(false).withClickable(false).withItemTag("4g_manager_setting_item_4g_card_carrier_info");
        }

        // Item type 3 is the copyable row. Virtual cards label it IMEI and other cards label it
        // ICCID, but both read the value from getICCID().
        addItem(new X35SettingItem(3, TextUtils.equals("virtual", mLte.getSimType()) ? "IMEI" : "ICCID"
                , mLte.getICCID(), getString(SrcStringManager.SRC_devicesetting_alarm_copy))).withRightTextBg(drawable).withRightTextColor(0xFF3E78C4).withItemTag("4g_manager_setting_item_4g_iccid");
    }

    /**
     * fromCreate is true on first load and false after an unlock result. The traffic check
     * receives its negation as the last argument, and the flag also decides whether the header may
     * pop up tip dialogs.
     */
    private void loadData(boolean fromCreate) {
        if (mLte == null) {
            return;
        }
        showLoading();
        mLte.checkMobileTraffic((taskId, code, bean) -> {
            dismissLoading();
            // The traffic result codes branch as follows: a code of 0 or more shows the list and
            // then refreshes packages before updating the view; -3 shows an empty view with the
            // operator-not-supported text; -2 and every other negative code show an empty view
            // with no text.
            if (code >= 0) {//查流量成功
                showView();
                mLte.refreshPackList((taskId1, code1, bean1) -> {
                    mLte.judgePackageListChange(true, null);
                    updateView(fromCreate);
                });
            } else if (code == -2) {
                showEmpty(null);
            } else if (code == -3) {    // 运营商不支持
                showEmpty(getString(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock));
            } else {    // 其它返回值
                showEmpty(null);
            }
        }, !fromCreate);
    }

    /**
     * Each update step reads the current LTE state and changes rows in place. postItems at the end
     * publishes the list once, after all the changes.
     */
    private void updateView(boolean fromCreate) {
        showView();
        // 更新头部详情
        updateHeaderView(fromCreate);
        // 更新信号强度
        updateSignal();
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            //更新卡状态
            updateCardState();
        }
        // 更新ICCID
        updateICCID();
        // 更新套餐到期时间及决定是否显示和隐藏得充值按钮
        updateEndTime();
        // 更新套餐名称
        getFlowPackageName();
        // 更新电话号码
        updateCardNumber();
        // 更新移动运营商，虚拟卡不显示
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            updateCarrier();
        }

        // postValue delivers only the last value posted before the main thread runs. This call
        // therefore overrides the recharge-button value that updateEndTime posted a few steps
        // earlier.
        if (mLte.canRecharge()) {
            handleRechargeEnable(HabitCache.getIOT4G() == 1);
        } else {
            // A card that cannot be recharged loses the package section, the package-name row, the
            // end-time row and the SIM status row. getItemByTag can return null here, for example
            // for the package-name row before the package list has loaded.
            List<X35SettingItem> removeList = new ArrayList<>();
            removeList.add(mPackageSectionItem);
            removeList.add(getItemByTag("4g_manager_setting_item_4g_package"));
            removeList.add(getItemByTag("4g_manager_setting_item_4g_package_end_time"));
            removeList.add(getItemByTag("4g_manager_setting_item_4g_sim_status"));
            removeItems(removeList);

            removeHeader.postValue(null);
            // Set together with removeHeader so that showView, which can run again on reload, does
            // not add the header back.
            isRemoveHeader = true;

            handleRechargeEnable(false);
            // 加载其它卡的图片
            loadOtherCardImg();
        }

        this.postItems();

    }

    /**
     * Fills the header's usage line, remaining-data line, trial label and trial-days line. Tip
     * dialogs are only raised when fromCreate is true, so a reload after unlocking does not show
     * them again.
     */
    private void updateHeaderView(boolean fromCreate) {
        float leftFlowPercent = mLte.getLeftFlowPercent();
        long flowStopTime = mLte.getFlowStopTime();
        // 套餐已到期
        boolean isExpired = false;
        // The package counts as expired only when it has an end time, the LTE object reports it
        // expired, and the total flow is positive. With a total flow of 0, an expired end time
        // still shows "no traffic" instead.
        if (flowStopTime > 0 && mLte.isExpired()) {
            // 有套餐到期时间 && 已经到期 && 总流量大于0，才是真正的过期
            isExpired = mLte.getAllFlow() > 0;
        }

        // 没流量
        if ((leftFlowPercent == 0.01f && mLte.getUsedFlow() == 0.0f && mLte.getUnUsedFlow() == 0.f && mLte.getAllFlow() == 0.01f)) // 特殊包 都是0
            leftFlowPercent = 0.0f;

        // A pre-speed-limited card is shown like an empty one: a full bar and a warning-coloured
        // label. The exception dialog takes priority over the recharge tip dialog.
        if (leftFlowPercent == 0.0f || isExpired || mLte.isPreSpeedLimited()) {
            progress.postValue(100);    // 流量为0时，进度条满值，使用UI颜色
            final String dataUse = isExpired ? getString(SrcStringManager.SRC_devicesetting_4G_card_package_expired) : getString(SrcStringManager.SRC_devicesetting_no_traffic);
            SpannableString sb = new SpannableString(dataUse);
            sb.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_no_cloud)), 0, dataUse.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            headerDataUse.postValue(sb);

            if (fromCreate && mLte.isFlowPackageException()) {
                showTrafficExceptionTipDialog();
            } else if (fromCreate && HabitCache.getIOT4G() == 1 && mLte.canRecharge()) {
                showRechargeTipDialog();
            }
        } else {
            // The left percent is treated as a fraction, and the bar shows the used share. For
            // example, 0.375 left gives 37.5, which is truncated to 37, so progress is 63.
            progress.postValue(100 - (int) (leftFlowPercent * 100f));
            final String dataUse = String.format(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_data),
                    StringUtil.formatFlow(mLte.getAllFlow()), StringUtil.formatFlow(mLte.getUsedFlow()));
            SpannableString sb = new SpannableString(dataUse);
            sb.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_text_c1)), 0, dataUse.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            headerDataUse.postValue(sb);
        }

        // 剩余流量
        final String leftFlowFormat = StringUtil.formatFlow(isExpired ? 0.0f : mLte.getLeftFlow());
        final String remaining = getString(SrcStringManager.SRC_devicesetting_remaining, leftFlowFormat);
        final SpannableString ss = new SpannableString(remaining);
        // If the same text appears twice, the first occurrence gets the colour; a text without the
        // amount stays plain.
        final int indexLeftFlow = remaining.indexOf(leftFlowFormat);
        final int lengthLeftFlow = leftFlowFormat.length();
        if (indexLeftFlow >= 0) {
            ss.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_c43)), indexLeftFlow, indexLeftFlow + lengthLeftFlow, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        headerRemainingText.postValue(ss);

        Locale locale = Locale.getDefault();
        String strLanguage = locale.getLanguage();
        // Chinese-language locales show an image trial badge, and other languages show a text
        // badge. The check matches any language code containing "zh".
        if (strLanguage.contains("zh")) {
            headerOnTrialTvContent.postValue("");
            headerOnTrialTvVisibility.postValue(View.INVISIBLE);
            headerOnTrialIvVisibility.postValue(View.VISIBLE);
        } else {
            headerOnTrialTvContent.postValue(getString(SrcStringManager.SRC_preview_Trial));
            headerOnTrialTvVisibility.postValue(View.VISIBLE);
            headerOnTrialIvVisibility.postValue(View.GONE);
        }

        // 试用套餐且没有可用的正式套餐时，显示试用的剩余天数
        if (JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage() &&
                (((mLte.getPackageType() == 2 && mLte.getPackageTotalCnt() <= 0) ||
                        mLte.isMaybeTrialStop()) && !mLte.hasCanUsePackAfterOnTrial())) { // 套餐剩余次数小于0 或者 暂停时候
            long currTrialEndTime = -1;  // 试用的最后期限
            long currTrialStartTime = -1;   // 试用开始时间，
            // Type 2 takes its trial window from the package. Type -1 takes it from values stored
            // locally for this device UID. Any other type keeps -1, so the visibility below is
            // left as it was.
            if (mLte.getPackageType() == 2) {
                currTrialEndTime = mLte.getPackageStopTime();
                currTrialStartTime =  mLte.getPackageStartTime();
            } else if (mLte.getPackageType() == -1) { // 使用本地存储的试用信息
                currTrialEndTime = IOTOnTrialTipsTool.getDefault().getStopTime(mDeviceWrapper.getUID());
                currTrialStartTime = IOTOnTrialTipsTool.getDefault().getStartTime(mDeviceWrapper.getUID());
            }
            if (currTrialEndTime > 0 && currTrialStartTime > 0) {
                if (mLte.isMaybeTrialStop()) {
                    headerUserInfoContent.postValue(getString(SrcStringManager.SRC_devicelist_Trial_days_exhausted));
                    headerUserInfoVisibility.postValue(View.VISIBLE);
                } else {    // 判断天数 - 当前时间小于结束时间
                    // The trial bounds are compared in seconds. For example, with start 1000 and
                    // end 5000, a current time of 6000 shows the exhausted text, while 3000 shows
                    // the days left as long as DateUtil reports a non-zero day count.
                    long currentTime = System.currentTimeMillis() / 1000;
                    if (currentTime > currTrialEndTime) {
                        headerUserInfoContent.postValue(getString(SrcStringManager.SRC_devicelist_Trial_days_exhausted));
                        headerUserInfoVisibility.postValue(View.VISIBLE);
                    } else if (currTrialStartTime < currentTime) {
                        // The end time is converted to milliseconds for DateUtil, and the sign of
                        // the result is dropped, so only the day count is shown.
                        int dayBetweenToDay = Math.abs(DateUtil.getDayBetweenToDay(currTrialEndTime * 1000));
                        if (dayBetweenToDay > 0) {
                            headerUserInfoContent.postValue(getString(SrcStringManager.SRC_preview_days_left, dayBetweenToDay + ""));
                            headerUserInfoVisibility.postValue(View.VISIBLE);
                        } else {
                            headerUserInfoVisibility.postValue(View.GONE);
                        }
                    } else {
                        headerUserInfoVisibility.postValue(View.GONE);
                    }
                }
            }
        } else {
            headerUserInfoVisibility.postValue(View.GONE);
        }
    }


    /**
     * 更新信号强度
     */
    private void updateSignal() {
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_signal_level");
        int signal = mLte.getSignal();
        String signalLevel = "";
        int resId = 0;
        // Signal readings map as follows: below 4 or above 31 is "no signal" with no icon; 4 to 14
        // is weak; 15 to 24 is middle; 25 to 31 is high. A reading of 20 therefore shows the
        // middle icon with empty text.
        if (signal < 4 || signal > 31) {
            signalLevel = getString(SrcStringManager.SRC_devicesetting_4G_no_signal);
            resId = 0;
        } else if (signal < 15) {
            resId = R.mipmap.icon_sim_signal_weak;
        } else if (signal < 25) {
            resId = R.mipmap.icon_sim_signal_middle;
        } else {
            resId = R.mipmap.icon_sim_signal_high;
        }

        // When the screen was not opened from settings and the device is offline, the text is
        // replaced, but the icon chosen above is kept.
        if (!mFromSetting && mDeviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            signalLevel = getString(SrcStringManager.SRC_devicesetting_no);
        }
        item.withRightText(signalLevel).withRightIconId(resId);
    }

    /**
     * 更新卡状态
     */
    private void updateCardState() {
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_sim_status");
        boolean condition = false;
        int cardStatus = mLte.getCardStatus();
        // 状态未知时移除该item
        if (cardStatus == 0 && item != null) {
            List<X35SettingItem> removeList = new ArrayList<>();
            removeList.add(item);
            removeItems(removeList);
            return;
        }
        String startLevel = null;
        int tintColor = 0;
        // condition controls the next arrow on the row. It is true for normal (1), locking (3) and
        // a package exception, so only those states lead somewhere. Statuses outside 0 to 5 leave
        // the text null and the colour at the default.
        switch (cardStatus) {
            case 1:
                startLevel = getString(SrcStringManager.SRC_tfCard_normal);
                tintColor = R.color.src_text_c2;
                condition = true;
                break;
            case 2:
                startLevel = getString(SrcStringManager.SRC_devicesetting_4G_device_Activability);
                tintColor = R.color.src_no_cloud;
                break;
            case 3:
                startLevel = getString(SrcStringManager.SRC_devicesetting_locking);
                tintColor = R.color.src_no_cloud;
                condition = true;
                break;
            case 4:
                startLevel = getString(SrcStringManager.SRC_devicesetting_4G_device_invalid);
                tintColor = R.color.src_no_cloud;
                break;
            case 5:
                startLevel = getString(SrcStringManager.SRC_devicesetting_4G_device_testable);
                tintColor = R.color.src_text_c2;
                break;
            case 0:
                startLevel = getString(SrcStringManager.SRC_devicesetting_4G_device_unknown);
                tintColor = R.color.src_no_cloud;
                break;
            default:
                break;
        }
        //流量包异常
        if (mLte.isFlowPackageException()) {
            startLevel = getString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
            tintColor = R.color.src_no_cloud;
            condition = true;
        }
        int color = tintColor == 0 ? defRightTextColor : getApplication().getResources().getColor(tintColor);
        X35SettingItem tmp = item.withShowNext(condition).withRightTextColor(color).withRightText(startLevel);
        if (mLte.isFlowPackageException()) {
            Bundle bundle = new Bundle();
            bundle.putString("dev_setting_sim_status", "dev_setting_sim_status_package_exception");
            tmp.setBundle(bundle);
        }
    }

    /**
     * 更新iccid
     */
    private void updateICCID() {
        String iccid = mLte.getICCID();
        // An empty ICCID keeps the subtitle set when the row was created.
        if (!TextUtils.isEmpty(iccid)) {
            X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_iccid");
            item.setSubTitle(iccid);
        }
    }

    /**
     * 更新在线状态
     */
    private void updateOnlineState() {
        String currentState = null;
        int tintColor = 0;

        // Online status 1 is online, 2 is offline and 0 is unknown. Other values leave the text
        // null and use the default colour.
        switch (mLte.getOnLineStatus()) {
            case 1:
                currentState = getString(SrcStringManager.SRC_myDevice_online);
                tintColor = R.color.src_text_c2;
                break;
            case 2:
                currentState = getString(SrcStringManager.SRC_myDevice_offline);
                tintColor = R.color.src_no_cloud;
                break;
            case 0:
                currentState = getString(SrcStringManager.SRC_cloud_unknow);
                tintColor = R.color.src_no_cloud;
                break;
            default:
                break;

        }
        int color = tintColor == 0 ? defRightTextColor : getApplication().getResources().getColor(tintColor);
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_online_status");
        item.withRightText(currentState).withRightTextColor(color);
    }

    /**
     * 更新有效期到几号
     */
    private void updateEndTime() {
        // The end time is in seconds. With a positive end time the title gains the date, and the
        // recharge button follows the IOT 4G cache flag and canRecharge. Without one, the title
        // goes back to the plain label.
        if (mLte.getFlowStopTime() > 0) {
            long stopTime = mLte.getFlowStopTime();
            updateEndTimeUI(stopTime, mLte.isExpired());
            // 是否显示和隐藏得充值按钮
            handleRechargeEnable(HabitCache.getIOT4G() == 1 && mLte.canRecharge());
        } else {
            X35SettingItem tmp = getItemByTag("4g_manager_setting_item_4g_package_end_time");
            if (tmp != null) {
                tmp.setTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date));
            }
        }
    }

    /**
     * 更新flow到期时间UI
     *
     * @param stopTime 过期时间
     */
    private void updateEndTimeUI(long stopTime, boolean isExpire) {
        // The date uses an English-locale yyyy-MM-dd pattern, so digits stay the same in every app
        // language. Seconds are multiplied by 1000 for the formatter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String time = sdf.format(stopTime * 1000);
        if (mLte.lifeTimePackage()) {
            time = "";
        }
        final String expired = getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + time;
        SpannableString stringBuilder = new SpannableString(expired);
        ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(defRightTextColor);
        // When expired, the label keeps the default colour and the date part takes the error
        // colour. For a lifetime package the date is empty, indexOf returns 0, and the whole title
        // takes the error colour.
        if (isExpire) {
            int indexTime = expired.indexOf(time);
            stringBuilder.setSpan(blueColorSpan, 0, indexTime, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan redColorSpan = new ForegroundColorSpan(errorColor);
            stringBuilder.setSpan(redColorSpan, indexTime, expired.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            stringBuilder.setSpan(blueColorSpan, 0, expired.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        X35SettingItem endTimeItem = getItemByTag("4g_manager_setting_item_4g_package_end_time");
        if (endTimeItem != null) {
            endTimeItem.withTitle(stringBuilder);
        }
    }

    /**
     * 处理流量充值是否可用
     */
    private void handleRechargeEnable(boolean enable) {
        this.showRechargeButton.postValue(enable);
    }

    private void getFlowPackageName() {
        if (mLte == null) {
            return;
        }

        //判断开通试用的套餐是否是试用
        if (JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage() &&
                (mLte.getPackageType() == 2 || mLte.isMaybeTrialStop())
                && !mLte.hasCanUsePackAfterOnTrial()) {
            X35SettingItem tmpItem = addTrialUseInfo();
            if (tmpItem != null) {
                isRemoveHeader = true;
                removeHeader.postValue(null);
                // 移除有效期
                X35SettingItem endTimeItem = getItemByTag("4g_manager_setting_item_4g_package_end_time");
                if (endTimeItem != null) {
                    ArrayList<X35SettingItem> removeList = new ArrayList<>();
                    removeList.add(endTimeItem);
                    removeItems(removeList);
                }
                return;
            }
        } else {
            X35SettingItem removeItem = getItemByTag("4g_manager_setting_item_4g_package_on_trail");
            if (removeItem != null) {
                ArrayList<X35SettingItem> removeList = new ArrayList<>();
                removeList.add(removeItem);
                removeItems(removeList);
            }
        }
        // Factory mode shows a fixed test-flow title and skips the package-list request.
        if (mLte.isFactoryMode()) {
            X35SettingItem tmpItem = getPackageNameItem();
            tmpItem.setTitle(getString(SrcStringManager.SRC_devicesetting_5M_test_flow));
        } else {
            mLte.refreshPackList((taskId, code, bean) -> {
                // List 1 and list 2 are read after the refresh. When list 1 is empty, the last
                // entry of list 2 gives the name and end time. Its expiry is worked out here from
                // the package's own end time in seconds, not from isExpired.
                List<PackageListInfo.DataBean> combo = mLte.getPackList(1);
                List<PackageListInfo.DataBean> limit = mLte.getPackList(2);
                if (combo.isEmpty()) {
                    if (limit.isEmpty()) {
                        removePackageNameItem();
                    } else {
                        PackageListInfo.DataBean packageBean = limit.get(limit.size() - 1);
                        X35SettingItem tmpItem = getPackageNameItem();
                        tmpItem.setTitle(packageBean.getPackageName());

                        updateEndTimeUI(packageBean.getStopTime(), System.currentTimeMillis() > packageBean.getStopTime() * 1000L);
                    }
                } else if (combo.size() > 1) {
                    X35SettingItem tmpItem = getPackageNameItem();
                    tmpItem.setTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_multi_use_package));
                } else {
                    PackageListInfo.DataBean packageBean = combo.get(0);
                    X35SettingItem tmpItem = getPackageNameItem();
                    tmpItem.setTitle(packageBean.getPackageName());
                    String packageId = packageBean.getPackageId();
                    // 无限流量或以下套餐时不显示header
                    if (hasHeader.getValue() && ((mLte.isUnlimited() && !mLte.isMaybeTrialStop())
                            || packageId.equals("TC_1627283246_5qdbBn")
                            || packageId.equals("TC_1627283068_yCVyts")
                            || packageId.equals("TC_1627282873_KtObFz")
                            || packageId.equals("TC_1627281689_R0iFuS")
                            || packageId.equals("TC_1625750450_4glGGd")
                            || packageId.equals("TC_1625641641_Atw4X0")
                            || packageId.equals("TC_1625641556_C0KyPv")
                            || packageId.equals("TC_1625641457_EqPwH8")
                            || packageId.equals("TC_1625641307_5e1TAm")
                    )) {
                        isRemoveHeader = true;
                        removeHeader.postValue(null);
                    }
                }
                // The list is published again here because this callback runs after updateView has
                // already posted the items.
                this.postItems();
            });
        }
    }

    /**
     * Returns null, and adds no row, when a usable package follows the trial or when the trial's
     * total use count is 0 or less. The count comes from the package for type 2 and from local
     * storage for type -1.
     */
    private X35SettingItem addTrialUseInfo() {
        if (mLte.hasCanUsePackAfterOnTrial()) {
            return null;
        }
        int totalUseCnt = -1;
        if (mLte.getPackageType() == 2) {
            totalUseCnt = mLte.getPackageTotalCnt();
        } else if (mLte.getPackageType() == -1) {
            totalUseCnt = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(mDeviceWrapper.getUID());
        }
        if (totalUseCnt <= 0) {
            return null;
        }

        // The trial row is reused by tag. It is inserted only once, directly after the
        // current-package section header, as item type 8.
        X35SettingItem tmpItem = getItemByTag("4g_manager_setting_item_4g_package_on_trail");
        if (tmpItem == null) {
            int packagePosition = getSectionPositionByName(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));
            tmpItem = new X35SettingItem(8).withClickable(true).withShowNext(true)
                    .withImgItemBgColor(R.color.src_c128)
                    .withRightText(getString(SrcStringManager.SRC_devicelist_recharge))
                    .withRightTextColor(Color.parseColor("#2680EB"))
                    .withItemTag("4g_manager_setting_item_4g_package_on_trail");
            getSettingItemsData().add(packagePosition + 1, tmpItem);
        }

        Locale locale = Locale.getDefault();
        String strLanguage = locale.getLanguage();
        if (strLanguage.contains("zh")) {
            tmpItem.setItemStartImg(R.mipmap.setting_4gmanagement_packagename);
            tmpItem.setImgItemStartDec("");
        } else {
            tmpItem.setItemStartImg(-1);
            tmpItem.setImgItemStartDec(getString(SrcStringManager.SRC_preview_Trial));
        }

        // The remaining count comes from the package when it is 0 or more. Otherwise it is the
        // local total minus the local used count. For example, 3 total and 1 used leaves 2, while
        // 0 or less shows the exhausted text.
        int packageCanUseCnt = -1;
        if (mLte.getPackageCanUseCnt() >= 0) {
            packageCanUseCnt = mLte.getPackageCanUseCnt();
        } else {
            packageCanUseCnt = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(mDeviceWrapper.getUID()) - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(mDeviceWrapper.getUID());
        }

        tmpItem.setTitle(packageCanUseCnt <= 0 ? getString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted) :
                getString(SrcStringManager.SRC_preview_Trial_remain_times, packageCanUseCnt + ""));
        return tmpItem;
    }

    /**
     * 刷新设备卡号
     */
    private void updateCardNumber() {
        String phoneNumber = mLte.getPhoneNumber();
        X35SettingItem cardItem = getItemByTag("4g_manager_setting_item_4g_card_number");
        if (cardItem == null) {
            return;
        }

        // An empty phone number removes the row, so later updates find no row and return early.
        if (TextUtils.isEmpty(phoneNumber)) {
            removeItems(Collections.singletonList(cardItem));
        } else {
            cardItem.setRightText(phoneNumber);
        }
    }

    /**
     * 刷新运营商
     */
    private void updateCarrier() {
        String operatorName = mLte.getOperatorName();

        // The first label is the default for channel type 4 and for the matching operator code.
        // Channel types 1 and 3, or the two other known codes, pick the other two labels. An
        // unknown code or type shows the localized "other" text.
        String result = "中国移动";
        if (TextUtils.isEmpty(operatorName)) {
            switch (mLte.getChannelType()) {
                case 1://中国联通
                    result = "中国联通";
                    break;
                case 3://中国电信
                    result = "中国电信";
                    break;
                case 4://中国移动
                    break;
                default://其他
                    result = getString(SrcStringManager.SRC_other);
            }
        } else {
            switch (operatorName) {
                case "CMCC":
                    break;
                case "CUCC":
                    result = "中国联通";
                    break;
                case "CTCC":
                    result = "中国电信";
                    break;
                default:
                    result = getString(SrcStringManager.SRC_other);
                    break;
            }
        }
        X35SettingItem carrierItem = getItemByTag("4g_manager_setting_item_4g_card_carrier_info");
        carrierItem.setRightText(result);
    }

    /**
     * 获取套餐项item
     */
    private X35SettingItem getPackageNameItem() {
        X35SettingItem tmpItem;
        tmpItem = getItemByTag("4g_manager_setting_item_4g_package");
        if (tmpItem == null) {
            int packagePosition = getSectionPositionByName(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));
            tmpItem = new X35SettingItem(0)
                    .withShowNext(false)
                    .withItemTag("4g_manager_setting_item_4g_package");
            getSettingItemsData().add(packagePosition + 1, tmpItem);
        }
        return tmpItem;
    }

    private void removePackageNameItem() {
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_package");
        if (item != null) {
            removeItems(Collections.singletonList(item));
        }
    }

    /**
     * Fetches an image for cards that cannot be recharged. A null response or an empty URL posts
     * null, so the footer then depends only on the recharge button.
     */
    private void loadOtherCardImg() {
        showLoading();
        OpenAPIManager.getInstance().getIOTController().getOtherCardImg("get", VRCamOpenApi.REAL_APP_BUNDLE,
                OtherCardImg.class, new JAResultListener<Integer, OtherCardImg>() {
                    @Override
                    public void onResultBack(Integer httpStatus, OtherCardImg otherCardImg, IOException e) {
                        dismissLoading();
                        if (otherCardImg == null || otherCardImg.getImg_url().equals("")) {
                            otherCardImage.postValue(null);
                        } else {
                            otherCardImage.postValue(otherCardImg.getImg_url());
                        }
                    }
                });
    }

    private void showTrafficExceptionTipDialog() {
        showTrafficExceptionTipsDialog.post();
    }

    private void showRechargeTipDialog() {
        showRechargeTipsDialog.post();
    }

    /**
     * The header is added only when it was not removed earlier, the package is not lifetime, the
     * package is limited or the trial may be stopped, and the LYS style flag is off.
     */
    private void showView() {
        if (!isRemoveHeader) {
            if (!mLte.lifeTimePackage() && (!mLte.isUnlimited() || mLte.isMaybeTrialStop()) && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle()) {
                addHeader.postValue(null);
            }
        }
        this.postItems();
    }

    private void showEmpty(String text) {
        emptyView.postValue(text);
    }

    /**
     * Recharge routes are tried in order: official-account URL, then external URL, then a login
     * prompt in local mode, then the in-app recharge page. The first optional argument is passed
     * on as the position, with 0 as the default.
     */
    public void onClickRecharge(int... position) {
        if (!mLte.canRecharge()) {
            return;
        }
        String externalRechargeUrl = mLte.getRechargeUrl();
        String offAccountRechargeUrl = mLte.getOfficialAccountRechargeUrl();
        if (TextUtils.isEmpty(offAccountRechargeUrl)) {
            if (!TextUtils.isEmpty(externalRechargeUrl)) {
                externalRecharge.postValue(externalRechargeUrl);
            } else {
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    showLoginDialog.post();
                } else {
                    goRecharge.postValue(position != null && position.length > 0 ? position[0] : 0);
                }
            }
        } else {
            goOfficialRecharge.post();
        }
    }

    public boolean useEmbeddedBrowser2Recharge() {
        if (mLte != null) {
            return mLte.useEmbeddedBrowser2Recharge();
        }
        return false;
    }

    /**
     * A successful unlock reloads traffic with fromCreate false, so no tip dialogs appear again.
     */
    public void onUnlockCardResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadData(false);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The mediator sources are removed so the trigger LiveData no longer hold references to
        // the mediator lambdas.
        hasHeader.removeSource(addHeader);
        hasHeader.removeSource(removeHeader);
        hasFooter.removeSource(showRechargeButton);
        hasFooter.removeSource(otherCardImage);
    }

    /**
     * 上传免费流量使用去充值的日志
     */
    public void uploadFreeTrafficLog() {
        // The logger is uploaded even if reading the device info throws. Fields set before the
        // exception are kept, and the rest stay unset.
        Free4GTrafficSettingLogger log = new Free4GTrafficSettingLogger();

        if (mDeviceWrapper != null) {
            try {
                ThirdDeviceInfo thirdDeviceInfo = mDeviceWrapper.getInfo().getThirdDeviceInfo();
                List<Integer> capabilities = mDeviceWrapper.getInfo().getCapabilities();
                // The second ability flag is true only when third-party device info exists and its
                // channel equals "2".
                log.Ability(capabilities, thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
                log.DeviceID(mDeviceWrapper.getUID());
                log.ChannelCnt(mDeviceWrapper.getChannelCount());
                log.Model(mDeviceWrapper.getModel());
                log.DeviceType(mDeviceWrapper.getDeviceTypeName());
                // Multi-channel devices log 0. Single-channel devices log 2 if the LTE object
                // reports support, and 1 otherwise.
                if (mDeviceWrapper.getChannelCount() > 1) {
                    log.DeviceNetType(0);   // 0:多通道  1:非多通道wifi设备  2：非多通道4G设备
                } else {
                    log.DeviceNetType(mDeviceWrapper.getLTE().isSupport() ? 2 : 1);
                }
                String onTrailPackName = mDeviceWrapper.getLTE().getOnTrailPackName();
                log.PackageType(onTrailPackName);
            } catch (Exception e) {
            }

        }
        log.upload();
    }
}

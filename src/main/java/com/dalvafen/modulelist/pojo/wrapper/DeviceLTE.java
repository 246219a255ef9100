/*
 * Answers one device's 4G questions from the package the device list carried and from two cloud
 * replies kept in memory: the SIM traffic from checkMobileTraffic and the package list from
 * refreshPackList. The getters read whichever reply was last kept and fall back to defaults (0,
 * -1, null or false) until it has arrived, so a caller fetches first and reads after the callback.
 * judgePackageListChange compares the kept package ids with those it saved before, so it sees a
 * change only after a refresh replaced the list.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.LTEInfo;
import com.dalvafen.http.pojo.device.LTETrafficInfo;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 4G side of a device: the package the cloud listed with the device, and the SIM card and
 * data use asked from the cloud.
 */
class DeviceLTE implements LTEAPI {

    private final String mDeviceId;
    private final LTEInfo mLte;
    private volatile LTETrafficInfo mTraffic;
    /**
     * Empty until the first successful fetch; a failed fetch leaves the last list.
     */
    private volatile List<PackageListInfo.DataBean> mPackages = Collections.emptyList();
    /**
     * The package ids as last saved by judgePackageListChange, in the cloud's order.
     */
    private List<String> mJudgedPackageIds = Collections.emptyList();
    /** When the packages were last fetched (ms); a refresh within PACKAGES_FRESH_MS answers from them. */
    private volatile long mPackagesTime;
    /**
     * The time starts at 0, so the first call always fetches; after a fetch at time T a call
     * before T + 5000 ms reuses the list.
     */
    private static final long PACKAGES_FRESH_MS = 5000;

    DeviceLTE(String deviceId, LTEInfo lte) {
        mDeviceId = deviceId;
        mLte = lte;
    }

    @Override
    public boolean isSupport() {
        return mLte != null;
    }

    @Override
    public boolean hasCanUsePackAfterOnTrial() {
        return mLte != null && mLte.isCan_use_after_trial();
    }

    @Override
    public int getPackageType() {
        // Without 4G info the type is 0 and the times and counts below are -1.
        return mLte == null ? 0 : mLte.getPackage_type();
    }

    @Override
    public long getPackageStartTime() {
        return mLte == null ? -1 : mLte.getStart_time();
    }

    @Override
    public long getPackageStopTime() {
        return mLte == null ? -1 : mLte.getStop_time();
    }

    @Override
    public int getPackageTotalCnt() {
        return mLte == null ? -1 : mLte.getTotal_cnt();
    }

    @Override
    public int getPackageCanUseCnt() {
        return mLte == null ? -1 : mLte.getCan_use_cnt();
    }

    @Override
    public void checkMobileTraffic(TaskCallback callback, boolean force) {
        // The second callback value is the status: 0 for success or a kept reply, -2 when the
        // cloud reports no SIM card, -3 for an unsupported operator and -1 otherwise. Only a
        // success replaces the kept traffic.
        if (!force && mTraffic != null) {
            callback.onResult(0, 0, mTraffic);
            return;
        }
        OpenAPIManager.getInstance().getIOTController().getTraffic(UserCache.getInstance().getAccessToken(), mDeviceId,
                LTETrafficInfo.class, (code, result, e) -> {
                    if (code == JAHttpManager.CODE_SUCCESS) {
                        mTraffic = result;
                        callback.onResult(0, 0, result);
                    } else if (result != null && "no_sim".equals(result.getErrorDescription())) {
                        callback.onResult(0, -2, result);
                    } else if (result != null && "operator_not_supported".equals(result.getErrorDescription())) {
                        callback.onResult(0, -3, result);
                    } else {
                        callback.onResult(0, -1, result);
                    }
                });
    }

    @Override
    public void refreshPackList(TaskCallback callback) {
        // A fresh answer passes the kept list itself, while a fetch passes the whole reply object,
        // so the callback's third value differs in type between the two paths.
        if (System.currentTimeMillis() - mPackagesTime < PACKAGES_FRESH_MS) {
            callback.onResult(0, 0, mPackages);
            return;
        }
        OpenAPIManager.getInstance().getIOTController().getPackageList(UserCache.getInstance().getAccessToken(), mDeviceId,
                PackageListInfo.class, (code, result, e) -> {
                    if (code == JAHttpManager.CODE_SUCCESS && result.getData() != null) {
                        mPackages = result.getData();
                        mPackagesTime = System.currentTimeMillis();
                        callback.onResult(0, 0, result);
                    } else {
                        callback.onResult(0, -1, result);
                    }
                });
    }

    @Override
    public synchronized boolean judgePackageListChange(boolean save, Runnable onChanged) {
        List<String> ids = new ArrayList<>();
        for (PackageListInfo.DataBean bean : mPackages) {
            ids.add(bean.getPackageId());
        }
        boolean changed = !ids.equals(mJudgedPackageIds);
        if (save) {
            mJudgedPackageIds = ids;
        }
        if (changed && onChanged != null) {
            onChanged.run();
        }
        return changed;
    }

    @Override
    public List<PackageListInfo.DataBean> getPackList(int type) {
        // A new list each call, holding the kept packages of the given type in the cloud's order.
        List<PackageListInfo.DataBean> list = new ArrayList<>();
        for (PackageListInfo.DataBean bean : mPackages) {
            if (bean.getType() == type) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public float getAllFlow() {
        // -1 means the traffic is not known yet, unlike the used and unused amounts, which fall
        // back to 0.
        return mTraffic == null ? -1 : mTraffic.getAllFlow();
    }

    @Override
    public float getUsedFlow() {
        return mTraffic == null ? 0 : mTraffic.getUsedFlow();
    }

    @Override
    public float getUnUsedFlow() {
        // Floored at 0 when more was used than the package holds: 10 total and 12 used gives 0.
        return mTraffic == null ? 0 : Math.max(0, mTraffic.getAllFlow() - mTraffic.getUsedFlow());
    }

    @Override
    public float getLeftFlow() {
        return getUnUsedFlow();
    }

    @Override
    public float getLeftFlowPercent() {
        // The share left as a fraction: 10 total and 4 used gives 0.6. A total of 0 or less gives
        // 0 and is never divided by.
        return mTraffic == null || mTraffic.getAllFlow() <= 0 ? 0 : getUnUsedFlow() / mTraffic.getAllFlow();
    }

    @Override
    public long getFlowStopTime() {
        return mTraffic == null ? 0 : mTraffic.getStopTime();
    }

    @Override
    public boolean isExpired() {
        // The stop time is in seconds and compared with the clock in seconds; a stop time of 0 or
        // less never expires.
        return getFlowStopTime() > 0 && System.currentTimeMillis() / 1000 > getFlowStopTime();
    }

    @Override
    public boolean isPreSpeedLimited() {
        return mTraffic != null && mTraffic.isSpeedLimited();
    }

    @Override
    public boolean isFlowPackageException() {
        return mTraffic != null && mTraffic.isPackageException();
    }

    @Override
    public boolean canRecharge() {
        return mTraffic != null && mTraffic.isCanRecharge();
    }

    @Override
    public String getSimType() {
        return mTraffic == null ? null : mTraffic.getSimType();
    }

    @Override
    public String getPhoneNumber() {
        return mTraffic == null ? null : mTraffic.getPhone();
    }

    @Override
    public String getICCID() {
        return mTraffic == null ? null : mTraffic.getIccid();
    }

    @Override
    public int getSignal() {
        return mTraffic == null ? 0 : mTraffic.getSignal();
    }

    @Override
    public int getCardStatus() {
        return mTraffic == null ? 0 : mTraffic.getCardStatus();
    }

    @Override
    public int getOnLineStatus() {
        return mTraffic == null ? 0 : mTraffic.getOnlineStatus();
    }

    @Override
    public String getOperatorName() {
        return mTraffic == null ? null : mTraffic.getOperator();
    }

    @Override
    public int getChannelType() {
        return mTraffic == null ? 0 : mTraffic.getChannelType();
    }

    @Override
    public boolean isFactoryMode() {
        return mTraffic != null && mTraffic.isFactoryMode();
    }

    @Override
    public boolean isUnlimited() {
        return mTraffic != null && mTraffic.isUnlimited();
    }

    @Override
    public boolean isMaybeTrialStop() {
        return mTraffic != null && mTraffic.isTrialStop();
    }

    @Override
    public boolean lifeTimePackage() {
        return mTraffic != null && mTraffic.isLifetime();
    }

    @Override
    public String getRechargeUrl() {
        return mTraffic == null ? null : mTraffic.getRechargeUrl();
    }

    @Override
    public String getOfficialAccountRechargeUrl() {
        return mTraffic == null ? null : mTraffic.getOfficialRechargeUrl();
    }

    @Override
    public boolean useEmbeddedBrowser2Recharge() {
        return mTraffic != null && mTraffic.isEmbeddedBrowser();
    }

    @Override
    public String getOnTrailPackName() {
        return mTraffic == null ? null : mTraffic.getTrialPackageName();
    }

    @Override
    public Boolean isOpenLimitTraffic() {
        // Always null here, so a caller must check it before unboxing.
        return null;
    }

    @Override
    public boolean isLimitByUsingOtherCard() {
        return false;
    }

    /**
     * Below 10 MB left of a known traffic.
     */
    @Override
    public boolean isLowFlow() {
        // A positive total is required, so unknown traffic (total -1) and an empty package are
        // never low.
        return mTraffic != null && mTraffic.getAllFlow() > 0 && getLeftFlow() < 0.01f;
    }

    @Override
    public synchronized void decrementPackCanUseCnt(boolean local) {
        // A local use is counted by the trial tips tool under the device id; otherwise the count
        // from the device list drops by one in memory, held at 0, so 1 gives 0 and 0 stays 0.
        if (local) {
            com.dalvafen.modulelist.util.IOTOnTrialTipsTool.getDefault().addPackageUseTimes(mDeviceId);
        } else if (mLte != null) {
            mLte.setCan_use_cnt(Math.max(0, mLte.getCan_use_cnt() - 1));
        }
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        // -1 without 4G info, like the other package values.
        return mLte == null ? -1 : mLte.getPlay_once();
    }
}

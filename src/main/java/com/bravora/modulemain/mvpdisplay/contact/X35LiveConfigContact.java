package com.bravora.modulemain.mvpdisplay.contact;

import android.widget.ImageView;

import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Live play of the X35 display: live play plus its ads (banner, float) and the 4G trial tips.
 */
public class X35LiveConfigContact {

    /**
     * A 4G trial package counted in plays.
     */
    public static final int ON_TRIAL_PACKAGE_TYPE_NUM = 1;

    public interface IView extends LiveControlContact.IView {

        void showBannerAd(ImageView bannerIv, ImageView closeIv);

        void showFloatAd(ImageView floatIv, ImageView closeIv);

        /**
         * from: 9 the float ad, 10 the banner.
         */
        void clickFloatOrBannerAd(ADInfo.DataBean bean, int from, boolean isCloud);

        void closeBannerAd();

        void closeFloatAd();

        void showIOTOnTrialTips(DeviceWrapper wrapper, int type, String tips);

        void hideIOTOnTrialTips(DeviceWrapper wrapper, int type, boolean force);
    }

    public interface Presenter extends LiveControlContact.Presenter {

        void loadBannerAd();

        void loadFloatAd();

        /**
         * Starts or stops a PTZ move of the selected channel (PTZ.UP ... PTZ.FOCUS_FAR).
         */
        void ptzCtrl(int action, boolean start);

        void callPreset(int preset);

        void setPreset(int preset);

        void deletePreset(int preset);
    }
}

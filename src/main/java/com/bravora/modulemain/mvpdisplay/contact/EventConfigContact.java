/*
 * Declares the contract between an event screen's presenter and its view, plus three record-source
 * constants. The view exposes features as paired bind and unbind calls, and the presenter exposes
 * configuration and state queries. Several presenter methods return a Bundle instead of acting on
 * the view directly. Some view methods are empty defaults, so implementations override only what
 * they display.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class EventConfigContact {

    public interface Presenter extends IBasePresenter<IView> {

        void configFunction();

        int getIOTOnTrialCanUseTime();

        boolean isAlertCloudClose();

        void setAlertCloudClose(boolean alertCloudClose);

        boolean isAlertNvrTimeSync();

        void setAlertNvrTimeSync(boolean alertNvrTimeSync);

        /**
         * There are two overloads: this one takes an explicit selection flag, and the one below
         * takes only the channel.
         */
        void selectChannel(int currentChannel, boolean isSelected);

        void selectChannel(int currentChannel);

        void loadCloudBannerAd();

        void loadCloudBannerMiddleAd();

        void loadTFBannerAd();

        Bundle handleIOTRecharge();

        boolean isMonopolyDevice();

        boolean isShareDevice();

        void configDownloadFunction(boolean needRemove);

        boolean isSupportAndWithoutCloud();

        boolean isLTEDevDisableOtherCard();

        Bundle handleSelfAd(ADInfo.DataBean bean, int position);

        boolean isGroup();

        void checkShouldShowCloudMovementTips();

        Bundle configDownloadPage(boolean hasCloud, long dateTime);

        void setArguments(Bundle extras);

        Bundle getCloudServiceBundle();

        String getDeviceName();

        boolean hasBought();

        boolean checkTodayShouldShowBuyCloudTips();

        void gotoCloudMigrateIfCan();

        void gotoCloudStoreIfCan();

        void checkIOTOnTrialInfo();

        boolean isIOTOnTrialPackage(boolean onlyDevice);
    }

    public interface IView extends IBaseView {

        /**
         * Features come in bind and unbind pairs, so each bind should be matched by its unbind
         * when the feature no longer applies. unbindInstallModeFunction below has no bind
         * counterpart in this interface.
         */
        void bindCruiseFunction();

        void unbindCruiseFunction();

        void bindPanoramaFunction();

        void unbindPanoramaFunction();

        void bindFastReplayFunction();

        void unbindFastReplayFunction();

        void bindCloudServiceFunction();

        void unbindCloudServiceFunction();

        void bindDownloadVideoFunction();

        void unbindDownloadVideoFunction();

        void unbindInstallModeFunction();

        void bindAspectFunction();

        void updateAspect(float selectAspect);

        void setEventBlockColor(int startTime, int endTime);

        void bindChangeChannelFunction();

        void showTFBannerAd(View adView, View line);

        void showCloudBannerAd(View adView, View line);

        /**
         * Does nothing unless overridden. showCloudMovementTips and showCloudBannerMiddleAd below
         * follow the same rule, so a view overrides only the ones it can display.
         */
        default void showHumanoidTypeLabel() {
            // do nothing
        }

        void closeCloudBannerAd();

        void closeTFBannerAd();

        void clickBannerAd(ADInfo.DataBean bean, int index);

        void startBrowserWithIntent(Uri uri);

        void updatePlayModeSwitch(boolean enabled, int currentMode, int currentImgId, String modeName);

        default void showCloudMovementTips() {
            // do nothing
        }

        default void showCloudBannerMiddleAd(ImageView advertView) {
            // do nothing
        }

        void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, String remaining);

        void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, boolean onTrial);
    }


    /**
     * Record-source types: none is 0, cloud is 1 and TF card is 2. The values are distinct, so a
     * stored type maps back to exactly one source.
     */
    public static final int TYPE_RECORD_NONE = 0;
    public static final int TYPE_RECORD_CLOUD = 1;
    public static final int TYPE_RECORD_TF_CARD = 2;

}

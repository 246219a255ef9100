/*
 * Declares the contract between a presenter and a view for a screen that lists alert messages and
 * plays their video; the outer class holds no state. The presenter is typed to this class's IView
 * through IBasePresenter. The view exposes its rendering surfaces so the presenter can configure
 * them before and after surface creation.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

import java.util.List;

public class AlertMessageDisplayConfigContact {

    public interface Presenter extends IBasePresenter<AlertMessageDisplayConfigContact.IView> {

        void onDeviceChange(int selectedChannel);

        void requestAlertMessageList(boolean loadMore, String startTimeText, int startTime, int endTime, int cursor, String[] types, List<Integer> channels);

        void handleNoMessage();

        void readMessage(AlertMessageInfo alertMessageInfo);

        void setArguments(Bundle extras);

        void goSetting(boolean gotoFlow);

        DeviceWrapper getSelectDevice();

        void gotoCompleteVideo(int timestamp, boolean isAlarm, int messageDisplayTag);

        int getTFCardRecordMaxDuration();

        int getCloudRecordMaxDuration();

        void loadPicture(String path, int channel);

        void switchFullScreen();

        void selectChannel(int selectChannel);

        void gotoTfCardSetting();

        void goCloudStore(String referType);

        boolean supportCloud();

        void goCallSetting();

        boolean shouldShowOneKeyCallGuideTips();

        void handleBatteryBusyStatus(boolean needCharge);

        void uploadANSPlayPlotLog();

        void gotoBuyCloud();

        boolean isNoSharePermissionDev(DeviceWrapper deviceWrapper);

        void downloadRecord(int startTime);

        void stopDownloadRecord();

        void uploadANSPlayBackLog(boolean isReplay);

        boolean checkTodayShouldShowBuyCloudTips(int type);

        void checkIOTOnTrialInfo();

        boolean isIOTOnTrialPackage(boolean onlyDevice);

        Bundle handleIOTRecharge();

        int getIOTOnTrialCanUseTime();

        int getIOTOnTrialPlayOnce();

        /**
         * Setup is split around surface creation: configBeforeSurfaceCreate takes nothing, and
         * only this later step receives the RenderPipe, so work that needs the pipe belongs here.
         */
        void configAfterSurfaceCreate(RenderPipe renderPipe);

        void configBeforeSurfaceCreate();

        /**
         * The varargs args may arrive empty, so implementations must not assume any element is
         * present.
         */
        void configDisplayAspect(int type, float... args);
    }

    public interface IView extends IBaseView {

        void showTitle(String message);

        /**
         * Success is reported as a flag next to the list and the loadMore flag, so the view
         * handles both outcomes through this one method.
         */
        void showAlertMessageListResult(boolean successful, boolean loadMore, AlertMessageList messageList);

        void showSettingEntry(boolean show);

        void showNoMessageHelpTips(boolean show);

        GLSurfaceViewOrg getGLSurfaceView();

        /**
         * Returns null unless overridden, so a view that only supplies getGLSurfaceView reports no
         * texture view, and callers must check for null.
         */
        default GLTextureView getGLTextureView() {
            return null;
        }

        void onDownloadStart();

        void showDownloadProgress(int progress);

        void showDownloadResult(boolean result);

        void showNoPlaybackPermission();

        void setDisplayAspect(float aspect);

        /**
         * The remaining value arrives as a String rather than a number, and both this and
         * hideIOTOnTrialTips identify their target by device and channel.
         */
        void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, String remaining);

        void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, boolean onTrial);
    }

}

/*
 * Declares the contract between the binocular message-centre screen and its presenter. The
 * presenter loads alert messages, battery state and date markers and handles navigation and device
 * passwords. It then reports results back through the IView callbacks.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

public class X35BinocularMessageCentreContact {


    public interface IView extends IBaseView {

        void updateDayTabDot(int[] dot);

        void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper);

        void updateBatteryInfo(int batteryPercent);

        void showLowPowerTips();

        void showTitle(String title);

        void showSettingEntry(boolean show);

        /**
         * The refresh flag tells the view whether to replace the current list or append to it;
         * success reports whether the request worked.
         */
        void showAlertMessageListResult(boolean success, boolean refresh, AlertMessageList list);


        void showDevPwdIncorrect(DeviceWrapper deviceWrapper);
    }


    public interface Presenter extends IBasePresenter<IView> {

        boolean isNoSharePermissionDev();

        void getBatteryInfo();

        void checkDateDotMark();

        void goLive();

        void goSetting();

        void goAlertMessageDisplay(AlertMessageInfo alertMessageInfo);

        /**
         * Fetches one page of alerts. The request covers a start-to-end time window, starts at a
         * cursor position and is filtered by alert types and channel numbers.
         */
        void requestAlertMessageList(boolean isRefresh,String startTimeText,
                                     int startTime,int endTime,
                                     int cursor,String[] types,
                                     List<Integer> channels);

        /**
         * Supplies the screen's launch arguments to the presenter.
         */
        void setArguments(Bundle bundle);


        void readMessage(AlertMessageInfo info);

        DeviceWrapper getSelectDevice();

        void handleModifyPwdToServer(DeviceWrapper device, String newPwd);

    }
}

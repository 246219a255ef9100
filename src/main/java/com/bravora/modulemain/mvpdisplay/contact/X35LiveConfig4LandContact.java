/*
 * Contract between the landscape live screen and a presenter that works out which functions the
 * device and selected channel offer, using the arguments given through setArguments. The presenter
 * answers by calling IView's bind and unbind methods for each function control. It also pushes the
 * play channel, split mode, split choices, PTZ orientation and 4G trial tips. The screen sends
 * back the user's choices, such as the selected channel, zoom, split option and white light, and
 * reads capability flags such as two-way talk, preset support, multi-channel devices and
 * switchable definition.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.pojo.MultiItemData;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;
import java.util.Map;

/**
 * Which live functions a device offers (talk or call, definition, split, PTZ, panorama, white
 * light, digital zoom, playback) and their settings.
 */
public class X35LiveConfig4LandContact {

    /**
     * Each bind method shows a function's control; the unbind counterparts remove controls for
     * PTZ, panorama, white light and digital zoom.
     */
    public interface IView extends IBaseView {

        void bindPlaybackFunction();

        void bindPTZFunction();

        void unbindPTZFunction();

        void bindCommunicationFunction();

        void bindCallFunction();

        void bindDefinitionFunction();

        void bindSplitFunction();

        void bindPanoramaFunction();

        void unbindPanoramaFunction();

        /**
         * enable gives the white light's current on or off state to show.
         */
        void bindWitheLight(boolean enable);

        void unbindWitheLight();

        /**
         * style: 1..4 ruler scales by the largest zoom.
         */
        void bindDigitalZoom(int style, float value, boolean canShowPTZ);

        void unBindDigitalZoom();

        void configHorizontalPTZ();

        void configVerticalPTZ();

        void initPlayChannel(int channel);

        void setDisplaySplitMode(int splitMode);

        /**
         * Split options the dialog offers, keyed and valued by integers the presenter supplies.
         */
        void updateSplitDialog(Map<Integer, Integer> splitMap);

        void showIOTOnTrialTips(DeviceWrapper wrapper, int type, String tips);
    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle args);

        void selectChannel(int channel);

        void configFunction();

        void setZoomValue(float percent);

        float getZoomValue();

        boolean isSingleChannel();

        int getCurrentChannel();

        boolean isSupportTwoWayTalk();

        boolean isMultiChannelDevice();

        boolean canSwitchDefinition();

        void configSplitOption();

        void saveSplitOption(int option);

        boolean isShareDevice();

        boolean isMonopolyDevice();

        void configPlayChannel();

        /**
         * Hands over the render pipe together with the screen's full-screen and scroll state.
         */
        void configRenderStatus(RenderPipe renderPipe, boolean isFullScreen, boolean isAllowScroll);

        void configPTZOrientation();

        boolean isSupportPreset();

        void toggleWhiteLight();

        void setEnable(boolean enable, boolean whiteLight);

        void refreshWitheLight();

        /**
         * Entries for the definition choice list.
         */
        List<MultiItemData> getDefinitionWindowData();

        void checkIOTOnTrialInfo();

        int getIOTOnTrialCanUseTime();

        boolean isIOTOnTrialPackage(boolean isContainTimeType);
    }
}

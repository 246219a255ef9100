/*
 * Defines the contract between the X35 live and playback display screen and its presenter. IView
 * lists what the presenter can drive on the screen, and Presenter lists what the screen calls. The
 * presenter gets the Activity's Bundle through setArguments and is configured before and after the
 * render surface exists. It then pushes results back through IView calls such as
 * updateChannelDialog, updateAspectDialog, updateDisplayModeDialog and showTitle. Both interfaces
 * hold no state, so the current channel, aspect and display mode live in the implementations, and
 * Presenter.getChannel reads the channel back.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

/**
 * description：X35设备预览界面配置界面Contact
 */
public class X35SurfaceConfigContact {

    /**
     * Screen side of the contract. Because it extends IDisplayView, an implementation must supply
     * every IDisplayView method as well as the fragment switching, dialog, sound and stream-speed
     * calls declared here. The three default methods have empty bodies, so implementers can leave
     * them out and the presenter can still call them without any check.
     */
    public interface IView extends IDisplayView {

        /**
         * 判断播放视图是否已创建
         * @param force check even when the previous fragment was not a playback one
         * @param landscape check the landscape event fragment rather than the portrait one
         * @return 录像播放Fragment是否已创建
         */
        boolean isPlaybackCreated(boolean force, boolean landscape);

        /**
         * 设置声音状态
         * @param opened 开启状态
         */
        void updateSoundStatus(boolean opened);

        /**
         * 获取当前的声音状态
         * @return true:打开 false：关闭
         */
        boolean getSoundStatus();

        /**
         * 通知changeFragment显示直播界面
         */
        void change2Live();

        /**
         * changeFragment显示直播界面 全屏
         */
        void change2LandLive();

        /**
         * changeFragment显示回放界面
         * @param eventType the event type a newly created playback fragment gets, 0 for none
         */
        void change2Playback(int eventType);

        /**
         * Landscape counterpart of change2Playback. Unlike that method it takes no record
         * position, so any position has to come from state the implementation already holds.
         */
        void change2LandPlayback();

        /**
         * 更新频道列表
         */
        void updateChannelDialog(int channelCount);

        /**
         * 显示比例选择Dialog
         */
        void updateAspectDialog(Map<String,Integer> map, int displayScale);

        /**
         * 更新播放视图状态
         * @param keep 是否保持状态
         */
        void keepOriginAspect(boolean keep, int channel);

        /**
         * 显示设备暂不支持Toast，新版中用AlertDialog代替
         */
        void showNotSupportDialog();

        /**
         * 请求屏幕方向
         * @param mode 方向标记，宽高
         */
        void requestOrientation(int mode);

        /**
         * 获取当前Calendar所需的Dialog，之后获取Calendar则需要创建它，之前的方式需要传递Activity
         * @param existingOnly true returns the existing dialog (or null) without creating one
         * @return Dialog
         */
        Dialog getCalendarDialog(boolean existingOnly);

        /**
         * 标记设备列表选择Fragment是否进入了单屏模式
         * @param singleScreen 是单屏？
         */
        void markSingleScreen(boolean singleScreen);

        /**
         * 控制设置按钮的显示状态
         * @param show 是否显示
         */
        void showSettingEntry(boolean show);

        /**
         * 需要导航到设备设置界面
         * @param intent 跳转Intent
         */
        void goSettings(Intent intent);

        /**
         * 显示/隐藏码流信息
         * @param show 是否显示
         */
        void shouldShowStreamSpeed(boolean show);

        /**
         * 设置分屏模式
         * @param spiltModel 分屏模式
         */
        void setDisplaySplitMode(int spiltModel);

        /**
         * 显示当前码流信息
         * @param speed 码流文本
         */
        void showStreamSpeed(String speed);

        /**
         * 显示标题
         * @param title 标题
         */
        void showTitle(String title);

        /**
         * Redeclared from IDisplayView with the same signature, so one implementation serves both
         * interfaces.
         */
        @Override
        void setDisplayAspect(float displayAspect);

        /**
         * 显示移动网环境播放提示
         */
        default void showMobileDataTips(boolean isDeviceSleep){
        }

        /**
         * 更新播放模式切换状态
         */
        default void updatePlayModeSwitch(int state){
        }

        /**
         * 更新播放模式切换状态,NVR可以在某通道打开后，其它通道再进行动态模式切换
         */
        default void updatePlayModeSwitch(boolean isNvrChildDevice, int state, int channel, String errorCode) {
        }

        void updateDeviceItemAfterExit();

        /**
         * The action argument is typed Object, so an implementation has to check or cast it before
         * using it.
         */
        void showCloudPromotion(String path, Object action);

        /**
         * 更新分屏模式
         */
        void updateDisplayModeDialog(List<MultiItemData> screenMode,int currentMode);

    }

    /**
     * Presenter side, tied to IView through IBasePresenter. The screen calls these methods and
     * gets its answers back through IView rather than through return values, apart from the
     * getters and the boolean and Integer queries.
     */
    public interface Presenter extends IBasePresenter<IView> {
        /**
         * 从DisplayActivity 请求纯粹参数数据
         * @param extras activity传的bundle参数
         */
        void setArguments(Bundle extras);
        /**
         * 在Fragment setUserVisibleHint里调用，作初始化配置用(配置logo滚顶，横竖屏时SurfaceView等参数）。
         */
        void configBeforeSurfaceCreate();

        /**
         * 在RENDER+回调之后调用，作初始化配置用。
         * @param renderPipe the render pipe
         * @param aspectRatio 视频流框架比
         */
        void configAfterSurfaceCreate(RenderPipe renderPipe, float aspectRatio);

        /**
         *  配置当前设置
         */
        void configDisplayMode(int mode);

        /**
         * 加载播放比例
         */
        void configDisplayAspect(int channelIndex, float... aspectRatios);
        /**
         * 存储播放比例
         */
        void updateDisplayAspect(int channelIndex, float aspect);
        /**
         * 保持原比例、播放、自适应按钮的可用性配置
         */
        void configAspectOption(boolean liveRunning);
        /**
         * 保持原比例、播放、自适应、停止、美颜的可实现点配置
         * @param deviceSleeping 设备休眠？
         */
        void configDisplayOption(boolean deviceSleeping);
        /**
         * 频道按钮的可见性配置
         */
        void configChannelOption();

        /**
         * 选择通道
         * @param channel 选择的通道
         */
        void selectChannel(int channel);

        /**
         * 获取当前选择的通道
         */
        int getChannel();

        /**
         * 配置标题
         */
        void configTitle();

        void addCloudAdNoTips(String advertisementType);

        boolean shouldUpdatePanoramaCruise();
        /*
        配置设置入口
         */
        void configSettingPath();
        /**
         * Companion to configSettingPath and, like it, takes no arguments, so the path it sets up
         * must come from state the presenter already holds.
         */
        void configFrameSettingPath();
        boolean isSingleChannelDevice();

        boolean supportLinkage();
        /**
         * Takes the mode as a bare int with no constants declared in this contract, so the
         * accepted values are whatever the implementation checks for.
         */
        void configInstallMode(int mode);

        /**
         * 上报双击全景区域事件
         */
        int getParam4PanoramaDoubleTap();

        /**
         * 获取云存活动提醒状态值
         * @return 需要显示
         */
        Integer supportCloudEntry();

        /**
         * 通知是否需要显示开机灯的提示
         */
        boolean shouldRemindLightNewly();

    }
}

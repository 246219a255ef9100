package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.app.jagles.view.GLTextureView;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Live view of the camera that sent a push alarm: play, stream, call and hold-to-talk, siren,
 * snapshot and recording, and the 4G trial tips.
 */
public class PushAlertMessageControlContact {

    public interface IView extends IBaseView {

        GLSurfaceViewOrg getGLSurfaceView();

        /** The small second-lens view, where the screen has one. */
        GLTextureView getFloatSurfaceView();

        /** Ends the siren's countdown display. */
        void cancelAlarmStateShow();

        void onRenderInit(RenderPipe renderPipe);

        /**
         * The first picture of a channel is shown.
         */
        void show4FirstFrame(int channel, int renderer);

        /**
         * error: -10 the device cannot be reached, -20 wrong password, -60 the camera sleeps.
         */
        void showPlayError(int error, int channel);

        /**
         * The line of a call is open (success) and whether the phone's sound was off.
         */
        void showCallResult(boolean success, boolean openSpeaker);

        /**
         * The call ended; disableSound: the sound was only on for the call.
         */
        void showHangupResult(boolean disableSound);

        /**
         * Asks whether to sound the camera's siren.
         */
        void showAlarmDialog();

        /**
         * The siren sounds: counts down its time.
         */
        void showCountdown();

        /**
         * A snapshot (byUser) or a recording's cover was written to path, or not.
         */
        void showCaptureResult(boolean success, String path, boolean byUser);

        void showRecordStatus(int durationInMillis);

        void hideRecordStatus();

        void showRecordingResult(boolean success, long recordTime);

        /**
         * No new frames for ten seconds after ten minutes of play.
         */
        void showSteamDisconnectStatus();

        void connectStatusChange();

        void updateTwoWayTalk();

        void updateOnTrialTipsFromLive(int speedInKb);

        void showIOTOnTrialTipsFromLive(DeviceWrapper device, String info);

        void hideIOTOnTrialTipsFromLive(DeviceWrapper device, int leftTime, boolean useTime);
    }

    public interface Presenter extends IBasePresenter<IView> {

        /**
         * Takes "uid_key" and "channel"; runs before the view is attached.
         */
        void setArguments(Bundle bundle);

        void onResume();

        void onPause();

        /**
         * isPlayFloat: the small window plays, no render pipe is bound to the main surface.
         */
        void playOnWindow(boolean isPlayFloat);

        boolean isPlayFloat();

        void enableSound(boolean enable);

        boolean startPlay();

        void stopPlay();

        void reconnectAndPlay();

        void capture();

        void startRecord();

        void stopRecord(boolean needCapture);

        boolean isRecording();

        boolean isSupportTwoWayTalk();

        void call();

        void hangup();

        void talk(boolean started);

        void registerTalkingCallback(TalkingCallback callback, boolean doRegister);

        void releaseTalk();

        /**
         * Sounds the camera's siren (after asking, unless the question was turned off).
         */
        void alarm();

        void cancelAlarm();

        void disablePreviewAlarmTips();

        /**
         * 0 HD, 1 SD.
         */
        int getStreamType();

        /**
         * False when the stream is already the one asked for.
         */
        boolean changeStream(int streamType);

        void checkIOTOnTrialInfo();

        int getIOTOnTrialPlayOnce();

        boolean isIOTOnTrialPackage(boolean onlyTrialDay);

        int getIOTOnTrialCanUseTime();
    }
}

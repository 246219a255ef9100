package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * Live play of a device: play and reconnect, stream, talk, siren, alarm messages, album,
 * settings and share.
 */
public class LiveControlContact {

    public interface IView extends IPlayView {

        void showStreamState(int stream);

        /**
         * The line of a call is open (success) and whether the phone's sound is off.
         */
        void showCallResult(boolean success, boolean mute);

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

        void showBatteryReconnectTips();

        void showEventPreSearch(boolean hasRecord);

        void hlsLiveStreamStartPlay();

        void hlsLiveStreamStopPlay();

        /**
         * Sharing needs a device password first.
         */
        void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNVR);
    }

    public interface Presenter extends IBaseDisplayPresenter<IView> {

        void onResume();

        void onPause();

        boolean maybeOnTrialTimeCountTimeOut();

        boolean startPlay();

        void stopPlay();

        void reconnectAndPlay();

        void changeScreenVisibility(int[] screens, int[] visible, int[] hidden);

        /**
         * 0 HD, 1 SD; false when the stream is already the one asked for.
         */
        boolean changeStream(int stream);

        int getStreamType();

        void call();

        void hangup();

        void talk(boolean talk);

        void registerTalkingCallback(TalkingCallback callback, boolean bind);

        void releaseTalk();

        boolean isPlayHlsLiveStream();

        boolean isBatteryDev();

        void screenOrientationChange(int orientation);

        /**
         * Sounds the camera's siren (after asking, unless the question was turned off).
         */
        void alarm();

        void cancelAlarm();

        void disablePreviewAlarmTips();

        void tryEventPreSearch();

        void gotoAlarmMessage();

        void gotoAlbum();

        void goSetting();

        void handleShare(boolean isForShare);

        void saveShouShowPTZ(boolean state);

        void changeVoice(int pitchType);

        void binocularMessage(LocalAudioAnswerInfo audioInfo);

        void checkBinocularDoorbellStatus();
    }
}

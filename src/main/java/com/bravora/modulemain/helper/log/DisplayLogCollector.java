package com.bravora.modulemain.helper.log;

/**
 * Collects what happens in one visit of the display screen (connection, live time, preview stream
 * time, talk, split and install modes, battery wake/sleep) and uploads it when the screen closes.
 */
public interface DisplayLogCollector {

    void IsAlarm(boolean alarm);

    void connect();

    void connectFinish();

    void startLive();

    void stopLive();

    void startPreviewStream();

    void stopPreviewStream(boolean success);

    void stream(int recordType);

    void setCodec(boolean hardware);

    void talk();

    void spilt(int splitMode);

    void install(int installMode);

    void lteSignal(int signal);

    void batteryWake();

    void batterySleep();

    void upload();
}

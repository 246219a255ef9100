package com.dalvafen.bussiness.device.base;

import com.app.jagles.realDevice.JADevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.pojo.device.DeviceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A camera of the user's list, connected with the id and the credentials that the cloud holds
 * for it. Its state goes to every registered callback.
 */
public class MonitorDevice extends JADevice {

    public static final int STATE_IDLE = 0;

    private final DeviceInfo mInfo;
    private final List<DeviceEventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile int mState = STATE_IDLE;
    private volatile Options mOptions;

    public MonitorDevice(DeviceInfo info) {
        super(info.getEseeid());
        mInfo = info;
    }

    /**
     * A device the cloud does not list (a group of cameras): the subclass answers for its channels.
     */
    protected MonitorDevice(String connectKey) {
        super(connectKey);
        mInfo = null;
    }

    /**
     * Connects unless a connection is up or under way.
     */
    public void connect() {
        if (mState == 1 || mState == 6) {
            return;
        }
        mState = 1;
        connect(mInfo.getEseeid(), mInfo.getDevice_user(), mInfo.getDevice_password());
    }

    public void disconnect() {
        disconnectConnector();
        mState = STATE_IDLE;
    }

    /**
     * The device's settings; values not read from the device yet are null.
     */
    public Options getOptions() {
        Options options = mOptions;
        if (options == null) {
            options = new com.dalvafen.bussiness.device.option.base.CommonOption(this);
            mOptions = options;
        }
        return options;
    }

    /**
     * Reads the settings from the connected device; they stay readable through getOptions.
     */
    public Options loadOptions() {
        mOptions = new Options(this);
        return mOptions;
    }

    private final List<MonitorCamera> mCameras = new CopyOnWriteArrayList<>();
    private final List<com.dalvafen.bussiness.player.Player> mPlayers = new CopyOnWriteArrayList<>();
    private volatile Object mExtra;

    /**
     * The connector the device's streams, talk, PTZ and settings commands go through.
     */
    public com.app.jagles.connect.JAConnectorV2 getConnector() {
        return connector();
    }

    public int getChannelCount() {
        return Math.max(1, mInfo.getChannel_count());
    }

    private volatile int mPlayAudioIndex;

    /**
     * The channel whose sound is played.
     */
    public void setPlayAudioIndex(int channel) {
        mPlayAudioIndex = channel;
    }

    /**
     * Connects the device a channel belongs to; all channels share one connection.
     */
    public void connect(int channel) {
        connect();
    }

    /**
     * The camera of a channel, or null outside the device's channels.
     */
    public MonitorCamera getCamera(int channel) {
        if (channel < 0 || channel >= getChannelCount()) {
            return null;
        }
        synchronized (mCameras) {
            while (mCameras.size() <= channel) {
                mCameras.add(new MonitorCamera(this, mCameras.size()));
            }
        }
        return mCameras.get(channel);
    }

    public int indexOf(MonitorCamera camera) {
        return mCameras.indexOf(camera);
    }

    /**
     * The settings of a channel's camera; the channels of this device share one set.
     */
    public Options getOptions(int channel) {
        return getOptions();
    }

    public void setTimezone(int timezone, int channel) {
        java.util.Map<String, String> values = new java.util.HashMap<>();
        values.put("Time.Timezone", String.valueOf(timezone));
        connector().setOptions(getConnectKey(), channel, values, (key, result) -> {
        });
    }

    /**
     * The players that draw on the view with this hash.
     */
    public List<com.dalvafen.bussiness.player.Player> getAttachPlayers(int viewHash) {
        List<com.dalvafen.bussiness.player.Player> players = new java.util.ArrayList<>();
        for (com.dalvafen.bussiness.player.Player player : mPlayers) {
            if (player.getViewHash() == viewHash) {
                players.add(player);
            }
        }
        return players;
    }

    public com.dalvafen.bussiness.player.Player createLivePlayer(int viewHash) {
        com.dalvafen.bussiness.player.DevicePlayer player = new com.dalvafen.bussiness.player.DevicePlayer(this, viewHash, 0);
        mPlayers.add(player);
        return player;
    }

    /**
     * What the list holds the device in (its wrapper).
     */
    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        mExtra = extra;
    }

    /**
     * Tells the callbacks a stream event of a channel: 13 its stream is being opened, 15 its first
     * picture arrived. The connection state stays as it is.
     */
    public void dispatchStreamStatus(int status, int channel) {
        for (DeviceEventCallback callback : mCallbacks) {
            callback.onConnectChanged(this, status, channel);
        }
    }

    public int getConnectState() {
        return mState;
    }

    public boolean isConnected(int channel) {
        return mState == 6;
    }

    public boolean isConnecting(int channel) {
        return mState == 1;
    }

    public void registerEventCallback(DeviceEventCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterEventCallback(DeviceEventCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onConnectStateChanged(int state) {
        mState = state;
        for (DeviceEventCallback callback : mCallbacks) {
            callback.onConnectChanged(this, state, 0);
        }
    }
}

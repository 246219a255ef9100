/*
 * Stands for one channel of a MonitorDevice and hands out that channel's helpers. Settings come
 * from the parent by channel. The PTZ, talk session and TF-card Events are each built on first
 * request under this object's lock, so a camera keeps one of each. The cloud Events is set from
 * outside and is null until bound. Both Events objects are attached to this camera, so their
 * searches reach the parent's connector with this channel.
 */
package com.dalvafen.bussiness.device.base;

import android.content.Context;

import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.talk.TalkSession;

/**
 * One channel of a device: its settings, PTZ, talk session and records.
 */
public class MonitorCamera {

    private final MonitorDevice mParent;
    private final int mChannel;
    private PTZ mPTZ;
    private TalkSession mTalkSession;
    private Events mEvents;
    private Events mCloudEvent;

    /**
     * This constructor is package-private; MonitorDevice.getCamera builds cameras with the channel
     * equal to their index in its list.
     */
    MonitorCamera(MonitorDevice parent, int channel) {
        mParent = parent;
        mChannel = channel;
    }

    public MonitorDevice getParentDevice() {
        return mParent;
    }

    public int getChannel() {
        return mChannel;
    }

    /**
     * Every channel of the parent gets the same Options, since MonitorDevice.getOptions ignores
     * the channel.
     */
    public Options getOptions() {
        return mParent.getOptions(mChannel);
    }

    public synchronized PTZ getPTZ() {
        if (mPTZ == null) {
            mPTZ = new PTZ(mParent, mChannel);
        }
        return mPTZ;
    }

    /**
     * The channel's two-way talk; one session per channel.
     */
    public synchronized TalkSession getTalkSession(Context context) {
        if (mTalkSession == null) {
            mTalkSession = new TalkSession(mParent, mChannel);
        }
        return mTalkSession;
    }

    public synchronized Events getEvents() {
        if (mEvents == null) {
            mEvents = new Events();
            mEvents.attach(this);
        }
        return mEvents;
    }

    public Events getCloudEvent() {
        return mCloudEvent;
    }

    public void bindCloudEvent(Events cloudEvent) {
        mCloudEvent = cloudEvent;
        // Binding null clears the cloud records and attaches nothing.
        if (cloudEvent != null) {
            cloudEvent.attach(this);
        }
    }
}

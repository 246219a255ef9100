/*
 * Keeps in memory the prompt state for one device: the cloud-storage reminder state and the 4G
 * data reminder state, each held in its own nested object. A caller fills it through the setters,
 * and both nested objects stay null until a caller sets them. Each nested class keeps paired "last
 * shown time" and "times shown" values for each kind of reminder. A caller can read these to
 * decide whether to show a reminder again, and update them after showing one. Nothing here reads
 * or writes storage, and no method checks or changes a value beyond assigning it.
 */
package com.bravora.modulemain.pojo;

/**
 * 存储云服务弹窗状态信息, 用于同步至存储云弹窗的相关状态信息到内存中, 避免对SharedPreference的频繁操作
 */
public class ServicePromptInfo {

    /**
     * 当前存储云弹窗指定的设备ID
     */
    private String mDevId;

    /**
     * 存储云弹窗产品信息
     */
    private CloudPrompt mCloudPrompt;

    /**
     * 4G弹窗信息
     */
    private LTEPrompt mLTEPrompt;

    public String getDevId() {
        return mDevId;
    }

    /**
     * The device ID is stored as given: null or an empty string is accepted and not checked.
     */
    public void setDevId(String devId) {
        mDevId = devId;
    }

    public CloudPrompt getCloudPrompt() {
        return mCloudPrompt;
    }

    /**
     * Replaces the whole cloud state object; the object passed in is stored by reference, so later
     * changes to it show up here.
     */
    public void setCloudPrompt(CloudPrompt cloudPrompt) {
        mCloudPrompt = cloudPrompt;
    }

    public LTEPrompt getLTEPrompt() {
        return mLTEPrompt;
    }

    /**
     * Replaces the whole 4G state object by reference, the same way as setCloudPrompt.
     */
    public void setLTEPrompt(LTEPrompt LTEPrompt) {
        mLTEPrompt = LTEPrompt;
    }

    /**
     * Builds the text with string concatenation, so a nested object that was never set prints as
     * "null"; a set one prints through its own toString.
     */
    @Override
    public String toString() {
        return "ServicePromptInfo{" +
                "mDevId='" + mDevId + '\'' +
                ", mCloudPrompt=" + mCloudPrompt +
                ", mLTEPrompt=" + mLTEPrompt +
                '}';
    }

    /**
     * Holds two 4G reminder kinds, the staged reminder and the expiry reminder, each as a
     * last-shown time plus a count of times shown. All four fields start at 0 as Java defaults,
     * which callers can read as "never shown".
     */
    public static class LTEPrompt {

        /**
         * 上次四阶段提示时间
         */
        private long mPastRemindTime;

        /**
         * 上次到期提示时间
         */
        private long mExpiredShowTime;

        /**
         * 4G四阶段提醒弹窗展示次数
         */
        private int mPastRemindCount;

        /**
         * 4G流量到期弹窗展示次数
         */
        private int mExpiredShowCount;

        public long getPastRemindTime() {
            return mPastRemindTime;
        }

        /**
         * Any long is accepted, including 0 or a negative value; the unit is whatever the caller
         * uses, since nothing here converts it.
         */
        public void setPastRemindTime(long pastRemindTime) {
            mPastRemindTime = pastRemindTime;
        }

        public long getExpiredShowTime() {
            return mExpiredShowTime;
        }

        public void setExpiredShowTime(long expiredShowTime) {
            mExpiredShowTime = expiredShowTime;
        }

        public int getPastRemindCount() {
            return mPastRemindCount;
        }

        /**
         * The count is stored as given with no lower bound or overflow check, so a caller adding
         * one is responsible for how it is bumped.
         */
        public void setPastRemindCount(int pastRemindCount) {
            mPastRemindCount = pastRemindCount;
        }

        public int getExpiredShowCount() {
            return mExpiredShowCount;
        }

        public void setExpiredShowCount(int expiredShowCount) {
            mExpiredShowCount = expiredShowCount;
        }

        @Override
        public String toString() {
            return "LTEPrompt{" +
                    "mPastRemindTime=" + mPastRemindTime +
                    ", mExpiredShowTime=" + mExpiredShowTime +
                    ", mPastRemindCount=" + mPastRemindCount +
                    ", mExpiredShowCount=" + mExpiredShowCount +
                    '}';
        }
    }

    /**
     * Holds three cloud reminder kinds: paid-plan past-due, free-plan past-due and expiry. Each is
     * kept as a last-reminded time plus a count. All six fields start at 0 until a caller sets
     * them.
     */
    public static class CloudPrompt {

        /**
         * 上次付费套餐过期提醒时间
         */
        private long mPastPayRemindTime;

        /**
         * 上次免费套餐过期提醒时间
         */
        private long mPastFreeRemindTime;

        /**
         *  云存储到期提示时间
         */
        private long mExpiredShowTime;

        /**
         * 付费套餐过期提醒次数
         */
        private int mPastPayRemindCount;

        /**
         * 免费套餐过期提醒次数
         */
        private int mPastFreeRemindCount;

        /**
         * 到期提醒次数
         */
        private int mExpiredShowCount;

        public long getPastPayRemindTime() {
            return mPastPayRemindTime;
        }

        /**
         * Paid and free reminders keep separate time and count fields, so updating one leaves the
         * other untouched.
         */
        public void setPastPayRemindTime(long pastPayRemindTime) {
            mPastPayRemindTime = pastPayRemindTime;
        }

        public long getPastFreeRemindTime() {
            return mPastFreeRemindTime;
        }

        public void setPastFreeRemindTime(long pastFreeRemindTime) {
            mPastFreeRemindTime = pastFreeRemindTime;
        }

        public long getExpiredShowTime() {
            return mExpiredShowTime;
        }

        public void setExpiredShowTime(long expiredShowTime) {
            mExpiredShowTime = expiredShowTime;
        }

        public int getPastPayRemindCount() {
            return mPastPayRemindCount;
        }

        public void setPastPayRemindCount(int pastPayRemindCount) {
            mPastPayRemindCount = pastPayRemindCount;
        }

        public int getPastFreeRemindCount() {
            return mPastFreeRemindCount;
        }

        public void setPastFreeRemindCount(int pastFreeRemindCount) {
            mPastFreeRemindCount = pastFreeRemindCount;
        }

        public int getExpiredShowCount() {
            return mExpiredShowCount;
        }

        /**
         * Like the other setters, this only assigns; resetting a count means calling it with 0.
         */
        public void setExpiredShowCount(int expiredShowCount) {
            mExpiredShowCount = expiredShowCount;
        }

        @Override
        public String toString() {
            return "CloudPrompt{" +
                    "mPastPayRemindTime=" + mPastPayRemindTime +
                    ", mPastFreeRemindTime=" + mPastFreeRemindTime +
                    ", mExpiredShowTime=" + mExpiredShowTime +
                    ", mPastPayRemindCount=" + mPastPayRemindCount +
                    ", mPastFreeRemindCount=" + mPastFreeRemindCount +
                    ", mExpiredShowCount=" + mExpiredShowCount +
                    '}';
        }
    }

}

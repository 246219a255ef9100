// Stand-in for the kf5 support-chat SDK's floating chat window; only the members the app calls.
// No chat window is ever open here, so there is nothing to turn on rotation.
package com.kf5.sdk.helpcenter.ui;

public class ChatFloatWindowManager {

    private static final ChatFloatWindowManager sInstance = new ChatFloatWindowManager();

    public static ChatFloatWindowManager getInstance() {
        return sInstance;
    }

    public void screenRotation() {
    }
}

package com.dalvafen.device.activity;

import com.dalvafen.device.activity.base.BaseActivity;

/**
 * The step that waits for a 4G device to come online of the larger program, not in this program: the add-device screens name it as the class
 * of their intents, but the manifest does not declare it, so those intents resolve to no screen.
 */
public class X35ConnectVirtualDeviceActivity extends BaseActivity {
}

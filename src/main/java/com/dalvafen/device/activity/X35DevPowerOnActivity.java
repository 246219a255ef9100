package com.dalvafen.device.activity;

import com.dalvafen.device.activity.base.BaseActivity;

/**
 * The power-on step that starts the network setup again of the larger program, not in this program: the add-device screens name it as the class
 * of their intents, but the manifest does not declare it, so those intents resolve to no screen.
 */
public class X35DevPowerOnActivity extends BaseActivity {
}

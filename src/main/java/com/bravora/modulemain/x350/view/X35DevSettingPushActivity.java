package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;

/**
 * Push message settings screen of the device settings, opened from the detection alarm list. Its own settings
 * are not part of this program: it shows its title over an empty list.
 */
public class X35DevSettingPushActivity extends X35DevSettingCommonListActivity<X35BaseSettingCommonListVM> {

    @Override
    protected String getTitleBarName() {
        return getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Push_message_settings);
    }

    @Override
    protected void initData(X35BaseSettingCommonListVM viewModel) {
    }
}

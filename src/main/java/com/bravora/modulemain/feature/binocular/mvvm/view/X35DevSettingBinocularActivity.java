package com.bravora.modulemain.feature.binocular.mvvm.view;

import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingDoorbellVm;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Settings of a binocular camera: the doorbell settings list of the device named by "uid_key".
 * The app opens X35DevSettingDoorbellActivity, the fuller screen on the same view model.
 */
public class X35DevSettingBinocularActivity extends X35DevSettingCommonListActivity<X35DevSettingDoorbellVm> {

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Doorbell_settings);
    }

    @Override
    protected void initData(X35DevSettingDoorbellVm viewModel) {
        mAdapter.setSwitchButtonListener((sbv, position, isChecked) -> viewModel.onItemCheckboxChanged(position, isChecked));
    }
}

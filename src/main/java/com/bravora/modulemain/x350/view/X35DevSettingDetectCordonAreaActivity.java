package com.bravora.modulemain.x350.view;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;

/**
 * Detection area screen of the device settings, opened from the detection alarm list. Its own settings
 * are not part of this program: it shows its title over an empty list.
 */
public class X35DevSettingDetectCordonAreaActivity extends X35DevSettingCommonListActivity<X35BaseSettingCommonListVM> {

    @Override
    protected String getTitleBarName() {
        return getString(R.string.devset_detection_area);
    }

    @Override
    protected void initData(X35BaseSettingCommonListVM viewModel) {
    }
}

package com.bravora.modulemain.helper.display;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The function buttons of the lens-linkage display screen. The linkage view shows once the live
 * function bar is set up.
 */
public class X35LensLinkageDisplayFunctionViewHelper extends X35DisplayFunctionViewHelper {

    private boolean mSetEnable;

    @Override
    public void bind(RecyclerView bar, List<Integer> functions, List<String> texts, boolean land,
                     OnFunctionClickListener listener) {
        super.bind(bar, functions, texts, land, listener);
        mSetEnable = true;
    }

    /**
     * Whether the live function bar is set up.
     */
    public boolean isSetEnable() {
        return mSetEnable;
    }
}

/*
 * Wraps a caller's content view in the settings bottom-sheet layout and hands the title and both
 * buttons out for the caller to fill in.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;

/**
 * A bottom dialog of the device settings: a title over the given content, and a left and a right
 * button that stay hidden until a caller shows them.
 */
public class X35DevSettingBaseBottomDialog extends X35BottomSheetDialog {

    private final TextView mTitleView;
    private final TextView mLeftButton;
    private final TextView mRightButton;

    public X35DevSettingBaseBottomDialog(Context context, View content) {
        // inflateRoot is static because the root must be built before super can be called. The
        // private constructor then looks up the title and buttons in that same root.
        this(inflateRoot(context, content), context);
    }

    private X35DevSettingBaseBottomDialog(View root, Context context) {
        super(context, root);
        mTitleView = root.findViewById(R.id.devset_dialog_title_tv);
        mLeftButton = root.findViewById(R.id.devset_dialog_left_btn);
        mRightButton = root.findViewById(R.id.devset_dialog_right_btn);
    }

    private static View inflateRoot(Context context, View content) {
        View root = LayoutInflater.from(context).inflate(R.layout.x35_devset_dialog_bottom, null, false);
        ((FrameLayout) root.findViewById(R.id.devset_dialog_content_fl)).addView(content);
        return root;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getLeftButton() {
        return mLeftButton;
    }

    public TextView getRightButton() {
        return mRightButton;
    }
}

package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that sits at the bottom of the screen, full width. Subclasses give its content in
 * createDialogView, which runs in the constructor (so a subclass's views exist after super(...),
 * before its own fields are initialised); the content is set in onCreate (the first show).
 */
public class X35BottomSheetDialog extends Dialog {

    private View mContentView;

    /** The content view, for subclasses that keep it here from createDialogView. */
    protected View mRootView;

    public X35BottomSheetDialog(Context context) {
        super(context);
        mContentView = createDialogView(context);
    }

    /**
     * A bottom dialog that shows the given view.
     */
    public X35BottomSheetDialog(Context context, View contentView) {
        super(context);
        mContentView = contentView;
    }

    protected View createDialogView(Context context) {
        return mContentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mContentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}

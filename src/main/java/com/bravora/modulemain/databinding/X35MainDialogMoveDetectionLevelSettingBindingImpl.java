/*
 * Pushes five plain variables into the views of the motion-level dialog. Each setter stores its
 * value, ORs in its own bit (0x1 listener, 0x2 stop-tracking callback, 0x4 level, 0x8 image, 0x10
 * text), notifies the property and requests a rebind. executeBindings then takes and clears the
 * flag word and touches only the views whose bits are set. Bit 0x20 comes from invalidateAll and
 * is part of every mask, so the constructor's invalidateAll makes the first pass apply all five
 * values. None of the variables is observable, so a change inside a value is seen only when its
 * setter is called again.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.modulemain.BR;

public class X35MainDialogMoveDetectionLevelSettingBindingImpl extends X35MainDialogMoveDetectionLevelSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public X35MainDialogMoveDetectionLevelSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: root 0, imageView 1, tvDes 2, seekBar 3 and tvCancel 4, which the
        // constructor below casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainDialogMoveDetectionLevelSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change callbacks, so onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (SeekBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDes.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 (flag 5) is enough, because each branch in executeBindings
                // tests its own bit together with 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is matched against a BR constant and routed to its setter. An unknown id returns
        // false so the caller learns this layout does not declare it.
        if (BR.onClickCancel == variableId) {
            setOnClickCancel((View.OnClickListener) variable);
        }
        else if (BR.onStopTrackingTouch == variableId) {
            setOnStopTrackingTouch((SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (BR.level == variableId) {
            setLevel((int) variable);
        }
        else if (BR.image == variableId) {
            setImage((int) variable);
        }
        else if (BR.desText == variableId) {
            setDesText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickCancel(@Nullable View.OnClickListener OnClickCancel) {
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            // Bits are ORed in, so several setters called before one rebind are all applied in
            // that single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }
    public void setOnStopTrackingTouch(@Nullable SeekBarBindingAdapter.OnStopTrackingTouch OnStopTrackingTouch) {
        this.mOnStopTrackingTouch = OnStopTrackingTouch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onStopTrackingTouch);
        super.requestRebind();
    }
    public void setLevel(int Level) {
        this.mLevel = Level;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }
    public void setImage(int Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    public void setDesText(@Nullable String DesText) {
        this.mDesText = DesText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.desText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals after the flags are taken, so every view in this pass
        // sees one consistent set of values.
        View.OnClickListener onClickCancel = mOnClickCancel;
        SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;
        int level = mLevel;
        int image = mImage;
        String desText = mDesText;

        // For example, after only setLevel(3) the word is 0x4, so 0x4 & 0x21 is 0 and the click
        // listener is left alone while the 0x24 branch sets the progress.
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            this.tvCancel.setOnClickListener(onClickCancel);
        }
        // Only the stop-tracking callback is passed. Start-tracking, progress-changed and
        // inverse-binding listeners go in as null, so this single installed listener carries just
        // that callback.
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (SeekBarBindingAdapter.OnStartTrackingTouch)null, onStopTrackingTouch, (SeekBarBindingAdapter.OnProgressChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            SeekBarBindingAdapter.setProgress(this.seekBar, level);
        }
        // The image check needs both its bit and a non-zero id. For example, setImage(0) sets 0x8
        // but skips this call, so the view keeps its previous drawable.
        if ((dirtyFlags & 0x28L) != 0 && image != 0) {
            // api target 1

            this.imageView.setImageResource(image);
        }
        // Bit 0x10 or the invalidate bit 0x20 refreshes tvDes with whatever desText holds, null
        // included.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvDes, desText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickCancel
        flag 1 (0x2L): onStopTrackingTouch
        flag 2 (0x3L): level
        flag 3 (0x4L): image
        flag 4 (0x5L): desText
        flag 5 (0x6L): null
    flag mapping end*/
    //end
}

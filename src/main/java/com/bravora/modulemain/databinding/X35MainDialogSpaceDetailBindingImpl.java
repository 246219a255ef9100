/*
 * Shows four ObservableField strings of a storage view model in four TextViews and follows their
 * later changes. Flag bits 0x1 to 0x8 mark the status, total, used and free fields, 0x10 marks a
 * new model and 0x20 comes from invalidateAll. A field's change callback sets only its bit and
 * asks for a rebind. setModel sets 0x10, which every field mask includes, so all four fields are
 * re-read and re-registered on the new model. executeBindings first registers and reads the fields
 * whose bits are set, then writes only those text views.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;

public class X35MainDialogSpaceDetailBindingImpl extends X35MainDialogSpaceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // status_ll and tv_cancel have ids but no bound expressions, so they are placed by id into
        // the last two slots, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_ll, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public X35MainDialogSpaceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: root 0, tvStatus 1, tvTotal 2, tvUsed 3, tvFree 4, statusLl 5 and
        // tvCancel 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainDialogSpaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observed ObservableField. Their ids 0 to 3 are the cases in
        // onFieldChange and the first argument of each updateRegistration call.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the bound views have their tags cleared here. statusLl and tvCancel, found by id,
        // are not touched.
        this.mboundView0.setTag(null);
        this.tvFree.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTotal.setTag(null);
        this.tvUsed.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 alone is enough, because each of the four text masks (0x31 to 0x38)
                // includes 0x20.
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
        if (BR.model == variableId) {
            setModel((X35DevSettingStorageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable X35DevSettingStorageVM Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 appears in masks 0x31, 0x32, 0x34 and 0x38, so replacing the model
            // refreshes every text view and moves each registration to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id says which model field changed, and each case sets the matching bit
        // from 0x1 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusStr((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelTotalStr((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelUsedStr((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelFreeStr((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusStr(ObservableField<String> ModelStatusStr, int fieldId) {
        // ObservableField reports a set with BR._all, and returning true tells the base binding to
        // schedule a rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTotalStr(ObservableField<String> ModelTotalStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUsedStr(ObservableField<String> ModelUsedStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFreeStr(ObservableField<String> ModelFreeStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        String modelStatusStrGet = null;
        String modelTotalStrGet = null;
        String modelUsedStrGet = null;
        String modelFreeStrGet = null;
        // The model is read once after the flags are taken, so a setModel call during this pass is
        // handled by the next rebind.
        X35DevSettingStorageVM model = mModel;

        // 0x3f covers all six bits, and the outer check skips the registration work when none is
        // set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> modelStatusStr = model != null ? model.statusStr : null;
                // Registration happens before get, so the binding listens to the field whose value
                // it shows. A null model passes null and leaves slot 0 without a listener.
                updateRegistration(0, modelStatusStr);
                // With no model or no field the text is null, and null is what the status view
                // receives.
                modelStatusStrGet = modelStatusStr != null ? modelStatusStr.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> modelTotalStr = model != null ? model.totalStr : null;
                updateRegistration(1, modelTotalStr);
                modelTotalStrGet = modelTotalStr != null ? modelTotalStr.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> modelUsedStr = model != null ? model.usedStr : null;
                updateRegistration(2, modelUsedStr);
                modelUsedStrGet = modelUsedStr != null ? modelUsedStr.get() : null;
            }
            // For example, model.freeStr.set(...) triggers onFieldChange(3, ...), which sets 0x8.
            // Here 0x8 & 0x38 is non-zero while the other three masks give 0, so only tvFree is
            // read and rewritten.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> modelFreeStr = model != null ? model.freeStr : null;
                updateRegistration(3, modelFreeStr);
                modelFreeStrGet = modelFreeStr != null ? modelFreeStr.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvStatus, modelStatusStrGet);
        }
        // This matches the registration mask above, so tvTotal is written only in a pass where
        // modelTotalStrGet was actually read.
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvTotal, modelTotalStrGet);
        }
        // The used-space text follows bit 0x4 from its field, 0x10 from a new model or 0x20 from
        // invalidateAll.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvUsed, modelUsedStrGet);
        }
        // This is the last write of the pass. Nothing stays pending, because the flag word was
        // already cleared before any view was touched.
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvFree, modelFreeStrGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.statusStr
        flag 1 (0x2L): model.totalStr
        flag 2 (0x3L): model.usedStr
        flag 3 (0x4L): model.freeStr
        flag 4 (0x5L): model
        flag 5 (0x6L): null
    flag mapping end*/
    //end
}

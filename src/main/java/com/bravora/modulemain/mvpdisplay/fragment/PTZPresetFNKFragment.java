/*
 * Panel for PTZ presets with two modes. In convenient mode the user types a preset number and taps
 * call, save or delete. In normal mode a four-column grid shows presets 1 to 8, and tapping one
 * calls its number. Choices go to the OnPresetListener set by the host; with no listener set, taps
 * do nothing. mConvenientMode starts true, and showMode decides which of the two panels is
 * visible.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The PTZ presets panel: the convenient mode takes a preset number to call, save or delete; the
 * normal mode lists the presets to call with a tap. What the user picks goes to the host.
 */
public class PTZPresetFNKFragment extends Fragment {

    /**
     * Callbacks to the host; the preset is either the number typed in convenient mode or a grid
     * number from 1 to 8.
     */
    public interface OnPresetListener {
        void onPresetCall(int preset);

        void onPresetSet(int preset);

        void onPresetDelete(int preset);

        void onPresetClose();
    }

    /**
     * Number of presets listed in normal mode; the grid shows the numbers 1 through this value.
     */
    private static final int NORMAL_PRESETS = 8;

    /**
     * Views filled by the binding in onCreateView, valid only until onDestroyView.
     */
    LinearLayout mDisplayPtzPresetRootLl;
    TextView mDisplayPtzPresetTitleTv;
    TextView mDisplayPtzPresetModeTv;
    TextView mCurrentModeTv;
    ImageView mDisplayPtzPresetModeIv;
    EditText mDisplayPtzConvenientPresetNumEdt;
    TextView mDisplayPtzConvenientPresetDeleteTv;
    TextView mDisplayPtzConvenientPresetSettingTv;
    TextView mDisplayPtzConvenientPresetCallTv;
    ScrollView mDisplayPtzConvenientPresetSv;
    JARecyclerView mDisplayPtzNormalPresetRv;
    View mDivider;

    /**
     * Returned by ButterKnife.bind and set to null after unbinding, so unbind runs at most once
     * per view.
     */
    private Unbinder mUnbinder;
    private OnPresetListener mListener;
    /**
     * True shows the number entry panel, false the grid; as a fragment field it outlives a
     * destroyed view.
     */
    private boolean mConvenientMode = true;

    public void setOnPresetListener(OnPresetListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.display_fragment_ptz_preset, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Four columns, so the eight presets fill two rows.
        mDisplayPtzNormalPresetRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mDisplayPtzNormalPresetRv.setAdapter(new PresetAdapter());
        // Applies the current mode so a recreated view shows the panel last chosen.
        showMode();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    private void showMode() {
        mDisplayPtzConvenientPresetSv.setVisibility(mConvenientMode ? View.VISIBLE : View.GONE);
        mDisplayPtzNormalPresetRv.setVisibility(mConvenientMode ? View.GONE : View.VISIBLE);
        mCurrentModeTv.setText(mConvenientMode ? SrcStringManager.SRC_preview_preset_convenient : SrcStringManager.SRC_preview_preset_normal);
    }

    /**
     * Reads the typed number after trimming: it returns -1 for empty text or text that is not an
     * int, such as "12a" or "99999999999" (too large for int); "007" gives 7, and "-3" gives -3,
     * which callers then reject because it is below 0.
     */
    private int presetNumber() {
        String text = mDisplayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    void onBackClicked() {
        if (mListener != null) {
            mListener.onPresetClose();
        }
    }

    void onModeClicked() {
        // Toggling only changes which panel is shown; the typed number stays in the edit text.
        mConvenientMode = !mConvenientMode;
        showMode();
    }

    void onConvenientCallClicked() {
        int preset = presetNumber();
        // Any number of 0 or more is sent on; a negative result means there was no usable input,
        // and nothing is sent.
        if (preset >= 0 && mListener != null) {
            mListener.onPresetCall(preset);
        }
    }

    void onConvenientSettingClicked() {
        int preset = presetNumber();
        // Same check as for calling a preset.
        if (preset >= 0 && mListener != null) {
            mListener.onPresetSet(preset);
        }
    }

    void onConvenientDeleteClicked() {
        int preset = presetNumber();
        // Same check as for calling a preset.
        if (preset >= 0 && mListener != null) {
            mListener.onPresetDelete(preset);
        }
    }

    private class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            // Minimum height of 40 dp converted to pixels, for example 120 px at density 3.
            textView.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Grid positions start at 0 and presets at 1: position 0 shows and calls 1, and
            // position 7 calls 8.
            int preset = position + 1;
            ((TextView) holder.itemView).setText(String.valueOf(preset));
            // mListener is read at click time, so a listener set after binding is still used.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onPresetCall(preset);
                }
            });
        }

        @Override
        public int getItemCount() {
            return NORMAL_PRESETS;
        }
    }
}

/*
 * A bottom single-choice sheet whose rows are the options of an X35BottomCheckDialogModel, each
 * with a radio button. setData puts the title on screen and hands the model to the adapter.
 * Tapping a row writes that row into the model as the checked position, redraws every row so only
 * that radio stays on, and then tells the item listener. The adapter keeps a reference to the
 * caller's model rather than a copy, so the caller reads the choice from its own model.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

/**
 * A bottom single-choice dialog: the model's options with the checked one marked, and a left
 * (cancel) button.
 */
public class X35DevSettingBottomCheckboxDialog extends X35DevSettingBaseBottomDialog {

    private final CheckAdapter mAdapter;

    public X35DevSettingBottomCheckboxDialog(Context context) {
        // The list must exist before the super call so it can go to the base dialog and then be
        // set up here, which is why a private constructor takes it.
        this(context, new RecyclerView(context));
    }

    private X35DevSettingBottomCheckboxDialog(Context context, RecyclerView list) {
        super(context, list);
        list.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CheckAdapter();
        list.setAdapter(mAdapter);
        // The button is shown at once, but a tap does nothing until setOnLeftButtonOnClickListener
        // sets a listener.
        getLeftButton().setVisibility(View.VISIBLE);
    }

    public void setData(X35BottomCheckDialogModel model) {
        getTitleView().setText(model.getTitle());
        // Replacing the model and calling notifyDataSetChanged rebuilds every row from the new
        // options and checked position.
        mAdapter.mModel = model;
        mAdapter.notifyDataSetChanged();
    }

    public CheckAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnLeftButtonOnClickListener(View.OnClickListener listener) {
        getLeftButton().setOnClickListener(listener);
    }

    public static class CheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public interface OnItemClickListener {
            void onItemClick(CheckAdapter adapter, View view, int position);
        }

        private X35BottomCheckDialogModel mModel;
        private OnItemClickListener mListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
        }

        /**
         * This needs setData first; position indexes the model's options list.
         */
        public String getItem(int position) {
            return mModel.getOptions().get(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.x35_devset_item_check, parent, false)) {
            };
        }

        /**
         * Each bind sets the radio from the model alone; for example, with checked position 2,
         * only row 2 is on.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.devset_check_title_tv)).setText(getItem(position));
            ((RadioButton) holder.itemView.findViewById(R.id.devset_check_rb)).setChecked(position == mModel.getCheckedPosition());
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind, because rows may
                // have moved since; NO_POSITION means the row is leaving the list.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mModel.setCheckedPosition(pos);
                // Every row is redrawn so the previously checked radio turns off.
                notifyDataSetChanged();
                if (mListener != null) {
                    // The listener runs after the model is updated, so it already sees the new
                    // checked position.
                    mListener.onItemClick(this, v, pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The list shows zero rows until setData gives a model.
            return mModel == null ? 0 : mModel.getOptions().size();
        }
    }
}

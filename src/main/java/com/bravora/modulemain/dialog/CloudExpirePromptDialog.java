/*
 * Shows a prompt whose texts and images depend on a State value, with a grid of benefit icons and
 * texts. In onCreate, the State passed to the constructor picks the title, prompt and button
 * texts, and whether a remaining-times image or the expired icon shows. For PAY_ states and EXPIRE
 * it also adds two extra benefits and a three-column grid through payConfig. The benefit icons and
 * texts sit in two parallel lists that the inner adapter reads by position. setDeviceName works
 * only after onCreate has bound the views, and ClickListener.confirmClicked decides whether a
 * confirm tap closes the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudExpirePromptDialog extends CommonDialog {

    @BindView(R2.id.device_name_tv)
    TextView deviceNameTv;
    @BindView(R2.id.expire_iv)
    ImageView expireIv;
    @BindView(R2.id.remain_times_iv)
    ImageView remainTimesIv;
    @BindView(R2.id.remain_times_tv)
    TextView remainTimesTv;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.prompt_tv)
    TextView promptTv;
    @BindView(R2.id.cloud_benefits_rv)
    RecyclerView cloudBenefitsRv;
    @BindView(R2.id.confirm_btn)
    Button confirmBtn;

    private final Context context;
    /**
     * Fixed at construction; the layout is chosen from it once in onCreate.
     */
    private final State state;

    /**
     * Parallel lists: index i in both gives one grid cell's icon and text, so every addition must
     * go to both lists to keep their sizes equal.
     */
    private List<Integer> benefitsResList;
    private List<Integer> benefitsDescList;

    private ClickListener mClickListener;

    public CloudExpirePromptDialog(Context context, State state) {
        super(context);
        this.context = context;
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and then bound, so the bound view fields stay null until
        // onCreate runs.
        View tmpViewContent = LayoutInflater.from(context).inflate(R.layout.main_dialog_cloud_expire_prompt, null);
        setContentView(tmpViewContent);
        ButterKnife.bind(this, tmpViewContent);

        // Neither back press nor an outside touch closes it; in this class the dismiss paths are
        // the close icon and the confirm button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // These four benefits are shared by every state; payConfig may append two more.
        benefitsResList = new ArrayList<>();
        benefitsResList.add(R.mipmap.popup_function_ic_save);
        benefitsResList.add(R.mipmap.popup_function_ic_alarn);
        benefitsResList.add(R.mipmap.popup_function_ic_download);
        benefitsResList.add(R.mipmap.popup_function_ic_speed);
        benefitsDescList = new ArrayList<>();
        benefitsDescList.add(SrcStringManager.SRC_playback_Safety);
        benefitsDescList.add(SrcStringManager.SRC_devicelist_Alarm_video);
        benefitsDescList.add(SrcStringManager.SRC_playback_Unlimited);
        benefitsDescList.add(SrcStringManager.SRC_playback_High_speed);

        // Four columns fit the four shared benefits in one row; payConfig replaces this with three
        // columns.
        cloudBenefitsRv.setLayoutManager(new GridLayoutManager(context, 4));

        // By default the remaining-times counter shows and the expired icon is hidden; only EXPIRE
        // reverses this.
        remainTimesIv.setVisibility(View.VISIBLE);
        remainTimesTv.setVisibility(View.VISIBLE);
        expireIv.setVisibility(View.GONE);

        // PAY_ states and EXPIRE call payConfig, which needs the lists created above. FREE_ states
        // keep the four shared benefits. THREE_DAY, TWO_DAY and LAST_DAY states pick the
        // remaining_times_3, _2 and _1 images.
        switch (state) {
            case EXPIRE:
                payConfig();
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_cloud_storage_expired));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_renewal_enjoy_cloud));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_To_renew));

                remainTimesIv.setVisibility(View.GONE);
                remainTimesTv.setVisibility(View.GONE);
                expireIv.setVisibility(View.VISIBLE);

                break;
            case PAY_THREE_DAY:
                payConfig();
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Cloud_only_remain));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_cloud_will_lose_following_benefits));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_To_renew));
                remainTimesIv.setImageResource(R.mipmap.popup_remaining_times_3);
                break;
            case FREE_THREE_DAY:
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Free_cloud_remaining));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Upgrade_package_adfree));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_Upgrade_now));
                remainTimesIv.setImageResource(R.mipmap.popup_remaining_times_3);
                break;
            case PAY_TWO_DAY:
                payConfig();
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Cloud_only_remain));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_cloud_will_lose_following_benefits));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_To_renew));
                remainTimesIv.setImageResource(R.mipmap.popup_remaining_times_2);
                break;
            case FREE_TWO_DAY:
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Free_cloud_remaining));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Upgrade_package_adfree));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_Upgrade_now));
                remainTimesIv.setImageResource(R.mipmap.popup_remaining_times_2);
                break;
            case PAY_LAST_DAY:
                payConfig();
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Cloud_only_remain));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_cloud_will_lose_following_benefits));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_To_renew));
                remainTimesIv.setImageResource(R.mipmap.popup_remaining_times_1);
                break;
            case FREE_LAST_DAY:
                titleTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Free_cloud_remaining));
                promptTv.setText(getContext().getString(SrcStringManager.SRC_devicelist_Upgrade_package_adfree));
                confirmBtn.setText(getContext().getString(SrcStringManager.SRC_devicelist_Upgrade_now));
                remainTimesIv.setImageResource(R.mipmap.popup_remaining_times_1);
                break;
            default:
                break;
        }

        // The adapter is set after the switch so its item count includes any benefits payConfig
        // added: 4 for FREE_ states, 6 for PAY_ states and EXPIRE.
        cloudBenefitsRv.setAdapter(new BenefitsAdapter());
    }

    /**
     * Appending to both lists keeps them in step; six items in three columns make two full rows.
     */
    private void payConfig() {
        benefitsResList.add(R.mipmap.popup_function_ic_encryption);
        benefitsResList.add(R.mipmap.popup_function_ic_ads);
        benefitsDescList.add(SrcStringManager.SRC_cloud_Video_encryption);
        benefitsDescList.add(SrcStringManager.SRC_playback_No_Ads);

        cloudBenefitsRv.setLayoutManager(new GridLayoutManager(context, 3));
    }

    public void setDeviceName(String deviceName, String deviceId) {
        // Does nothing until onCreate has bound deviceNameTv, which happens once show() or
        // create() has run.
        if (deviceNameTv != null) {
            // The label is followed by a space except in Chinese, e.g. name Cam and id 42 become
            // the label then " Cam（42）". Both formats use full-width parentheses.
            String formatEn = getContext().getString(SrcStringManager.SRC_my_device) + " %1$s（%2$s）";
            String formatZh = getContext().getString(SrcStringManager.SRC_my_device) + "%1$s（%2$s）";
            String showFormat = LanguageUtil.isZh(getContext()) ? formatZh : formatEn;

            deviceNameTv.setText(String.format(showFormat, deviceName, deviceId));
        }
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        // Dismisses before notifying, so closeClicked runs after the dialog has already been
        // dismissed.
        dismiss();

        if (mClickListener != null) {
            mClickListener.closeClicked();
        }
    }

    @OnClick(R2.id.confirm_btn)
    public void onConfirmClick() {
        // With a listener, the dialog closes only when confirmClicked returns true, so the
        // listener can keep it open; without a listener, confirm always closes it.
        if (mClickListener != null) {
            if (mClickListener.confirmClicked()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    public enum State {
        PAY_THREE_DAY,
        PAY_TWO_DAY,
        PAY_LAST_DAY,
        FREE_THREE_DAY,
        FREE_TWO_DAY,
        FREE_LAST_DAY,
        EXPIRE,
    }

    class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.main_item_cloud_expire_prompt_benefits, null));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Both lists are read at the same position, which relies on their lengths being equal.
            holder.benefitsIv.setImageResource(benefitsResList.get(position));
            holder.benefitsTv.setText(benefitsDescList.get(position));
        }

        @Override
        public int getItemCount() {
            // Counts the icons; the description list has the same size.
            return benefitsResList == null ? 0 : benefitsResList.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            @BindView(R2.id.benefits_iv)
            ImageView benefitsIv;
            @BindView(R2.id.benefits_tv)
            TextView benefitsTv;

            public Holder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The return value of confirmClicked decides whether a confirm tap dismisses the dialog;
     * closeClicked is called after the dialog has been dismissed.
     */
    public interface ClickListener {
        void closeClicked();

        boolean confirmClicked();
    }
}

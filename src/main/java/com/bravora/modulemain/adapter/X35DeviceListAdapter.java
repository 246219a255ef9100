/*
 * Turns a device list into rows: updateDevices stores the devices, and rebuild derives mItems from
 * them and the current keyword. mItems is the adapter's whole row list, search row included, so
 * its indexes are the adapter positions. Device rows are the DeviceWrapper objects themselves,
 * typed by rebuild, and each holder keeps its bound wrapper so its click handlers can open a
 * screen for that device through Router. Every opened screen receives the device id under uid_key,
 * and most also receive a channel and a from value.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The rows of the device list: a search row above the devices, each device with its state and
 * its actions, and, when there is no device, the add and teach rows. Typing in the search row
 * keeps the devices whose name or id contains the text.
 */
public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types differ from one another, and getItemViewType returns whichever one is stored
     * on the row item.
     */
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_COMMON_DEV = 2;
    public static final int TYPE_TUYA_DEV = 3;
    public static final int TYPE_ADD_DEV = 4;
    public static final int TYPE_TEACH = 5;

    private final Context mContext;
    /**
     * mDevices holds every device given; mItems holds only the rows currently shown.
     */
    private final List<DeviceWrapper> mDevices = new ArrayList<>();
    private final List<ListItemInfo> mItems = new ArrayList<>();
    /**
     * Starts empty, so the first rebuild keeps every device.
     */
    private String mKeyword = "";

    public X35DeviceListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The keyword is kept, so a new device list is filtered by the text already typed in the
     * search row.
     */
    public void updateDevices(List<DeviceWrapper> devices) {
        mDevices.clear();
        mDevices.addAll(devices);
        rebuild();
        notifyDataSetChanged();
    }

    /**
     * Redraws the row of a device whose state changed.
     */
    public void refreshDevice(DeviceWrapper wrapper) {
        // indexOf gives the row's adapter position directly, because mItems holds every row; a
        // device hidden by the search returns -1 and nothing is redrawn.
        int position = mItems.indexOf(wrapper);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * With no devices the list is exactly the add row and the teach row, with no search row;
     * otherwise the search row always sits at position 0, followed by the matching devices.
     */
    private void rebuild() {
        mItems.clear();
        if (mDevices.isEmpty()) {
            mItems.add(item(TYPE_ADD_DEV));
            mItems.add(item(TYPE_TEACH));
        } else {
            mItems.add(item(TYPE_SEARCH));
            // Both sides are lowercased with Locale.ROOT, so the match ignores case whatever the
            // device locale: the keyword "CAM" matches the nickname "Front Camera".
            String keyword = mKeyword.toLowerCase(Locale.ROOT);
            for (DeviceWrapper wrapper : mDevices) {
                // A null nickname counts as empty text, so such a device can still match by its
                // id.
                String name = wrapper.getNickname() == null ? "" : wrapper.getNickname().toLowerCase(Locale.ROOT);
                if (keyword.isEmpty() || name.contains(keyword) || wrapper.getUID().toLowerCase(Locale.ROOT).contains(keyword)) {
                    // The row type is written onto the wrapper itself on every rebuild, so
                    // getItemViewType reads it without looking it up again.
                    wrapper.setViewType(wrapper.isTuyaDevice() ? TYPE_TUYA_DEV : TYPE_COMMON_DEV);
                    mItems.add(wrapper);
                }
            }
        }
    }

    /**
     * Filters the devices while the search row keeps its place and its focus.
     */
    private void search(String keyword) {
        // The old row count must be read before rebuild replaces mItems.
        int oldCount = mItems.size();
        mKeyword = keyword;
        rebuild();
        // Position 0, the search row, is never part of either range, so its view and the focus of
        // its text field survive the filtering. Example: 5 rows (search plus 4 devices) where 2
        // match gives a removal of 4 rows from position 1, then an insertion of 2 rows at position
        // 1.
        notifyItemRangeRemoved(1, oldCount - 1);
        notifyItemRangeInserted(1, mItems.size() - 1);
    }

    private static ListItemInfo item(int viewType) {
        ListItemInfo info = new ListItemInfo();
        info.setViewType(viewType);
        return info;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_SEARCH:
                return new SearchViewHolder(inflater.inflate(R.layout.main_item_x35_device_search, parent, false));
            case TYPE_TUYA_DEV:
                return new TuyaDevViewHolder(inflater.inflate(R.layout.main_item_x35_device_tuya, parent, false));
            case TYPE_ADD_DEV:
                return new AddDevViewHolder(inflater.inflate(R.layout.main_item_x35_device_add, parent, false));
            case TYPE_TEACH:
                return new TeachViewHolder(inflater.inflate(R.layout.main_item_x35_device_teach, parent, false));
            // TYPE_COMMON_DEV and any unlisted type fall through to the common device layout.
            default:
                return new CommonDevViewHolder(inflater.inflate(R.layout.main_item_x35_device_common, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemInfo info = mItems.get(position);
        // The search, add and teach holders need no binding per position; the search holder takes
        // the keyword when it is created.
        if (holder instanceof CommonDevViewHolder) {
            ((CommonDevViewHolder) holder).bind((DeviceWrapper) info);
        } else if (holder instanceof TuyaDevViewHolder) {
            ((TuyaDevViewHolder) holder).bind((DeviceWrapper) info);
        }
    }

    private void showState(ScrollTextView stateTv, DeviceWrapper wrapper) {
        // A description of 0 means no text; any other value is a string resource id.
        int description = wrapper.getConnectDescription();
        stateTv.setText(description == 0 ? "" : mContext.getString(description));
        // Only the online and offline descriptions get their own colors; any other description, 0
        // included, uses the error color.
        int color = description == SrcStringManager.SRC_myDevice_online ? R.color.main_state_online
                : description == SrcStringManager.SRC_myDevice_offline ? R.color.main_state_offline
                : R.color.main_state_error;
        stateTv.setTextColor(mContext.getResources().getColor(color));
    }

    private void routeShare(DeviceWrapper wrapper) {
        Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with("uid_key", wrapper.getUID()).go(mContext);
    }

    private void routeMessages(DeviceWrapper wrapper) {
        // Binocular devices open their own message screen, which also gets channel 0; every other
        // device opens the common alert screen with only the device id.
        if (wrapper.isBinocularDevice()) {
            Router.build("com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularMessageCentreActivity")
                    .with("uid_key", wrapper.getUID()).with("channel", 0).go(mContext);
            return;
        }
        Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity").with("uid_key", wrapper.getUID()).go(mContext);
    }

    /**
     * Every screen opened through here gets channel 0; from is the value each caller passes, which
     * differs between actions.
     */
    private void routeDevice(String key, DeviceWrapper wrapper, int from) {
        Router.build(key).with("uid_key", wrapper.getUID()).with("channel", 0).with("from", from).go(mContext);
    }

    class CommonDevViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.name_tv)
        TextView mNameTv;
        @BindView(R2.id.ap_iv)
        ImageView mApIv;
        @BindView(R2.id.service_iv)
        ImageView mServiceIv;
        @BindView(R2.id.x35_item_more_tv)
        ScrollTextView mMoreTv;
        @BindView(R2.id.menu_iv)
        ImageView mMenuIv;
        @BindView(R2.id.id_tv)
        TextView mIdTv;
        @BindView(R2.id.state_tv)
        ScrollTextView mStateTv;
        @BindView(R2.id.play_iv)
        ImageView mPlayIv;
        @BindView(R2.id.major_fl)
        FrameLayout mMajorFl;
        @BindView(R2.id.thumbnail_content_ll)
        LinearLayout mThumbnailContentLl;
        @BindView(R2.id.dynamic_fl)
        FrameLayout mDynamicFl;
        @BindView(R2.id.menu_root_ll)
        LinearLayout mMenuRootLl;
        @BindView(R2.id.cloud_tv)
        ScrollTextView mCloudTv;
        @BindView(R2.id.message_tv)
        ScrollTextView mMessageTv;
        @BindView(R2.id.share_tv)
        ScrollTextView mShareTv;
        @BindView(R2.id.playback_tv)
        ScrollTextView mPlaybackTv;
        @BindView(R2.id.cloud_video_tv)
        ScrollTextView mCloudVideoTv;
        @BindView(R2.id.setting_tv)
        ScrollTextView mSettingTv;
        @BindView(R2.id.iot_4g_use_info)
        ConstraintLayout mIot4GUseInfoLayout;
        @BindView(R2.id.iot_4g_use_info_content_tv)
        ScrollTextView mIot4GUseInfoContentTv;
        @BindView(R2.id.iot_4g_use_info_title_tv)
        TextView mIot4GUseInfoTitleTv;
        @BindView(R2.id.iot_4g_use_info_title_iv)
        ImageView mIot4GUseInfoTitleIv;
        @BindView(R2.id.iot_4g_use_info_action_iv)
        ImageView mIot4GUseInfoActionIv;
        @BindView(R2.id.iot_4g_use_info_action_tv)
        TextView mIot4GUseInfoActionTv;
        @BindView(R2.id.iot_4g_use_info_de_iv)
        View mIot4GUseInfoDeView;

        /**
         * Set by bind, so the click handlers act on the device the row currently shows, even after
         * recycling.
         */
        private DeviceWrapper mWrapper;

        CommonDevViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(DeviceWrapper wrapper) {
            mWrapper = wrapper;
            mNameTv.setText(wrapper.getNickname());
            mIdTv.setText(mContext.getString(R.string.main_device_id, wrapper.getUID()));
            showState(mStateTv, wrapper);
            // The action menu is hidden on each bind, so a recycled row never shows a menu opened
            // for another device.
            mMenuRootLl.setVisibility(View.GONE);
        }

        @OnClick(R2.id.major_fl)
        void clickMajor(View view) {
            // Binocular is checked first, so a binocular device that also supports lens linkage
            // opens the binocular screen.
            String key = mWrapper.isBinocularDevice() ? "com.bravora.modulemain.feature.binocular.mvpdisplay.activity.X35BinocularDeviceDisplayActivity"
                    : mWrapper.isLensSupportLinkageDevice() ? "com.bravora.modulemain.mvpdisplay.activity.X35LensLinkageDeviceDisplayActivity"
                    : "com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity";
            routeDevice(key, mWrapper, 4);
        }

        @OnClick({R2.id.x35_item_more_tv, R2.id.menu_iv})
        void clickMenu(View view) {
            // The more text and the menu icon both toggle the same menu between shown and hidden.
            mMenuRootLl.setVisibility(mMenuRootLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        @OnClick(R2.id.service_iv)
        void clickService(View view) {
            routeDevice("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03", mWrapper, 24);
        }

        @OnClick(R2.id.cloud_tv)
        void clickCloud(View view) {
            routeDevice("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03", mWrapper, 24);
        }

        @OnClick(R2.id.message_tv)
        void clickMessage(View view) {
            routeMessages(mWrapper);
        }

        @OnClick(R2.id.share_tv)
        void clickShare(View view) {
            routeShare(mWrapper);
        }

        /**
         * Any entry other than 4, 11 and 37 opens the display screen on playback; a lens-linkage
         * camera plays back in its own screen.
         */
        @OnClick(R2.id.playback_tv)
        void clickPlayback(View view) {
            // A binocular device with lens linkage is excluded here, so it opens the common
            // display screen.
            String key = mWrapper.isLensSupportLinkageDevice() && !mWrapper.isBinocularDevice() ? "com.bravora.modulemain.mvpdisplay.activity.X35LensLinkageDeviceDisplayActivity"
                    : "com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity";
            routeDevice(key, mWrapper, 5);
        }

        @OnClick(R2.id.cloud_video_tv)
        void clickCloudVideo(View view) {
            routeDevice("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity", mWrapper, 6);
        }

        @OnClick(R2.id.setting_tv)
        void clickSetting(View view) {
            // More than one channel opens the multi-channel settings screen; one channel or none
            // opens the single-device screen.
            String key = mWrapper.getChannelCount() > 1 ? "com.bravora.modulemain.x350.view.X35DevSettingNvrActivity"
                    : "com.bravora.modulemain.x350.view.X35DevSettingSingleActivity";
            routeDevice(key, mWrapper, 10);
        }

        @OnClick(R2.id.iot_4g_use_info)
        void clickIotInfo(View view) {
            routeDevice("com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity", mWrapper, 2);
        }

        @OnClick({R2.id.iot_4g_use_info_action_iv, R2.id.iot_4g_use_info_action_tv})
        void clickIotRe(View view) {
            // The action icon and its text open the same screen, with the same from value as
            // service_iv and cloud_tv use but a different one from the info row above.
            routeDevice("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03", mWrapper, 22);
        }
    }

    class TuyaDevViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.name_tv)
        TextView mNameTv;
        @BindView(R2.id.state_tv)
        ScrollTextView mStateTv;
        @BindView(R2.id.major_fl)
        FrameLayout mMajorFl;
        @BindView(R2.id.id_tv)
        TextView mIdTv;
        @BindView(R2.id.scene_tv)
        ScrollTextView mSceneTv;
        @BindView(R2.id.share_tv)
        ScrollTextView mShareTv;
        @BindView(R2.id.message_tv)
        ScrollTextView mMessageTv;

        private DeviceWrapper mWrapper;

        TuyaDevViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(DeviceWrapper wrapper) {
            mWrapper = wrapper;
            mNameTv.setText(wrapper.getNickname());
            mIdTv.setText(mContext.getString(R.string.main_device_id, wrapper.getUID()));
            showState(mStateTv, wrapper);
        }

        @OnClick(R2.id.major_fl)
        void clickMajor(View view) {
            // Both the main area and the scene text open the common display screen with the same
            // extras.
            routeDevice("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity", mWrapper, 4);
        }

        @OnClick(R2.id.scene_tv)
        void clickScene(View view) {
            routeDevice("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity", mWrapper, 4);
        }

        @OnClick(R2.id.share_tv)
        void clickShare(View view) {
            routeShare(mWrapper);
        }

        @OnClick(R2.id.message_tv)
        void clickMessage(View view) {
            routeMessages(mWrapper);
        }

        @OnClick(R2.id.menu_iv)
        void clickMenu(View view) {
            // Unlike routeDevice, this sends no channel extra.
            Router.build("com.bravora.modulemain.x350.view.X35DevSettingSingleActivity")
                    .with("uid_key", mWrapper.getUID()).with("from", 10).go(mContext);
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.search_root_ll)
        LinearLayout mSearchRootLl;
        @BindView(R2.id.content_edt)
        EditText mContentEdt;
        @BindView(R2.id.cancel_tv)
        TextView mCancelTv;
        @BindView(R2.id.clear_iv)
        ImageView mClearIv;

        SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A recreated search holder shows the keyword already in use, so the field and the
            // filtered rows match.
            mContentEdt.setText(mKeyword);
        }

        void inputFocusChange(View view, boolean hasFocus) {
            // The cancel text is shown only while the field has focus.
            mCancelTv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }

        void inputTextChange(CharSequence text) {
            mClearIv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            // Trimming makes " cam " search the same as "cam", and the equality check skips a
            // rebuild when only surrounding spaces changed.
            String keyword = text.toString().trim();
            if (!keyword.equals(mKeyword)) {
                search(keyword);
            }
        }

        @OnClick(R2.id.cancel_tv)
        void clickCancel(View view) {
            // Cancel empties the field and also drops its focus; the clear icon only empties it.
            mContentEdt.setText("");
            mContentEdt.clearFocus();
        }

        @OnClick(R2.id.clear_iv)
        void clickClear(View view) {
            mContentEdt.setText("");
        }
    }

    class AddDevViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.content_cv)
        CardView mContentCv;
        @BindView(R2.id.add_ll)
        LinearLayout mAddLl;

        AddDevViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.add_ll)
        void clickAdd(View view) {
            // With no device, the add row opens the code-scan screen.
            Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity").go(mContext);
        }
    }

    class TeachViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.content_fl)
        FrameLayout mContentFl;
        @BindView(R2.id.title_tv)
        TextView mTitleTv;

        TeachViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.content_fl)
        void clickContent(View view) {
            // The teach row opens the help and feedback screen.
            Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity").go(mContext);
        }
    }
}

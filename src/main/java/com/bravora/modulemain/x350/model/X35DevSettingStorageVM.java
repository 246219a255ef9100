package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingCommonAdapter;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.absInterface.LTEAPI;

/**
 * Storage settings of a camera: the memory card's status and space, downloading its videos and
 * formatting (repairing) it. statusStr is empty while there is no card.
 */
public class X35DevSettingStorageVM extends X35BaseSettingCommonListVM {

    /** Closes the force-format dialog. */
    public static final int ACTION_DISMISS_FORCE_FORMAT = 35;
    /** Data Boolean: whether the card holds storage; true stops the status row formatting. */
    public static final int ACTION_HAS_STORAGE = 36;
    /** Shows the space detail and the format confirmation. */
    public static final int ACTION_SHOW_FORMAT = 37;
    /** Shows the force-format dialog; data null, "again" or "finish". */
    public static final int ACTION_SHOW_FORCE_FORMAT = 38;

    public final ObservableField<String> statusStr = new ObservableField<>("");
    public final ObservableField<String> totalStr = new ObservableField<>("");
    public final ObservableField<String> usedStr = new ObservableField<>("");
    public final ObservableField<String> freeStr = new ObservableField<>("");

    private final SingleLiveEvent<Object> mShowMigrationDialog = new SingleLiveEvent<>();

    public X35DevSettingStorageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        addCommonItem(getString(R.string.devset_storage_space)).withItemTag("storage_setting_item_native_storage_space");
        addCommonItem(getString(R.string.devset_download_videos)).withItemTag("storage_setting_item_load_native_video_file");
        addCommonItem(getString(R.string.devset_format_card)).withItemTag("storage_setting_item_format_native_storage");
        checkConnect(true);
    }

    /**
     * Reads the card from the device (connecting first when needed). An unformatted card asks to
     * be initialised.
     */
    public void checkConnect(boolean fromCreate) {
        withOptions(options -> {
            readCard(options);
            if (fromCreate && "noformat".equals(options.getTFCardStatus())) {
                postAction(ACTION_SHOW_FORCE_FORMAT, null);
            }
        });
    }

    private void readCard(Options options) {
        String status = options.getTFCardStatus();
        int total = options.getTFCardTotalSpace();
        int free = options.getTFCardFreeSpace();
        String text;
        if (status == null || "none".equals(status)) {
            text = "";
        } else if ("exception".equals(status)) {
            text = getString(SrcStringManager.SRC_tfCard_exception);
        } else if ("noformat".equals(status)) {
            text = getString(SrcStringManager.SRC_tfCard_noFormat);
        } else {
            text = getString(SrcStringManager.SRC_tfCard_normal);
        }
        boolean hasCard = !text.isEmpty();
        statusStr.set(text);
        totalStr.set(getString(R.string.devset_card_total, hasCard ? StringUtil.formatFlow(total) : "-"));
        usedStr.set(getString(R.string.devset_card_used, hasCard ? StringUtil.formatFlow(total - free) : "-"));
        freeStr.set(getString(R.string.devset_card_free, hasCard ? StringUtil.formatFlow(free) : "-"));
        getItemByTag("storage_setting_item_native_storage_space").setRightText(hasCard ? text : getString(R.string.devset_no_card));
        postItems();
    }

    /**
     * Formats the card; repair is a format of an abnormal card. force: from the force-format
     * dialog, which closes on success and offers to repair again on failure.
     */
    public void doFormat(boolean repair, boolean force) {
        statusStr.set(getString(SrcStringManager.SRC_formatting));
        withOptions(options -> {
            boolean ok = options.formatTFCard();
            readCard(options);
            if (force) {
                postAction(ok ? ACTION_DISMISS_FORCE_FORMAT : ACTION_SHOW_FORCE_FORMAT, ok ? null : (repair ? "finish" : "again"));
            }
            if (ok) {
                postAction(ACTION_HAS_STORAGE, true);
                showErrorMsg(getString(R.string.devset_format_done));
            } else {
                showErrorMsg(getString(R.string.devset_setting_failed));
            }
        });
    }

    /**
     * The cloud storage entry (header) belongs to the cloud store, which this program does not
     * hold.
     */
    public boolean supportCloudEntry() {
        return false;
    }

    public void initCloudData(X35DevSettingCommonAdapter adapter, X35MainDeviceSettingSectionBinding sectionBinding,
                              X35MainDeviceSettingHeaderCloudStorageBinding headerBinding) {
    }

    public SingleLiveEvent<Object> getShowMigrationDialog() {
        return mShowMigrationDialog;
    }

    /**
     * Whether the device's 4G card is on a free trial package with nothing paid after it.
     */
    public boolean isIOTOnTrialPackage(boolean showTips) {
        LTEAPI lte = mDeviceWrapper.getLTE();
        return lte.isSupport() && lte.getPackageType() == 2 && !lte.hasCanUsePackAfterOnTrial();
    }

    /**
     * Opens the download of the card's videos (a screen of the larger program).
     */
    public void gotoDownloadPage(boolean fromCloud) {
        Router.build("com.bravora.modulemain.x350.view.X35DevSettingTFVideoDownloadActivity")
                .with("uid_key", mDeviceWrapper.getUID())
                .with("channel", mChannel)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .go(getApplication());
    }
}

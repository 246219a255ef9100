/*
 * Runs a version check off the main thread and reports it on the UI thread. check() reads the
 * installed version name and fetches version.json on a ThreadManager thread. It then posts the
 * result to onChecked(), which compares the two with isNewer(). A newer version is shown as an
 * UpgradeDialog under DIALOG_TAG. A failed check or an up-to-date app shows a toast only when the
 * check was manual.
 */
package com.dalvafen.modulelogin.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the app's download site for a newer version and offers it in a dialog; "Update" opens
 * the APK address for download. A forced update cannot be put off.
 */
public class VersionDownloadHelper {

    private static final String TAG = "VersionDownloadHelper";
    private static final String DIALOG_TAG = "version_download_dialog";
    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;

    public VersionDownloadHelper(FragmentActivity activity, FragmentManager fragmentManager) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    /**
     * @param manual   the user asked, so an up-to-date app or a failed check is also reported
     * @param restored the screen was recreated; a dialog it showed before comes back with the
     *                 fragment manager and is not asked for again
     */
    public void check(boolean manual, boolean restored) {
        // A recreated screen that already holds the dialog skips the request, so the dialog does
        // not appear twice.
        if (restored && mFragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        // Read on the calling thread before the background task starts, and passed along to the
        // UI-thread callback.
        String current = AppVersionUtil.getAppVersionName(mActivity);
        ThreadManager.getInstance().execute(() -> {
            VersionInfo latest = fetchLatest();
            mActivity.runOnUiThread(() -> onChecked(latest, current, manual));
        });
    }

    private VersionInfo fetchLatest() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(OpenAPIManager.url("/apk/appcloud/version.json")).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status but 200 counts as a failed check, just like an exception.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            VersionInfo info = new Gson().fromJson(out.toString("UTF-8"), VersionInfo.class);
            // A reply without a versionName is treated as a failure, so onChecked and isNewer can
            // rely on a non-empty latest.versionName.
            return info != null && !TextUtils.isEmpty(info.versionName) ? info : null;
        } catch (Exception e) {
            Log.w(TAG, "version check failed: " + e);
            return null;
        } finally {
            // Runs on every return path, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void onChecked(VersionInfo latest, String current, boolean manual) {
        // The result may arrive after the screen is gone or its state is saved. Showing a
        // DialogFragment after the state is saved throws, so such results are dropped.
        if (mActivity.isFinishing() || mActivity.isDestroyed() || mFragmentManager.isStateSaved()) {
            return;
        }
        if (latest != null && isNewer(latest.versionName, current)) {
            // Checked again because an automatic and a manual check can both finish with a newer
            // version.
            if (mFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
                UpgradeDialog.newInstance(latest).show(mFragmentManager, DIALOG_TAG);
            }
        } else if (manual) {
            // Here latest is null for a failed check and non-null when the installed version is
            // not older.
            Toast.makeText(mActivity, latest == null ? R.string.base_version_check_failed
                    : R.string.base_version_latest, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares dotted versions part by part as numbers, e.g. "1.10" is newer than "1.9".
     */
    static boolean isNewer(String latest, String current) {
        // An unknown installed version always counts as older.
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal and the result is false. With
        // "1.10" against "1.9", the first parts are equal and 10 > 9 decides it.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long parse(String part) {
        // Keeps only the leading digits: "3rc1" becomes 3, and "beta" becomes empty and so 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * version.json of the download site.
     */
    static class VersionInfo {
        String versionName;
        /** Where the APK is downloaded. */
        String url;
        /** What the version brings. */
        String content;
        /** The old version may no longer be used. */
        boolean force;
    }

    public static class UpgradeDialog extends DialogFragment {

        /**
         * The fields go into the arguments because the fragment manager recreates the dialog from
         * them after the screen is restored.
         */
        static UpgradeDialog newInstance(VersionInfo info) {
            Bundle args = new Bundle();
            args.putString("version", info.versionName);
            args.putString("url", info.url);
            args.putString("content", info.content);
            args.putBoolean("force", info.force);
            UpgradeDialog dialog = new UpgradeDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            boolean force = args.getBoolean("force");
            // A forced update cannot be dismissed with back or by tapping outside.
            setCancelable(!force);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.base_version_new, args.getString("version")))
                    .setMessage(args.getString("content"))
                    .setPositiveButton(R.string.base_version_update, (dialog, which) -> download(args.getString("url")));
            if (!force) {
                builder.setNegativeButton(R.string.base_version_later, null);
            }
            AlertDialog alertDialog = builder.create();
            // AlertDialog's own button handler dismisses the dialog. Replacing the positive
            // button's click listener once the dialog is shown keeps a forced dialog open after
            // "Update".
            if (force) {
                alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(v -> download(args.getString("url"))));
            }
            return alertDialog;
        }

        private void download(String url) {
            // A version.json without url makes "Update" do nothing.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            try {
                // The address is handed to whatever app handles ACTION_VIEW for it. If no app can
                // handle it, the failure is only logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no app opens " + url);
            }
        }
    }
}

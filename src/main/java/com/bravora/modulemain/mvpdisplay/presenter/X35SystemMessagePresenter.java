package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.mvpdisplay.contact.X35SystemMessageContact;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.database.SystemMessageDatabase;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Fetches the pages of the user's system messages from the cloud and stores the messages whose
 * read state the main screen counts. The first page ("pull") that arrives is also kept in a file,
 * which answers a request allowed to use it when the cloud does not.
 */
public class X35SystemMessagePresenter extends BasePresenter<X35SystemMessageContact.IView> implements X35SystemMessageContact.Presenter {
    private static final String TAG = "X35SysMessagePresenter";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Called on the caller's thread once the message is stored.
     */
    public interface ReadDataCallback {
        void onReadData(SystemMessageInfo.DataBean.ListBean itemInfo, boolean cacheFile, int index, int size);
    }

    /**
     * Asks for count messages of the types (a JSON list) from offset start. The answer reaches the
     * view on the main thread: 1 with the page (cacheFile true when it came from the kept first
     * page), 2 when there is no message at all, 5 when a later page is empty, 3 when neither the
     * cloud nor (with useCache, for a "pull") the kept page answered.
     */
    @Override
    public void requestSysMessage(String types, int start, int count, boolean useCache, String tag) {
        File cache = cacheFile();
        OpenAPIManager.getInstance().getUserController().getSystemMessageList(UserCache.getInstance().getAccessToken(),
                types, start, count, SystemMessageInfo.class, (code, result, e) -> {
                    SystemMessageInfo info = null;
                    boolean fromCache = false;
                    if (code == JAHttpManager.CODE_SUCCESS && result.getData() != null) {
                        info = result;
                        if ("pull".equals(tag)) {
                            writeCache(cache, result);
                        }
                    } else if (useCache && "pull".equals(tag)) {
                        info = readCache(cache);
                        fromCache = info != null;
                    }
                    SystemMessageInfo answer = info;
                    boolean cacheFile = fromCache;
                    mHandler.post(() -> deliver(answer, start, tag, cacheFile));
                });
    }

    private void deliver(SystemMessageInfo info, int start, String tag, boolean cacheFile) {
        X35SystemMessageContact.IView view = getView();
        if (view == null) {
            return;
        }
        if (info == null) {
            view.requestSysMessageResult(X35SystemMessageContact.REFRESH_FAIL_NETWORK, 0, null, tag, false);
            return;
        }
        int total = info.getData().getTotal();
        List<SystemMessageInfo.DataBean.ListBean> list = info.getData().getList();
        if (list == null || list.isEmpty()) {
            view.requestSysMessageResult(start == 0 ? X35SystemMessageContact.NO_SYSTEM_MESSAGE
                    : X35SystemMessageContact.ALL_LOADED_SYSTEM_MESSAGE, total, list, tag, cacheFile);
        } else {
            view.requestSysMessageResult(X35SystemMessageContact.GET_SYSTEM_MESSAGE, total, list, tag, cacheFile);
        }
    }

    /**
     * Stores the message for the logged-in user (once), then calls back.
     */
    @Override
    public void handleDataBase(SystemMessageInfo.DataBean.ListBean itemInfo, boolean cacheFile, int index, int size,
                               ReadDataCallback callBack) {
        SystemMessageDatabase.getInstance(ApplicationHelper.getInstance().getContext())
                .saveMessage(UserCache.getInstance().getUserName(), itemInfo.getId(), itemInfo.getCreateTime());
        if (callBack != null) {
            callBack.onReadData(itemInfo, cacheFile, index, size);
        }
    }

    private static File cacheFile() {
        return new File(FileUtil.getCacheMessageDir() + "system_message_" + UserCache.getInstance().getUserName() + ".json");
    }

    private static void writeCache(File file, SystemMessageInfo info) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            JAGson.getInstance().toJson(info, writer);
        } catch (IOException e) {
            Log.w(TAG, "writeCache: " + e);
        }
    }

    private static SystemMessageInfo readCache(File file) {
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            SystemMessageInfo info = JAGson.getInstance().fromJson(reader, SystemMessageInfo.class);
            return info == null || info.getData() == null ? null : info;
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "readCache: " + e);
            return null;
        }
    }
}

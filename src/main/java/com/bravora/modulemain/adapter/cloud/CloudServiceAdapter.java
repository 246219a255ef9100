/*
 * Abstract base for cloud storage backends: it locates hourly recording index files, turns their
 * entries into time ranges for a dispatcher, and signs segment paths inside M3U8 playlists.
 * Subclasses implement getRecords, getSchedule, getThumbnail and signUrl. They can build an index
 * key with getVideoObjectKey, pass the downloaded index text to parseVideoIndexFile, and pass
 * playlist bytes plus a SignOperator to signM3U8Content. parseVideoIndexFile first rebuilds the
 * text into a JSON array with dealVideoDataResult. It then converts each entry's timestamp through
 * date formatters that all instances share, used under the class lock. initialize stores a static
 * context that is shared by every adapter.
 */
package com.bravora.modulemain.adapter.cloud;

import android.content.Context;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary : 云服务适配类，对所有云服务的基础业务进行抽象，为不同的云服务封装基础备份业务接口，确保分立的业务逻辑不同，仍能在抽象的层面为不同的云服务业务进行统一利用。
 * <p>
 * 当新进云服务需要接入，请实现此类进行具体的基础业务定义
 */
public abstract class CloudServiceAdapter {

    private static final String TAG = "AdapterCloudProc";

    /**
     * Static, so one value set by initialize is shared by every adapter instance and subclass.
     */
    protected static Context sContext;

    /**
     * Both formatters are static and shared by all instances; they are only parsed or formatted
     * inside the synchronized block in parseVideoIndexFile, which serializes access to them.
     */
    private static volatile SimpleDateFormat sDateFormat4yMdHms = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()); //年月日时分秒
    protected static volatile SimpleDateFormat sDateFormat4yMd = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()); //年月日


    public static void initialize(Context context) {
        sContext = context;
    }

    /**
     * Recreates both formatters only when the full-timestamp one is null; while it is non-null,
     * the day formatter is left as it is.
     */
    public CloudServiceAdapter() {
        if (sDateFormat4yMdHms == null) {
            sDateFormat4yMdHms = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()); //年月日时分秒
            sDateFormat4yMd = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()); //年月日
        }
    }

    /**
     * 获取每小时的索引文件对象路径
     *
     * @param info       频道信息
     * @param startTime  录制开始时间
     * @param exactHour 具体到几点
     * @return 每小时的索引文件对象路径
     */
    protected static String getVideoObjectKey(StsChannelInfo info, String startTime, String exactHour) {
        // Joins the parts with slashes and repeats exactHour as folder and file name, so an
        // exactHour of "08" ends the key with "/08/index/08.index".
        return info.getPrefix() +
                "/" + info.getUsr_id() +
                "/" + startTime +
                "/" + info.getChannel() +
                "/" + exactHour +
                "/index" +
                "/" + exactHour + ".index";
    }

    /**
     * SignOperator：签名规则接口，实现具体的签名逻辑
     */
    protected interface SignOperator {
        /**
         * Receives the path that follows the host in a segment line and returns the text that
         * replaces that whole line in the playlist.
         */
        String sign(String str);
    }

    /**
     * 解析录像索引文件，并将录像分发给接收器
     *
     * @param info           频道信息
     * @param oss_index_file 索引文件信息
     * @param dispatchEntry  录像列表接收分发器
     * @return false-分发器拒绝继续接收，否则true
     */
    protected static boolean parseVideoIndexFile(StsChannelInfo info, String oss_index_file, RecordEventDispatchEntry dispatchEntry) {
        // A null index string leaves data null, so the method returns true and nothing is
        // dispatched.
        JSONArray data = null;
        if (null != oss_index_file) {
            // If the text holds no entry, the rebuilt string is just "]". JSONArray rejects it,
            // the exception is swallowed and data stays null.
            String str = dealVideoDataResult(oss_index_file);
            try {
                data = new JSONArray(str);
            } catch (JSONException e) {

            }
        }
        if (data == null) {
            return true; //无数据返回true
        }
        // A bad entry (missing key, unparsable starttime) throws inside the try and is skipped;
        // the loop goes on with the next index.
        final int len = data.length();
        for (int j = 0; j < len; ++j) {
            try {
                JSONObject child = (JSONObject) data.get(j);

                String m3u8name = child.getString("m3u8name");
                long start = child.getLong("starttime");
                int duration = child.getInt("duration");
                String vedio_type = child.getString("vedio_type");

                // starttime is read as a local wall-clock time. Adding the zone offset in effect at
                // that time gives seconds in which that wall-clock time is treated as UTC.
                // endSeconds uses the same scale.
                int startSeconds;
                int endSeconds;
                String endTime;
                synchronized (CloudServiceAdapter.class) {
                    // Appending "" turns the numeric starttime into its digits, which must follow
                    // the yyyyMMddHHmmss pattern to parse.
                    long startMillis = sDateFormat4yMdHms.parse(start + "").getTime();
                    int offset = TimeZone.getDefault().getOffset(startMillis);
                    startSeconds = (int) ((startMillis + offset) / 1000);
                    endSeconds = startSeconds + duration;
                    // Subtracting the same offset turns the shifted seconds back into a real
                    // instant, so endTime is the local wall-clock start plus duration. With a
                    // start ending in 083000 and duration 90, endTime ends in 083130.
                    endTime = sDateFormat4yMdHms.format(endSeconds * 1000L - offset);
                }

                // The start string goes on unchanged, and vedio_type "M" maps to 2 while any other
                // value maps to 1. A false reply ends the whole parse at once, so later entries
                // are never offered.
                if (!dispatchEntry.onRecordAvailable(startSeconds, endSeconds, String.valueOf(start), endTime, "M".equals(vedio_type) ? 2 : 1, m3u8name, info.getType(), info.getPrefix(), false)) {
                    // 分发器拒绝，不再接收录像
                    return false;
                }
            } catch (ParseException e) {
            } catch (JSONException e) {
            }
        }
        // Reached when every entry was either dispatched and accepted, or skipped.
        return true;
    }

    /**
     * 规范化录像索引文件字符串结构(避免有未闭合结构出现)
     *
     * @return JSON 数组字符串
     */
    private static String dealVideoDataResult(String str) {
        StringBuilder res = new StringBuilder();
        // Matches only flat objects whose first key is m3u8name, up to the first closing brace.
        // Text between or around such objects is dropped, which rebuilds a valid array even from a
        // truncated file.
        Pattern pattern = Pattern.compile("\\{\"m3u8name([^}]*)\\}");
        Matcher mat = pattern.matcher(str);
        res.append('[');
        while (mat.find()) {
            res.append(mat.group()).append(',');
        }
        // Removes the comma after the last match. With no match it removes the opening bracket
        // instead.
        res.deleteCharAt(res.length() - 1);
        res.append(']');
        return res.toString();
    }

    /**
     * 获取每小时视频的属性信息
     *
     * @param info          频道信息
     * @param startTime     录制开始时间
     * @param exactHour     具体到几点
     * @param dispatchEntry 录像列表接收分发器
     * @param listener      录像列表获取回调接口
     */
    public abstract void getRecords(StsChannelInfo info, String startTime, String exactHour, RecordEventDispatchEntry dispatchEntry, CommandResultListener listener);


    /**
     * 对 M3U8 内容中的 ts 行进行签名
     *
     * @param bytes    M3U8 内容
     * @param operator 签名规则，为空时返回 null
     * @return 已签名的 M3U8 内容
     */
    protected static String signM3U8Content(byte[] bytes, SignOperator operator) {
        // A null byte array or a null operator returns null rather than an empty string.
        if (null == bytes || null == operator) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        ByteArrayInputStream isBytes = new ByteArrayInputStream(bytes);
        // Decodes the bytes with the platform default charset.
        BufferedReader isReader = new BufferedReader(new InputStreamReader(isBytes));
        String oneLine, result;
        while (true) {
            try {
                oneLine = isReader.readLine();
            } catch (IOException e) {
                // A read failure is treated like end of input, so the lines read so far are still
                // returned.
                oneLine = null;
                e.printStackTrace();
            }
            if (null == oneLine) {
                break;
            } else {
                // 判断 M3U8 内容，是否为 ts 流文件相关信息
                result = getTSSubjectFormURL(oneLine);
                // A null result means the line is kept as read. Tags, comments and relative
                // segment names are not changed.
                if (result != null) {
                    // 此行是 ts 信息行，按签名规则替换
                    oneLine = operator.sign(result);
                }
                buffer.append(oneLine);
                // Every line, including the last, is followed by the two-character separator
                // "\n\r".
                buffer.append("\n\r");
            }
        }

        return buffer.toString();
    }

    /**
     * 提取 ts 信息行中域名之后的路径部分
     *
     * @param path 原始 ts 信息行
     * @return 域名之后的路径，非 http 行或无法截取时返回 null
     */
    private static String getTSSubjectFormURL(String path) {
        int start;
        // Only lines that start with "http" are treated as absolute segment addresses.
        if (!path.startsWith("http")) {
            return null;
        }
        String domain;

        try {
            URL url = new URL(path);
            domain = url.getProtocol() + "://" + url.getHost() + "/";
        } catch (MalformedURLException e) {
            // A malformed address falls back to cutting after the first ".com/".
            domain = ".com/";
            e.printStackTrace();
        }
        start = path.indexOf(domain);
        if (start >= 0) {
            try {
                path = path.substring(start + domain.length());
                return path;
            } catch (IndexOutOfBoundsException e) {
            }
        }

        // 兜底：按常见域名后缀截取
        start = path.indexOf(".com/");
        // Requires the suffix after the first character. The first ".com/" wins, then the first
        // ".cn/" is tried.
        if (start > 0) {
            start += ".com/".length();
            try {
                path = path.substring(start);
                return path;
            } catch (IndexOutOfBoundsException e) {
            }
        }
        start = path.indexOf(".cn/");
        if (start > 0) {
            start += ".cn/".length();
            try {
                path = path.substring(start);
                return path;
            } catch (IndexOutOfBoundsException e) {
            }
        }
        // An http line with no recognizable host end stays unsigned in the playlist.
        return null;
    }

    /**
     * 获取缩略图地址
     *
     * @param info    频道信息
     * @param snap_na 缩略图地址
     */
    public abstract String getThumbnail(StsChannelInfo info, String snap_na);

    /**
     * 获取每天视频的属性信息，一天在多少小时内有录像
     *
     * @param info          频道信息
     * @param startTime     录制开始时间
     * @param dispatchEntry 录像计划表接收分发器
     * @param listener      结果回调
     */
    public abstract void getSchedule(StsChannelInfo info, String startTime, RecordEventDispatchEntry dispatchEntry, CommandResultListener listener);


    /**
     * 获取签名后的公开访问地址
     *
     * @param info           频道信息
     * @param root           要签名的内容
     * @param exp            有效时间（单位：秒）
     * @param resultListener 签名的地址结果回调
     */
    public abstract void signUrl(StsChannelInfo info, String root, int exp, JAResultListener<Integer, String> resultListener);
}

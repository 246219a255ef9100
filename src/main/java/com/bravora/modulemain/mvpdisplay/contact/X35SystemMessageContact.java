/*
 * Groups the contract for the system message list. It holds the int result codes 1 to 5 that the
 * presenter reports through IView.requestSysMessageResult, the String codes "1" to "4" for kinds
 * of pushed system message, and the IView and Presenter pair. A request goes out through
 * Presenter.requestSysMessage and comes back as a single IView callback carrying the code,
 * total count and list.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.mvpdisplay.presenter.X35SystemMessagePresenter;

import java.util.List;

/**
 * description：系统消息 Contract
 */
public class X35SystemMessageContact {

    //获取到系统消息
    public static final int GET_SYSTEM_MESSAGE = 1;
    //没有更多系统消息
    public static final int NO_SYSTEM_MESSAGE = 2;
    //刷新失败网络问题
    public static final int REFRESH_FAIL_NETWORK = 3;
    //无网络状态
    public static final int NO_NETWORK = 4;
    //已经加载完全部消息
    public static final int ALL_LOADED_SYSTEM_MESSAGE = 5;

    // 4g提醒
    public static final String PUSH_SYSTEM_MESSAGE_4G = "1";
    // 云存服务推荐
    public static final String PUSH_SYSTEM_MESSAGE_CLOUD = "2";
    // 广告推荐
    public static final String PUSH_SYSTEM_MESSAGE_AD = "3";
    // EPR公告
    public static final String PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT = "4";

    /**
     * The only callback to the screen. Its code is meant to be compared with the int constants
     * above. Those int codes and the String push codes are separate sets even though their digits
     * overlap, so a push type must never be compared with a response code.
     */
    public interface IView extends IBaseView {
        /**
         * 请求结果
         * @param code 返回码
         * @param totalCount the total number of messages
         * @param messageList responseJson---->DataBean
         * @param tag    the request's tag, "pull" or "up"
         * @param cacheFile true when the page came from the kept first page
         */
        void requestSysMessageResult(int code, int totalCount, List<SystemMessageInfo.DataBean.ListBean> messageList, String tag,boolean cacheFile);
    }

    /**
     * handleDataBase reports through X35SystemMessagePresenter.ReadDataCallback rather than
     * through IView, so this contract depends on that presenter class and changing the callback
     * type affects both.
     */
    public interface Presenter extends IBasePresenter<X35SystemMessageContact.IView> {
        /**
         * 查询已读系统消息
         * @param types the message types
         * @param start the offset of the first message
         * @param count how many messages to ask for
         * @param useCache whether a failed "pull" falls back to the kept first page
         * @param tag "pull" for the first page, "up" for a later one
         */
        void requestSysMessage(String types, int start, int count, boolean useCache,String tag);

        /**
         * 系统消息相关操作
         * @param itemInfo  the message
         * @param cacheFile true when the list came from the kept first page
         * @param index its position in the list
         * @param size the list's size
         */
        void handleDataBase(SystemMessageInfo.DataBean.ListBean itemInfo, boolean cacheFile, int index, int size,X35SystemMessagePresenter.ReadDataCallback callBack);

    }


}

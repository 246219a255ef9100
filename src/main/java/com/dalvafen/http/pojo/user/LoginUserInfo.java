package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * Login answer: the session token and its lifetime in seconds. After a wrong password, times is
 * the number of tries left; -1 when the server did not send it.
 */
public class LoginUserInfo extends BaseInfo {
    private String access_token;
    private long expire_in;
    private int times = -1;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpire_in() {
        return expire_in;
    }

    public int getTimes() {
        return times;
    }

    /**
     * The advertisement answer's ads.
     */
    private List<AdvUrlClass> list;

    public List<AdvUrlClass> getList() {
        return list;
    }

    /**
     * One self-hosted ad: its image, the page a tap leads to, and its type (0 any user, 1 only for
     * users with 4G devices, 2 only for users with cloud storage devices).
     */
    public static class AdvUrlClass {
        private String img_loadurl;
        private String img_skipurl;
        private int adv_type;

        public String getImg_loadurl() {
            return img_loadurl;
        }

        public String getImg_skipurl() {
            return img_skipurl;
        }

        public int getAdv_type() {
            return adv_type;
        }
    }
}

package com.bradelor.moduleperson.pojo;

import java.util.List;

/**
 * The cloud's answer to a system-message request: one page of the user's messages, newest first,
 * and how many there are in all. A message's goInterface says where tapping it leads (goType 1 a
 * web page at goUri, goType 2 a screen of the app named by goUri, with the device in goParam).
 */
public class SystemMessageInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            /** "1" 4G reminder, "2" cloud service, "3" promotion, "4" announcement. */
            private String pushType;
            /** In seconds. */
            private int createTime;
            private GoInterfaceBean goInterface;
            /** The device the message is about, copied from goParam by the list. */
            private String eseeid;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPushType() {
                return pushType;
            }

            public int getCreateTime() {
                return createTime;
            }

            public GoInterfaceBean getGoInterface() {
                return goInterface;
            }

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public static class GoInterfaceBean {
                private int goType;
                private String goUri;
                private GoParamBean goParam;

                public int getGoType() {
                    return goType;
                }

                public String getGoUri() {
                    return goUri;
                }

                public GoParamBean getGoParam() {
                    return goParam;
                }

                public static class GoParamBean {
                    private String eseeid;
                    private String companyId;

                    public String getEseeid() {
                        return eseeid;
                    }

                    public String getCompanyId() {
                        return companyId;
                    }
                }
            }
        }
    }
}

package com.dalvafen.http.pojo.device;

import java.util.List;

/**
 * The data packages of a device's SIM card. Type 1 is a combo package, type 2 a limit package;
 * times are in seconds.
 */
public class PackageListInfo {
    private List<DataBean> data;
    private int error;

    public List<DataBean> getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public static class DataBean {
        private String package_id;
        private String package_name;
        private int type;
        private long start_time;
        private long stop_time;

        public String getPackageId() {
            return package_id;
        }

        public String getPackageName() {
            return package_name;
        }

        public int getType() {
            return type;
        }

        public long getStartTime() {
            return start_time;
        }

        public long getStopTime() {
            return stop_time;
        }
    }
}

package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's answer to a demo-list request: the demo centre's sections in order, each with its
 * icon and its demos.
 */
public class DemoListInfo extends BaseInfo {
    private List<SectionInfo> list = new ArrayList<>();

    public List<SectionInfo> getList() {
        return list;
    }

    public static class SectionInfo {
        private String title;
        private String icon;
        private List<DemosInfo> demos = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        /**
         * The address of the section's icon, empty when it has none.
         */
        public String getIcon() {
            return icon;
        }

        public List<DemosInfo> getDemos() {
            return demos;
        }
    }
}

package com.dalvafen.modulelist.manager;

import com.dalvafen.http.pojo.device.DemoListInfo;
import com.dalvafen.http.pojo.device.DemosInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The demo centre's sections as the cloud last listed them, with each section's icon and demos.
 */
public class DemoManager {
    private final List<DemoListInfo.SectionInfo> mSections = new ArrayList<>();

    public synchronized void update(List<DemoListInfo.SectionInfo> sections) {
        mSections.clear();
        mSections.addAll(sections);
    }

    /**
     * The section titles in the cloud's order.
     */
    public synchronized List<String> getVideoSections() {
        List<String> titles = new ArrayList<>();
        for (DemoListInfo.SectionInfo section : mSections) {
            titles.add(section.getTitle());
        }
        return titles;
    }

    /**
     * The section's icon address, or null for a section that is not listed.
     */
    public synchronized String getVideoSectionIcon(String title) {
        DemoListInfo.SectionInfo section = find(title);
        return section == null ? null : section.getIcon();
    }

    /**
     * The section's demos, empty for a section that is not listed.
     */
    public synchronized List<DemosInfo> getVideoSectionDemos(String title) {
        DemoListInfo.SectionInfo section = find(title);
        return section == null ? new ArrayList<>() : new ArrayList<>(section.getDemos());
    }

    private DemoListInfo.SectionInfo find(String title) {
        for (DemoListInfo.SectionInfo section : mSections) {
            if (section.getTitle().equals(title)) {
                return section;
            }
        }
        return null;
    }
}

package com.bravora.commonutils.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records which pages of a flow (registration "注册", forgot password "忘记密码") the user went
 * through, so an exit log can name them. A page is keyed by its class name plus the flow suffix
 * ("_reg" or "_pwd"); the flows' first pages are keyed by their bare class name.
 */
public class ANSPageTitleTool {

    private static final String GROUP_REGISTER = "注册";
    private static final String GROUP_FORGOT_PASSWORD = "忘记密码";

    private static final ANSPageTitleTool sInstance = new ANSPageTitleTool();

    /** Pages per flow, in the order they were entered. */
    private final Map<String, List<String>> mPages = new LinkedHashMap<>();

    public static ANSPageTitleTool getInstance() {
        return sInstance;
    }

    public void addPageByObjName(Object page) {
        addPageByObjName(page, "");
    }

    public synchronized void addPageByObjName(Object page, String suffix) {
        String key = page.getClass().getSimpleName() + (suffix == null ? "" : suffix);
        String group = groupOf(key);
        if (group == null) {
            return;
        }
        List<String> pages = mPages.get(group);
        if (pages == null) {
            pages = new ArrayList<>();
            mPages.put(group, pages);
        }
        pages.add(key);
    }

    /**
     * Forgets the flow's pages, e.g. when the flow ended successfully.
     */
    public synchronized void clean(String group) {
        mPages.remove(group);
    }

    /**
     * The flow's pages in order, or null when none was recorded. With clear, the flow is forgotten.
     */
    public synchronized List<String> getPageEvent(String group, boolean clear) {
        List<String> pages = clear ? mPages.remove(group) : mPages.get(group);
        if (pages == null || pages.isEmpty()) {
            return null;
        }
        return new ArrayList<>(pages);
    }

    private static String groupOf(String key) {
        if (key.endsWith("_reg") || key.equals("RegisterSecurityAuthActivity")) {
            return GROUP_REGISTER;
        }
        if (key.endsWith("_pwd") || key.equals("ForgotPswSecurityAuthActivity")) {
            return GROUP_FORGOT_PASSWORD;
        }
        return null;
    }
}

package com.dalvafen.device.utils;

import java.nio.charset.StandardCharsets;

/**
 * Keeps typed text within a number of bytes (UTF-8): of the text just typed, only what fits is
 * kept.
 */
public class LimitStringTool {

    /**
     * The shortened text and where the cursor goes in it.
     */
    public static class LimitString {
        private final String mText;
        private final int mSelectPosition;

        LimitString(String text, int selectPosition) {
            mText = text;
            mSelectPosition = selectPosition;
        }

        public int getSelectPosition() {
            return mSelectPosition;
        }

        @Override
        public String toString() {
            return mText;
        }
    }

    /**
     * text is the text after a change that put count characters at start (as a TextWatcher's
     * onTextChanged reports it). Returns null when the text is within maxBytes; otherwise the text
     * with the typed characters cut to what fits (whole characters), or, when the text is over
     * even without them, cut at its end.
     */
    public static LimitString limitByteCount(String text, int start, int before, int count, int maxBytes) {
        if (text == null || bytes(text) <= maxBytes) {
            return null;
        }
        String head = text.substring(0, start);
        String typed = text.substring(start, start + count);
        String tail = text.substring(start + count);
        int room = maxBytes - bytes(head) - bytes(tail);
        if (room < 0) {
            String cut = fit(head + tail, maxBytes);
            return new LimitString(cut, cut.length());
        }
        String kept = fit(typed, room);
        return new LimitString(head + kept + tail, head.length() + kept.length());
    }

    /**
     * The longest start of s, in whole characters, of at most maxBytes.
     */
    private static String fit(String s, int maxBytes) {
        int used = 0;
        int end = 0;
        while (end < s.length()) {
            int next = s.offsetByCodePoints(end, 1);
            int size = bytes(s.substring(end, next));
            if (used + size > maxBytes) {
                break;
            }
            used += size;
            end = next;
        }
        return s.substring(0, end);
    }

    private static int bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }
}

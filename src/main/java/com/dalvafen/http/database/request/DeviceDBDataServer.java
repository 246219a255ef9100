package com.dalvafen.http.database.request;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device records of the local store.
 */
public class DeviceDBDataServer {

    /**
     * The check value stored with a device's login: the time it was made and an MD5 of the time,
     * user and password, as "time:md5".
     */
    public static String genDeviceVerify(long time, String user, String password) {
        String text = time + ":" + (user == null ? "" : user) + ":" + (password == null ? "" : password);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return time + ":" + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

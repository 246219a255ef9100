/*
 * Holds the id, MIME type and file path of a thumbnail; each field starts null and each getter
 * returns whatever was last set.
 */
package com.bravora.commonutils.pojo;

public class ThumbInfo {
    private String unionId;
    private String mimeType;
    private String filePath;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

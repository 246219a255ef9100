package com.dalvafen.http.pojo.device.database;

/**
 * A voice reply a doorbell can play to a visitor: a built-in clip from the assets, or one the user
 * recorded (fromRecord, kept in FileUtil.getAudioDir). Clips are G.711 A-law, 8000 Hz mono.
 */
public class LocalAudioAnswerInfo {
    private String audioNameCN;
    private String audioNameEN;
    private String fileName;
    private boolean fromRecord;

    public String getAudioNameCN() {
        return audioNameCN;
    }

    public void setAudioNameCN(String audioNameCN) {
        this.audioNameCN = audioNameCN;
    }

    public String getAudioNameEN() {
        return audioNameEN;
    }

    public void setAudioNameEN(String audioNameEN) {
        this.audioNameEN = audioNameEN;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isFromRecord() {
        return fromRecord;
    }

    public void setFromRecord(boolean fromRecord) {
        this.fromRecord = fromRecord;
    }
}

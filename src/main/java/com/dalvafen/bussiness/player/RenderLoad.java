package com.dalvafen.bussiness.player;

/**
 * Takes the decoded audio and video of a player.
 */
public interface RenderLoad {

    void writeAudioFrame(byte[] buffer);

    void renderVideoTexture(int format, int type, byte[] rgb888b, long textureID,
                            int width, int height, boolean isBack, int rotation, int mirror,
                            int decodeType, long frameIndex);
}

package com.dalvafen.bussiness.player.listener;

/**
 * What the render surface reports to the screen: taps, zoom, paging between split screens,
 * screen selection and frame size changes.
 */
public interface OnRenderChangedListener {

    void onSingleClicked(int status, int screenIndex, int totalCount, int showScreenIndex);

    void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex);

    void onScaleZoomBack(float scale, float ratioX, float ratioY);

    void onPageChanged(int offset, int pageIndex, int total, int showScreenIndex);

    void onScroll(int scrollState);

    void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task);

    void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex);

    int getScene4PanoramaDoubleTap();

    void onCruiseStop();

    void onFrameSizeChange(int index);

    void onCustomScaleChange(float scale, boolean multiChannel);
}

package com.bravora.modulemain.mvpdisplay.view;

import android.view.View;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;
import com.dalvafen.bussiness.player.RenderPipe;

/**
 * What a display screen offers its control parts: the video surface and its render pipe, the
 * screen size and orientation, the selected channel, the visit log, the play button, capture and
 * record results, and the channel, aspect and display-mode windows.
 */
public interface IDisplayView extends IBaseView {

    boolean isLandscapeDisplay();

    Size getScreenSize();

    void onRenderInit(RenderPipe renderPipe);

    void onGLRenderHelperInit(GLRenderHelper glRenderHelper);

    GLSurfaceViewOrg getGLSurfaceView();

    /**
     * The second video view of dual-lens cameras; null on other screens.
     */
    default GLTextureView getGLTextureView() {
        return null;
    }

    /**
     * The framing window of lens-linkage cameras; null on other screens.
     */
    default X35LensLinkageView getLinkageView() {
        return null;
    }

    default X35LensLinkageSensor getLinkageSensor() {
        return null;
    }

    /**
     * The error layer of the zoom (gun) lens of dual-lens cameras; other screens have none.
     */
    default void showOrHideGunPlayErrorView(boolean isShow) {
    }

    boolean isSurfaceCreated();

    int getChannel();

    DisplayLogCollector getLogger();

    void setDisplayAspect(float aspect);

    void setDisplayMode(int displayMode);

    void setInstallMode(int installMode, boolean resetDisplayMode);

    void showPlayButton();

    void hidePlayButton();

    boolean isPlayButtonShowing();

    /**
     * A thumbnail of the device was saved.
     */
    void showThumbCaptureResult();

    void showCaptureResult(boolean success, String path, boolean show);

    /**
     * Recording runs since recordStatus seconds.
     */
    void showRecordStatus(int recordStatus);

    void hideRecordStatus();

    void showAspectDialog();

    void showChannelDialog(View anchor);

    void dismissChannelDialog();

    void showDisplayModeWindow(View anchor);

    void dismissDisplayModeWindow();
}

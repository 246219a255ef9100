/*
 * Base class for the preview fragments shown inside the display Activity. Almost every
 * IDisplayView and helper method is forwarded unchanged to mIDisplayView, the Activity-side
 * SurfaceConfigContact.IView, so rendering, toast, capture and record-status requests from a
 * fragment are all handled by the Activity. setIDisplayView must be called before any forwarded
 * method runs, or the forward dereferences a null field. The OnRenderChangedListener callbacks and
 * the lifecycle hooks (start, updateAspect, back, exit, leave) are empty or fixed defaults for
 * subclasses to override.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import com.app.jagles.video.GLRenderHelper;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;

/**
 * description：预览Fragment基类
 */
public abstract class DisplayFragment extends BaseMVPFragment implements OnRenderChangedListener, IDisplayView {
    // IDisplayView的Proxy
    protected SurfaceConfigContact.IView mIDisplayView;
    /**
     * Set from outside through setViewHelper. This class only stores it, for subclasses to use.
     */
    protected DisplayFunctionViewHelper mViewHelper;
    /**
     * 设置当前Fragment与Activity对接的参数
     * @param displayView Fragment对应的接口
     */
    public final void setIDisplayView(SurfaceConfigContact.IView displayView) {
        // Final, so subclasses cannot change how the proxy is installed. The value is stored as
        // given, and every forwarding method below uses it without a null check.
        mIDisplayView = displayView;
    }

    public void setViewHelper(DisplayFunctionViewHelper viewHelper){
        mViewHelper = viewHelper;
    }
    /* ********************************************************
     * 用于和Fragment父容器Activity交流状态或请求状态改变的接口
     ******************************************************** */
    /**
     * 启动播放，这可能是一个在启动时或者手动再开启的过程
     */
    public void start() {}
    /**
     * Activity在横竖屏发生变化改变页面布局时通知Fragment作Surface的大小能更新。
     */
    public void updateAspect(float originAspect) {}

    /* ********************************************************
     * 用于和多屏预览容器交流的接口
     ******************************************************** */
    /**
     * 获取单屏场景
     */
    @Override
    public int getScene4PanoramaDoubleTap() {
        // Always 0 here, the single-screen case. A subclass that shows several screens has to
        // override this to report a different scene.
        return 0;
    }

    /* ********************************************************
     * 实现IDisplayView接口的Activity代理函数
     ******************************************************** */
    @Override
    public boolean isLandscapeDisplay() {
        // From here on, each forwarding method throws NullPointerException if setIDisplayView has
        // not been called yet.
        return mIDisplayView.isLandscapeDisplay();
    }

    @Override
    public Size getScreenSize() {
        return mIDisplayView.getScreenSize();
    }

    @Override
    public void onRenderInit(RenderPipe render) {
        mIDisplayView.onRenderInit(render);
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {
        mIDisplayView.onGLRenderHelperInit(glRenderHelper);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIDisplayView.isSurfaceCreated();
    }

    @Override
    public int getChannel() {
        return mIDisplayView.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mIDisplayView.getLogger();
    }

    @Override
    public void setDisplayAspect(float displayAspect) {
        mIDisplayView.setDisplayAspect(displayAspect);
    }

    @Override
    public void setDisplayMode(int mode) {
        mIDisplayView.setDisplayMode(mode);
    }

    @Override
    public void setInstallMode(int mode, boolean resetDisplayMode) {
        mIDisplayView.setInstallMode(mode, resetDisplayMode);
    }

    @Override
    public void showPlayButton() {
        mIDisplayView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mIDisplayView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mIDisplayView.isPlayButtonShowing();
    }

    @Override
    public void showThumbCaptureResult() {
        mIDisplayView.showThumbCaptureResult();
    }

    @Override
    public void showCaptureResult(boolean success, String msg, boolean thumb) {
        mIDisplayView.showCaptureResult(success, msg, thumb);
    }

    @Override
    public void showRecordStatus(int recordTime) {
        mIDisplayView.showRecordStatus(recordTime);
    }

    @Override
    public void hideRecordStatus() {
        mIDisplayView.hideRecordStatus();
    }

    @Override
    public void showToast(int toastString) {
        // Only this overload checks isResumed. A string-resource toast requested while the
        // fragment is not resumed is silently dropped, whereas the String and long-toast overloads
        // always forward.
        if(!isResumed()){
            return;
        }
        mIDisplayView.showToast(toastString);
    }

    @Override
    public void showToast(String toast) {
        mIDisplayView.showToast(toast);
    }

    @Override
    public void showToast(int toastString, boolean longToast) {
        mIDisplayView.showToast(toastString, longToast);
    }

    @Override
    public void showToast(String toast, boolean longToast) {
        mIDisplayView.showToast(toast, longToast);
    }

    @Override
    public void showToast(String toast, boolean longToast, int gravity) {
        mIDisplayView.showToast(toast, longToast, gravity);
    }

    public boolean back(boolean manual) {
        // Default answers: back and leave return true and isPlayback returns false. A subclass
        // that does not override them therefore reports itself as not in playback.
        return true;
    }

    public boolean isPlayback() {
        return false;
    }

    public void exit(boolean finish) {}

    public boolean leave() {
        return true;
    }

    /* ********************************************************
     * 实现FunctionViewHelperIView接口的Activity代理函数
     ******************************************************** */
    @Override
    public void showAspectDialog() {
        mIDisplayView.showAspectDialog();
    }

    @Override
    public void showChannelDialog(View channelButton) {
        mIDisplayView.showChannelDialog(channelButton);
    }

    @Override
    public void dismissChannelDialog() {
        mIDisplayView.dismissChannelDialog();
    }

    @Override
    public void showDisplayModeWindow(View modeButton) {
        mIDisplayView.showDisplayModeWindow(modeButton);
    }

    @Override
    public void dismissDisplayModeWindow() {
        mIDisplayView.dismissDisplayModeWindow();
    }

    /* ********************************************************
     * 实现OnRenderChangedListener接口的Fragment接口
     * (主要用来更新多屏预览容器的滚动进度或者传递单击和双击事件)
     ******************************************************** */
    @Override
    public void onSelectScreenChanged(boolean forSingleScreen, int screenCount, int position) {}

    /**
     * These render callbacks are empty, so a subclass overrides only the events it needs. Scale,
     * page, click, scroll and visibility events that reach this base class are ignored.
     */
    @Override
    public void onScaleZoomBack(float scale, float x, float y) {}

    @Override
    public void onCustomScaleChange(float scale, boolean hasZoomBack) {}

    @Override
    public void onPageChanged(int newPage, int originX, int offsetX, int pageWidth) {}

    @Override
    public void onFrameSizeChange(int size) {}

    @Override
    public void onSingleClicked(int screenWidth, int screenHeight, int posX, int posY) {}

    @Override
    public void onDoubleClicked(int screenWidth, int screenHeight, int posX, int posY) {}

    @Override
    public void onScroll(int distance) {}

    @Override
    public void onScreenVisibilityChanged(int firstVisibleChildIndex, int[] documentBottoms, int[] parentTranslationYs, int[] parentHeights) {}

    @Override
    public void onCruiseStop() {}

    public void setEnabled(boolean enabled, boolean fullScreen) {
        // Ignores fullScreen and passes enabled straight to setUserVisibleHint, so enabling or
        // disabling follows the same path as a visibility-hint change.
        setUserVisibleHint(enabled);
    }
}

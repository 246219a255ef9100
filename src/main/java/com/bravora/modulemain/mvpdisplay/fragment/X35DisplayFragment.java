/*
 * Serves as the abstract base for display fragments: it forwards view queries and UI commands to
 * an X35SurfaceConfigContact.IView delegate and gives default results for lifecycle and state
 * hooks that subclasses may override. The delegate must be installed through setIDisplayView
 * before any forwarding method runs, because none of them check it for null. Render and gesture
 * callbacks such as taps, scroll, page and frame-size changes are empty here, so only subclasses
 * that override them react. The helper passed to setViewHelper is stored for subclasses; nothing
 * in this class reads it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Dialog;
import android.view.View;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.X35IDisplayView;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;

public abstract class X35DisplayFragment extends BaseMVPFragment implements OnRenderChangedListener, X35IDisplayView {

    /**
     * Dereferenced directly by every forwarding method, so calling one while this is unset throws
     * a NullPointerException.
     */
    protected X35SurfaceConfigContact.IView mIDisplayView;
    protected DisplayFunctionViewHelper mViewHelper;

    /**
     * Only enable is used, passed on as the user-visible hint; detach is ignored unless a subclass
     * overrides this.
     */
    public void setEnabled(boolean enable,boolean detach){
        setUserVisibleHint(enable);
    }

    /**
     * Declared final so subclasses cannot alter how the delegate is installed. Calling it again
     * simply replaces the previous delegate.
     */
    public final void setIDisplayView(X35SurfaceConfigContact.IView iDisplayView) {
        mIDisplayView = iDisplayView;
    }

    public void setViewHelper(DisplayFunctionViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    @Override
    public boolean isLandscapeDisplay() {
        return mIDisplayView.isLandscapeDisplay();
    }

    @Override
    public Size getScreenSize() {
        return mIDisplayView.getScreenSize();
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mIDisplayView.onRenderInit(renderPipe);
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {
        mIDisplayView.onGLRenderHelperInit(glRenderHelper);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    public GLTextureView getGLTextureView() {
        return mIDisplayView.getGLTextureView();
    }

    public X35LensLinkageView getLinkageView() {
        return mIDisplayView.getLinkageView();
    }

    public X35LensLinkageSensor getLinkageSensor() {
        return mIDisplayView.getLinkageSensor();
    }

    public void showOrHideGunPlayErrorView(boolean isShow) {
        mIDisplayView.showOrHideGunPlayErrorView(isShow);
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIDisplayView.isSurfaceCreated();
    }

    /**
     * The base answer is true; subclasses override this to report their own state.
     */
    public boolean checkRecording() {
        return true;
    }

    /**
     * Returns false unless overridden.
     */
    public boolean isForceDemolition() {
        return false;
    }

    /**
     * Empty by default; subclasses put their start-up work here.
     */
    public void start() {
    }

    /**
     * Returns true by default, and so do back below. Callers get true from any subclass that does
     * not override these.
     */
    public boolean leave() {
        return true;
    }

    public boolean back(boolean fromButton) {
        return true;
    }

    /**
     * Does nothing by default, whatever the value of outside.
     */
    public void exit(boolean outside) {

    }

    public boolean isCalling() {
        return false;
    }

    public boolean isOneKeyCall() {
        return false;
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle a null id.
     */
    public String getDeviceId() {
        return null;
    }

    @Override
    public int getChannel() {
        return mIDisplayView.getChannel();
    }

    /**
     * Returns false by default, marking a plain fragment as not in playback.
     */
    public boolean isPlayback() {
        return false;
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mIDisplayView.getLogger();
    }

    @Override
    public void setDisplayAspect(float aspect) {
        mIDisplayView.setDisplayAspect(aspect);
    }

    @Override
    public void setDisplayMode(int displayMode) {
        mIDisplayView.setDisplayMode(displayMode);
    }

    @Override
    public void setInstallMode(int installMode, boolean resetDisplayMode) {
        mIDisplayView.setInstallMode(installMode, resetDisplayMode);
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
    public void showCaptureResult(boolean success, String path,boolean show) {
        mIDisplayView.showCaptureResult(success, path, show);
    }

    @Override
    public void showRecordStatus(int recordStatus) {
        mIDisplayView.showRecordStatus(recordStatus);
    }

    @Override
    public void hideRecordStatus() {
        mIDisplayView.hideRecordStatus();
    }

    /**
     * Answers 0 itself instead of asking the delegate, unlike the other query methods here.
     */
    @Override
    public int getScene4PanoramaDoubleTap() {
        return 0;
    }

    /**
     * Only this overload checks the lifecycle. A resource toast requested while the fragment is
     * not resumed is dropped silently, while the other showToast overloads always forward.
     */
    @Override
    public void showToast(int resId) {
       if(!isResumed()){
           return;
       }
        mIDisplayView.showToast(resId);
    }

    @Override
    public void showToast(String text) {
        mIDisplayView.showToast(text);
    }

    @Override
    public void showToast(int resId, boolean showLong) {
        mIDisplayView.showToast(resId, showLong);
    }

    @Override
    public void showToast(String text, boolean showLong) {
        mIDisplayView.showToast(text, showLong);
    }

    @Override
    public void showToast(String message, boolean showLong, int gravity) {
        mIDisplayView.showToast(message, showLong, gravity);
    }

    /**
     * Tap, scale and cruise callbacks do nothing at this level, so events reach no handler unless
     * a subclass overrides them.
     */
    @Override
    public void onSingleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {

    }

    @Override
    public void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {

    }

    @Override
    public void onScaleZoomBack(float scale, float ratioX, float ratioY) {

    }

    @Override
    public void showAspectDialog() {
        mIDisplayView.showAspectDialog();
    }

    @Override
    public void showChannelDialog(View filter) {
        mIDisplayView.showChannelDialog(filter);
    }

    @Override
    public void dismissChannelDialog() {
        mIDisplayView.dismissChannelDialog();
    }

    @Override
    public void showDisplayModeWindow(View mainDisplay) {
        mIDisplayView.showDisplayModeWindow(mainDisplay);
    }

    @Override
    public void dismissDisplayModeWindow() {
        mIDisplayView.dismissDisplayModeWindow();
    }

    @Override
    public void onCruiseStop() {

    }

    @Override
    public void onScroll(int scrollState) {

    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {

    }

    @Override
    public void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task) {

    }

    /**
     * The dialog comes entirely from the delegate; existingOnly is passed through unchanged.
     */
    @Override
    public Dialog getCalendarDialog(boolean existingOnly) {
        return mIDisplayView.getCalendarDialog(existingOnly);
    }

    @Override
    public void updateDeviceItemAfterExit() {
        mIDisplayView.updateDeviceItemAfterExit();
    }

    @Override
    public void onCustomScaleChange(float scale,boolean multiChannel) {

    }

    @Override
    public void onPageChanged(int offset, int pageIndex, int total,int showScreenIndex) {

    }

    /**
     * Not part of any interface: a no-op hook, separate from setDisplayAspect, which forwards to
     * the delegate.
     */
    public void updateAspect(float aspect){

    }

    /**
     * Frame-size changes are ignored in the base class.
     */
    @Override
    public void onFrameSizeChange(int index){

    }
}

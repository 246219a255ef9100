/*
 * Handles the server's reply for the float ad. The work runs on the presenter's handler. It
 * filters the returned ads by the current channel's device features, picks one survivor at random,
 * and builds an 80dp image view with a 24dp close button. Glide loads the image.
 * FloatAdLoadListener passes both views to the view layer only once the picture is ready, so a
 * failed load shows nothing. The click and close handlers call back into the presenter's view, and
 * the close also records a time in HabitCache.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;

import java.io.IOException;
import java.util.Random;

class FloatAdResultListener implements JAResultListener<Integer, LoginUserInfo> {

    FloatAdResultListener(X35LiveConfigPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every step reads this presenter's handler, view, context and channel wrapper.
     * FloatAdLoadListener also reaches the presenter through this field.
     */
    final X35LiveConfigPresenter presenter;

    @Override
    public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
        // Without a handler there is nothing to run the UI work on, so the result is dropped.
        if (presenter.mHandler == null) {
            return;
        }

        presenter.mHandler.post(() -> {

            // Checked inside the posted task because the view can be detached between the post and
            // its run.
            if (null == presenter.getView()) {
                return;
            }

            // Only result code 1 with a non-null list is handled. Any other outcome ends here and
            // shows nothing.
            if (code == JAHttpManager.CODE_SUCCESS && loginUserInfo != null && loginUserInfo.getList() != null) {
                // Drop ads for services the device already supports
                for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                    LoginUserInfo.AdvUrlClass advUrlClass = loginUserInfo.getList().get(i);
                    // The LTE branch wins when capabilities are present and LTE is supported. The
                    // cloud branch is tried only otherwise, so a device with both drops only type
                    // 2 ads. The response list is changed in place.
                    if (presenter.getRealWrapper(presenter.mChannel).getInfo().getCapabilities() != null && presenter.getRealWrapper(presenter.mChannel).getLTE().isSupport()) {
                        if (2 == advUrlClass.getAdv_type()) {
                            loginUserInfo.getList().remove(i);
                            // Steps back after the remove so the element shifted into slot i is
                            // checked next. For [type 2, type 1] on an LTE device, index 0 is
                            // removed, i becomes -1, the loop raises it to 0, and the type 1 ad is
                            // tested.
                            i--;
                        }
                    } else if (presenter.getRealWrapper(presenter.mChannel).getCloud().isSupport()) {
                        if (1 == advUrlClass.getAdv_type()) {
                            loginUserInfo.getList().remove(i);
                            i--;
                        }
                    }
                }
                int len = loginUserInfo.getList().size();
                if (len > 0) {
                    // nextInt(len) returns 0 to len-1, so each remaining ad has an equal chance.
                    // With len 3, any of indexes 0, 1 and 2 can be chosen.
                    LoginUserInfo.AdvUrlClass advUrlClass = loginUserInfo.getList().get(new Random().nextInt(len));
                    // An ad with an empty image URL ends the work here; no other ad is picked
                    // instead.
                    if (!TextUtils.isEmpty(advUrlClass.getImg_loadurl())) {
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) DisplayUtil.dip2px(presenter.getContext(), 80), (int) DisplayUtil.dip2px(presenter.getContext(), 80));
                        ImageView floatIv = new ImageView(presenter.getContext());
                        floatIv.setLayoutParams(params);
                        ImageView closeIv = new ImageView(presenter.getContext());
                        closeIv.setPadding(
                                (int) DisplayUtil.dip2px(presenter.getContext(), 6),
                                (int) DisplayUtil.dip2px(presenter.getContext(), 8),
                                (int) DisplayUtil.dip2px(presenter.getContext(), 8),
                                (int) DisplayUtil.dip2px(presenter.getContext(), 6)
                        );
                        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams((int) DisplayUtil.dip2px(presenter.getContext(), 24), (int) DisplayUtil.dip2px(presenter.getContext(), 24));
                        // With no vertical gravity, this places the close button at the top right
                        // of a FrameLayout.
                        closeParams.gravity = Gravity.RIGHT;
                        closeIv.setLayoutParams(closeParams);
                        closeIv.setImageResource(R.mipmap.icon_main_bottom_float_close);
                        // SIZE_ORIGINAL keeps the image's own pixel size. The listener returns
                        // false, so Glide still sets the drawable into floatIv after the listener
                        // posts the views to the view layer.
                        Glide.with((Context) presenter.getContext())
                                .load(advUrlClass.getImg_loadurl())
                                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                .addListener(new FloatAdLoadListener(this, floatIv, closeIv))
                                .into(floatIv);
                        // Copies the chosen ad's type and URLs into an ADInfo bean and passes 9
                        // and false as they stand; the banner click passes 10.
                        floatIv.setOnClickListener((View v) -> {
                            ADInfo.DataBean bean = new ADInfo.DataBean();
                            bean.setAdvType(advUrlClass.getAdv_type());
                            bean.setADImageUrl(advUrlClass.getImg_loadurl());
                            bean.setADSkipUrl(advUrlClass.getImg_skipurl());
                            ((X35LiveConfigContact.IView) presenter.getView()).clickFloatOrBannerAd(bean, 9, false);
                        });
                        closeIv.setOnClickListener(v -> {
                            // The close time is stored under the float icon key, which is kept
                            // apart from the banner's key.
                            HabitCache.setFloatCloseTimeOf("eseecloud_preView_icon");
                            ((X35LiveConfigContact.IView) presenter.getView()).closeFloatAd();
                        });
                    }
                }
            }
        });
    }
}

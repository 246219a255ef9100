/*
 * Handles the server's reply for the banner ad and chooses between the banner and the float ad. On
 * the presenter's handler it filters the ads by the channel's device features and picks one at
 * random. It then builds a full-width banner view with a close button and loads the image through
 * Glide with BannerAdLoadListener. presenter.loadFloatAd() is called only when the reply is not
 * usable or no ad survives the filter, so each reply leads to at most one kind of ad. The click
 * and close handlers report to the presenter's view, and the close also records a time in
 * HabitCache.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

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
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;

import java.io.IOException;
import java.util.Random;

class BannerAdResultListener implements JAResultListener<Integer, LoginUserInfo> {
    BannerAdResultListener(X35LiveConfigPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This presenter is shared with BannerAdLoadListener, which reads its handler, context and
     * view.
     */
    final X35LiveConfigPresenter presenter;

    @Override
    public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
        // With no handler nothing runs, not even the float-ad fallback.
        if (presenter.mHandler == null) {
            return;
        }

        presenter.mHandler.post(() -> {
            // A detached view also skips the float-ad fallback, because this return leaves the
            // whole task.
            if (null == presenter.getView()) {
                return;
            }
            // Any other code, a null result or a null list goes straight to the float-ad request
            // at the end.
            if (code == JAHttpManager.CODE_SUCCESS && loginUserInfo != null && loginUserInfo.getList() != null) {
                // Drop ads for services the device already supports
                for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                    LoginUserInfo.AdvUrlClass advUrlClass = loginUserInfo.getList().get(i);
                    // The same filter as the float ad. With capabilities present and LTE
                    // supported, type 2 ads are removed; otherwise cloud support removes type 1.
                    // The list is changed in place.
                    if (presenter.getRealWrapper(presenter.mChannel).getInfo().getCapabilities() != null
                            && presenter.getRealWrapper(presenter.mChannel).getLTE().isSupport()) {
                        if (2 == advUrlClass.getAdv_type()) {
                            loginUserInfo.getList().remove(i);
                            // Keeps i on the element that moved into the removed slot, so no ad is
                            // skipped.
                            i--;
                        }
                    } else if (presenter.getRealWrapper(presenter.mChannel).getCloud().isSupport()) {
                        if (1 == advUrlClass.getAdv_type()) {
                            loginUserInfo.getList().remove(i);
                            i--;
                        }
                    }
                }
                if (loginUserInfo.getList().size() > 0) {
                    // A uniform pick among the ads left after filtering.
                    LoginUserInfo.AdvUrlClass advUrlClass = loginUserInfo.getList().get(new Random().nextInt(loginUserInfo.getList().size()));
                    if (!TextUtils.isEmpty(advUrlClass.getImg_loadurl())) {
                        ImageView bannerIv = new ImageView(presenter.getContext());
                        // The height starts as WRAP_CONTENT; BannerAdLoadListener later replaces
                        // it with a height derived from the image's ratio.
                        bannerIv.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageView closeIv = new ImageView(presenter.getContext());
                        closeIv.setPadding(
                                (int) DisplayUtil.dip2px(presenter.getContext(), 6),
                                (int) DisplayUtil.dip2px(presenter.getContext(), 8),
                                (int) DisplayUtil.dip2px(presenter.getContext(), 8),
                                (int) DisplayUtil.dip2px(presenter.getContext(), 6)
                        );
                        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams((int) DisplayUtil.dip2px(presenter.getContext(), 24), (int) DisplayUtil.dip2px(presenter.getContext(), 24));
                        // Centres the close button vertically at the end edge, with an 8dp margin
                        // from that edge.
                        closeParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                        closeParams.setMargins(0, 0, (int) DisplayUtil.dip2px(presenter.getContext(), 8),0);
                        closeIv.setLayoutParams(closeParams);
                        closeIv.setImageResource(R.mipmap.icon_main_bottom_float_close);
                        // The application context ties this request to the application's lifecycle
                        // instead of an activity's.
                        Glide.with(ApplicationHelper.getInstance().getContext())
                                .load(advUrlClass.getImg_loadurl())
                                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                .listener(new BannerAdLoadListener(this, bannerIv, closeIv))
                                .into(bannerIv);
                        // Sends the same kind of bean as the float ad, but passes 10 where the
                        // float click passes 9.
                        bannerIv.setOnClickListener((View v) -> {
                            ADInfo.DataBean bean = new ADInfo.DataBean();
                            bean.setAdvType(advUrlClass.getAdv_type());
                            bean.setADImageUrl(advUrlClass.getImg_loadurl());
                            bean.setADSkipUrl(advUrlClass.getImg_skipurl());
                            ((X35LiveConfigContact.IView) presenter.getView()).clickFloatOrBannerAd(bean, 10, false);
                        });
                        closeIv.setOnClickListener(v -> {
                            // The banner's close time is kept under its own key, separate from the
                            // float icon's.
                            HabitCache.setFloatCloseTimeOf("eseecloud_preViewBanner");
                            ((X35LiveConfigContact.IView) presenter.getView()).closeBannerAd();
                        });
                    }
                    // Ends the task once an ad has been picked, even when its image URL was empty,
                    // so the float ad is not loaded.
                    return;
                }
            }
            // Reached only when no banner candidate remains, so the float ad gets its turn.
            presenter.loadFloatAd();
        });
    }
}

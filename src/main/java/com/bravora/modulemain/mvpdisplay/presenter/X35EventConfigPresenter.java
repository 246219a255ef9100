/*
 * Configures an event playback view for one device wrapper and feeds it banner ads, cloud-purchase
 * tips and trial-traffic figures for LTE devices. Each ad loader asks the advertisement service
 * for a placement key and returns to the main thread through mHandler. It then filters or picks
 * entries and builds ImageViews whose heights follow the loaded image's aspect ratio, and hands
 * them to the view. The mIsGot flags make each of the three loaders send its request only once per
 * presenter; later calls pass null to the view. Ad clicks go through handleSelfAd, which turns the
 * skip URL into a navigation Bundle or a browser launch and uploads a click log. The trial methods
 * read package figures from the LTE API, or from IOTOnTrialTipsTool for an unknown package type,
 * and keep the results in shared fields that later calls read back.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.utils.BuyCloudTipsTool;
import com.bravora.modulemain.utils.CloudSupportManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.Random;

/**
 * desc : X35配置列表
 */
public class X35EventConfigPresenter extends EventConfigPresenter {

    /**
     * 云录播放页Banner广告类型
     */
    public static final String PLAY_BACK_CLOUD_BANNER_MIDDLE = "playbackCloudBannerMiddle";
    /**
     * Placement key for the cloud-recording banner, and also the HabitCache key whose stored close
     * time hides that banner for the rest of the same GMT day.
     */
    public static final String PLAY_BACK_CLOUD_BANNER = "eseecloud_playbackCloudBanner";
    /**
     * Placement key and HabitCache close-time key for the TF-card banner, used the same way as the
     * cloud banner key.
     */
    private static final String PLAY_BACK_TF_BANNER = "eseecloud_playbackTfBanner";

    /**
     * Set before the cloud-banner request goes out, so later loadCloudBannerAd calls skip the
     * network and tell the view to show nothing.
     */
    private boolean mIsGotCloudBanner;
    /**
     * Same one-request guard for loadTFBannerAd.
     */
    private boolean mIsGotTFBanner;

    private boolean isIOTOnTrialTime = false; // 正在试用限量流量包
    private boolean isIOTOnTrialDay = false;// 正在试用时间限定天数
    /**
     * Keeps its initial -100 until a method sees a package total above zero;
     * getIOTOnTrialCanUseTime returns it as it stands.
     */
    private int currentIOTOnTrialCanUse = -100; //可用次数

    /**
     * Created on the first checkTodayShouldShowBuyCloudTips call and reused after that.
     */
    private BuyCloudTipsTool buyCloudTipsTool;
    /**
     * One-request guard for loadCloudBannerMiddleAd; checkShouldShowCloudMovementTips requests the
     * same placement without consulting it.
     */
    private boolean mIsGotCloudMiddleBanner;


    /**
     * Main-thread handler through which network and Glide callbacks reach the view. onDetach sets
     * it to null, and every callback checks it first, so replies that arrive after detach are
     * dropped.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Removes every queued runnable before setting the handler to null, so work already posted
     * never runs against a detached view.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Applies styling and feature switches from the device options and display cache. It sets two
     * event block colours, shows the humanoid label only when multi-record type support is
     * reported true, removes download for OneNet devices, and applies aspect mode 1 when the cache
     * holds it.
     */
    @Override
    public void configFunction() {
        getView().setEventBlockColor(1, Color.parseColor("#F8E9DA"));
        getView().setEventBlockColor(2, Color.parseColor("#F8BD82"));
        // isSupportMultiRecType returns a boxed Boolean, so it is checked for null before it is
        // unboxed in the second test.
        if (null != mWrapper.getDevice().getOptions().isSupportMultiRecType() && mWrapper.getDevice().getOptions().isSupportMultiRecType()) {
            getView().showHumanoidTypeLabel();
        }
        if (mWrapper.isOneNetDevice()) {
            getView().unbindDownloadVideoFunction();
        }
        if (mWrapper.getDisplay().getCache().getAspectMode() == 1) {
            getView().updateAspect(1);
        }
    }

    @Override
    protected void configFastPlayMode(MonitorDevice device, int channel, int playMode) {
        // The purchase code comes from the real wrapper for this channel; only the value 2
        // suppresses the fast-replay entry, and every other code binds it.
        Integer cloudPurchased = CloudSupportManager.purchasedCloud4GDev(getRealWrapper(channel));
        if (2 == cloudPurchased.intValue()) {
            // 4G设备已购买云，不显示跳过空档期入口
            return;
        }
        getView().bindFastReplayFunction();
    }

    /**
     * Fetches the middle cloud banner placement once. On a failed request, an empty list or a
     * failed image load the view receives null. Each entry with a non-empty image URL gets its own
     * ImageView, and once its image loads it is passed to showCloudBannerMiddleAd, so two usable
     * entries lead to two show calls.
     */
    @Override
    public void loadCloudBannerMiddleAd() {
        if (mIsGotCloudMiddleBanner) {
            getView().showCloudBannerMiddleAd(null);
        } else {
            // The flag is set before the request, so a second call made while the first is still
            // pending also takes the null branch.
            mIsGotCloudMiddleBanner = true;
            OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, PLAY_BACK_CLOUD_BANNER_MIDDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                @Override
                public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
                    // The listener can fire after onDetach. A null handler means the presenter is
                    // finished, and the reply is dropped.
                    if (null == mHandler) {
                        return;
                    }
                    // Posted to the main looper because views are created and updated there; the
                    // view is checked again because it may have gone away in the meantime.
                    mHandler.post(() -> {
                        if (getView() == null) return;

                        if (code != JAHttpManager.CODE_SUCCESS) {
                            getView().showCloudBannerMiddleAd(null);
                            return;
                        }

                        if (loginUserInfo == null ||
                                loginUserInfo.getList() == null ||
                                loginUserInfo.getList().size() == 0) {
                            getView().showCloudBannerMiddleAd(null);
                            return;
                        }

                        for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                            LoginUserInfo.AdvUrlClass advUrl = loginUserInfo.getList().get(i);
                            String imgUrl = advUrl.getImg_loadurl();

                            if (!TextUtils.isEmpty(imgUrl)) {
                                // Starts as full width with wrap-content height; the height is
                                // replaced once the drawable's real size is known.
                                ImageView ivBanner = new ImageView(getContext());
                                ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT));
                                // Glide is given the application context, so the request is not
                                // tied to an activity lifecycle. SIZE_ORIGINAL keeps the full-size
                                // image, so its intrinsic width and height give the true aspect
                                // ratio.
                                Glide.with(ApplicationHelper.getInstance().getContext()).load(imgUrl)
                                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                if (null != mHandler) {
                                                    mHandler.post(() -> {
                                                        if (getView() == null) return;
                                                        getView().showCloudBannerMiddleAd(null);
                                                    });
                                                }
                                                // Returning false lets Glide continue its own
                                                // failure handling after the view has been told to
                                                // show nothing.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                if (null != mHandler) {
                                                    mHandler.post(() -> {
                                                        if (getView() == null) return;
                                                        // Height is the screen width minus 12 dp on each
                                                        // side, scaled by the image ratio. For example, a
                                                        // 1080 px screen at density 3 gives 1080 - 72 =
                                                        // 1008, and a 750x250 image gives a ratio of 0.333,
                                                        // so the height is 336 px.
                                                        float ratio = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                                                        int height = (int) ((DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dip2px(getContext(), 12) * 2) * ratio);
                                                        ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                                                        // The click copies the ad type, image URL and skip
                                                        // URL into a fresh ADInfo bean and reports it with
                                                        // source 14, the same value handleSelfAd tests when
                                                        // it chooses a refer tag.
                                                        ivBanner.setOnClickListener(v -> {
                                                            ADInfo.DataBean bean = new ADInfo.DataBean();
                                                            bean.setAdvType(advUrl.getAdv_type());
                                                            bean.setADImageUrl(advUrl.getImg_loadurl());
                                                            bean.setADSkipUrl(advUrl.getImg_skipurl());
                                                            getView().clickBannerAd(bean, 14);
                                                        });
                                                        if (getView() != null) {
                                                            getView().showCloudBannerMiddleAd(ivBanner);
                                                        }
                                                    });
                                                }
                                                // Returning false lets Glide still place the
                                                // drawable into ivBanner itself.
                                                return false;
                                            }
                                        }).into(ivBanner);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the cloud-recording banner only when the current channel has bought cloud storage, and
     * only if the user has not closed it during the current GMT day. The reply list is filtered by
     * ad type, one remaining entry is picked at random, and a banner plus a close icon go to the
     * view once the image loads.
     */
    @Override
    public void loadCloudBannerAd() {
        if (!hasBought()) {
            // 如果该设备没有买云存储，直接退出
            return;
        }
        // Compares now with the stored close time in GMT. A close recorded earlier on the same GMT
        // day skips the banner and sends no view call.
        if (!DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER), "GMT")) {
            if (mIsGotCloudBanner) {
                getView().showCloudBannerAd(null, null);
            } else {
                // The guard is set before the request, so repeat calls get showCloudBannerAd with
                // nulls instead of a second fetch.
                mIsGotCloudBanner = true;
                OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, PLAY_BACK_CLOUD_BANNER, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
                        if (null == mHandler) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (getView() == null) return;
                            // 根据情况过滤广告类型
                            if (code == JAHttpManager.CODE_SUCCESS) {
                                if (loginUserInfo != null && loginUserInfo.getList() != null) {
                                    for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                                        LoginUserInfo.AdvUrlClass advUrl = loginUserInfo.getList().get(i);
                                        // Filters in place. An LTE device whose info has
                                        // capabilities drops type-2 ads, another cloud-capable
                                        // device drops type-1 ads, and any other device keeps the
                                        // whole list. After remove(i), i-- makes the next pass
                                        // read the element that slid into slot i; for example,
                                        // types [2,1,2] on an LTE device leave [1].
                                        if (null != mWrapper.getInfo().getCapabilities() && mWrapper.getLTE().isSupport()) {
                                            if (2 != advUrl.getAdv_type()) {
                                                continue;
                                            }
                                            loginUserInfo.getList().remove(i);
                                            i--;
                                        } else if (mWrapper.getCloud().isSupport()) {
                                            if (1 == advUrl.getAdv_type()) {
                                                loginUserInfo.getList().remove(i);
                                                i--;
                                            }
                                        }
                                    }

                                    // If every entry was filtered out, or the reply was empty, no
                                    // banner is built and the view is not called.
                                    if (loginUserInfo.getList().size() <= 0) {
                                        return;
                                    }
                                    // One entry is picked uniformly; nextInt needs a positive
                                    // bound, which the size check above ensures.
                                    int index = new Random().nextInt(loginUserInfo.getList().size());
                                    LoginUserInfo.AdvUrlClass advUrl = loginUserInfo.getList().get(index);
                                    String imgUrl = advUrl.getImg_loadurl();

                                    if (!TextUtils.isEmpty(imgUrl)) {
                                        ImageView ivBanner = new ImageView(getContext());
                                        ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                        // The close icon is 12 dp square, pinned to the end edge,
                                        // centred vertically, with an 8 dp end margin, set as
                                        // FrameLayout params for the banner's container.
                                        ImageView ivClose = new ImageView(getContext());
                                        int delSize = (int) DisplayUtil.dip2px(getContext(), 12);
                                        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(
                                                delSize, delSize
                                        );
                                        closeLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                        closeLayoutParams.setMargins(0, 0, (int) DisplayUtil.dip2px(getContext(), 8), 0);
                                        ivClose.setLayoutParams(closeLayoutParams);
                                        ivClose.setImageResource(R.mipmap.icon_main_bottom_float_close);

                                        Glide.with(ApplicationHelper.getInstance().getContext()).load(imgUrl)
                                                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // On an image failure nothing is shown and the view
                                                        // is not told, unlike in the middle banner.
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        if (null != mHandler) {
                                                            mHandler.post(() -> {
                                                                if (getView() == null) return; // 防止下载图片时突然退出页面
                                                                float ratio = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                                                                // Same sizing as the middle banner: screen width
                                                                // minus 24 dp, times the image's height-to-width
                                                                // ratio.
                                                                int height = (int) ((DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dip2px(getContext(), 12) * 2) * ratio);
                                                                ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                                                                if (getView() != null) {
                                                                    getView().showCloudBannerAd(ivBanner, ivClose);
                                                                }
                                                            });
                                                        }
                                                        return false;
                                                    }
                                                }).into(ivBanner);
                                        // Listeners are attached right after the load starts;
                                        // source 11 tags clicks from this placement.
                                        ivBanner.setOnClickListener(v -> {
                                            ADInfo.DataBean bean = new ADInfo.DataBean();
                                            bean.setAdvType(advUrl.getAdv_type());
                                            bean.setADImageUrl(advUrl.getImg_loadurl());
                                            bean.setADSkipUrl(advUrl.getImg_skipurl());
                                            getView().clickBannerAd(bean, 11);
                                        });

                                        // Closing stores the current time under the placement key,
                                        // which the same-day check above reads on later calls.
                                        ivClose.setOnClickListener(v -> {
                                            HabitCache.setFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER);
                                            getView().closeCloudBannerAd();
                                        });
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Follows the cloud banner flow for the TF-card placement but with no purchase check; clicks
     * report source 11's counterpart 12, and closing records the TF key.
     */
    @Override
    public void loadTFBannerAd() {
        if (!DateUtil.isTheSameDay(System.currentTimeMillis(), HabitCache.getFloatCloseTimeOf(PLAY_BACK_TF_BANNER), "GMT")) {
            if (mIsGotTFBanner) {
                getView().showTFBannerAd(null, null);
            } else {
                mIsGotTFBanner = true;
                OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, PLAY_BACK_TF_BANNER, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
                        if (null == mHandler) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (getView() == null) return;
                            // 根据情况过滤广告类型
                            if (code == JAHttpManager.CODE_SUCCESS) {
                                if (loginUserInfo != null && loginUserInfo.getList() != null) {
                                    for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                                        LoginUserInfo.AdvUrlClass advUrl = loginUserInfo.getList().get(i);
                                        // Uses the same in-place type filter as the cloud banner:
                                        // LTE devices drop type 2 and cloud-capable devices drop
                                        // type 1, with i-- rereading the shifted slot.
                                        if (null != mWrapper.getInfo().getCapabilities() && mWrapper.getLTE().isSupport()) {
                                            if (2 != advUrl.getAdv_type()) {
                                                continue;
                                            }
                                            loginUserInfo.getList().remove(i);
                                            i--;
                                        } else if (mWrapper.getCloud().isSupport()) {
                                            if (1 == advUrl.getAdv_type()) {
                                                loginUserInfo.getList().remove(i);
                                                i--;
                                            }
                                        }
                                    }

                                    if (loginUserInfo.getList().size() <= 0) {
                                        return;
                                    }
                                    // A random pick from the entries left; the empty case has
                                    // already returned.
                                    int index = new Random().nextInt(loginUserInfo.getList().size());
                                    LoginUserInfo.AdvUrlClass advUrl = loginUserInfo.getList().get(index);
                                    String imgUrl = advUrl.getImg_loadurl();

                                    if (!TextUtils.isEmpty(imgUrl)) {
                                        ImageView ivBanner = new ImageView(getContext());
                                        ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT));

                                        ImageView ivClose = new ImageView(getContext());
                                        int delSize = (int) DisplayUtil.dip2px(getContext(), 12);
                                        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(
                                                delSize, delSize
                                        );
                                        closeLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                                        closeLayoutParams.setMargins(0, 0, (int) DisplayUtil.dip2px(getContext(), 8), 0);
                                        ivClose.setLayoutParams(closeLayoutParams);
                                        ivClose.setImageResource(R.mipmap.icon_main_bottom_float_close);

                                        Glide.with(ApplicationHelper.getInstance().getContext()).load(imgUrl)
                                                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        if (null != mHandler) {
                                                            mHandler.post(() -> {
                                                                if (getView() == null) return; // 防止下载图片时突然退出页面
                                                                float ratio = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                                                                int height = (int) ((DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dip2px(getContext(), 12) * 2) * ratio);
                                                                ivBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                                                                if (getView() != null) {
                                                                    getView().showTFBannerAd(ivBanner, ivClose);
                                                                }
                                                            });
                                                        }
                                                        return false;
                                                    }
                                                }).into(ivBanner);
                                        // Clicks on the TF banner are reported with source 12.
                                        ivBanner.setOnClickListener(v -> {
                                            ADInfo.DataBean bean = new ADInfo.DataBean();
                                            bean.setAdvType(advUrl.getAdv_type());
                                            bean.setADImageUrl(advUrl.getImg_loadurl());
                                            bean.setADSkipUrl(advUrl.getImg_skipurl());
                                            getView().clickBannerAd(bean, 12);
                                        });

                                        // Closing stores the time under the TF key, so
                                        // loadTFBannerAd skips the banner for the rest of that GMT
                                        // day.
                                        ivClose.setOnClickListener(v -> {
                                            HabitCache.setFloatCloseTimeOf(PLAY_BACK_TF_BANNER);
                                            getView().closeTFBannerAd();
                                        });
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Turns a clicked ad's skip URL into navigation arguments. Keywords are checked in order
     * (cloudstore, iotstore, servicemap, suggestcenter, email); for any other URL a browser is
     * opened and null is returned. A click log is uploaded for every non-empty skip URL, whichever
     * branch ran.
     */
    @Override
    public Bundle handleSelfAd(ADInfo.DataBean bean, int from) {
        // An empty skip URL returns null before any logging.
        if (TextUtils.isEmpty(bean.getADSkipUrl())) {
            return null;
        }

        Bundle bundle = null;
        // contains is a substring test, so a URL holding both cloudstore and email takes the
        // cloudstore branch.
        if (bean.getADSkipUrl().contains("cloudstore")) {
            bundle = new Bundle();
            bundle.putInt("from", 12);
        } else if (bean.getADSkipUrl().contains("iotstore")) {
            bundle = new Bundle();
            bundle.putInt("from", 22);
        } else if (bean.getADSkipUrl().contains("servicemap")) {
            // The service map opens only for locale country CN, HK, TW or MO with ODM_STYLE on,
            // and then returns an empty Bundle with no from value. Otherwise a toast is shown and
            // bundle stays null.
            String country = getContext().getResources().getConfiguration().locale.getCountry();
            if (("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country)) && ListConstants.ODM_STYLE) {
                bundle = new Bundle();
            } else {
                getView().showToast(SrcStringManager.SRC_Service_map_not_support_map_function);
            }
        } else if (bean.getADSkipUrl().contains("suggestcenter")) {
            //如果跳转到反馈
            bundle = new Bundle();
            bundle.putInt("from", 29);
        } else if (bean.getADSkipUrl().contains("email")) {
            bundle = new Bundle();
            bundle.putInt("from", 36);
        } else {
            getView().startBrowserWithIntent(Uri.parse(bean.getADSkipUrl()));
        }

        ADLogCollector collector = new ADLogger(from);
        collector.click();
        // The ad id is the current time in milliseconds as text.
        collector.adId("" + System.currentTimeMillis());
        collector.mediaUrl(bean.getADImageUrl());
        collector.skipUrl(bean.getADSkipUrl());
        // Exposure duration is the time since the bean's ExDur stamp, narrowed to int.
        collector.ExDur((int) (System.currentTimeMillis() - bean.getExDur()));
        collector.show(false);
        collector.upload();

        // Only navigation results get a refer tag: source 14 maps to the no-buy cloud banner tag,
        // and any other source maps to the general playback banner tag.
        if (bundle != null) {
            bundle.putString(ReferConstant.REFER_FROM, (from == 14 ?
                    ReferConstant.CloudStoreV03.REFER_PLAYBACK_CLOUD_NOBUY_BANNER : ReferConstant.CloudStoreV03.REFER_PLAYBACK_BANNER).referTag);
        }
        return bundle;
    }

    @Override
    public boolean isGroup() {
        return mWrapper.isGroup();
    }

    //判断今天是否需要展示购买云提示
    @Override
    public boolean checkTodayShouldShowBuyCloudTips() {
        // Shared devices never get the buy-cloud tip.
        if (mWrapper.isFromShare()) {
            return false;
        }
        // The channel is fixed to 0, so the decision is kept per device UID rather than per viewed
        // channel.
        int channel = 0;
        if (null == buyCloudTipsTool) {
            buyCloudTipsTool = new BuyCloudTipsTool();
        }
        // A true result is stamped into the tool's record for channel 0 of this UID before it is
        // returned.
        boolean needGuide = buyCloudTipsTool.checkDeviceShouldShow(channel, mWrapper.getUID());
        if (needGuide) {
            buyCloudTipsTool.appendBuyCloudTipStampData(channel, mWrapper.getUID());
        }
        return needGuide;
    }

    /**
     * Shows the cloud movement tip for non-group, non-shared devices that support cloud but have
     * not bought it on mChannel, at most once per GMT day. It appears only if the middle banner
     * placement returns at least one entry with an image URL. Showing it writes the time under the
     * middle-banner key, which the same-day check reads next time.
     */
    @Override
    public void checkShouldShowCloudMovementTips() {
        if (mWrapper.isGroup() || mWrapper.isFromShare()) {
            return;
        }

        if (!mWrapper.getCloud().isSupport() ||
                mWrapper.getCloud().hasBought(mChannel)) {
            return;
        }

        if (DateUtil.isTheSameDay(System.currentTimeMillis(),
                HabitCache.getFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER_MIDDLE), "GMT")) {
            return;
        }

        // Unlike loadCloudBannerMiddleAd there is no request guard here, so each call that passes
        // the checks sends a request.
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, PLAY_BACK_CLOUD_BANNER_MIDDLE, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
                if (null == mHandler) {
                    return;
                }
                mHandler.post(() -> {
                    if (getView() == null) return;
                    if (code != JAHttpManager.CODE_SUCCESS) {
                        return;
                    }

                    if (loginUserInfo == null ||
                            loginUserInfo.getList() == null) {
                        return;
                    }

                    // Only the first entry with a non-empty image URL matters: the tip is posted
                    // once and the loop breaks. The image itself is never loaded.
                    for (int i = 0; i < loginUserInfo.getList().size(); i++) {
                        LoginUserInfo.AdvUrlClass advUrl = loginUserInfo.getList().get(i);
                        String imgUrl = advUrl.getImg_loadurl();
                        if (TextUtils.isEmpty(imgUrl)) {
                            continue;
                        }

                        if (null == mHandler) {
                            return;
                        }
                        // A second post queues the tip after the current runnable; the close time
                        // is written only if the view is still attached when it runs.
                        mHandler.post(() -> {
                            if (getView() == null) return;
                            getView().showCloudMovementTips();
                            HabitCache.setFloatCloseTimeOf(PLAY_BACK_CLOUD_BANNER_MIDDLE);
                        });
                        break;
                    }
                });
            }
        });
    }

    /**
     * 判断当前通道是否购买了云服务
     *
     * @return true：购买了；false：没有购买云服务
     */
    @Override
    public boolean hasBought() {
        // The real wrapper for mChannel is asked whether cloud was bought for that same channel.
        return getRealWrapper(mChannel).getCloud().hasBought(mChannel);
    }

    /**
     * Refreshes the trial fields for single LTE devices and tells the view to show or hide trial
     * tips. When trial info should not be handled the tip is hidden. Type 2 reads figures from the
     * LTE API and type -1 reads them from IOTOnTrialTipsTool; any other type leaves them all at
     * -1, so neither branch below runs.
     */
    @Override
    public void checkIOTOnTrialInfo() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (mWrapper.isGroup() || !lteapi.isSupport()) {
            return;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            getView().hideIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
            return;
        }

        int packageType = -1;
        long stopTime = -1;
        long startTime = -1;
        int totalTimes = -1;
        int canUseTime = -1;
        int useTimes = -1;

        packageType = lteapi.getPackageType();// 1:无限流量包 2:限量流量包  -1:未知
        if (packageType == 2) {
            stopTime = lteapi.getPackageStopTime();
            startTime = lteapi.getPackageStartTime();
            totalTimes = lteapi.getPackageTotalCnt();
            canUseTime = lteapi.getPackageCanUseCnt();
        } else if (lteapi.getPackageType() == -1) {
            String deviceId = mWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(deviceId);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(deviceId);
            totalTimes = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(deviceId);
            useTimes = IOTOnTrialTipsTool.getDefault().getPackageUseTimes(deviceId);
            canUseTime = totalTimes - useTimes;
        }
        // When a paid package exists after the trial, the seconds-left tip is not shown and the
        // day-based trial is not evaluated.
        boolean hasPackage = lteapi.hasCanUsePackAfterOnTrial();

        if (totalTimes > 0) {//不限量流量包，totalTimes=-1
            // The remaining count is stored minus one; for example, 3 remaining stores 2, and 0
            // remaining stores -1.
            isIOTOnTrialTime = canUseTime > 0;
            currentIOTOnTrialCanUse = canUseTime - 1;
            // The seconds-left tip needs no paid package, at least one remaining use and a
            // positive per-play trial length.
            if (!hasPackage && canUseTime > 0 && getIOTOnTrialPlayOnce() > 0) {
                //显示 试用剩余XX秒
                getView().showIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM,
                        getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, "" + getIOTOnTrialPlayOnce()));
            }
            // The preview_with_playback flag gates the local decrement. The first pass with uses
            // left sets the flag and decrements once, and later passes skip while it stays true. A
            // pass with no uses left sets it and decrements again. The argument is true exactly
            // when the package type is -1.
            if (canUseTime <= 0 || !IOTOnTrialTipsTool.getDefault().getTipsTimeCounting("preview_with_playback", false)) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", true);
                //本地变更可用次数
                lteapi.decrementPackCanUseCnt(lteapi.getPackageType() == -1);
            }
        } else if (!hasPackage && stopTime > 0 && startTime > 0) {
            // stopTime is in seconds, so it is scaled to milliseconds before comparing with now;
            // the day-based trial holds only while now is before the stop.
            isIOTOnTrialDay = (System.currentTimeMillis() < stopTime * 1000L);
        }
    }

    /**
     * Per-play trial length from the LTE API, or -1 when LTE is unsupported, so the caller's
     * greater-than-zero test fails.
     */
    private int getIOTOnTrialPlayOnce() {
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            return lteapi.getIOTOnTrialPlayOnce();
        }
        return -1;
    }

    /**
     * 设备是否有限量的流量包
     */
    @Override
    public boolean isIOTOnTrialPackage(boolean isIOTOnTrial) {
        // Reports whether a trial is running: with isIOTOnTrial true, either a count-based or a
        // day-based trial counts, and with false only the count-based one. It recomputes the same
        // figures as checkIOTOnTrialInfo but never decrements and never touches the view.
        LTEAPI lteapi = mWrapper.getLTE();
        if (!lteapi.isSupport()) {
            return false;
        }

        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }

        // 如果当前设备已经有可用的套餐包了，下面的操作不执行，直接返回false
        if (lteapi.hasCanUsePackAfterOnTrial()) {
            return false;
        }

        int packageType = -1;
        long stopTime = -1;
        long startTime = -1;
        int totalTimes = -1;
        int canUseTime = -1;
        int useTimes = -1;

        packageType = lteapi.getPackageType();// 1:无限流量包 2:限量流量包  -1:未知
        if (packageType == 2) {
            stopTime = lteapi.getPackageStopTime();
            startTime = lteapi.getPackageStartTime();
            totalTimes = lteapi.getPackageTotalCnt();
            canUseTime = lteapi.getPackageCanUseCnt();
        } else if (lteapi.getPackageType() == -1) {
            String deviceId = mWrapper.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(deviceId);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(deviceId);
            totalTimes = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(deviceId);
            useTimes = IOTOnTrialTipsTool.getDefault().getPackageUseTimes(deviceId);
            canUseTime = totalTimes - useTimes;
        }


        if (totalTimes > 0) {//不限量流量包，totalTimes=-1
            isIOTOnTrialTime = canUseTime > 0;
            // Unlike checkIOTOnTrialInfo, the count is stored as it is, so 3 remaining stores 3.
            currentIOTOnTrialCanUse = canUseTime;
        } else if (stopTime > 0 && startTime > 0) {
            isIOTOnTrialDay = (System.currentTimeMillis() < stopTime * 1000L);
        }

        // When neither branch above ran, both flags keep the values left by an earlier call of
        // this method or checkIOTOnTrialInfo.
        if (isIOTOnTrial) {
            return isIOTOnTrialDay || isIOTOnTrialTime;
        }
        return isIOTOnTrialTime;
    }

    @Override
    public int getIOTOnTrialCanUseTime() {
        // Re-reads the remaining count from the LTE API for type 2, or as total minus used from
        // the tool for type -1. The field is overwritten only when the total is above zero;
        // otherwise the earlier value is returned, or -100 if nothing ever set it.
        LTEAPI lteApi = mWrapper.getLTE();
        if (lteApi.isSupport()) {
            int packageType = lteApi.getPackageType();// 1:无限流量包 2:限量流量包  -1:未知
            int totalTimes = -1;
            int canUseTime = -1;
            if (packageType == 2) {
                canUseTime = lteApi.getPackageCanUseCnt();
                totalTimes = lteApi.getPackageTotalCnt();
            } else if (lteApi.getPackageType() == -1) {
                String deviceId = mWrapper.getUID();
                totalTimes = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(deviceId);
                int useTimes = IOTOnTrialTipsTool.getDefault().getPackageUseTimes(deviceId);
                canUseTime = totalTimes - useTimes;
            }
            //重新从设备那边获取可用次数，以此次查询为准
            if (totalTimes > 0) {
                currentIOTOnTrialCanUse = canUseTime;
            }
        }
        return currentIOTOnTrialCanUse;
    }


    /**
     * 当前这个设备是否需要去处理 IOT 试用流量包信息
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        // Trial handling needs the global ODM switch on, then a device that is single-network or
        // currently on Gsm, and, when options exist, a non-empty LTE ICCID. Live options are
        // preferred; without them the cached network style decides.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        Options options = mWrapper.getDevice().getOptions();
        //从设备去获取
        boolean supportMultiNet;
        boolean netIsGsm;
        // With live options, multi-net support comes from the device, and a non-empty current
        // network string is cached for later calls that have no options.
        if (null != options && null != options.supportMultiNet()) {
            supportMultiNet = null != options.supportMultiNet() && options.supportMultiNet();
            netIsGsm = supportMultiNet && "Gsm".equals(options.getCurNetworkV2());
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                //只有在有值的时候更改缓存
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            // A multi-net device reported on another network still counts as Gsm if its configured
            // network mode is Gsm.
            if (supportMultiNet && !netIsGsm && "Gsm".equals(options.getNetworkModeV2(false))) {
                netIsGsm = true;
            }
        } else {
            //使用缓存的网络设置
            String multiNetStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            supportMultiNet = !TextUtils.isEmpty(multiNetStyle);
            netIsGsm = "Gsm".equals(multiNetStyle);
        }
        // 不支持多网络或当前为GSM网络时才处理
        boolean b = !supportMultiNet || netIsGsm;
        // Null options skip the ICCID test. With options an empty ICCID forces false; for example,
        // a Gsm multi-net device without an ICCID is not handled.
        return (null == options || !TextUtils.isEmpty(options.getLTEICCID())) ? b : false;
    }

    /**
     * 点击限量流量包的Tips时生成跳转参数
     *
     * @return Bundle
     */
    @Override
    public Bundle handleIOTRecharge() {
        // Builds recharge arguments keyed by the device UID. LTE devices with HabitCache IOT4G
        // equal to 1 take the IOT purchase path; other LTE devices take the cloud path with the
        // first bought channel. Non-LTE devices get a bundle holding only the UID.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        LTEAPI lteapi = mWrapper.getLTE();
        if (lteapi.isSupport()) {
            // 设置界面通过设备端支持4G网络的类型来判断是走IOT流量购买，还是走云服务购买
            if (1 == HabitCache.getIOT4G()) {
                String lteRecharge = lteapi.getRechargeUrl();
                String lteOfficialAccountUrl = lteapi.getOfficialAccountRechargeUrl();
                // Null is returned when only a plain recharge URL exists. In every other case from
                // is 22, and the official account URL is added when present, including when both
                // URLs are empty.
                if (TextUtils.isEmpty(lteOfficialAccountUrl) && !TextUtils.isEmpty(lteRecharge)) {
                    return null;
                } else {
                    bundle.putInt("from", 22);
                    if (!TextUtils.isEmpty(lteOfficialAccountUrl)) {
                        bundle.putString("recharge_url", lteOfficialAccountUrl);
                    }
                }
            } else {
                bundle.putInt("from", 24);
                // The cloud path passes the first channel on which cloud was bought.
                bundle.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
            }
        }
        return bundle;
    }
}

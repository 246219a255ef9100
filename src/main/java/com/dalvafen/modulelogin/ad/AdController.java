/*
 * Loads one alarm native ad into a caller-supplied ViewGroup. loadAndShowNativeAd obtains and
 * creates the ad through ADService. On the main thread it either shows an ad that is already
 * loaded or loads one with small-style extras. The shared listener shows the ad when it is ready
 * and puts the ad view in the container. On dismissal it empties the container and records the
 * close time. destroy must be called to release the ad, context and container.
 */
package com.dalvafen.modulelogin.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.modulelogin.ad.factory.AlarmNativeFactoryRule;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class AdController {
  private String TAG = "AdController";
  private Context mContext;
  private ViewGroup mContainer;
  private IAD mNativeAd;
  private AdLoaderListener mListener;

  public AdController(Context context) {
    mContext = context;
  }

  /**
   * The ad is paused before it is destroyed. The context and container are then dropped, so a
   * later loadAndShowNativeAd call returns early at restoreNativeAd.
   */
  public void destroy() {
    log("ad controller destroy ..");
    if (mContainer != null) {
      mContainer.removeAllViews();
    }
    if (mNativeAd != null) {
      mNativeAd.onPause();
      mNativeAd.onDestroy();
      mNativeAd = null;
    }
    mContext = null;
    mContainer = null;
  }

  /**
   * Returns false, loading nothing, once destroy has cleared the context or when ADService has no
   * alarm native ad to give. On success it stores the container that onAttachView fills.
   */
  private boolean restoreNativeAd(ViewGroup component) {
    if (mContext == null) {
      return false;
    }
    mNativeAd = ADService.obtainAlarmNative(mContext);
    if (mNativeAd == null) {
      return false;
    }
    this.mContainer = component;
    mNativeAd.onCreate(mContext, null);
    return true;
  }

  /**
   * Runs on the main thread. A cached ready ad gets the listener and is shown at once; otherwise
   * the listener is set before load so the ready callback is not missed.
   */
  private void handlerNativeAd() {
    ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
      @Override
      public void ensureMain() {
        if (mNativeAd.isAdReady()) {
          toast("cache native ad ..");
          log("cache native ad ..");
          log("show native ad..");
          mNativeAd.setAdListener(obtainEvent());
          mNativeAd.show();
        } else {
          log("start to load native ad..");
          mNativeAd.setAdListener(obtainEvent());
          // Extras ask the platform for the small native material style and mark the ad as placed
          // in the page.
          Map<String, Object> extraParameter = new HashMap<>();
          //平台物料样式
          extraParameter.put("nativeAdStyle", AlarmNativeFactoryRule.Constant.NATIVE_AD_STYLE_SMALL);
          extraParameter.put("nativeAdPlace", true);
          mNativeAd.extraParam(extraParameter);
          mNativeAd.load();
        }
      }
    });
  }

  /**
   * 加载展示广告
   */
  public void loadAndShowNativeAd(ViewGroup component) {
    if (!restoreNativeAd(component)) {
      log("context or alarm native ad destroy");
      return;
    }
    handlerNativeAd();
  }

  /**
   * 加载展示广告
   */
  public void loadAndShowNativeAd(ViewGroup component
          , AdLoaderListener listener) {
    // Unlike the one-argument overload, this one replaces the stored listener; the other keeps
    // whatever listener an earlier call set.
    if (!restoreNativeAd(component)) {
      log("context or alarm native ad destroy");
      return;
    }
    this.mListener = listener;
    handlerNativeAd();
  }

  /**
   * Each call builds a new listener object. All of them read the current mNativeAd, mContainer and
   * mListener fields, not values captured when the listener was made.
   */
  private AdListener obtainEvent() {
    return new SimpleAdListener() {
      @Override
      public void onAdReady() {
        if (mNativeAd != null) {
          log("show native ad..");
          mNativeAd.show();
        }
        if (mListener != null) {
          mListener.loaded();
        }
      }

      @Override
      public void onAttachView(Object... objects) {
        // Expects at least one argument, the first being the ad view. The container is emptied
        // first so only one ad view is ever inside it.
        Object object = objects[0];
        if (object instanceof View) {
          ViewUtil.switchMainThread(new ViewUtil.EnsureMain() {
            @Override
            public void ensureMain() {
              View nativeAdView = (View) object;
              mContainer.removeAllViews();
              mContainer.addView(nativeAdView);
            }
          });
        }
      }

      @Override
      public void onAdDismissed() {
        //关闭广告
        if (mContainer != null) {
          mContainer.removeAllViews();
        }
        //更新关闭时间
        GlobalCache.ADSetting.get(mContext)
                .putShutTimeOf(ADTYPE.NATIVE_ALARM.getName(), System.currentTimeMillis());
      }

      @Override
      public void onAdFailed(boolean fromPlatform, String reason) {
        if (mListener != null) {
          // Failures reach the caller as silence with code "0" and the platform's reason.
          mListener.silence("0", reason);
        }
      }

      @Override
      public void onAdClick(String s) {
      }

      @Override
      public void onAdLoading(String s, String s1) {
      }

      @Override
      public void onAdReward() {
      }

      @Override
      public void onAdShow(boolean loadedAd, Object... extra) {
      }
    };
  }

  private void toast(String msg) {
    toast(msg, false);
  }

  /**
   * The one-argument form passes false, so those messages never appear on screen.
   */
  private void toast(String msg, boolean show) {
    if (show) {
      Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
  }


  private void log(String msg) {
  }

  /**
   * Lets the caller react to a loaded ad or to a silent failure.
   */
  public interface AdLoaderListener {

    void loaded();

    void silence(String code, String msg);
  }
}

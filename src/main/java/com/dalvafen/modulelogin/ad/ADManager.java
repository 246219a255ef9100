/*
 * Manages ads for the app: it hands out ad objects and shows a splash ad when the app comes back
 * to the foreground. Each obtain method asks ADExposeController for the platform of one ad type
 * and passes it to an ADFactory builder. As an activity lifecycle callback it counts started
 * activities. When the count drops to zero it marks the app as backgrounded, and the next started
 * activity triggers showAdWhenForeground. That method skips the ad when the screen is the splash
 * screen, when an excluded screen is open, when the user has no access token, or while a hot
 * splash ad is already up.
 */
package com.dalvafen.modulelogin.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADManagerAdapter;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.bravora.commonutils.cache.UserCache;

import java.util.Arrays;
import java.util.List;

public class ADManager implements IADManagerAdapter, Application.ActivityLifecycleCallbacks {

  private static final String TAG = "ADManager";

  /**
   * Volatile so the double-checked locking in initialize never publishes a half-built instance to
   * another thread.
   */
  private static volatile ADManager sManager;

  private final ADExposeController mADExposeController = new ADExposeController();
  private Application mAppContext;
  private IAD mHotSplashAd;

  /**
   * Holds simple class names, not full class names; while one of these activities is alive, no hot
   * splash ad is shown.
   */
  private List<String> mIgnoreActivityList;

  /**
   * Started minus stopped activities; it reaches zero only when every visible activity has
   * stopped.
   */
  private int mRunningActivityCount = 0;
  private boolean isBackgroundToForeground = false;
  /**
   * Set while a hot splash ad is on screen, so a second foreground return cannot stack another ad
   * on top of it.
   */
  private boolean mIgnoreAd;
  private boolean mConfigureNetworking;

  /**
   * Only the first call creates the instance; later calls return it and ignore their argument.
   */
  public static ADManager initialize(Application application) {
    if (sManager == null) {
      synchronized (ADManager.class) {
        if (sManager == null) {
          sManager = new ADManager(application);
        }
      }
    }
    return sManager;
  }

  /**
   * Returns null until initialize has run.
   */
  public static ADManager getInstance() {
    return sManager;
  }

  public ADManager(Application application) {
    this.mAppContext = application;
    this.mIgnoreActivityList = Arrays.asList("AddDeviceTypeActivity"
            , "AddDeviceTypeActivityV2"
            , "AddDeviceTypeFengKangActivity"
            , "SmartScanActivity"
            , "CodeScanActivity"
            , "CodeScanV5Activity"
            , "AboutSmartLinkActivity");
  }

  @Override
  public ISplashAD obtainSplash(Context context) {
    return ADFactory.genSplash(context, mADExposeController.getSplashPlatform());
  }

  @Override
  public IAD obtainNative(Context context, boolean hasCenter) {
    return ADFactory.genNative(context, mADExposeController.getNativeBannerPlatform(), hasCenter);
  }

  @Override
  public IAD obtainInterstitial(Context context) {
    return ADFactory.genInterstitial(context, mADExposeController.getInterstitialPlatform());
  }

  @Override
  public IAD obtainCloudReward(Context context) {
    return ADFactory.genCloudReward(context, mADExposeController.getRewardPlatform());
  }

  @Override
  public IAD obtainDevInteract(Context context) {
    return ADFactory.genDevInteract(context, mADExposeController.getDevInteractPlatform());
  }

  @Override
  public IAD obtainPreInteract(Context context) {
    return ADFactory.genPreInteract(context, mADExposeController.getPreInteractPlatform());
  }

  @Override
  public IAD obtainAlarmNative(Context context) {
    // Alarm native ads are always built with hasCenter false, unlike obtainNative.
    return ADFactory.genAlarmNative(context, mADExposeController.getAlarmNativePlatform(), false);
  }

  /**
   * Each early return leaves mHotSplashAd untouched, so resume and pause keep reaching whatever ad
   * it still holds.
   */
  private void showAdWhenForeground(Activity activity) {
    if (mIgnoreAd) {
      return;
    }
    // Compares only the simple class name, so any class named SplashActivity in any package is
    // skipped.
    boolean isSplash = TextUtils.equals("SplashActivity", activity.getClass().getSimpleName());
    if (isSplash) {
      return;
    }
    if (mConfigureNetworking) {
      return;
    }
    // A missing or empty token means no logged-in user, so no ad is requested.
    String accessToken = UserCache.getInstance().getAccessToken();
    if (TextUtils.isEmpty(accessToken)) {
      return;
    }
    mHotSplashAd = ADService.obtainSplash(activity);
    if (mHotSplashAd == null) {
      return;
    }
    if (mHotSplashAd != null) {
      //前台广告加载好后立马展示
      mHotSplashAd.onApplicationCreate(mAppContext);
      // The hot_splash extra lets the splash ad tell a foreground return apart from a cold start.
      Bundle extras = new Bundle();
      extras.putBoolean("hot_splash", true);
      mHotSplashAd.onCreate(activity, extras);
      mHotSplashAd.setAdListener(new SimpleAdListener() {
        @Override
        public void onAdReady() {
          // The ad is shown only in portrait, while no reward ad is showing and while the activity
          // is still alive; otherwise the loaded ad waits.
          if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
          }
          if (mHotSplashAd.isRewardShowing()) {
            return;
          }
          if (activity.isFinishing()) {
            return;
          }
          mHotSplashAd.show();

        }

        @Override
        public void onAdShow(boolean loadedAd, Object... extra) {
          mIgnoreAd = true;
        }

        @Override
        public void onAdFailed(boolean loadedAd, String retry) {
          // Failure and dismissal both clear the flag and release the ad, so the next foreground
          // return can load a fresh one.
          mIgnoreAd = false;
          if (mHotSplashAd != null) {
            mHotSplashAd.destroy();
            mHotSplashAd = null;
          }
        }

        @Override
        public void onAdDismissed() {
          mIgnoreAd = false;
          // The reference is cleared after destroy(), so resume and pause no longer reach the ad.
          if (mHotSplashAd != null) {
            mHotSplashAd.destroy();
            mHotSplashAd = null;
          }
        }
      });
      mHotSplashAd.load();
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Opening an excluded screen sets the flag; destroying it clears the flag again.
    if (mIgnoreActivityList != null && mIgnoreActivityList.contains(activity.getClass().getSimpleName())) {
      mConfigureNetworking = true;
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // For example, two activities start (count 2) and both stop (count 0), which sets the flag.
    // The next start brings the count to 1, clears the flag and tries the ad once.
    mRunningActivityCount++;
    if (isBackgroundToForeground) {
      isBackgroundToForeground = false;
      showAdWhenForeground(activity);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    if (mHotSplashAd != null) {
      mHotSplashAd.onResume();
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (mHotSplashAd != null) {
      mHotSplashAd.onPause();
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    mRunningActivityCount--;
    if (mRunningActivityCount == 0) {
      isBackgroundToForeground = true;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    if (mIgnoreActivityList != null && mIgnoreActivityList.contains(activity.getClass().getSimpleName())) {
      mConfigureNetworking = false;
    }
  }
}

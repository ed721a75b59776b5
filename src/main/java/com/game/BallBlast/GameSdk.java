/*
 * Wraps MiAdManager for the game. initialization copies position ids and a start-time callback
 * into the com.android.mi classes, then initialises the app with the id and key from Constans.
 * activityOnCreate shows the privacy prompt, initialises the manager with the activity and shows a
 * splash ad. Reward ads adapt MiAdCallback to the game's MyAdCallback.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.velsara.ads.StartTimeProvider;
import com.game.privacy.PrivacyManager;
import com.gamelt.dnltz.mi.StringFog;

public class GameSdk {
    //sdk appId,appKey初始化
    public static void initialization(Application app, Runnable runnable) {
        // The runnable is not run here; it is stored as StartActivity's privacy-agreed callback.
        StartActivity.sUserAgreedPrivacyCallback=()->runnable.run();
        StartActivity.onlineStartTimeCallback = StartTimeProvider.startTimeCallback;
        // The ids are assigned before initApp, so they are in place when the manager starts.
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.MI_FLOAT_ICON_ID = Constans.MI_FLOAT_ICON_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(app, Constans.AppId, Constans.AppKey, StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void activityOnCreate(GameActivity act) {
        PrivacyManager.getInstance().showFloatPrivacy(act);
        MiAdManager.getInstance().init(act, 80, 75);
        MiAdManager.getInstance().showAdSplash(act);
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    public static void showRewardAd(GameActivity act, MyAdCallback callback) {
        // Each outcome is passed straight to the caller's callback.
        MiAdManager.getInstance().displayRewardVideoAd(act, new MiAdCallback() {
            @Override
            public void onFailed() {
                callback.onFailed();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public static void exit(GameActivity act) {
        MiAdManager.getInstance().exit(act);
    }
}

/*
 * Bridges the Unity game to the ad layer. On create it writes an int flag to a preferences file
 * named after the package, then starts the privacy prompt, the ads and the splash screen through
 * GameSdk and UnitySplashSDK. ShowRewardAd shows a loading overlay and requests a reward ad. On
 * either outcome it records the result with Helper, sends a Unity message and hides the overlay.
 * Interstitials and quitting go straight to GameSdk.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.gamelt.dnltz.mi.StringFog;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

public class GameActivity extends UnityPlayerActivity {
    @Override
    public void AD_QuitGame() {
        GameSdk.exit(GameActivity.this);
    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        // The overlay shown here is hidden in both callbacks below, so it stays up until the ad
        // reports success or failure.
        Loading.getInstance().show();
        GameSdk.showRewardAd(GameActivity.this, new MyAdCallback() {
            @Override
            public void onFailed() {
                Helper.setADCallback(false);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                Loading.getInstance().hide();
            }

            @Override
            public void onSuccess() {
                Helper.setADCallback(true);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                Loading.getInstance().hide();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this comes ahead
        // of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        PackageManager packageManager = GameActivity.this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    GameActivity.this.getPackageName(), 0);
            SharedPreferences sp = GameActivity.this.getSharedPreferences(
                    packageInfo.packageName + StringFog.decrypt(new byte[]{}, new byte[]{}),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor sp_editor = sp.edit();
            sp_editor.putInt(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
            // commit writes synchronously, so the flag is stored before the ad setup below begins.
            sp_editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        GameSdk.activityOnCreate(GameActivity.this);
        UnitySplashSDK.getInstance().onCreate(GameActivity.this, null);

    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }

    public void showCollectionVehicleSpawner() {
        // The toast is posted to the UI thread so it is shown there, whichever thread calls this
        // method.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

}

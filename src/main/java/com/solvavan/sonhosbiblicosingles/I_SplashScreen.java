/*
 * Shows a splash screen with a custom title font while an interstitial ad loads, then opens
 * II_Dicionario_Biblico and finishes itself. If the ad loads, it is shown, and closing it starts
 * the next screen. If loading fails, a Timer waits WAIT_TIME milliseconds and then starts it on
 * the UI thread. When the Preferences file has no stored idMsg (it defaults to 2), that wait is
 * 10000 ms instead of 6000 ms. onDestroy cancels any pending timer.
 */
package com.solvavan.sonhosbiblicosingles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class I_SplashScreen extends AppCompatActivity {


    private InterstitialAd mInterstitialAd;
    private Timer waitTimer;
    private int secondsDelayed = 3;
    /**
     * Delay in milliseconds before leaving the splash after an ad fails to load.
     */
    private int WAIT_TIME = 6000;
    private int WAIT_TIME_UPDATE = 10000;

    public static final String PREFS_NAME = "Preferences";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    public void mudarFonts(){
        TextView tvTitulo = findViewById(R.id.tvTitulo);
        Typeface champagne = Typeface.createFromAsset(getAssets(), "champagne.ttf");
        tvTitulo.setTypeface(champagne);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_splash_screen);


        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int idMsg = settings.getInt("idMsg", 2);
        // Writing 1 makes later launches skip this branch, so the 10000 ms wait applies only while
        // idMsg is absent or still 2.
        if (idMsg == 2){
            WAIT_TIME = WAIT_TIME_UPDATE;
            editor = settings.edit();
            editor.putInt("idMsg",1);
            editor.commit();
        }

        mudarFonts();

        MobileAds.initialize(this, getString(R.string.admobGT));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admobGT));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.admobGT))
                .build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each resume installs a fresh listener, replacing any earlier one on the same ad.
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Timer runs its task on a background thread, so the activity is started through
                // runOnUiThread.
                waitTimer = new Timer();
                waitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity();
                            }
                        });
                    }
                }, WAIT_TIME);
            }

            @Override
            public void onAdClosed() {
                startActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // waitTimer stays null unless an ad load failed, so this check avoids cancelling a timer
        // that never existed.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
    }

    /**
     * finish removes the splash from the back stack, so Back from the dictionary does not return
     * here.
     */
    public void startActivity(){
        Intent start = new Intent(I_SplashScreen.this, II_Dicionario_Biblico.class);
        startActivity(start);
        finish();
    }
}

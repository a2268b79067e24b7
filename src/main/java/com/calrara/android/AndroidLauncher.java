package com.calrara.android;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.calrara.GameScreen;
import com.calrara.listener.LevelHandler;
import com.calrara.listener.LevelNavigator;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest.Builder;

public class AndroidLauncher extends AndroidApplication {
    
    private SharedPreferences pref;
    private LevelNavigator saver;
    private LevelHandler tracker;
    /** Interstitial ad */
    InterstitialAd interstitialAd;
    GameScreen game;

    /** Loads the interstitial ad unless one is already loaded */
    final void loadAd() {
        if (!interstitialAd.isLoaded()) {
            // Build an ad request and begin loading the ad
            interstitialAd.loadAd(new Builder().build());
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The file name is the store shared by all saved progress and settings.
        pref = getSharedPreferences("LEVEL_STATE", 0);
        saver = new SharedPreferencesStore(pref);
        tracker = new AnalyticsTracker(this);
        game = new GameScreen(saver, tracker);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		// The game starts before the ad is created, so any use of interstitialAd from the game
		// must wait until after onCreate.
		initialize(game, config);
        // Create AdMob ad
        interstitialAd = new InterstitialAd(this);
        // Set the AdUnitId (full ad ID)
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // Ad loading goes through the UI thread.
        runOnUiThread(new LoadAdRunnable(this));
        // Clears the game's transition flag from the ad listener
        interstitialAd.setAdListener(new AdClosedListener(this));
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume requests an ad unless one is already loaded.
        super.onResume();
        // Loads interstitial ad into memory
        loadAd();
    }        
}

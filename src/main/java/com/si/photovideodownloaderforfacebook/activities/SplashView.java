/*
 * Splash screen that starts loading an interstitial ad and, after a 1.5 second delay, opens
 * FirstView and finishes. On any SDK above GINGERBREAD it also sets a permit-all StrictMode thread
 * policy for the main thread.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;

import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

public class SplashView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_view);
        loadintertialads.getInstance().loadintertialads(this);

        // The 1500 ms delay gives the interstitial load time to start before the intro appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashView.this, FirstView.class));
                finish();
            }
        }, 1500);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lifts every StrictMode thread check, including disk and network access on
            // the main thread.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build());
        }
    }
}

/*
 * Intro screen shown on first launch. It starts loading an interstitial, initialises MobileAds and
 * reads the "ISDONE" flag from SharedPref. On a first run it sets the flag, adds a banner and
 * wires a button that shows the interstitial before opening SecondView. When the flag is already
 * set it forwards to StartView.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.SharedPref;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

public class FirstView extends AppCompatActivity {
    boolean ISDONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_view);
        loadintertialads.getInstance().loadintertialads(this);
        MobileAds.initialize(this, getResources().getString(R.string.mobile_id));
        ISDONE = SharedPref.getBoolean(this, "ISDONE", false);
        if (!ISDONE) {
            initView();
        } else{
            // Returning users go to StartView, and this activity finishes.
            startActivity(new Intent(FirstView.this, StartView.class));
            finish();
        }
    }

    private void initView() {
        // The flag is saved as soon as the screen is built, so the intro appears once even if the
        // user leaves without tapping the button.
        SharedPref.setBoolean(this, "ISDONE", true);
        LinearLayout linearLayout = findViewById(R.id.lnadmobBanner);
        linearLayout.addView(loadintertialads.getInstance().banner(this));
        TextView btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SecondView is started only from the ad callback, after the interstitial step.
                loadintertialads.getInstance().displayInterstitial(FirstView.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(FirstView.this, SecondView.class));
                    }
                });
            }
        });
    }
}

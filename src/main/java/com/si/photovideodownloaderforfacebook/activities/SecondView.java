/*
 * Second intro screen: shows a native ad in the frame layout and a button that opens ThirdView.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

public class SecondView extends AppCompatActivity {
    FrameLayout framelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_view);
        framelayout = findViewById(R.id.framelayout);
        loadintertialads.getInstance().showNative(this, framelayout, 200);

        TextView btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished, so back from ThirdView returns here.
                startActivity(new Intent(SecondView.this, ThirdView.class));
            }
        });
    }
}

/*
 * Shows the last onboarding layout and starts StartView when btn3 is tapped; nothing here calls
 * finish, so this screen stays in the back stack beneath StartView.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.si.photovideodownloaderforfacebook.R;

/**
 * Last onboarding screen: its button opens StartView.
 */
public class ThirdView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_view);

        // btn3 is a TextView acting as a button, since any view accepts a click listener.
        TextView btn3 = findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ThirdView.this, StartView.class));
            }
        });
    }
}

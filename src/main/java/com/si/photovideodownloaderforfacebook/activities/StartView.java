/*
 * Takes a pasted link and opens DownloadView with it under the "fileurl" extra, refusing an empty
 * field with a toast. Two more buttons open FileManagerView and HowToUseActivity.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.si.photovideodownloaderforfacebook.R;

/**
 * Home: a link field to download from, the saved files, and the usage hints.
 */
public class StartView extends AppCompatActivity {
    EditText etUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_view);
        // etUrl is looked up once here, so the click listener reads the field's text as it is at
        // click time.
        etUrl = findViewById(R.id.etUrl);

        findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = etUrl.getText().toString();
                // Only an empty field is refused; any other text, spaces included, is passed on
                // exactly as typed.
                if (url.isEmpty()) {
                    Toast.makeText(StartView.this, "Please paste a link first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(StartView.this, DownloadView.class);
                // DownloadAndPlayTest starts DownloadView with the link under this same key, so
                // both sides must agree on the name.
                intent.putExtra("fileurl", url);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartView.this, FileManagerView.class));
            }
        });
        findViewById(R.id.btnHowToUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartView.this, HowToUseActivity.class));
            }
        });
    }
}

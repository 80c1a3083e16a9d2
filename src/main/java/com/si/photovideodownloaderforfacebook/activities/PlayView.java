/*
 * Plays a saved video whose path comes in the "filePath" extra, which DownloadView and
 * FileManagerView both pass, in an ExoMedia VideoView with a native ad above it. Buttons share the
 * file through FileProvider, open it in another app chosen by its MIME type, or go home to
 * StartView. Back opens FileManagerView and finishes this activity and those below it that share
 * its affinity.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

import java.io.File;

public class PlayView extends AppCompatActivity implements OnPreparedListener {


    private VideoView videoView;
    ImageView ivPlayPause, ivhome, ivVideoOpen, ivshare;
    String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_view);
        loadintertialads.getInstance().showNative(this, findViewById(R.id.framelayout), 200);
        ivPlayPause = findViewById(R.id.ivPlayPause);
        ivhome = findViewById(R.id.ivhome);
        ivshare = findViewById(R.id.ivshare);
        ivVideoOpen = findViewById(R.id.ivVideoOpen);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // With no extras the path stays null.
            filePath = null;
        } else {
            filePath = extras.getString("filePath");
        }

        videoView = findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        // The plain file path is parsed straight into a URI for the player.
        videoView.setVideoURI(Uri.parse(filePath));

        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imageFileToShare = new File(filePath);
                // Uses the same package name plus ".provider" authority as FileManagerView's
                // sharing code.
                Uri pictureUri = FileProvider.getUriForFile(PlayView.this, getPackageName() + ".provider", imageFileToShare);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
                shareIntent.setType("video/mp4");
                startActivity(shareIntent);
            }
        });
        ivVideoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File myFile = new File(filePath);
                MimeTypeMap map = MimeTypeMap.getSingleton();
                // The extension is the text after the last dot, so "clip.mp4" gives "mp4"; a name
                // with no dot yields the whole name, since lastIndexOf returns -1 and substring
                // starts at 0.
                String extension = myFile.getName().substring(myFile.getName().lastIndexOf(".") + 1);
                String type = map.getMimeTypeFromExtension(extension);
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // From API 24 on, a file URI given to another app raises
                    // FileUriExposedException, so a content URI with a read grant is used there
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(PlayView.this, PlayView.this.getPackageName() + ".provider", myFile), type);
                    } else {
                        intent.setDataAndType(Uri.fromFile(myFile), type);
                    }
                    startActivityForResult(intent, 12);

                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PlayView.this, "No activity found to open this attachment.", Toast.LENGTH_LONG).show();
                }
            }
        });
        ivhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlayView.this, StartView.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void onBackPressed() {
        // The default back handling runs first, then FileManagerView is started and finishAffinity
        // clears the activities below.
        super.onBackPressed();
        startActivity(new Intent(this, FileManagerView.class));
        finishAffinity();
    }

    @Override
    public void onPrepared() {
    }
}

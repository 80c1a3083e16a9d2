/*
 * Downloads one file from the URL in the "fileurl" extra into a new .mp4 in a fixed folder on
 * external storage, then opens PlayView on it. onCreate builds the target path, creates the folder
 * if needed and starts DownloadFileFromURL. The task's onPreExecute shows the progress dialog,
 * whose creation assigns the file field that the worker thread then writes to. Byte counts become
 * percentage strings that onProgressUpdate puts on the dialog, and onPostExecute uses the task's
 * result to pick a toast, and on success opens the player after an interstitial.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadView extends AppCompatActivity {
    /**
     * Dialog id used by showDialog and dismissDialog; onCreateDialog builds a dialog for this id
     * and no other.
     */
    public static final int progress_bar_type = 0;
    /**
     * Folder that downloads are written into; FileManagerView lists this same folder.
     */
    public static final String WhatsAppSaveStatus = "/storage/emulated/0/Video Downloader FacebookVideo/";
    String FileLocation;
    private ProgressDialog pDialog;
    private File file;
    String url;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The launching intent must carry a "fileurl" string; it is read once here and handed to
        // the task.
        url = getIntent().getExtras().getString("fileurl");
        // The millisecond clock in the name gives each download a distinct file, so a later
        // download does not overwrite an earlier one.
        FileLocation = "/storage/emulated/0/Video Downloader FacebookVideo/Video Downloader" + System.currentTimeMillis() + ".mp4";
        File fileExists = new File(FileLocation);
        // Creates the whole missing folder chain so the FileOutputStream opened later has a
        // directory to write into.
        if (!fileExists.getParentFile().exists()) {
            fileExists.getParentFile().mkdirs();
        }
        new DownloadFileFromURL().execute(this.url);
    }

    /**
     * Only progress_bar_type builds a dialog. It also sets file, which doInBackground writes to,
     * so onPreExecute's showDialog has to run before the download starts.
     */
    protected Dialog onCreateDialog(int id) {
        if (id != progress_bar_type) {
            return null;
        }
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("Downloading file. Please wait...");
        this.pDialog.setIndeterminate(false);
        this.pDialog.setMax(100);
        this.pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.pDialog.setCancelable(false);
        this.pDialog.show();
        this.file = new File(FileLocation);
        return this.pDialog;
    }

    /**
     * The result is null when the copy finishes and "failed" when any exception is caught;
     * onPostExecute branches on that.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(progress_bar_type);
        }

        protected String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                // The length from the response header is the denominator for every progress
                // percentage.
                int contentLength = openConnection.getContentLength();
                // The body is read through a second stream opened from the URL; the connection
                // above only supplies the length.
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // The percentage is bytes read times 100 over the total, done in long so 100 *
                    // total cannot overflow. For example, 512000 of 1024000 bytes gives 50.
                    publishProgress("" + (int) ((100 * total) / contentLength));
                    fileOutputStream.write(buffer, 0, read);
                }
                // The streams are flushed and closed only when the loop reaches end of stream.
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                return null;
            } catch (Exception e) {
                // Any failure, such as a malformed URL or an I/O error, ends up here and falls
                // through to return "failed".
                Log.e("Error: ", e.getMessage());
            }
            return "failed";
        }


        protected void onProgressUpdate(String... values) {
            // Each update arrives as a decimal string and is parsed back to an int for the 0 to
            // 100 bar set up in onCreateDialog.
            pDialog.setProgress(Integer.parseInt(values[0]));
        }

        protected void onPostExecute(String result) {
            // This waits 2 seconds before closing the dialog and reporting the result.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        dismissDialog(progress_bar_type);
                        // A non-null result can only come from the catch branch in doInBackground.
                        if (result != null) {
                            Toast.makeText(DownloadView.this, "Download Failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(DownloadView.this, "Download Complete", Toast.LENGTH_SHORT).show();
                        // PlayView starts only from the ad callback, with the absolute path of the
                        // file that was written.
                        loadintertialads.getInstance().displayInterstitial(DownloadView.this, new loadintertialads.MyCallback() {
                            @Override
                            public void callbackCall() {
                                Intent openD = new Intent(DownloadView.this, PlayView.class);
                                openD.putExtra("filePath", file.getAbsolutePath());
                                startActivity(openD);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }
}

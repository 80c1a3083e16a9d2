/*
 * Lists the files in DownloadView's save folder, newest first, and lets the user open, share or
 * delete each one. getFromSdcard rebuilds the static photos list, deletes files whose names
 * contain "temp", and attaches a new VideoAdapter. The adapter reads photos directly, so its
 * delete path and the list share one source of truth. A banner ad is added under the list, and the
 * back key and the back icon both lead to StartView.
 */
package com.si.photovideodownloaderforfacebook.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.si.photovideodownloaderforfacebook.R;
import com.si.photovideodownloaderforfacebook.utils.loadintertialads;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FileManagerView extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches before reloading the list.
     */
    private static final int REQUEST_DELETE = 654;
    /**
     * Static, so it is shared by every instance of this screen; the adapter's positions index into
     * it.
     */
    public static ArrayList<String> photos = new ArrayList<>();
    LinearLayout mAdView;
    private RecyclerView rvVideo;
    private TextView tvError, title;
    ImageView ivBack;
    private VideoAdapter videoAdapter;
    /**
     * Paths collected during a scan before they are copied into photos.
     */
    private ArrayList<String> photosTemp = new ArrayList<>();
    /**
     * Result of the last folder listing; it stays null until a scan finds the folder.
     */
    private File[] listFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager_view);
        tvError = findViewById(R.id.tvError);
        rvVideo = findViewById(R.id.rvVideo);
        title = findViewById(R.id.title);
        ivBack = findViewById(R.id.back);

        title.setText("My Creation");
        setLayout();
        getFromSdcard();

        mAdView = findViewById(R.id.adView);
        mAdView.addView(loadintertialads.getInstance().banner(this));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FileManagerView.this, StartView.class);
                startActivity(intent);
            }
        });
    }

    public void setLayout() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Sizes are scaled from a 1080 by 1920 reference: a 720 by 1280 screen gives 720*70/1080 =
        // 46 and 1280*70/1920 = 46 pixels.
        int i = (width * 70) / 1080;
        int i2 = (height * 70) / 1920;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins((width * 40) / 1080, 0, 0, 0);
    }

    public void getFromSdcard() {
        // Cleared first so that the list matches only what this scan adds.
        photos.clear();
        File file = new File(DownloadView.WhatsAppSaveStatus);
        // If the folder does not exist or can't be listed, photos stays empty and the error text is
        // shown.
        if (file.isDirectory() && (listFile = file.listFiles()) != null) {
            // Orders by lastModified in descending order, newest first; files with equal times
            // compare as 0 and keep no defined order.
            Arrays.sort(listFile, new Comparator<File>() {
                @Override
                public int compare(File obj, File obj2) {
                    if (obj.lastModified() > obj2.lastModified()) {
                        return -1;
                    }
                    return obj.lastModified() < obj2.lastModified() ? 1 : 0;
                }
            });
            for (int i = 0; i < listFile.length; i++) {
                // A name containing "temp" anywhere causes the file to be deleted from disk
                // instead of listed.
                if (listFile[i].getName().contains("temp")) {
                    listFile[i].delete();
                } else {
                    photosTemp.add(listFile[i].getAbsolutePath());
                }
            }
            for (int i2 = 0; i2 < photosTemp.size(); i2++) {
                photos.add(photosTemp.get(i2));
            }
        }
        // A new adapter is attached on every scan, so the views rebind from the rebuilt list.
        videoAdapter = new VideoAdapter();
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();
        if (photos.size() == 0) {
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        startActivity(new Intent(this, StartView.class));
        finish();
    }

    /**
     * A reload runs only for REQUEST_DELETE with RESULT_OK; other results leave the list as it is.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the result is RESULT_OK.
        if (requestCode == REQUEST_DELETE && resultCode == RESULT_OK) {
            getFromSdcard();
        }
    }

    /**
     * Binds each path in photos to a row with a thumbnail, a video marker, share and delete.
     */
    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new VideoHolder(LayoutInflater.from(FileManagerView.this).inflate(R.layout.adapter_video_history, viewGroup, false));
        }


        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;

            // Only names ending in ".mp4" show the video marker icon.
            if (photos.get(position).endsWith(".mp4")) {
                videoHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                videoHolder.ivVideo.setVisibility(View.GONE);
            }
            try {
                // Glide loads the thumbnail from the local file; if the call throws, a toast is
                // shown instead.
                Glide.with(FileManagerView.this).load(new File(photos.get(position))).into(videoHolder.ivStatusImage);
            } catch (Exception e) {
                Toast.makeText(FileManagerView.this, "aaaaaa", Toast.LENGTH_SHORT).show();
            }
            // The position is the one captured when the row was bound; an index outside the list
            // is caught and ignored.
            videoHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        deleteFile(photos.get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            });
            videoHolder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(FileManagerView.this, PlayView.class);
                    intent.putExtra("filePath", photos.get(position));
                    startActivity(intent);
                }
            });
            videoHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Only .jpg and .mp4 files are shared; any other extension makes the tap do
                    // nothing.
                    if (photos.get(position).endsWith(".jpg")) {
                        shareVia("image/jpg", photos.get(position));
                    } else  if (photos.get(position).endsWith(".mp4")) {
                        shareVia("video/mp4", photos.get(position));
                    }
                }
            });
        }

        public void shareVia(String type, String path) {
            File file = new File(path);
            // FileProvider needs a provider declared under the authority package name plus
            // ".provider", or this call fails.
            Uri uriForFile = FileProvider.getUriForFile(FileManagerView.this, getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            intent.setType(type);
            startActivity(intent);
        }

        /**
         * Nothing happens and no toast appears if the file is already gone; the row is removed
         * only when delete succeeds.
         */
        public void deleteFile(final String path, final int position) {
            File file = new File(path);
            if (file.exists()) {
                if (file.delete()) {
                    removeAt(position);
                    Toast.makeText(FileManagerView.this, "Delete Success", Toast.LENGTH_SHORT).show();
                    System.out.println("file Deleted :" + path);
                    return;
                }
                Toast.makeText(FileManagerView.this, "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + path);
            }
        }

        /**
         * The entry is removed from the shared list before the notify calls, so the counts the
         * adapter sees match the list.
         */
        public void removeAt(int position) {
            photos.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, photos.size());
            notifyDataSetChanged();
        }

        public int getItemCount() {
            return photos.size();
        }

        class VideoHolder extends RecyclerView.ViewHolder {
            public ImageView ivStatusImage;
            ImageView ivVideo, ivShare, ivDelete;

            VideoHolder(View view) {
                super(view);
                ivStatusImage = view.findViewById(R.id.ivStatusImage);
                ivVideo = view.findViewById(R.id.ivVideo);
                ivDelete = view.findViewById(R.id.ivDelete);
                ivShare = view.findViewById(R.id.ivShare);
            }
        }
    }

}

/*
 * Checks FileManagerView against files it writes into DownloadView's save folder. It covers
 * ordering, removal of temp files, the video badge, thumbnails, delete, open, share by extension
 * and back navigation. Every file made is deleted after each test, and row() finds a file's row by
 * its index in the static FileManagerView.photos list.
 */
package com.si.photovideodownloaderforfacebook.activities;

import static com.si.photovideodownloaderforfacebook.activities.OnboardingTest.next;
import static com.si.photovideodownloaderforfacebook.activities.OnboardingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.si.photovideodownloaderforfacebook.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerViewTest {
    private final List<File> made = new ArrayList<>();
    private FileManagerView manager;

    private File make(String extension, long modified) throws Exception {
        // The fm-test- prefix and nanoTime keep names unique, so files already in the folder are
        // never touched. The extension passed decides the type the screen sees.
        File file = new File(DownloadView.WhatsAppSaveStatus, "fm-test-" + System.nanoTime() + extension);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file holds a small JPEG whatever its extension, so each has real image content
            // for a thumbnail.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, because writing updates the time. The ordering checks
        // depend on these values.
        file.setLastModified(modified);
        made.add(file);
        return file;
    }

    @After
    public void deleteMadeFiles() {
        for (File file : made) {
            file.delete();
        }
    }

    private View row(File file, int id) {
        ViewGroup rows = manager.findViewById(R.id.rvVideo);
        // Rows are matched by list index. This holds because the RecyclerView in stubs keeps every
        // item as a child, in list order.
        return rows.getChildAt(FileManagerView.photos.indexOf(file.getAbsolutePath())).findViewById(id);
    }

    @Test
    public void listsNewestFirstDropsTempFilesAndDeletesARow() throws Exception {
        long now = System.currentTimeMillis();
        File older = make(".jpg", now - 60000);
        File newer = make(".mp4", now);
        // A name ending in temp.mp4 is removed from disk when the screen loads, as the first
        // assertion expects.
        File temp = make("temp.mp4", now);
        manager = Robolectric.buildActivity(FileManagerView.class).setup().get();
        ViewGroup rows = manager.findViewById(R.id.rvVideo);

        assertFalse(temp.exists());
        // Newest first: newer was modified 60000 ms after older, so it must have the lower index.
        assertTrue(FileManagerView.photos.indexOf(newer.getAbsolutePath()) < FileManagerView.photos.indexOf(older.getAbsolutePath()));
        assertEquals(FileManagerView.photos.size(), rows.getChildCount());
        assertEquals(View.GONE, manager.findViewById(R.id.tvError).getVisibility());
        assertEquals(View.VISIBLE, row(newer, R.id.ivVideo).getVisibility());
        assertEquals(View.GONE, row(older, R.id.ivVideo).getVisibility());
        ImageView thumbnail = (ImageView) row(older, R.id.ivStatusImage);
        // Thumbnails load off the main thread; waitFor advances the looper until the drawable is
        // set.
        waitFor(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());

        int count = rows.getChildCount();
        row(newer, R.id.ivDelete).performClick();
        assertFalse(newer.exists());
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertFalse(FileManagerView.photos.contains(newer.getAbsolutePath()));
        // The adapter is told of the removal, so the rows are rebuilt with one fewer.
        assertEquals(count - 1, rows.getChildCount());
        // The lookup uses the shrunk list, so older's index has moved up by one, since newer sat
        // before it.
        row(older, R.id.ivStatusImage).performClick();
        assertEquals(older.getAbsolutePath(), shadowOf(manager).getNextStartedActivity().getStringExtra("filePath"));
    }

    @Test
    public void sharesJpgAndMp4OnlyAndBackOpensStartView() throws Exception {
        File jpg = make(".jpg", 1000);
        File mp4 = make(".mp4", 2000);
        // .txt has no share type, so clicking its share starts nothing.
        File other = make(".txt", 3000);
        manager = Robolectric.buildActivity(FileManagerView.class).setup().get();

        row(jpg, R.id.ivShare).performClick();
        Intent share = shadowOf(manager).getNextStartedActivity();
        assertEquals("image/jpg", share.getType());
        // The stream URI's path is the absolute file path.
        assertEquals(jpg.getAbsolutePath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        row(mp4, R.id.ivShare).performClick();
        assertEquals("video/mp4", shadowOf(manager).getNextStartedActivity().getType());
        row(other, R.id.ivShare).performClick();
        assertNull(shadowOf(manager).getNextStartedActivity());

        manager.findViewById(R.id.back).performClick();
        assertEquals(StartView.class.getName(), next(manager));
        // Both the back view and the system back lead to StartView.
        manager.onBackPressed();
        assertEquals(StartView.class.getName(), next(manager));
    }
}

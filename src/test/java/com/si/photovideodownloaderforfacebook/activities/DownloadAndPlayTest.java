/*
 * Drives the download path in Robolectric. It covers StartView's buttons and its empty-link check,
 * and DownloadView fetching a link from a local HTTP server into a file and handing it to
 * PlayView. It also covers PlayView's share, open, home and back actions. The next and waitFor
 * helpers come from OnboardingTest.
 */
package com.si.photovideodownloaderforfacebook.activities;

import static com.si.photovideodownloaderforfacebook.activities.OnboardingTest.next;
import static com.si.photovideodownloaderforfacebook.activities.OnboardingTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.si.photovideodownloaderforfacebook.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadAndPlayTest {

    @Test
    public void homeButtonsOpenTheirScreensAndDownloadNeedsALink() {
        StartView home = Robolectric.buildActivity(StartView.class).setup().get();
        home.findViewById(R.id.btnDownload).performClick();
        assertEquals("Please paste a link first", getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so null here means the empty click
        // started nothing, and later calls see only later starts.
        assertNull(shadowOf(home).getNextStartedActivity());

        ((EditText) home.findViewById(R.id.etUrl)).setText("http://example.test/v.mp4");
        home.findViewById(R.id.btnDownload).performClick();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(DownloadView.class.getName(), download.getComponent().getClassName());
        assertEquals("http://example.test/v.mp4", download.getStringExtra("fileurl"));

        home.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(FileManagerView.class.getName(), next(home));
        home.findViewById(R.id.btnHowToUse).performClick();
        assertEquals(HowToUseActivity.class.getName(), next(home));
    }

    @Test
    public void downloadSavesTheUrlToANewMp4AndOpensPlayViewOnlyOnSuccess() throws Exception {
        final byte[] video = new byte[5000];
        // A fixed seed gives the same 5000 bytes on every run, and random content would expose a
        // truncated or reordered copy.
        new java.util.Random(1).nextBytes(video);
        // Port 0 lets the system pick a free port, which getAddress reads back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            // A positive length fixes Content-Length at 5000; 0 would mean chunked encoding and -1
            // no body.
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        DownloadView download = Robolectric.buildActivity(DownloadView.class, new Intent().putExtra("fileurl", base + "/v.mp4")).setup().get();
        // FileLocation is read right after setup, so DownloadView has chosen its target path
        // before the download ends.
        File saved = new File(download.FileLocation);
        try {
            // The download runs off the main thread, so waitFor advances the looper until
            // PlayView's intent appears. peek leaves that intent queued for the next line.
            waitFor(() -> shadowOf(download).peekNextStartedActivity() != null);
            Intent play = shadowOf(download).getNextStartedActivity();
            // The assertion expects WhatsAppSaveStatus to carry a trailing slash, which getParent
            // leaves off.
            assertEquals(DownloadView.WhatsAppSaveStatus, saved.getParent() + "/");
            assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
            assertEquals("Download Complete", getTextOfLatestToast());
            assertEquals(PlayView.class.getName(), play.getComponent().getClassName());
            assertEquals(saved.getAbsolutePath(), play.getStringExtra("filePath"));

            // /none has no context on the server, which answers 404, so this download must fail
            // and no PlayView may start.
            DownloadView failed = Robolectric.buildActivity(DownloadView.class, new Intent().putExtra("fileurl", base + "/none")).setup().get();
            waitFor(() -> "Download Failed".equals(getTextOfLatestToast()));
            assertNull(shadowOf(failed).getNextStartedActivity());
        } finally {
            // These run even when an assertion fails, so no server thread or downloaded file is
            // left behind.
            server.stop(0);
            saved.delete();
        }
    }

    @Test
    public void playerSharesAndOpensTheFileThroughTheProvider() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        try {
            PlayView play = Robolectric.buildActivity(PlayView.class, new Intent().putExtra("filePath", clip.getPath())).setup().get();
            Uri uri = Uri.parse("content://com.si.photovideodownloaderforfacebook.provider" + clip.getAbsolutePath());
            play.findViewById(R.id.ivshare).performClick();
            Intent share = shadowOf(play).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("video/mp4", share.getType());
            assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

            play.findViewById(R.id.ivVideoOpen).performClick();
            Intent open = shadowOf(play).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(uri, open.getData());
            assertEquals("video/mp4", open.getType());
            // With checkActivities on, starting an intent that no activity resolves throws, so the
            // second open click must end in PlayView's toast.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            play.findViewById(R.id.ivVideoOpen).performClick();
            assertEquals("No activity found to open this attachment.", getTextOfLatestToast());

            play.findViewById(R.id.ivhome).performClick();
            assertEquals(StartView.class.getName(), next(play));
            // Back from the player leads to FileManagerView, not to whatever screen opened the
            // player.
            play.onBackPressed();
            assertEquals(FileManagerView.class.getName(), next(play));
        } finally {
            clip.delete();
        }
    }
}

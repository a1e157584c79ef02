/*
 * Tests the download path from a row click. The click starts DownloadService, and BASE_URL points
 * at a local HTTP server that serves files from a temporary folder, each file named by a Drive id.
 * Robolectric only records started services, so the service is run by hand. The first test checks
 * the progress bar, that the saved bytes match, that a second click opens the reader and that
 * clicks during a running download only toast. The second checks that an id the server lacks
 * leaves the files directory empty.
 */
package com.soldavex.booksapp;

import static com.soldavex.booksapp.AppTestSupport.clickRow;
import static com.soldavex.booksapp.AppTestSupport.idle;
import static com.soldavex.booksapp.AppTestSupport.launch;
import static com.soldavex.booksapp.AppTestSupport.writePdf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavex.booksapp.activities.MainActivity;
import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.models.models.Download;
import com.soldavex.booksapp.services.DownloadService;
import com.sun.net.httpserver.HttpServer;

import devsbrain.tafsiribnkathirenglish.R;

import drive.DriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    // The Drive id inside the first row's (Al Fatiha's) url.
    private static final String FATIHA_DRIVE_ID = "1AEexaq380x_lpkEJ_875wrLLImH5yw2x";

    /**
     * A file placed here is what the server returns for the id the file is named after.
     */
    @Rule
    public TemporaryFolder drive = new TemporaryFolder();
    private HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startDriveStandIn() throws IOException {
        // Port 0 lets the system choose a free port, which is then read back to build BASE_URL.
        server = DriveServer.start(0, drive.getRoot());
        // BASE_URL is the static field the service prepends to the book URL, so every download in
        // these tests goes to this server.
        GlobalVariable.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopDriveStandIn() {
        server.stop(0);
    }

    /** Runs the service that the click started, as the system would. */
    private void runStartedDownload() {
        // The next recorded startService intent is taken and its target checked, then handleIntent
        // runs it synchronously on this thread.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadService.class, started).create().handleIntent();
        idle();
    }

    @Test
    public void clickDownloadsTheBookWithProgressThenOpensIt() throws IOException {
        // A PDF of a bit more than 3 MB: three pages, padded after its end.
        File served = writePdf(drive.newFile(FATIHA_DRIVE_ID), 3);
        // Appending zeros makes the download more than 3 MB, so it crosses several whole-MB marks,
        // and the saved bytes must still match exactly.
        try (FileOutputStream padding = new FileOutputStream(served, true)) {
            padding.write(new byte[3 * 1024 * 1024]);
        }
        MainActivity activity = launch();
        View bar = activity.findViewById(R.id.download_bar);

        clickRow(activity, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Tafsir Al Fatiha", ((TextView) activity.findViewById(R.id.book_name)).getText().toString());

        // A 20 MB book, 7 MB of it downloaded.
        Intent progress = new Intent("message_progress").putExtra("download", new Download(35, 7, 20));
        // The progress message is sent by hand so that known numbers can be checked: 35 percent
        // and 7 of 20 MB must show as "(7/20) MB".
        LocalBroadcastManager.getInstance(activity).sendBroadcast(progress);
        idle();
        assertEquals(35, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        assertEquals("(7/20) MB", ((TextView) activity.findViewById(R.id.progress_text)).getText().toString());

        runStartedDownload();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(activity.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalVariable.isIntentServiceRunning);
        // The saved file is named after the row's tag, book_1, and must equal the served bytes
        // exactly, padding included.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(app.getExternalFilesDir(null), "book_1.pdf").toPath()));

        // Now that the file exists, the same row opens PdfReaderActivity instead of downloading
        // again.
        clickRow(activity, 0);
        assertEquals(PdfReaderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // While a download runs, a click on any row only says so.
        GlobalVariable.isIntentServiceRunning = true;
        // Row 3 has not been downloaded, but the set flag alone decides the toast.
        clickRow(activity, 3);
        assertEquals(activity.getString(R.string.current_file_downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIdThatDriveLacksLeavesNoFile() {
        MainActivity activity = launch();
        clickRow(activity, 0);
        // The server has no file for this id. The service gets an error response, throws before
        // creating the partial file, deletes whatever partial file exists and saves nothing.
        runStartedDownload();
        // The flag is cleared in the service's finally block even when the download fails.
        assertFalse(GlobalVariable.isIntentServiceRunning);
        assertEquals(0, app.getExternalFilesDir(null).list().length);
    }
}

/*
 * Tests PdfReaderActivity as it is reached from the home list. Before each test a three-page
 * book_1.pdf is written into the external files directory, so the first row counts as downloaded
 * and a click opens the reader. The tests check the extras the click passes, the rendered pages
 * and detail line, the toast-and-finish path for a missing file, and that pausing saves the page
 * that the last-read button later reopens.
 */
package com.soldavex.booksapp;

import static com.soldavex.booksapp.AppTestSupport.clickRow;
import static com.soldavex.booksapp.AppTestSupport.idle;
import static com.soldavex.booksapp.AppTestSupport.launch;
import static com.soldavex.booksapp.AppTestSupport.writePdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.activities.MainActivity;
import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.global.GlobalVariable;

import devsbrain.tafsiribnkathirenglish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void downloadFatiha() throws IOException {
        // Written before any launch, so that the home list finds the file and row 0 opens the
        // reader instead of downloading.
        writePdf(new File(app.getExternalFilesDir(null), "book_1.pdf"), 3);
    }

    private Intent openFatiha(MainActivity activity) {
        // The log is cleared first, so the check on the "home" tag sees only this click's
        // messages.
        ShadowLog.clear();
        clickRow(activity, 0);
        // clickRow drains the looper, so the reader's intent has already been started when it is
        // read here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfReaderActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView pages(PdfReaderActivity reader) {
        return reader.findViewById(R.id.pdf_pages);
    }

    /**
     * Index of the topmost visible row, which is what onPause saves as the last-read page.
     */
    private static int firstVisiblePage(PdfReaderActivity reader) {
        return ((LinearLayoutManager) pages(reader).getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void aClickOnADownloadedBookOpensTheReaderThroughTheAdWhenOneIsLoaded() {
        Intent intent = openFatiha(launch());
        // A "closed" message under the "home" tag shows that the click went through the ad before
        // the reader started.
        assertTrue(ShadowLog.getLogsForTag("home").stream().anyMatch(log -> log.msg.equals("closed")));
        assertEquals("1", intent.getStringExtra(GlobalVariable.BOOK_ID_));
        assertEquals("Tafsir Al Fatiha", intent.getStringExtra(GlobalVariable.BOOK_NAME_));
        assertEquals("book_1", intent.getStringExtra(GlobalVariable.BOOK_TAG_));
        assertEquals("Al Fatiha", intent.getStringExtra(GlobalVariable.TOOLBAR_TITLE_));
        assertEquals("7", intent.getStringExtra(GlobalVariable.BOOK_AYAH_));

        PdfReaderActivity reader = Robolectric.buildActivity(PdfReaderActivity.class, intent).setup().get();
        idle();
        assertEquals("Al Fatiha", reader.getTitle().toString());
        // Three adapter rows for the three pages written, and the list starts at page 0.
        assertEquals(3, pages(reader).getAdapter().getItemCount());
        assertEquals(0, firstVisiblePage(reader));
        // A non-null drawable shows that page 0 was rendered when its row was bound.
        assertNotNull(((ImageView) pages(reader).getChildAt(0)).getDrawable());
        // All five details are present, so they appear in order, joined by middle dots.
        assertEquals("\u0671\u0644\u0652\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629 \u00b7 The Opening \u00b7 Makki \u00b7 7 ayahs \u00b7 Para 1",
                ((TextView) reader.findViewById(R.id.book_details)).getText().toString());

        // With no network no ad is loaded, and the reader opens at once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This time nothing may be logged under "home", and the intent must still carry the book.
        intent = openFatiha(launch());
        assertTrue(ShadowLog.getLogsForTag("home").isEmpty());
        assertEquals("book_1", intent.getStringExtra(GlobalVariable.BOOK_TAG_));
    }

    @Test
    public void aBookThatCannotBeOpenedToastsAndFinishes() {
        // No book_2.pdf exists, so the load fails and onCreate shows a toast and finishes before
        // it sets its layout.
        Intent intent = new Intent(app, PdfReaderActivity.class).putExtra(GlobalVariable.BOOK_TAG_, "book_2");
        PdfReaderActivity reader = Robolectric.buildActivity(PdfReaderActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.book_not_opened), ShadowToast.getTextOfLatestToast());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void lastReadReopensTheBookAtTheSavedPage() {
        Intent intent = openFatiha(launch());
        ActivityController<PdfReaderActivity> controller = Robolectric.buildActivity(PdfReaderActivity.class, intent).setup();
        PdfReaderActivity reader = controller.get();
        // Row 2 is the third and last page; the test expects it to become the first visible row.
        pages(reader).scrollToPosition(2);
        idle();
        assertEquals(2, firstVisiblePage(reader));
        // Pausing runs onPause, which writes the book's extras and the first visible page to
        // shared preferences.
        controller.pause();

        MainActivity activity = launch();
        // The last-read button rebuilds the reader intent from those preferences, including the
        // page.
        activity.findViewById(R.id.fab_full_btn).performClick();
        Intent lastRead = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, lastRead.getIntExtra(GlobalVariable.BOOK_PAGE_, -1));
        assertEquals("book_1", lastRead.getStringExtra(GlobalVariable.BOOK_TAG_));
        assertEquals("Al Fatiha", lastRead.getStringExtra(GlobalVariable.TOOLBAR_TITLE_));

        PdfReaderActivity reopened = Robolectric.buildActivity(PdfReaderActivity.class, lastRead).setup().get();
        idle();
        // The reopened reader starts at the saved page, which arrives as BOOK_PAGE_.
        assertEquals(2, firstVisiblePage(reopened));
        // The last-read intent carries no detail extras, so the detail line is hidden.
        assertFalse(((TextView) reopened.findViewById(R.id.book_details)).isShown());
    }
}

/*
 * Tests the home list as it is launched: its rows in order, the two link rows at the end, the
 * last-read button and its label, and the row-click paths that depend on network state and on the
 * answer to the storage permission. Before each test a new MainActivity is launched.
 */
package com.soldavex.booksapp;

import static com.soldavex.booksapp.AppTestSupport.clickRow;
import static com.soldavex.booksapp.AppTestSupport.launch;
import static com.soldavex.booksapp.AppTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.soldavex.booksapp.activities.MainActivity;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.services.DownloadService;

import devsbrain.tafsiribnkathirenglish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    private MainActivity activity;

    @Before
    public void launchApp() {
        activity = launch();
    }

    /**
     * Reads the three texts of a row after scrolling it into view, so any position can be checked.
     */
    private void assertRow(int position, String name, String arabic, String meaning) {
        View row = row(activity, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.book_title)).getText().toString());
        assertEquals(arabic, ((TextView) row.findViewById(R.id.book_arabic)).getText().toString());
        assertEquals(meaning, ((TextView) row.findViewById(R.id.book_meaning)).getText().toString());
    }

    @Test
    public void launchShowsAllRowsInOrderWithTheBarHidden() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // 117 rows: 115 book rows at positions 0 to 114, then the two link rows at 115 and 116.
        assertEquals(117, list.getAdapter().getItemCount());
        assertRow(0, "Al Fatiha", "\u0671\u0644\u0652\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629", "The Opening");
        assertRow(2, "Al Baqarah:2", "\u0671\u0644\u0652\u0628\u064e\u0642\u064e\u0631\u064e\u0629", "The Cow");
        assertRow(114, "Al Falaq & An Nas", "\u0671\u0644\u0646\u064e\u0651\u0627\u0633", "The Men");
        // Link rows carry only a name; their Arabic and meaning texts are empty.
        assertRow(115, GlobalVariable.MORE_ISLAMIC_APPS, "", "");
        assertRow(116, GlobalVariable.MORE_ISLAMIC_APPS2, "", "");
        // No download has started, so the download bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.download_bar).getVisibility());
    }

    @Test
    public void linkRowsOpenTheStore() {
        // Each link row starts an ACTION_VIEW activity for its own store page instead of a
        // download or the reader.
        clickRow(activity, 115);
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", first.getDataString());
        clickRow(activity, 116);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Publisher", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void scrollingDownHidesTheLastReadLabelAndBackUpShowsIt() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View label = activity.findViewById(R.id.chat_fab_text);
        // Scrolling down 300 pixels hides the label, and scrolling the same distance back up shows
        // it again.
        list.scrollBy(0, 300);
        assertEquals(View.GONE, label.getVisibility());
        list.scrollBy(0, -300);
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void lastReadWithNothingSavedToasts() {
        // Robolectric starts each test with empty preferences, so no last-read book is saved: the
        // button only toasts and starts no activity.
        activity.findViewById(R.id.fab_full_btn).performClick();
        assertEquals(activity.getString(R.string.not_last_read), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clickWithoutNetworkToastsAndStartsNoDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, the click must toast and must start no service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickRow(activity, 0);
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void storagePermissionResultStartsTheDownloadOrToastsTheDenial() {
        // Below API 30 a click on a missing book leaves its name here and asks for the permission.
        GlobalVariable.BOOK_NAME = "Tafsir An Nisa";
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // MainActivity passes the result to every fragment. With request code 1 and both
        // permissions granted, the home fragment starts DownloadService and shows the bar with the
        // name left in BOOK_NAME.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_bar).getVisibility());
        assertEquals("Tafsir An Nisa", ((TextView) activity.findViewById(R.id.book_name)).getText().toString());

        // One denied entry is enough for the denial toast, even when the other permission is
        // granted.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Test helpers that start MainActivity under Robolectric and act on its home list. Each helper
 * that touches the UI drains the main looper afterwards, so posted layout and click work has run
 * before a test asserts.
 */
package com.soldavex.booksapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.activities.MainActivity;
import com.soldavex.booksapp.global.GlobalVariable;

import devsbrain.tafsiribnkathirenglish.R;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

/** Starts the app as its launcher does and reaches the home list's rows. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static MainActivity launch() {
        // Resets the shared static flag so that state left by an earlier test cannot make row
        // clicks report a running download.
        GlobalVariable.isIntentServiceRunning = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row at this position, scrolled into view. */
    static View row(MainActivity activity, int position) {
        // A row that is off screen has no view holder. The row is scrolled to the top and laid out
        // first; otherwise findViewHolderForAdapterPosition would return null.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Writes a PDF of blank pages to this file. */
    static File writePdf(File file, int pages) throws IOException {
        // try-with-resources closes the document after saving, so the file is complete before a
        // test reads it.
        try (PDDocument document = new PDDocument()) {
            for (int page = 0; page < pages; page++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        return file;
    }

    static void clickRow(MainActivity activity, int position) {
        row(activity, position).performClick();
        idle();
    }
}

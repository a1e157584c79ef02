/*
 * Opens a downloaded book as a PDF and shows it as a vertical list of page images, one
 * RecyclerView row a page. PDFRenderer draws each page only when its row is bound. onCreate loads
 * the document first; if that fails it shows a toast and finishes, and document stays null, so
 * onPause and onDestroy check that field before using it. The title, detail line and start page
 * come from the intent's extras. onPause writes the identifying extras and the first visible page
 * to shared preferences. The document stays open until onDestroy because the adapter keeps
 * rendering from it.
 */
package com.soldavex.booksapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.global.GlobalVariable;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import devsbrain.tafsiribnkathirenglish.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the pages of "<BOOK_TAG_>.pdf" from the app's external files directory, starting at
 * BOOK_PAGE_, and saves the book and its page as the last read one when it goes to the background.
 */
public class PdfReaderActivity extends Activity {
    /**
     * Null until a load succeeds; onPause and onDestroy use null to tell that onCreate gave up.
     */
    private PDDocument document;
    /**
     * Kept so that onPause can read the first visible row as the page to save.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // pdfbox-android needs its resource loader initialised with a context before any
        // PDDocument is loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
        try {
            // The file is the BOOK_TAG_ extra plus ".pdf" in the external files directory, the
            // same place DownloadService writes to; for example "book_1" opens book_1.pdf.
            document = PDDocument.load(new File(getExternalFilesDir(null), intent.getStringExtra(GlobalVariable.BOOK_TAG_) + ".pdf"));
        } catch (IOException e) {
            Log.e("PdfReaderActivity", "Could not open the book", e);
            Toast.makeText(this, getString(R.string.book_not_opened), Toast.LENGTH_SHORT).show();
            // finish alone does not stop the rest of onCreate, so the return keeps the layout and
            // views from being set up for a book that never opened.
            finish();
            return;
        }
        setContentView(R.layout.pdf_reader_activity);
        setTitle(intent.getStringExtra(GlobalVariable.TOOLBAR_TITLE_));

        TextView details = findViewById(R.id.book_details);
        // Only non-empty extras are kept, so a missing one leaves no empty slot between two
        // separators.
        ArrayList<String> given = new ArrayList<>();
        addDetail(given, "%s", intent.getStringExtra(GlobalVariable.BOOK_ARABIC_));
        addDetail(given, "%s", intent.getStringExtra(GlobalVariable.BOOK_MEANING_));
        addDetail(given, "%s", intent.getStringExtra(GlobalVariable.BOOK_INFO_));
        // R.string.ayahs and R.string.para are used as format patterns, so the value appears only
        // where the pattern holds a %s.
        addDetail(given, getString(R.string.ayahs), intent.getStringExtra(GlobalVariable.BOOK_AYAH_));
        addDetail(given, getString(R.string.para), intent.getStringExtra(GlobalVariable.BOOK_PARA_));
        // With five parts the result reads "A · B · C · 7 ayahs · Para 1": four separators and
        // none at either end.
        details.setText(String.join(" \u00b7 ", given));
        // With no details at all the line is hidden rather than shown empty, as for an intent that
        // carries none of these extras.
        details.setVisibility(given.isEmpty() ? View.GONE : View.VISIBLE);

        RecyclerView pages = findViewById(R.id.pdf_pages);
        layoutManager = new LinearLayoutManager(this);
        pages.setLayoutManager(layoutManager);
        pages.setAdapter(new PagesAdapter(new PDFRenderer(document), document.getNumberOfPages()));
        // The page defaults to 0 when there is no BOOK_PAGE_ extra. An offset of 0 puts that
        // page's top at the top of the list.
        layoutManager.scrollToPositionWithOffset(intent.getIntExtra(GlobalVariable.BOOK_PAGE_, 0), 0);
    }

    /**
     * Adds format applied to value, but only when value is neither null nor empty.
     */
    private static void addDetail(ArrayList<String> given, String format, String value) {
        if (value != null && !value.isEmpty()) {
            given.add(String.format(format, value));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards the case where onCreate gave up without opening the document, so nothing is saved
        // for a book that never showed.
        if (document == null) {
            return;
        }
        Intent intent = getIntent();
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no row is laid out, and
        // Math.max turns that into page 0. apply writes in the background, so the pause does not
        // wait on disk.
        getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString(GlobalVariable.BOOK_ID_Prefs, intent.getStringExtra(GlobalVariable.BOOK_ID_))
                .putString(GlobalVariable.BOOK_NAME_Prefs, intent.getStringExtra(GlobalVariable.BOOK_NAME_))
                .putString(GlobalVariable.BOOK_TAG_Prefs, intent.getStringExtra(GlobalVariable.BOOK_TAG_))
                .putString(GlobalVariable.BOOK_URL_Prefs, intent.getStringExtra(GlobalVariable.BOOK_URL_))
                .putString(GlobalVariable.Toolbar_Title_Prefs, intent.getStringExtra(GlobalVariable.TOOLBAR_TITLE_))
                .putInt(GlobalVariable.BOOK_PAGE_Prefs, Math.max(0, layoutManager.findFirstVisibleItemPosition()))
                .apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a document that was opened is closed. The adapter's renderer reads from it, so it
        // must not be closed any earlier.
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e("PdfReaderActivity", "Could not close the book", e);
            }
        }
    }

    /** One ImageView a page; a page is rendered when its row is bound. */
    private static class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Renders from the activity's open document and can only be used until onDestroy closes
         * it.
         */
        private final PDFRenderer renderer;
        /**
         * Fixed when the adapter is built; later changes to the document do not change the row
         * count.
         */
        private final int pageCount;

        PagesAdapter(PDFRenderer renderer, int pageCount) {
            this.renderer = renderer;
            this.pageCount = pageCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain ImageViews built in code: full width, with a height that follows the
            // image.
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // adjustViewBounds lets the wrap_content height keep the page's aspect ratio at full
            // width.
            page.setAdjustViewBounds(true);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The adapter position is used as the PDF's zero-based page index, and the page is
            // rendered on the main thread while the row is bound. A page that fails to render is
            // only logged.
            try {
                ((ImageView) holder.itemView).setImageBitmap(renderer.renderImage(position));
            } catch (IOException e) {
                Log.e("PdfReaderActivity", "Could not render page " + position, e);
            }
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}

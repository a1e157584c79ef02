/*
 * Shows a scrollable list of downloadable PDF books, downloads the chosen one through a background
 * service, and opens it in a reader screen, with an interstitial ad shown before the reader on
 * some paths. onCreateView wires the views, starts loading an ad, fills a fixed in-memory catalog
 * of BookModel entries and attaches a click handler. The handler either opens a store page, opens
 * a PDF already saved in the app's external files folder, or starts DownloadService after network
 * and, below API 30, storage permission checks. The download intent carries no extras; the chosen
 * book is left in static GlobalVariable fields, and GlobalVariable.isIntentServiceRunning decides
 * whether the progress bar shows and whether a new tap may do anything. Progress arrives as local
 * broadcasts with action "message_progress", which a receiver registered in onResume and removed
 * in onPause turns into percent and size text, while a floating button reopens the last-read book
 * from shared preferences.
 */
package com.soldavex.booksapp.fragments.home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.adapters.BooksAdapter;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.global.Helper;
import com.soldavex.booksapp.models.BookModel;
import com.soldavex.booksapp.models.models.Download;
import com.soldavex.booksapp.services.DownloadService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import devsbrain.tafsiribnkathirenglish.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps all of its state in fields that are filled while onCreateView runs, so none of the
 * handlers below may run before that method has finished.
 */
public class BookIndexPageFragment extends Fragment {
    /**
     * The book list; it also carries the scroll listener that toggles the floating button's label,
     * and it is invalidated when a download completes.
     */
    private RecyclerView recyclerView;
    /**
     * Clickable layout acting as the "continue reading" button; its click handler reopens whatever
     * book was last saved in shared preferences.
     */
    LinearLayout lastReadFab;
    /**
     * Holds the first adapter built in updateEvents; the progress receiver calls
     * notifyDataSetChanged on this instance when a download reaches 100.
     */
    private BooksAdapter mAdapter;
    /**
     * A single interstitial object reused for every tap; each path that shows an ad, misses one or
     * fails to download requests a new load so that a later tap may find an ad ready.
     */
    private InterstitialAd mInterstitialAd;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The catalog filled by updateData; both adapters created in updateEvents are given this same
     * list, and its order is the order of the rows on screen.
     */
    ArrayList<BookModel> bookModelArrayList = new ArrayList<>();
    /**
     * Taken from the inflated view in onCreateView and used later for intents, toasts, file paths
     * and shared preferences, so it is only valid after the view has been created.
     */
    Context context;
    /**
     * Not assigned anywhere in this class; it is only handed to the adapter stored in mAdapter,
     * while taps are handled by the lambda given to the second adapter.
     */
    BooksAdapter.OnItemClickListener itemClickListener;
    /**
     * appName shows the display name of the book being downloaded, and mProgressText shows either
     * the size text or "100%" from the progress receiver.
     */
    TextView appName, appTitle, mProgressText;
    /**
     * Fed with the download's percent value by the receiver; a ProgressBar's default maximum is
     * 100, which matches that range.
     */
    ProgressBar mProgressBar;
    /**
     * The download bar that groups name, progress bar and text; it is visible only while the
     * shared download flag is set and the fragment is resumed.
     */
    LinearLayout downloadLayout;
    /**
     * bManager and intentFilter are created in registerReceiver during onCreateView but used only
     * in onResume, onPause and onDestroy to attach and detach the receiver.
     */
    LocalBroadcastManager bManager;
    IntentFilter intentFilter;
    /**
     * Label beside the floating button; the scroll listener hides it while the list moves down and
     * shows it otherwise.
     */
    private TextView fabText;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; a result arriving
     * with any other code falls through the switch and is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Builds the screen in a fixed order: setupUI and setupRecyclerView must run before
     * handleClickEvents and updateEvents, which attach listeners to the views they find, and
     * updateData must fill the list before updateEvents hands it to the adapters.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.book_index_fragment, container, false);

        // Stored first so that every later step and callback that needs a Context, such as
        // isFilePresent and startDownload, can use the field.
        context = view.getContext();
        // Looks up the views and restores the download bar if a download started earlier is still
        // running.
        setupUI(view);
        // Starts the first ad load now so an ad may already be ready by the user's first tap on a
        // saved book.
        setupAds(view);
        setupRecyclerView(view);
        handleClickEvents();
        // Must come before updateEvents; otherwise both adapters would be built over an empty
        // list.
        updateData();
        updateEvents(view);
        // Only prepares the manager and filter; the receiver itself is attached later in onResume.
        registerReceiver(view);

        return view;
    }

    /**
     * Finds every view the other methods touch, then sets the download bar to match the shared
     * flag, because a download may already be in progress when this view is created again.
     */
    private void setupUI(View view) {
        lastReadFab = view.findViewById(R.id.fab_full_btn);
        fabText = view.findViewById(R.id.chat_fab_text);
        appName = view.findViewById(R.id.book_name);
        appTitle = view.findViewById(R.id.app_title);
        downloadLayout = view.findViewById(R.id.download_bar);
        mProgressBar = view.findViewById(R.id.progress);
        mProgressText = view.findViewById(R.id.progress_text);
        // The flag lives in GlobalVariable and this class only reads it; when it is set the bar
        // reappears with the name saved when that download began.
        if (GlobalVariable.isIntentServiceRunning) {
            downloadLayout.setVisibility(View.VISIBLE);
            appName.setText(GlobalVariable.BOOK_NAME);
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the app id from resources, then creates one interstitial
     * for the ad unit id in resources and requests its first ad.
     */
    private void setupAds(View view) {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(view.getContext(), getString(R.string.app_id));
        // Bound to the host activity, which is attached while onCreateView runs, so getActivity
        // returns it here.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Gives the list a vertical linear layout; setHasFixedSize(false) tells RecyclerView that its
     * size may change with the content, so it re-measures when items change.
     */
    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds the LocalBroadcastManager for this context and a filter for the single action
     * "message_progress"; the same string is checked again in onReceive, so the sender and both
     * places must use identical spelling.
     */
    private void registerReceiver(View view) {
        bManager = LocalBroadcastManager.getInstance(view.getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
    }

    /**
     * Checks for a downloaded book by tag in the app's external files folder; for example the tag
     * "book_3" is looked up as "<external files dir>/book_3.pdf". A true result makes the click
     * handler open the reader, a false one starts the download path.
     */
    public boolean isFilePresent(String fileName) {
        String path = context.getExternalFilesDir(null).getPath() + "/" + fileName + ".pdf";
        File file = new File(path);
        return file.exists();
    }

    /**
     * Public entry point for a download; the click handler and onRequestPermissionsResult both
     * call it once GlobalVariable already names the book.
     */
    public void downloadFile() {
        startDownload();
    }

    /**
     * The intent carries no extras, so what the service fetches is decided outside this intent;
     * the click handler sets GlobalVariable.BOOK_TAG, BOOK_URL, BOOK_NAME and downloadFileID
     * before reaching here.
     */
    private void startDownload() {
        Intent intent = new Intent(context, DownloadService.class);
        try {
            // A plain start is tried first.
            getActivity().startService(intent);
        } catch (Exception e) {
            // If the plain start threw, on API 26 and later the same intent is sent as a
            // foreground service start; Android then expects the started service to call
            // startForeground shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                // Below API 26 the retry is another plain start, and an exception from this second
                // call is not caught here.
                getActivity().startService(intent);
            }
        }
    }

    /**
     * Reports whether WRITE_EXTERNAL_STORAGE is granted; only that one of the two requested
     * permissions is checked before a download below API 30.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // Asks for both storage permissions together under PERMISSION_REQUEST_CODE; the book to
        // download is already stored in GlobalVariable.downloadFileID when this runs.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Handles the answer to the storage request; on a grant it starts the download of the book
     * chosen before the request, without the network check the click handler makes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both entries are granted: 0 + 0 = 0 passes, while 0 + -1 = -1 and -1 + -1 = -2
                // fail.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // BOOK_NAME and the other shared fields still hold the values set by the tap
                    // that led to the request, so the bar shows that book's name.
                    downloadFile();
                    appName.setText(GlobalVariable.BOOK_NAME);
                    downloadLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), getActivity().getString(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                } else {
                    // On denial GlobalVariable.downloadFileID keeps the chosen id, but no download
                    // starts and the bar stays hidden.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Fills the fixed catalog shown in the list: numbered entries with ids 1 to 114 plus two
     * store-link rows, each built from ten strings. Tags of the form "book_N" name the PDF file
     * checked by isFilePresent, and the preview link is what the click handler turns into a
     * download id.
     */
    private void updateData() {
        //AL Fatiha
        bookModelArrayList.add(new BookModel("1", "Al Fatiha", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629", "The Opening", "Makki", "7", "1", "book_1", "https://drive.google.com/file/d/1AEexaq380x_lpkEJ_875wrLLImH5yw2x/preview"));

        //AL Baqara
        bookModelArrayList.add(new BookModel("2", "Al Baqarah:1", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u0642\u064e\u0631\u064e\u0629", "The Cow", "Madani", "286", "1", "book_2", "https://drive.google.com/file/d/1dNyxASy_GrVg3EmUxwNXVrsVHXFieLC2/preview"));
        // This second part shares id "2" with the row above but has its own tag "book_2_2", so the
        // file check and the saved PDF stay separate for the two parts.
        bookModelArrayList.add(new BookModel("2", "Al Baqarah:2", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u0642\u064e\u0631\u064e\u0629", "The Cow", "Madani", "286", "2", "book_2_2", "https://drive.google.com/file/d/1ibF06TmoXejunCPEMHPBjN905pxygibX/preview"));

        //AAL-E-IMRAN
        bookModelArrayList.add(new BookModel("3", "Aal E-Imran", "uc?export=download&id=", "\u0622\u0644\u0650 \u0639\u0650\u0645\u0652\u0631\u064e\u0627\u0646", "The Family Of Imran", "Madani", "200", "3", "book_3", "https://drive.google.com/file/d/1e_7DEMXDwB8lbr4bzkrVsL8FsNF8rMJE/preview"));

        //AN-NISA
        bookModelArrayList.add(new BookModel("4", "An Nisa", "uc?export=download&id=", "\u0671\u0644\u0646\u0650\u0651\u0633\u064e\u0627\u0621", "Women", "Madani", "176", "4", "book_4", "https://drive.google.com/file/d/1WD4_1ttpmIj0OwWHgrQc7N4OLph8nI_R/preview"));

        //AL-MAIDAH
        bookModelArrayList.add(new BookModel("5", "Al Mai'dah", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0627\u0626\u0650\u062f\u064e\u0629", "The Food", "Madani", "120", "6", "book_5", "https://drive.google.com/file/d/1eXTU40EifBqhHjPMIHjjN4axFL7jf03y/preview"));

        //AL-ANAM
        bookModelArrayList.add(new BookModel("6", "Al An'am", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0646\u0652\u0639\u064e\u0627\u0645", "The Cattle", "Makki", "165", "7", "book_6", "https://drive.google.com/file/d/1yVEu55q6D7tbhcGGUMIjuD0hShgfB-zW/preview"));

        //AL-ARAF
        bookModelArrayList.add(new BookModel("7", "Al Araf", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0639\u0652\u0631\u064e\u0627\u0641", "The Elevated Places", "Makki", "206", "8", "book_7", "https://drive.google.com/file/d/1pqozoMliZy4mXX27QG_lexm35aSzNMwu/preview"));

        //AL-ANFAL
        bookModelArrayList.add(new BookModel("8", "Al Anfal", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0646\u0652\u0641\u064e\u0627\u0644", "The Spoils Of War", "Madani", "75", "9", "book_8", "https://drive.google.com/file/d/1fpboRj6GXEhZ0db9yyTvzJtTCcYxnZnf/preview"));

        //AT-TAWBAH
        bookModelArrayList.add(new BookModel("9", "At Tawbah", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u0648\u0652\u0628\u064e\u0629", "Repentance", "Madani", "129", "10", "book_9", "https://drive.google.com/file/d/1Dpa1ZkHRcZtD-S9ysYgGLkUleGzEUjz6/preview"));

        //YUNUS
        bookModelArrayList.add(new BookModel("10", "Yunus", "uc?export=download&id=", "\u064a\u064f\u0648\u0646\u064f\u0633", "Jonah", "Makki", "109", "11", "book_10", "https://drive.google.com/file/d/1Vq5-VnuvRMa5_c8TFKoFywwifvjmBQCT/preview"));

        //HUD
        bookModelArrayList.add(new BookModel("11", "Hud", "uc?export=download&id=", "\u0647\u064f\u0648\u062f", "Hud", "Makki", "123", "11", "book_11", "https://drive.google.com/file/d/1yyJAgv07dpJaQdaMaVJTiUusYmptUt4b/preview"));

        //YUSUF
        bookModelArrayList.add(new BookModel("12", "Yusuf", "uc?export=download&id=", "\u064a\u064f\u0648\u0633\u064f\u0641", "Joseph", "Makki", "111", "12", "book_12", "https://drive.google.com/file/d/1JtS8u5oJQKmBkUVQ4HeYzOVViaV-qIne/preview"));

        //AR-RAD
        bookModelArrayList.add(new BookModel("13", "Ar Rad", "uc?export=download&id=", "\u0671\u0644\u0631\u064e\u0651\u0639\u0652\u062f", "The Thunder", "Madani", "43", "13", "book_13", "https://drive.google.com/file/d/1mVH6Sa1NfRz3GrK7qg8J1zRYFDlwq07u/preview"));

        //IBRAHIM
        bookModelArrayList.add(new BookModel("14", "Ibrahim", "uc?export=download&id=", "\u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645", "Abraham", "Madani", "52", "13", "book_14", "https://drive.google.com/file/d/10D43TZyBR1l9TjMksOWsbOphfbDDsUiU/preview"));

        //AL-HIZR
        bookModelArrayList.add(new BookModel("15", "Al Hizr", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u0650\u062c\u0652\u0631", "The Rock", "Makki", "99", "14", "book_15", "https://drive.google.com/file/d/1v1Sp6i5YGcqTttMzqyFkhFM4MO7YWQFn/preview"));

        //AN-NAHL
        bookModelArrayList.add(new BookModel("16", "An Nahl", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u062d\u0652\u0644", "The Bee", "Makki", "", "14", "book_16", "https://drive.google.com/file/d/1EIYjZCogd62sm3tkrcVFrTWC6VU6M3Sn/preview"));

        //AL-ISRA
        bookModelArrayList.add(new BookModel("17", "Al Isra(Bani Israil)", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0633\u0652\u0631\u064e\u0627\u0621", "The Night Journey", "Makki", "128", "15", "book_17", "https://drive.google.com/file/d/1YjvUK-XgCMLyW8pM0eqsk7PBTXrIma4q/preview"));

        //AL-KAHAF
        bookModelArrayList.add(new BookModel("18", "Al Kahaf", "uc?export=download&id=", "\u0671\u0644\u0652\u0643\u064e\u0647\u0652\u0641", "The Cave", "Makki", "111", "15", "book_18", "https://drive.google.com/file/d/11SbY12XOMxnNcA6XCWmUJejBtodEVRp9/preview"));

        //MARYAM
        bookModelArrayList.add(new BookModel("19", "Maryam", "uc?export=download&id=", "\u0645\u064e\u0631\u0652\u064a\u064e\u0645", "Mary", "Makki", "98", "16", "book_19", "https://drive.google.com/file/d/17tiCy_DXg8NGVWQHWkYzLBnAx-CQkFwO/preview"));

        //TA'HA
        bookModelArrayList.add(new BookModel("20", "Ta'Ha", "uc?export=download&id=", "\u0637\u0647", "Ta Ha", "Makki", "135", "16", "book_20", "https://drive.google.com/file/d/1sxF57ZTceDA81jVScgi_4YPxiLDzF833/preview"));

        //AL-AMBIA
        bookModelArrayList.add(new BookModel("21", "Al Ambia", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0646\u0652\u0628\u0650\u064a\u064e\u0627\u0621", "The Prophets", "Madani", "112", "17", "book_21", "https://drive.google.com/file/d/1zKb96-P-pQUJEavRGJ6i2Ia1BTONpP_A/preview"));

        //AL-HAJJ
        bookModelArrayList.add(new BookModel("22", "Al Hajj", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u062c\u0651", "The Pilgrimage", "Madani", "78", "17", "book_22", "https://drive.google.com/file/d/1PDNRwfdc8sRCemNwayn--VRjjUnmuS5r/preview"));

        //AL-MUMENUN
        bookModelArrayList.add(new BookModel("23", "Al Mu'minun", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646", "The Believers", "Madani", "118", "18", "book_23", "https://drive.google.com/file/d/1FyRleLG3NUYVhyHclN0ITq7zhS0_SiMp/preview"));

        //AN-NUR
        bookModelArrayList.add(new BookModel("24", "An Nur", "uc?export=download&id=", "\u0671\u0644\u0646\u064f\u0651\u0648\u0631", "The Light", "Madani", "64", "18", "book_24", "https://drive.google.com/file/d/1ADtMcHABlzNSqWKYB3kl-v-dgnNX6BY1/preview"));

        //ALFURKAN
        bookModelArrayList.add(new BookModel("25", "Al Furqan", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064f\u0631\u0652\u0642\u064e\u0627\u0646", "The Criterion", "Makki", "77", "18", "book_25", "https://drive.google.com/file/d/1OcFYQO7rvvUgC57quIhx6pk8Oi0GuzIh/preview"));

        //ASH-SHURA
        bookModelArrayList.add(new BookModel("26", "Ash Shura", "uc?export=download&id=", "\u0671\u0644\u0634\u064f\u0651\u0639\u064e\u0631\u064e\u0627\u0621", "The Poets", "Makki", "227", "19", "book_26", "https://drive.google.com/file/d/1u07Xz3NmbQeYJu8NpkJartoEnZeOc9W9/preview"));

        //AN-NAML
        bookModelArrayList.add(new BookModel("27", "An Naml", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0645\u0652\u0644", "The Ant", "Makki", "93", "19", "book_27", "https://drive.google.com/file/d/1D81xqs4qZKWMukV5CQK_yWoQgwzwnI9C/preview"));

        //AL-Qasas
        bookModelArrayList.add(new BookModel("28", "Al Qasas", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0635\u064e\u0635", "The Narrative", "Makki", "88", "20", "book_28", "https://drive.google.com/file/d/1raK21x3X6RuCauH-j_Cp5Lc1dk0sccJ0/preview"));

        //AL-Ankabut
        bookModelArrayList.add(new BookModel("29", "Al Ankabut", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0646\u0652\u0643\u064e\u0628\u064f\u0648\u062a", "The Spider", "Madani", "69", "20", "book_29", "https://drive.google.com/file/d/14AW77zgLTXvACTQaZxTr9ufzJut04R1c/preview"));

        //AR-RUM
        bookModelArrayList.add(new BookModel("30", "Ar Rum", "uc?export=download&id=", "\u0671\u0644\u0631\u064f\u0651\u0648\u0645", "The Romans", "Madani", "60", "21", "book_30", "https://drive.google.com/file/d/1RHFyRJHCknmkzMc4PnLQr8io8Me4OBSA/preview"));

        //LUQMAN
        bookModelArrayList.add(new BookModel("31", "Luqman", "uc?export=download&id=", "\u0644\u064f\u0642\u0652\u0645\u064e\u0627\u0646", "Lukman", "Makki", "34", "21", "book_31", "https://drive.google.com/file/d/1Cjzz6_Cn9g67KRvAgAUhHh7Ima1_ASYe/preview"));

        //AS-SAJDAH
        bookModelArrayList.add(new BookModel("32", "As Sajdah", "uc?export=download&id=", "\u0671\u0644\u0633\u064e\u0651\u062c\u0652\u062f\u064e\u0629", "The Adoration", "Madani", "30", "21", "book_32", "https://drive.google.com/file/d/1_GHwzAjEDIhXaOVMYWocNNQFSZk0n4EM/preview"));

        //AL-AHZAB
        bookModelArrayList.add(new BookModel("33", "Al Ahzab", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u062d\u0652\u0632\u064e\u0627\u0628", "The Allies", "Madani", "73", "21", "book_33", "https://drive.google.com/file/d/1RGTVSXJYEOSQwhxo-BvfOn9k_Do_IcQO/preview"));

        //Saba
        bookModelArrayList.add(new BookModel("34", "Saba", "uc?export=download&id=", "\u0633\u064e\u0628\u064e\u0623", "Sheba", "Makki", "54", "22", "book_34", "https://drive.google.com/file/d/1JI5n8VPL7i8nl1T70zdVWM-Xlr_Bcy5O/preview"));

        //FATIR
        bookModelArrayList.add(new BookModel("35", "Fatir", "uc?export=download&id=", "\u0641\u064e\u0627\u0637\u0650\u0631", "The Creator", "Makki", "45", "22", "book_35", "https://drive.google.com/file/d/1ibt3nYcCiO1r6nP0ZleluAQi4xf-FxBc/preview"));

        //YA-SEEN
        bookModelArrayList.add(new BookModel("36", "Ya-Seen", "uc?export=download&id=", "\u064a\u0633", "Ya Sin", "Makki", "83", "22", "book_36", "https://drive.google.com/file/d/1eCHxotIeIUklyIQSFQKoebTrUenM81te/preview"));

        //AS-SAFFAT
        bookModelArrayList.add(new BookModel("37", "As Saffat", "uc?export=download&id=", "\u0671\u0644\u0635\u064e\u0651\u0627\u0641\u064e\u0651\u0627\u062a", "The Rangers", "Makki", "182", "23", "book_37", "https://drive.google.com/file/d/1K1xrcMHKHnBxD6r4r2FFux8UTE0feRR9/preview"));

        //AS-SAAD
        bookModelArrayList.add(new BookModel("38", "As Sa'd", "uc?export=download&id=", "\u0635", "Saad", "Makki", "88", "23", "book_38", "https://drive.google.com/file/d/1UH0WilRir0mC_2npdQ6XCwE4ECutc2bx/preview"));

        //AL-ZUMAR
        bookModelArrayList.add(new BookModel("39", "Az Zumar", "uc?export=download&id=", "\u0671\u0644\u0632\u064f\u0651\u0645\u064e\u0631", "The Companies", "Makki", "75", "23", "book_39", "https://drive.google.com/file/d/14r0Le-xWN0ykhhtY4F_t6r8SgM8aACVU/preview"));

        //AL-MUMIN
        bookModelArrayList.add(new BookModel("40", "Al Mu'min/Gafir", "uc?export=download&id=", "\u063a\u064e\u0627\u0641\u0650\u0631", "The Forgiving One", "Makki", "85", "24", "book_40", "https://drive.google.com/file/d/1ZqizT7LUOeGNcKlq18CnfdicBa4MIrv8/preview"));

        //FUSILAT
        bookModelArrayList.add(new BookModel("41", "Fussilat", "uc?export=download&id=", "\u0641\u064f\u0635\u0650\u0651\u0644\u064e\u062a", "Revelations Well Expounded", "Makki", "54", "24", "book_41", "https://drive.google.com/file/d/1iQRhLThqK4tTo6qwfB0SWzAXLBBuSB6n/preview"));

        //ASH-SHURA
        bookModelArrayList.add(new BookModel("42", "Ash Shura", "uc?export=download&id=", "\u0671\u0644\u0634\u064f\u0651\u0648\u0631\u0649\u0670", "The Counsel", "Makki", "53", "25", "book_42", "https://drive.google.com/file/d/1xp9D2b79ywTawFlS2YdupIbDmN4DnfLm/preview"));

        //AZ-ZUKHRUF
        bookModelArrayList.add(new BookModel("43", "Az Zukhruf", "uc?export=download&id=", "\u0671\u0644\u0652\u0632\u064f\u0651\u062e\u0652\u0631\u064f\u0641", "The Embellishment", "Makki", "89", "25", "book_43", "https://drive.google.com/file/d/1wQtWK5ZM3eXBDNRyn46iz9DEQ-E3dL5b/preview"));

        //AD-DUKHAN
        bookModelArrayList.add(new BookModel("44", "Ad Dukhan", "uc?export=download&id=", "\u0671\u0644\u062f\u064f\u0651\u062e\u064e\u0627\u0646", "The Evident Smoke", "Makki", "59", "25", "book_44", "https://drive.google.com/file/d/10uPXNXmSJaNB1G16fgGXjf3Up8jTIRtm/preview"));

        //AL-JATHIYA
        bookModelArrayList.add(new BookModel("45", "Al Jathiya", "uc?export=download&id=", "\u0671\u0644\u0652\u062c\u064e\u0627\u062b\u0650\u064a\u064e\u0629", "The Kneeling", "Makki", "37", "25", "book_45", "https://drive.google.com/file/d/1ej4GuUTYLowjnB_AGJI4tMFSOxUX1Oh1/preview"));

        //AL-AHQAF
        bookModelArrayList.add(new BookModel("46", "Al Ahqaf", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u062d\u0652\u0642\u064e\u0627\u0641", "The Sandhills", "Makki", "35", "26", "book_46", "https://drive.google.com/file/d/1XQiRI2foWEqWsQhGk7e-CRnkVnqWNvTO/preview"));

        //MUhammad
        bookModelArrayList.add(new BookModel("47", "Muhammad", "uc?export=download&id=", "\u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f", "Muhammad", "Madani", "38", "26", "book_47", "https://drive.google.com/file/d/1tmjnU9tlgxkVQuappQwazO-RuaRZv_F0/preview"));


        //AL-FATH
        bookModelArrayList.add(new BookModel("48", "Al Fath", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u062a\u0652\u062d", "The Victory", "Madani", "29", "26", "book_48", "https://drive.google.com/file/d/1NQV8hBerPluiE2sJzq9m39IRFvh83HuK/preview"));

        //AL-HUCHRAJ
        bookModelArrayList.add(new BookModel("49", "Al Hujurat", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064f\u062c\u064f\u0631\u064e\u0627\u062a", "The Chambers", "Madani", "18", "26", "book_49", "https://drive.google.com/file/d/1toAWKvgS0MGwOSnVTbAVfRk0rGaOJvWL/preview"));

        //QAAF
        bookModelArrayList.add(new BookModel("50", "Qaf", "uc?export=download&id=", "\u0642", "Qaf", "Makki", "45", "26", "book_50", "https://drive.google.com/file/d/1HI9-dUDKAhBDXp8_QX8vcqME4WVcLrfq/preview"));

        //AL-ZARIAT
        bookModelArrayList.add(new BookModel("51", "Az Zariat", "uc?export=download&id=", "\u0671\u0644\u0630\u064e\u0651\u0627\u0631\u0650\u064a\u064e\u0627\u062a", "The Scatterers", "Makki", "6", "26", "book_51", "https://drive.google.com/file/d/19QGpzsU-ZUmcEXItqH86Ddy1dfFwbuh1/preview"));

        //AT-TUR
        bookModelArrayList.add(new BookModel("52", "At'Tur", "uc?export=download&id=", "\u0671\u0644\u0637\u064f\u0651\u0648\u0631", "The Mountain", "Madani", "\u09ea\u09ef", "27", "book_52", "https://drive.google.com/file/d/1wIOVaSmHQZ25xLwQ12C6GZi5Xc05rsus/preview"));

        //AN-NAZM
        bookModelArrayList.add(new BookModel("53", "An Nazm", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u062c\u0652\u0645", "The Star", "Makki", "62", "27", "book_53", "https://drive.google.com/file/d/1s_sgSM9DTk5H5WGCWl8cN092LHX3GVHo/preview"));

        //AL-QAMAR
        bookModelArrayList.add(new BookModel("54", "Al Qamar", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0645\u064e\u0631", "The Moon", "Makki", "55", "27", "book_54", "https://drive.google.com/file/d/1ldNmV8ZqgVvuysdpJHJPAoT8GjCOgL9E/preview"));

        //AR-RAHMAN
        bookModelArrayList.add(new BookModel("55", "Ar Rahman", "uc?export=download&id=", "\u0671\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0670\u0646", "The Merciful", "Madani", "78", "27", "book_55", "https://drive.google.com/file/d/1X3YDG6nq6pOhkJnfwX-ZPYsc-GQh4N8P/preview"));

        //AL-WAQIAH
        bookModelArrayList.add(new BookModel("56", "Al Waqiah", "uc?export=download&id=", "\u0671\u0644\u0652\u0648\u064e\u0627\u0642\u0650\u0639\u064e\u0629", "That Which is Coming", "Makki", "96", "27", "book_56", "https://drive.google.com/file/d/1_Q4IA_fE9jH9H4FbI2WQcfIKymYu7r5m/preview"));

        //AL-HADID
        bookModelArrayList.add(new BookModel("57", "Al Hadid", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u062f\u0650\u064a\u062f", "The Iron", "Madani", "29", "27", "book_57", "https://drive.google.com/file/d/1-Cfrrg6-wKDXv_bPUh1cBbEVNRZiOLKO/preview"));

        //AL-MUJADALA
        bookModelArrayList.add(new BookModel("58", "Al Mujadalah", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u062c\u064e\u0627\u062f\u0650\u0644\u064e\u0629", "She Who Pleaded", "Madani", "22", "28", "book_58", "https://drive.google.com/file/d/1hL-LuFAZA71ny512huka6EEVZCsYuBv_/preview"));

        //AL-HASR
        bookModelArrayList.add(new BookModel("59", "Al Hasr", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u0634\u0652\u0631", "The Exile", "Madani", "24", "28", "book_59", "https://drive.google.com/file/d/1fOnDqyzYUSnUlQqMCdBf_xvHCEgIfsMa/preview"));

        //AL-MUMTAHINA
        bookModelArrayList.add(new BookModel("60", "Al Mumtahina", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0645\u0652\u062a\u064e\u062d\u064e\u0646\u064e\u0629", "She Who is Tested", "Madani", "13", "28", "book_60", "https://drive.google.com/file/d/1sLDmZaR6xTWZd5953rLYzNRF6xwVJ75l/preview"));

        //AS-SAF
        bookModelArrayList.add(new BookModel("61", "As Saf", "uc?export=download&id=", "\u0671\u0644\u0635\u064e\u0651\u0641\u0651", "The Ranks", "Madani", "14", "28", "book_61", "https://drive.google.com/file/d/1cfWn_kUTea86wm3-bIoaAW2uw5i6yMMa/preview"));

        //AL-JUMUAH
        bookModelArrayList.add(new BookModel("62", "Al Jumu'ah", "uc?export=download&id=", "\u0671\u0644\u0652\u062c\u064f\u0645\u064f\u0639\u064e\u0629", "The Day of Congregation", "Madani", "11", "28", "book_62", "https://drive.google.com/file/d/1KoOoRDAQ3q23waACRBWBaI0oPnbhcf3N/preview"));

        //AL-MUNAFIQUN
        bookModelArrayList.add(new BookModel("63", "Al Munafiqun", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0646\u064e\u0627\u0641\u0650\u0642\u064f\u0648\u0646", "The Hypocrites", "Madani", "11", "28", "book_63", "https://drive.google.com/file/d/1_UGh4DF0AIf8zOj1ryAyuMKM8XnXJse4/preview"));

        //AT-TAGHABUN
        bookModelArrayList.add(new BookModel("64", "At Taghabun", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u063a\u064e\u0627\u0628\u064f\u0646", "The Cheating", "Madani", "18", "28", "book_64", "https://drive.google.com/file/d/1RIyZklv3WMXx3-FT6IXeD4VC02LFq-cX/preview"));

        //AT at Talaq
        bookModelArrayList.add(new BookModel("65", "At Talaq", "uc?export=download&id=", "\u0671\u0644\u0637\u064e\u0651\u0644\u064e\u0627\u0642", "The Divorce", "Madani", "12", "28", "book_65", "https://drive.google.com/file/d/1If90L17Mp_uVbgIU7Z9gnCM0O9kgDVYN/preview"));

        //AT-TAHRIM
        bookModelArrayList.add(new BookModel("66", "At Tahrim", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u062d\u0652\u0631\u0650\u064a\u0645", "The Prohibition", "Madani", "12", "29", "book_66", "https://drive.google.com/file/d/1kIsD395vqtIH0i0ctKauHKAQTqzM-fRi/preview"));

        //AL-MULK
        bookModelArrayList.add(new BookModel("67", "Al Mulk", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0644\u0652\u0643", "The Kingdom", "Makka", "30", "29", "book_67", "https://drive.google.com/file/d/1n_mRe4TaN-pjMs5Na7MG1zq68h6MR5M0/preview"));

        //AL-QALAM
        bookModelArrayList.add(new BookModel("68", "Al Qalam", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0644\u064e\u0645", "The Pen", "Makka", "52", "29", "book_68", "https://drive.google.com/file/d/1JoSjIstAkGqU9aAIz4LIVL7UGLjGZFmH/preview"));

        //AL-HAQQAH
        bookModelArrayList.add(new BookModel("69", "Al Haqqah", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u0627\u0642\u064e\u0651\u0629", "The Inevitable", "Makka", "52", "29", "book_69", "https://drive.google.com/file/d/12WaQL9yjN2wV4chSgTxt4sja2kYOxEFq/preview"));

        //AL-MAARIJ
        bookModelArrayList.add(new BookModel("70", "Al Ma'arij", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0631\u0650\u062c", "The Ladders", "Makka", "44", "29", "book_70", "https://drive.google.com/file/d/14RI8qWEiuxfJjIr-HWfLi33K85b9KbxL/preview"));

        //Nuh
        bookModelArrayList.add(new BookModel("71", "Nuh", "uc?export=download&id=", "\u0646\u064f\u0648\u062d", "Noah", "Makka", "28", "29", "book_71", "https://drive.google.com/file/d/1MQzVdNi-lCiqjVMVHXQasMFVVoRsmAMD/preview"));

        //AL-JIN
        bookModelArrayList.add(new BookModel("72", "Jin", "uc?export=download&id=", "\u0671\u0644\u0652\u062c\u0650\u0646\u0651", "The Jinn", "Makka", "28", "29", "book_72", "https://drive.google.com/file/d/1bj8neQRodWvhC-h58KinQbfkmNHxhFk2/preview"));

        //AL-MUZZAMMIL
        bookModelArrayList.add(new BookModel("73", "Al Mujammil", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0632\u064e\u0651\u0645\u0650\u0651\u0644", "The Mantled One", "Makka", "20", "29", "book_73", "https://drive.google.com/file/d/1Yx5PFbsY8rJtAHgE2G7cf28zAVkzZLdZ/preview"));

        //AL-MUDDATTHIR
        bookModelArrayList.add(new BookModel("74", "Al Muddaththir", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u062f\u064e\u0651\u062b\u0650\u0651\u0631", "The Clothed One", "Makka", "56", "29", "book_74", "https://drive.google.com/file/d/1b4BZ2gqGQ_zUiOEsfSKwrl_GuQeh44mJ/preview"));

        //AL-QIYAMAH
        bookModelArrayList.add(new BookModel("75", "Al Qiyamah", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u0650\u064a\u064e\u0627\u0645\u064e\u0629", "The Resurrection", "Makka", "40", "29", "book_75", "https://drive.google.com/file/d/1vg91CMInSuTMRmnhMHPMqKIQuUs_Z1cF/preview"));

        //AL-INSAN
        bookModelArrayList.add(new BookModel("76", "Al Insan", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0646\u0652\u0633\u064e\u0627\u0646", "The Man", "Madani", "31", "29", "book_76", "https://drive.google.com/file/d/1vg91CMInSuTMRmnhMHPMqKIQuUs_Z1cF/preview"));

        //AL-MURSALAT
        bookModelArrayList.add(new BookModel("77", "Al Mursalat", "uc?export=download&id=", "\u0627\u0644\u0645\u0631\u0633\u0644\u0627\u062a", "The Emissaries", "Makki", "50", "30", "book_77", "https://drive.google.com/file/d/1pldgosFrgrfYOad-yXOMmoNSvNXyA2Kc/preview"));

        //NABA
        bookModelArrayList.add(new BookModel("78", "An Naba", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0628\u064e\u0623", "The Tidings", "Makki", "40", "30", "book_78", "https://drive.google.com/file/d/1xreGRoK6HYQ_UBd9UAMTmwYghKtX5aLU/preview"));

        //AN-NAZIAT
        bookModelArrayList.add(new BookModel("79", "An Naziat", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0627\u0632\u0650\u0639\u064e\u0627\u062a", "Those Who Pull Out", "Makki", "46", "30", "book_79", "https://drive.google.com/file/d/1xicTMCXhTK59ap9zoGu2DW6PIcokjBMC/preview"));

        //ABASA
        bookModelArrayList.add(new BookModel("80", "Abasa", "uc?export=download&id=", "\u0639\u064e\u0628\u064e\u0633\u064e", "He Frowned", "Makki", "42", "30", "book_80", "https://drive.google.com/file/d/10VI1osqOqbrqc7TLw4ixW4O3gh9JWPxX/preview"));

        //AT-TAKVIR
        bookModelArrayList.add(new BookModel("81", "At Takqir", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u0643\u0652\u0648\u0650\u064a\u0631", "The Cessation", "Makki", "29", "30", "book_81", "https://drive.google.com/file/d/18RWNmMQj7PEjyZmwZyD3k3K53kQJj9rd/preview"));

        //AL-INFITAR
        bookModelArrayList.add(new BookModel("82", "Al Infitar", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0646\u0652\u0641\u0650\u0637\u064e\u0627\u0631", "The Cleaving Asunder", "Makki", "19", "30", "book_82", "https://drive.google.com/file/d/1DCOF-3jfq7hiMZmL-ejmRoGFcAOsRe7s/preview"));

        //AL-MUTAFFIFIN
        bookModelArrayList.add(new BookModel("83", "Al Mutaffifin", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0637\u064e\u0641\u0650\u0651\u0641\u0650\u064a\u0646", "The Defrauders", "Makki", "36", "30", "book_83", "https://drive.google.com/file/d/1s9Py3bZMtw1Gy7Nka5BEdfqz_NSfd4zl/preview"));

        //AL-INSHIKAK
        bookModelArrayList.add(new BookModel("84", "Al Inshiqaq", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0646\u0652\u0634\u0650\u0642\u064e\u0627\u0642", "The Rending", "Makki", "25", "30", "book_84", "https://drive.google.com/file/d/1CaimWNb23jP4dGzsBorl7cL563MQsrXn/preview"));

        //AL BURUJ
        bookModelArrayList.add(new BookModel("85", "Al Buruj", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064f\u0631\u064f\u0648\u062c", "the Constellations", "Makki", "22", "30", "book_85", "https://drive.google.com/file/d/1ocKfQMFnJ4lX6Nz3fHnBgluCCZjd6guK/preview"));

        //AT-TARIQ
        bookModelArrayList.add(new BookModel("86", "At Tariq", "uc?export=download&id=", "\u0671\u0644\u0637\u064e\u0651\u0627\u0631\u0650\u0642", "The Night-Comer", "Makki", "17", "30", "book_86", "https://drive.google.com/file/d/1OpmEEpeN-MAciXJkVA6odhc_-H5Tp0dl/preview"));

        //A-A'LA
        bookModelArrayList.add(new BookModel("87", "Al A'la", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0639\u0652\u0644\u064e\u0649\u0670", "The Most High", "Makki", "19", "30", "book_87", "https://drive.google.com/file/d/1pTDpWcBMrYMILurt7-4hGH-qzTiJQUcG/preview"));

        //AL-GHASHIYAH
        bookModelArrayList.add(new BookModel("88", "Al Ghashiyah", "uc?export=download&id=", "\u0671\u0644\u0652\u063a\u064e\u0627\u0634\u0650\u064a\u064e\u0629", "The Overwhelming Calamity", "Makki", "26", "30", "book_88", "https://drive.google.com/file/d/1gsBZCUbdZbPviC0edrsVLDwyTkgnOUKW/preview"));

        //AL-FAJR
        bookModelArrayList.add(new BookModel("89", "Al Fajr", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u062c\u0652\u0631", "The Dawn", "Makki", "30", "30", "book_89", "https://drive.google.com/file/d/1V1jmYt22CykKCdXdl3v47ELKe_2mEQbD/preview"));

        //AL-BALAD
        bookModelArrayList.add(new BookModel("90", "Al Balad", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u0644\u064e\u062f", "The City", "Makki", "20", "30", "book_90", "https://drive.google.com/file/d/1AOuFpDA3PL_p1iAVsDQK6bipwi1FbwnJ/preview"));

        //ASH-SHAMS
        bookModelArrayList.add(new BookModel("91", "Ash Shams", "uc?export=download&id=", "\u0671\u0644\u0634\u064e\u0651\u0645\u0652\u0633", "The Sun", "Makki", "15", "30", "book_91", "https://drive.google.com/file/d/1xIRq0yyZZLFCU3vp7P0xb8gW-1UshI0x/preview"));

        //AL-LAYL
        bookModelArrayList.add(new BookModel("92", "Al Layl", "uc?export=download&id=", "\u0671\u0644\u0644\u064e\u0651\u064a\u0652\u0644", "The Night", "Makki", "21", "30", "book_92", "https://drive.google.com/file/d/1FubDLPFldEpyRJovICljqA-FOOc7IFLL/preview"));

        //AD-DUHA
        bookModelArrayList.add(new BookModel("93", "Ad Duhaa", "uc?export=download&id=", "\u0671\u0644\u0636\u064f\u0651\u062d\u064e\u0649\u0670", "The Early Hours", "Makki", "11", "30", "book_93", "https://drive.google.com/file/d/1QbObW6fFkHPimRuiAeoTmf8l4UjcNslG/preview"));

        //ASH-SHARH
        bookModelArrayList.add(new BookModel("94", "Al Inshirah(Al Sharh)", "uc?export=download&id=", "\u0671\u0644\u0634\u064e\u0651\u0631\u0652\u062d", "The Expansion", "Makki", "8", "30", "book_94", "https://drive.google.com/file/d/1nqHRbxCi7LUcWe0Bnk0HL2tQQS8xpnu7/preview"));

        //ATTIN
        bookModelArrayList.add(new BookModel("95", "At'tin", "uc?export=download&id=", "\u0671\u0644\u062a\u0650\u0651\u064a\u0646", "The Fig", "Makki", "8", "30", "book_95", "https://drive.google.com/file/d/1aKXKmOWNenjm-6IKwfqh0VNeTG-yWHo_/preview"));

        //Al-ALAQ
        bookModelArrayList.add(new BookModel("96", "Al Alaq", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0644\u064e\u0642", "The Clot", "Makki", "19", "30", "book_96", "https://drive.google.com/file/d/1UhuvpnhGJSK-H2UXETnNa2biTy8xwPEJ/preview"));

        //AL-QADR
        bookModelArrayList.add(new BookModel("97", "Al Qadr", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u062f\u0652\u0631", "The Majesty", "Makki", "5", "30", "book_97", "https://drive.google.com/file/d/1E32FJEl7VjNOvrkOWTtQ0q0vBgIwewtv/preview"));

        //AL-BAYYINAH
        bookModelArrayList.add(new BookModel("98", "Al Bayyinah", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u064a\u0650\u0651\u0646\u064e\u0629", "The Proof", "Madani", "8", "30", "book_98", "https://drive.google.com/file/d/18OuLKwO5HD5SKr4ntoZBDc-3AbeLHPds/preview"));

        //AZ-ZALZALAH
        bookModelArrayList.add(new BookModel("99", "Al Zalzalah", "uc?export=download&id=", "\u0671\u0644\u0632\u064e\u0651\u0644\u0652\u0632\u064e\u0644\u064e\u0629", "The Shaking", "Madani", "8", "30", "book_99", "https://drive.google.com/file/d/1-7u6dek2hsd23mXw5o5JPEllrLqV2zqS/preview"));

        //AL-ADIYAT
        bookModelArrayList.add(new BookModel("100", "Al Adiyat", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0627\u062f\u0650\u064a\u064e\u0627\u062a", "The Assaulters", "Makki", "11", "30", "book_100", "https://drive.google.com/file/d/108meWv0ukibeuQPXA-MtTQosoMfnweFc/preview"));

        //AL-QARIAH
        bookModelArrayList.add(new BookModel("101", "Al Qariyah", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629", "The Terrible Calamity", "Makki", "11", "30", "book_101", "https://drive.google.com/file/d/1-sgrFY0eL9Qfiq4KdTcqcRssSE3cZuEw/preview"));

        //AT-TAKASUR
        bookModelArrayList.add(new BookModel("102", "At Taqasur", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u0643\u064e\u0627\u062b\u064f\u0631", "Worldly Gain", "Makki", "8", "30", "book_102", "https://drive.google.com/file/d/1KoNRbWNblnXRWkX-Ws1y6QVjsfI3C0sP/preview"));

        //AL-ASR
        bookModelArrayList.add(new BookModel("103", "Al Asr", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0635\u0652\u0631", "Time", "Makki", "3", "30", "book_103", "https://drive.google.com/file/d/1FRcY2-aRgoN1bv6zG0vw5h43abnGY1kG/preview"));

        //AL-HUMAJAH
        bookModelArrayList.add(new BookModel("104", "Al Humajah", "uc?export=download&id=", "\u0671\u0644\u0652\u0647\u064f\u0645\u064e\u0632\u064e\u0629", "The Slanderer", "Makki", "9", "30", "book_104", "https://drive.google.com/file/d/14NWbQVis2CiZiX4mU-aNh6Cl12DWpF2j/preview"));

        //AL-FIL
        bookModelArrayList.add(new BookModel("105", "Al Fil", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u0650\u064a\u0644", "The Elephant", "Makki", "5", "30", "book_105", "https://drive.google.com/file/d/1oSMWv17RD7lfDUfnqcG9w8c9N-ri8pF0/preview"));

        //Quraish
        bookModelArrayList.add(new BookModel("106", "Quraysh", "uc?export=download&id=", "\u0642\u064f\u0631\u064e\u064a\u0652\u0634", "The Quraish", "Makki", "4", "30", "book_106", "https://drive.google.com/file/d/1cxJx3SLgBgQ3aS4jWTxo-yTfbYWivK_X/preview"));

        //AL-MAUN
        bookModelArrayList.add(new BookModel("107", "Al Ma'un", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0627\u0639\u064f\u0648\u0646", "The Daily Necessaries", "Makki", "7", "30", "book_107", "https://drive.google.com/file/d/1xXaL9cGVvLh-g5LPFpQ-pr5cg3Qw-dwv/preview"));

        //AL-KAWTHAR
        bookModelArrayList.add(new BookModel("108", "Al Kawthar", "uc?export=download&id=", "\u0671\u0644\u0652\u0643\u064e\u0648\u0652\u062b\u064e\u0631", "Abundance", "Makki", "3", "30", "book_108", "https://drive.google.com/file/d/1eog9vAYJlM0_2abe9PNNK2dcN_IqXzsb/preview"));

        //AL-KAFIRUN
        bookModelArrayList.add(new BookModel("109", "Al Kafirun", "uc?export=download&id=", "\u0671\u0644\u0652\u0643\u064e\u0627\u0641\u0650\u0631\u064f\u0648\u0646", "The Unbelievers", "Makki", "6", "30", "book_109", "https://drive.google.com/file/d/1fakftiqvHDbBnszyKbkuqn6pyVDwrUpS/preview"));

        //AN-NASR
        bookModelArrayList.add(new BookModel("110", "An Nasr", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0635\u0652\u0631", "The Help", "Madani", "3", "30", "book_110", "https://drive.google.com/file/d/1UjMaQWzm1jpmoYYUNwvSOtj7i5yxEUg_/preview"));

        //AL-LAHAB
        bookModelArrayList.add(new BookModel("111", "Lahab(Al Masad)", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0633\u064e\u062f", "The Palm Fibre", "Makki", "5", "30", "book_111", "https://drive.google.com/file/d/1S9jKJZAre64jTce95OhoX9dSaaKqlzCl/preview"));

        //AL-IKHLAS
        bookModelArrayList.add(new BookModel("112", "Al Ikhlas", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u062e\u0652\u0644\u064e\u0627\u0635", "The Unity", "Makki", "4", "30", "book_112", "https://drive.google.com/file/d/1rEsh1wPBk3St0OSsYo4wQfMvH7q9CY7z/preview"));

        //AL-FALAQ & AN-NAS
        bookModelArrayList.add(new BookModel("113", "Al Falaq & An Nas", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u0644\u064e\u0642", "The Daybreak", "Makki", "5", "30", "book_113_114", "https://drive.google.com/file/d/15VYD-F_tSQcxB0MGu500h5OO7_B9bCIs/preview"));
        // Ids 113 and 114 share the tag "book_113_114" and the same link, so a tap on either opens
        // or downloads one file, and once it is saved both rows count as present.
        bookModelArrayList.add(new BookModel("114", "Al Falaq & An Nas", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0627\u0633", "The Men", "Makki", "6", "30", "book_113_114", "https://drive.google.com/file/d/15VYD-F_tSQcxB0MGu500h5OO7_B9bCIs/preview"));
        // A row with id "0" whose label is GlobalVariable.MORE_ISLAMIC_APPS; the click handler
        // recognises it by that label and opens a store page instead of a file, and adding it last
        // keeps it at the bottom of the list.
        bookModelArrayList.add(new BookModel("0", GlobalVariable.MORE_ISLAMIC_APPS, GlobalVariable.EMPTY_URL, "", "", "", "", "","",""));
        // Second store-link row, matched in the click handler by MORE_ISLAMIC_APPS2 in the same
        // way as the row above.
        bookModelArrayList.add(new BookModel("0", GlobalVariable.MORE_ISLAMIC_APPS2, GlobalVariable.EMPTY_URL, "", "", "", "", "","",""));

    }

    /**
     * Attaches the catalog to the list and defines what a tap does; everything the tap needs comes
     * from the tapped BookModel and the fragment's fields.
     */
    private void updateEvents(View view) {
        // This first adapter is the one kept in mAdapter; the list shows it only until the
        // setAdapter call below replaces it.
        mAdapter = new BooksAdapter(bookModelArrayList, itemClickListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.invalidate();
        mAdapter.notifyDataSetChanged();

        // Replaces the adapter with one whose lambda handles taps. While a download is running
        // every tap, store rows included, only shows a toast, so at most one download starts
        // through this screen at a time.
        recyclerView.setAdapter(new BooksAdapter(bookModelArrayList, (book, position) -> {
            if (GlobalVariable.isIntentServiceRunning) {
                Toast.makeText(context, getString(R.string.current_file_downloading), Toast.LENGTH_SHORT).show();
            } else {
                // The display name is app name, the space resource and the book name; for example
                // app name "X", a single space and "Yunus" give "X Yunus". It is used to match the
                // store rows and is sent to the reader as BOOK_NAME_.
                String fullName = getString(R.string.app_name) + getString(R.string.space) + book.book_name;
                String book_tag = book.book_tag;
                String book_id = book.book_id;
                String book_name = book.book_name;
                String url = book.url;
                String book_name_arabic = book.book_name_arabic;
                String book_meaning = book.book_meaning;
                String book_info = book.book_info;
                String book_ayah = book.book_ayah;
                String book_para = book.book_para;

                // Turns a preview link into a download path: a book.url of the form
                // ".../file/d/<id>/preview" becomes "uc?export=download&id=<id>". For the store
                // rows book.url is EMPTY_URL with nothing to remove.
                String bookUrlFinalString = "uc?export=download&id=" + book.url.replace("https://drive.google.com/file/d/", "").replace("/preview", "");
                Log.d("bookUrlFinalString", bookUrlFinalString);
                // These shared fields are written on every tap that passes the guard, including
                // taps that open a saved file or a store page; the download bar text and any
                // download started afterwards depend on them.
                GlobalVariable.BOOK_TAG = book.book_tag;
                GlobalVariable.BOOK_URL = bookUrlFinalString;
                GlobalVariable.BOOK_NAME = getString(R.string.app_name) + getString(R.string.space) + book.book_name;

                // Store rows are found by comparing the composed display names, so any row whose
                // book_name equals the MORE_ISLAMIC_APPS label follows this branch.
                if (fullName.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.MORE_ISLAMIC_APPS)) {
                    try {
                        // ACTION_VIEW with a web URL lets the system pick an app that can show the
                        // developer page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                    }
                } else if (fullName.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.MORE_ISLAMIC_APPS2)) {
                    try {
                        // Same as the first store row, with a different developer page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")));
                    }
                } else if (isFilePresent(book.book_tag)) {
                    // From API 30 the reader opens only after the ad is closed. Below API 30,
                    // showPDFBelow30 starts the reader right after asking the ad to show. With no
                    // ad loaded, both paths open the reader at once and request a new ad for the
                    // next click.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From API 30 an ad that is ready is shown first, and showPDF opens the
                        // reader only when that ad is closed.
                        if (mInterstitialAd.isLoaded()) {
                            showPDF(fullName, book_id, book_tag, book_name, url, book_name_arabic, book_meaning, book_info, book_ayah, book_para);
                        } else {
                            showPDFwithoutInternet(fullName, book_id, book_tag, book_name, url, book_name_arabic, book_meaning, book_info, book_ayah, book_para);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    } else {
                        if (mInterstitialAd.isLoaded()) {
                            // Below API 30 with an ad ready, showPDFBelow30 shows the ad and
                            // starts the reader in the same call.
                            showPDFBelow30(fullName, book_id, book_tag, book_name, url, book_name_arabic, book_meaning, book_info, book_ayah, book_para);
                        } else {
                            showPDFwithoutInternet(fullName, book_id, book_tag, book_name, url, book_name_arabic, book_meaning, book_info, book_ayah, book_para);
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                } else {
                    // The book is not on disk. From API 30 no storage permission is checked before
                    // the download; only network availability is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (GlobalVariable.isIntentServiceRunning) {
                            Toast.makeText(context, getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            if (Helper.isNetworkAvailable(context)) {
                                // The id is recorded before the service starts; the progress
                                // receiver sets it back to "-1" when the download reaches 100.
                                GlobalVariable.downloadFileID = book.book_id;
                                downloadFile();
                                // Shows the bar at once with the name set just above, before any
                                // progress broadcast has arrived.
                                appName.setText(GlobalVariable.BOOK_NAME);
                                downloadLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Without a network no download starts and no shared download
                                // state changes apart from the fields written above.
                                Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    } else {
                        if (GlobalVariable.isIntentServiceRunning) {
                            Toast.makeText(context, getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            // Stored before the permission check so that, if permission must first
                            // be requested, onRequestPermissionsResult can start the download of
                            // this same book.
                            GlobalVariable.downloadFileID = book.book_id;
                            // Below API 30 the write permission must be held before the network
                            // check and the download.
                            if (checkPermission()) {
                                if (Helper.isNetworkAvailable(context)) {
                                    downloadFile();
                                    appName.setText(GlobalVariable.BOOK_NAME);
                                    downloadLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            } else {
                                // The flow stops here and resumes in onRequestPermissionsResult
                                // once the user answers the dialog.
                                requestPermission();
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Opens the reader at once with no ad and no connectivity check; it is also used from API 30
     * on when no ad is ready. toolbarTitle receives the bare book name while bookName receives the
     * composed display name.
     */
    private void showPDFwithoutInternet(String bookName, String bookId, String bookTag, String toolbarTitle, String bookUrl, String arabic, String bookMeaning, String bookInfo, String bookAyah, String bookPara) {
        Intent intent = new Intent(context, PdfReaderActivity.class);
        // Suppresses the transition animation when the reader opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Extras go under the GlobalVariable key constants, which the reader must read with the
        // same keys; the ten values are passed exactly as the click handler extracted them.
        intent.putExtra(GlobalVariable.BOOK_ID_, bookId);
        intent.putExtra(GlobalVariable.BOOK_NAME_, bookName);
        intent.putExtra(GlobalVariable.BOOK_TAG_, bookTag);
        intent.putExtra(GlobalVariable.BOOK_URL_, bookUrl);
        intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, toolbarTitle);
        intent.putExtra(GlobalVariable.BOOK_ARABIC_, arabic);
        intent.putExtra(GlobalVariable.BOOK_MEANING_, bookMeaning);
        intent.putExtra(GlobalVariable.BOOK_INFO_, bookInfo);
        intent.putExtra(GlobalVariable.BOOK_AYAH_, bookAyah);
        intent.putExtra(GlobalVariable.BOOK_PARA_, bookPara);
        startActivity(intent);
    }

    /**
     * Shows the ready ad and opens the reader only from onAdClosed, so the book's values are
     * captured by the anonymous listener. Each call replaces the listener, which means only the
     * most recently tapped book is opened when the ad closes.
     */
    private void showPDF(String bookName, String bookID, String bookTag, String toolbarTitle, String bookUrl, String arabic, String bookMeaning, String bookInfo, String bookAyah, String bookPara) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "This is why: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "opened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "left page");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.d("home", "closed");
                // The next ad is requested before the reader starts, so it can load while the user
                // reads.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Same intent and extras as showPDFwithoutInternet, built here because the reader
                // must wait for the ad to close.
                Intent intent = new Intent(context, PdfReaderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra(GlobalVariable.BOOK_ID_, bookID);
                intent.putExtra(GlobalVariable.BOOK_NAME_, bookName);
                intent.putExtra(GlobalVariable.BOOK_TAG_, bookTag);
                intent.putExtra(GlobalVariable.BOOK_URL_, bookUrl);
                intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, toolbarTitle);
                intent.putExtra(GlobalVariable.BOOK_ARABIC_, arabic);
                intent.putExtra(GlobalVariable.BOOK_MEANING_, bookMeaning);
                intent.putExtra(GlobalVariable.BOOK_INFO_, bookInfo);
                intent.putExtra(GlobalVariable.BOOK_AYAH_, bookAyah);
                intent.putExtra(GlobalVariable.BOOK_PARA_, bookPara);
                startActivity(intent);
            }
        });
        // The only caller reaches this after isLoaded returned true, so in practice the ad is
        // shown and the else branch only logs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Used below API 30: it replaces the ad listener with one whose callbacks only request the
     * next ad, then shows the ad and starts the reader in the same call, so no callback opens the
     * reader here.
     */
    private void showPDFBelow30(String bookName, String bookId, String bookTag, String toolbarTitle, String bookUrl, String arabic, String bookMeaning, String bookInfo, String bookAyah, String bookPara) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "This is why: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "opened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.d("home", "left page");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.d("home", "closed");
                // Closing the ad only requests the next one; the reader was already started below.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // Runs whether or not the ad was shown, with the same extras as the other two reader
        // paths.
        Intent intent = new Intent(context, PdfReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(GlobalVariable.BOOK_ID_, bookId);
        intent.putExtra(GlobalVariable.BOOK_NAME_, bookName);
        intent.putExtra(GlobalVariable.BOOK_TAG_, bookTag);
        intent.putExtra(GlobalVariable.BOOK_URL_, bookUrl);
        intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, toolbarTitle);
        intent.putExtra(GlobalVariable.BOOK_ARABIC_, arabic);
        intent.putExtra(GlobalVariable.BOOK_MEANING_, bookMeaning);
        intent.putExtra(GlobalVariable.BOOK_INFO_, bookInfo);
        intent.putExtra(GlobalVariable.BOOK_AYAH_, bookAyah);
        intent.putExtra(GlobalVariable.BOOK_PARA_, bookPara);
        startActivity(intent);
    }

    /**
     * Adds the two remaining listeners: the list's scroll listener that toggles the floating
     * button label and the click handler that reopens the last-read book.
     */
    private void handleClickEvents() {
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hide the FAB label while scrolling down.
                if (scrollY > oldScrollY) {
                    fabText.setVisibility(View.GONE);
                } else if (scrollX == scrollY) {
                    fabText.setVisibility(View.VISIBLE);
                } else {
                    fabText.setVisibility(View.VISIBLE);
                }
            }
        });

        lastReadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared last-read flag is set before the saved values are read, even when
                // nothing turns out to be saved.
                GlobalVariable.isLastRead = true;
                // Reads five strings and one int saved under GlobalVariable's preference keys;
                // missing keys come back as an empty string or page 0.
                SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);

                String bookId = prefs.getString(GlobalVariable.BOOK_ID_Prefs, "");
                String bookName = prefs.getString(GlobalVariable.BOOK_NAME_Prefs, "");
                String bookTag = prefs.getString(GlobalVariable.BOOK_TAG_Prefs, "");
                String bookUrl = prefs.getString(GlobalVariable.BOOK_URL_Prefs, "");
                String toolBarTitle = prefs.getString(GlobalVariable.Toolbar_Title_Prefs, "");
                int bookPage = prefs.getInt(GlobalVariable.BOOK_PAGE_Prefs, 0);

                // An empty book id means no book has been saved yet, so a toast is shown instead
                // of opening the reader.
                if (!bookId.isEmpty()) {
                    Intent intent = new Intent(context, PdfReaderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra(GlobalVariable.BOOK_ID_, bookId);
                    intent.putExtra(GlobalVariable.BOOK_NAME_, bookName);
                    intent.putExtra(GlobalVariable.BOOK_TAG_, bookTag);
                    intent.putExtra(GlobalVariable.BOOK_URL_, bookUrl);
                    intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, toolBarTitle);
                    // Unlike the list paths, this intent also carries the saved page and omits the
                    // Arabic name, meaning, info, ayah and para extras.
                    intent.putExtra(GlobalVariable.BOOK_PAGE_, bookPage);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, getString(R.string.not_last_read), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Attaches the receiver each time the fragment becomes visible and re-syncs the bar, because
     * onPause hid it even if the download kept running.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so progress broadcasts update the views only
        // while the fragment is resumed.
        bManager.registerReceiver(broadcastReceiver, intentFilter);
        if (GlobalVariable.isIntentServiceRunning) {
            downloadLayout.setVisibility(View.VISIBLE);
            appName.setText(GlobalVariable.BOOK_NAME);
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the receiver and hides the bar; onResume shows the bar again if the shared flag is
     * still set.
     */
    @Override
    public void onPause() {
        super.onPause();
        bManager.unregisterReceiver(broadcastReceiver);
        downloadLayout.setVisibility(View.GONE);
    }

    /**
     * Unregisters again after onPause already did; LocalBroadcastManager returns without doing
     * anything for a receiver it no longer holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bManager.unregisterReceiver(broadcastReceiver);
        downloadLayout.setVisibility(View.GONE);
    }

    /**
     * Created as a field initializer, so it already exists when onResume registers it;
     * LocalBroadcastManager delivers its broadcasts on the main thread, which lets it update views
     * directly.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter holds only this action, so the check passes for every delivery through
            // this registration.
            if (intent.getAction().equals("message_progress")) {
                // Reads the Download parcelable that the sender puts under the "download" key; its
                // progress and sizes drive the bar and the text.
                Download download = intent.getParcelableExtra("download");
                // The bar shows the download's progress in percent.
                mProgressBar.setProgress(download.getProgress());
                // A value of exactly 100 counts as finished: the bar is hidden, the stored
                // download id is set to "-1" and the list is asked to redraw its rows.
                if (download.getProgress() == 100) {
                    downloadLayout.setVisibility(View.GONE);
                    GlobalVariable.downloadFileID = "-1";
                    // Set even though the bar is already hidden, so the text reads "100%" if the
                    // bar is shown again.
                    mProgressText.setText("100%");
                    recyclerView.invalidate();
                    // Asks the adapter kept in mAdapter to rebind its rows after the new file has
                    // appeared on disk.
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(context, context.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
                } else {
                    // For example, 2 MB downloaded of 5 MB shows "(2/5) MB".
                    mProgressText.setText(String.format("(%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                }
            }
        }
    };
}

package com.soldavex.booksapp.global;

/**
 * The keys, flags and values that the screens and the download service share.
 */
public class GlobalVariable {
    // Extras of the intent that opens PdfReaderActivity.
    public static final String BOOK_ID_ = "book_id";
    public static final String BOOK_NAME_ = "book_name";
    public static final String BOOK_TAG_ = "book_tag";
    public static final String BOOK_URL_ = "book_url";
    public static final String TOOLBAR_TITLE_ = "toolbar_title";
    public static final String BOOK_ARABIC_ = "book_arabic";
    public static final String BOOK_MEANING_ = "book_meaning";
    public static final String BOOK_INFO_ = "book_info";
    public static final String BOOK_AYAH_ = "book_ayah";
    public static final String BOOK_PARA_ = "book_para";
    public static final String BOOK_PAGE_ = "book_page";

    // Keys of the last read book in the shared preferences.
    public static final String BOOK_ID_Prefs = "last_book_id";
    public static final String BOOK_NAME_Prefs = "last_book_name";
    public static final String BOOK_TAG_Prefs = "last_book_tag";
    public static final String BOOK_URL_Prefs = "last_book_url";
    public static final String Toolbar_Title_Prefs = "last_toolbar_title";
    public static final String BOOK_PAGE_Prefs = "last_book_page";

    // Names of the two link rows at the end of the home list.
    public static final String MORE_ISLAMIC_APPS = "More Islamic Apps";
    public static final String MORE_ISLAMIC_APPS2 = "Even More Islamic Apps";
    public static final String EMPTY_URL = "";

    // The Drive host that BOOK_URL ("uc?export=download&id=...") is appended to.
    public static String BASE_URL = "https://drive.google.com/";

    // The book of the last row clicked, which DownloadService downloads.
    public static String BOOK_NAME = "";
    public static String BOOK_TAG = "";
    public static String BOOK_URL = "";
    public static String downloadFileID = "-1";

    public static boolean isIntentServiceRunning = false;
    public static boolean isLastRead = false;
}

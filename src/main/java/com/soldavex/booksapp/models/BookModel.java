/*
 * Plain holder for one home-list row. Its constructor fills all ten string fields in declaration
 * order, and the fields stay public and can be changed.
 */
package com.soldavex.booksapp.models;

/**
 * One row of the home list. book_tag is also the name of the book's PDF file.
 */
public class BookModel {
    public String book_id;
    public String book_name;
    public String download_url;
    public String book_name_arabic;
    public String book_meaning;
    public String book_info;
    public String book_ayah;
    public String book_para;
    public String book_tag;
    public String url;

    /**
     * Arguments are matched by position only, so swapping two neighbouring strings still compiles
     * but puts values in the wrong fields.
     */
    public BookModel(String book_id, String book_name, String download_url, String book_name_arabic, String book_meaning, String book_info, String book_ayah, String book_para, String book_tag, String url) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.download_url = download_url;
        this.book_name_arabic = book_name_arabic;
        this.book_meaning = book_meaning;
        this.book_info = book_info;
        this.book_ayah = book_ayah;
        this.book_para = book_para;
        this.book_tag = book_tag;
        this.url = url;
    }
}

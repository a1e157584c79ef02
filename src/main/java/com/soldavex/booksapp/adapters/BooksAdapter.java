/*
 * Binds a list of BookModel rows into book_item views and passes each click to a listener given by
 * the caller, together with the book and its position. The adapter stores the caller's list
 * itself, so the owner's later changes show up once the owner notifies the adapter.
 */
package com.soldavex.booksapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.models.BookModel;

import devsbrain.tafsiribnkathirenglish.R;

import java.util.ArrayList;

/**
 * Shows each book's name, Arabic name and meaning, and hands a clicked row to the listener.
 */
public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.BookViewHolder> {
    private final ArrayList<BookModel> books;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(BookModel book, int position);
    }

    public BooksAdapter(ArrayList<BookModel> books, OnItemClickListener listener) {
        this.books = books;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        // Every bind sets all three texts, so a recycled row never keeps the previous book's text.
        BookModel book = books.get(position);
        holder.name.setText(book.book_name);
        holder.arabic.setText(book.book_name_arabic);
        holder.meaning.setText(book.book_meaning);
        // The listener captures the book and position of this bind. Rebinding a recycled row
        // replaces it.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(book, position));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per row, so binding never repeats findViewById.
         */
        final TextView name, arabic, meaning;

        BookViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.book_title);
            arabic = view.findViewById(R.id.book_arabic);
            meaning = view.findViewById(R.id.book_meaning);
        }
    }
}

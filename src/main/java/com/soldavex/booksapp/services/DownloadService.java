package com.soldavex.booksapp.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.models.models.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the book that the home list chose (GlobalVariable.BOOK_URL) into
 * "<BOOK_TAG>.pdf" under the app's external files directory, and reports its progress with
 * "message_progress" broadcasts.
 */
public class DownloadService extends IntentService {
    private static final int MB = 1024 * 1024;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GlobalVariable.isIntentServiceRunning = true;
        File file = new File(getExternalFilesDir(null), GlobalVariable.BOOK_TAG + ".pdf");
        // The book is written under another name first, so that a download that breaks off never
        // leaves a "<tag>.pdf" that the list would take for a downloaded book.
        File partFile = new File(file.getPath() + ".part");
        try {
            int totalSize = download(GlobalVariable.BASE_URL + GlobalVariable.BOOK_URL, partFile);
            if (!partFile.renameTo(file)) {
                throw new IOException("Could not rename " + partFile);
            }
            sendProgress(new Download(100, totalSize, totalSize));
        } catch (IOException e) {
            Log.e("DownloadService", "Download failed", e);
            partFile.delete();
        } finally {
            GlobalVariable.isIntentServiceRunning = false;
        }
    }

    /**
     * Returns the file's total size in whole MB. A broadcast is sent each time another whole MB
     * has arrived.
     */
    private int download(String url, File partFile) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            long totalBytes = connection.getContentLengthLong();
            int totalSize = (int) (totalBytes / MB);
            long readBytes = 0;
            byte[] buffer = new byte[8192];
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(partFile)) {
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    int sizeBefore = (int) (readBytes / MB);
                    readBytes += count;
                    if (readBytes / MB > sizeBefore && readBytes < totalBytes) {
                        sendProgress(new Download((int) (readBytes * 100 / totalBytes), (int) (readBytes / MB), totalSize));
                    }
                }
            }
            return (int) (readBytes / MB);
        } finally {
            connection.disconnect();
        }
    }

    private void sendProgress(Download download) {
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

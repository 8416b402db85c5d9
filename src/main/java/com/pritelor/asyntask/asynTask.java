/*
 * Runs one HTTP GET on AsyncTask's background thread, using the first URL passed to execute. The
 * body, decoded as UTF-8, goes to the delegate given to the constructor. Null stands for a non-200
 * status or any exception.
 */
package com.pritelor.asyntask;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET off the UI thread. The body goes to processFinish on the UI thread, null on any
 * failure.
 */
public class asynTask extends AsyncTask<String, Void, String> {
    private AsyncResponse delegate;

    public asynTask(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            try {
                // Any other status, such as 404 or 500, yields null without reading a body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // All bytes are gathered before decoding, so a multi-byte character split across
                // two reads still decodes correctly.
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }
}

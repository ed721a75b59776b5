/*
 * Fetches an image from a URL and decodes it on a background thread, then posts the bitmap to the
 * main looper so the ImageView is changed only there.
 */
package com.velsara.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads an image off the main thread and sets it on its view on the main thread.
 */
public class ImageLoader {
    /**
     * One thread is shared by all instances, so loads run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService reader = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public void load(ImageView imageView, String url) {
        reader.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                // A bad URL or a failed read is logged with its URL, and the view keeps its
                // current image.
                Log.w(AdController.tag, "image " + url, e);
            }
        });
    }
}

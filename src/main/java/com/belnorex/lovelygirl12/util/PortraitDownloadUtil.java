/*
 * Saves each image URL of an album into a folder named after the album id, under the app's
 * external pictures directory. The download runs on a new background thread. After each URL it
 * posts a progress update to the UI thread, and at the end it hides the progress views and shows a
 * toast. Downloads run one at a time, in list order, and a failed URL is skipped rather than
 * stopping the loop.
 */
package com.belnorex.lovelygirl12.util;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.widget.CircleProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an album's images into the app's pictures folder, under the album's id, showing the
 * progress on the given views.
 */
public class PortraitDownloadUtil {

    /**
     * The caller supplies the URL list. Both progress views are shown at once and reset to 0 of N
     * before the thread starts.
     */
    public static void startDownLoadingView(final BaseActivity activity, final AlbumModel albumModel, final TextView tv_progress,
                                            final CircleProgressBar circleProgressBar, final List<String> urls) {
        // For example, album 12 is saved under pictures/12. This path is the same one AlbumTest
        // checks.
        final File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumModel.getId() + "");
        tv_progress.setVisibility(View.VISIBLE);
        circleProgressBar.setVisibility(View.VISIBLE);
        showProgress(tv_progress, circleProgressBar, 0, urls.size());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int done = 0;
                // The folder is made on the worker thread, and an existing folder is kept as it
                // is.
                dir.mkdirs();
                for (String url : urls) {
                    // try-with-resources closes both the HTTP response and the file stream, even
                    // when a write fails.
                    try (Response response = OkHttpUtils.client().newCall(new Request.Builder().url(url).build()).execute();
                         OutputStream out = new FileOutputStream(new File(dir, fileName(url)))) {
                        out.write(response.body().bytes());
                        // done counts only images that were written whole. With 6 URLs and one
                        // failure, done ends at 5.
                        done++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A final copy is needed because the anonymous Runnable can only capture
                    // effectively final locals.
                    final int count = done;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(tv_progress, circleProgressBar, count, urls.size());
                        }
                    });
                }
                final int saved = done;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_progress.setVisibility(View.GONE);
                        circleProgressBar.setVisibility(View.GONE);
                        // If every image was saved the toast reports the saved count; otherwise it
                        // reports size minus saved. With 6 URLs and 5 saved it reports 1 failure.
                        activity.showShortToast(saved == urls.size() ? "下载完成，已保存" + saved + "张" : "下载失败" + (urls.size() - saved) + "张");
                    }
                });
            }
        }).start();
    }

    /**
     * Takes the text after the last slash, so ".../a1_3.png" becomes "a1_3.png". A URL with no
     * slash is used whole.
     */
    private static String fileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private static void showProgress(TextView tv_progress, CircleProgressBar circleProgressBar, int done, int total) {
        tv_progress.setText(done + "/" + total);
        // With an empty list the ring shows full rather than dividing by zero. With 3 of 6 done it
        // shows 300 / 6 = 50.
        circleProgressBar.setProgress(total == 0 ? 100 : done * 100 / total);
    }
}

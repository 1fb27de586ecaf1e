/*
 * Fetches one video over HTTP off the main thread and writes it into the shared video folder. The
 * caller gets no callback; the only sign of success is the saved length read through
 * AccountUtils.getVideoLength.
 */
package com.valdaria.zstv.utils;

import android.os.Environment;
import android.util.Log;

import com.valdaria.zstv.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @描述: 下载门店视频
 */
public class DownloadVideoUtil {

    /**
     * Downloads url on a background thread into external storage + mCacheFolder, named by the
     * URL's last segment, and saves the file's length for getVideoLength.
     */
    public static void downloadVideo(final BaseActivity mActivity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + AccountUtils.mCacheFolder);
                    if (!dir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dir.mkdirs();
                    }
                    // Example: a URL ending in /media/intro.mp4 gives the file intro.mp4, and a
                    // later download of the same name overwrites the earlier file.
                    File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int numread;
                    // read returns -1 at end of stream; the loop also stops on 0, which a blocking
                    // stream gives only for an empty buffer.
                    while ((numread = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, numread);
                    }
                    fos.close();
                    is.close();
                    // Stored only after the stream is fully copied and closed, so a failure at any
                    // earlier step leaves the previous length in place.
                    AccountUtils.saveVideoLength(mActivity, file.length());
                    Log.e("lzj", "视频下载完成 ：" + file + "  " + file.length());
                } catch (Exception e) {
                    // Any error, such as no network or no storage permission, ends here and is
                    // only logged.
                    Log.e("lzj", "视频下载失败 ：" + e);
                }
            }
        }).start();
    }
}

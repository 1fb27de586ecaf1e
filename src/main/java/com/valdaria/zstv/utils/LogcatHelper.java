/*
 * Copies this process's log output into a file in the app's external files folder. start launches
 * logcat filtered to this process id, and a daemon thread pipes its output into the file. The
 * single instance is built from the application context, so holding it keeps no activity alive.
 */
package com.valdaria.zstv.utils;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * @描述: 把本进程的日志写到外部存储的应用目录
 */
public class LogcatHelper {

    private static LogcatHelper instance;
    private final File logDir;

    private LogcatHelper(Context context) {
        // null when external storage isn't available; start checks for that and then does nothing.
        logDir = context.getExternalFilesDir("log");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        if (logDir == null) {
            Log.e("jhl", "LogcatHelper: no external storage");
            return;
        }
        final java.lang.Process logcat;
        try {
            // --pid limits output to this process; -v time prefixes each line with date and time.
            logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
        } catch (Exception e) {
            Log.e("jhl", "LogcatHelper: logcat not started: " + e);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //noinspection ResultOfMethodCallIgnored
                    logDir.mkdirs();
                    InputStream is = logcat.getInputStream();
                    // true appends, so logcat.log grows across app starts. Each chunk is flushed
                    // so that a crash loses little.
                    FileOutputStream fos = new FileOutputStream(new File(logDir, "logcat.log"), true);
                    byte[] buffer = new byte[4096];
                    int numread;
                    while ((numread = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, numread);
                        fos.flush();
                    }
                    fos.close();
                } catch (Exception e) {
                    Log.e("jhl", "LogcatHelper: " + e);
                }
            }
        });
        // A daemon thread does not keep the JVM alive when the app's other threads end.
        thread.setDaemon(true);
        thread.start();
    }
}

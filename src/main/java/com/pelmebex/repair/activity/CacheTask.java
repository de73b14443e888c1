package com.pelmebex.repair.activity;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import me.pelsatix.android.util.ToastUtils;

/**
 * Deletes everything inside the directory given to execute off the main thread, keeping the
 * directory itself, then says so in a toast.
 */
public class CacheTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;

    public CacheTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * True when every file under the directories was deleted.
     */
    @Override
    protected Boolean doInBackground(String... paths) {
        boolean deleted = true;
        for (String path : paths) {
            deleted &= deleteContents(new File(path));
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        ToastUtils.show(context, deleted ? "缓存已清除" : "缓存清除失败");
    }

    private static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean deleted = true;
        for (File file : files) {
            if (file.isDirectory()) {
                deleted &= deleteContents(file);
            }
            deleted &= file.delete();
        }
        return deleted;
    }
}

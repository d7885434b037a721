/*
 * Each public method runs upload on a new thread and joins it, so its caller is blocked until
 * every request has ended. Results pass back through variables the thread writes, which the join
 * makes visible. upload posts one file, parses the reply and yields the first id, turning any
 * error into null.
 */
package com.pelverel.airconditioner.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelverel.airconditioner.bean.UploadBean;
import com.pelverel.airconditioner.http.BaseInfoEntity;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.UrlConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Uploads files to app/file/upload and returns the ids the server gives them. The callers use the
 * result right away, so the upload runs on a worker thread and the caller waits for it.
 */
public class UploadFileUtils {
    private static final String TAG = "UploadFileUtils";

    /**
     * @return 文件 id，失败时为 null
     */
    public static String uploadFile(final Context context, final File file) {
        // A one-element array lets the anonymous Runnable hand its result out, since a captured
        // local cannot be reassigned.
        final String[] id = new String[1];
        runAndWait(new Runnable() {
            @Override
            public void run() {
                id[0] = upload(context, file);
            }
        });
        return id[0];
    }

    /**
     * @return 上传成功的文件 id，顺序同 files
     */
    public static ArrayList<String> uploadFiles(final Context context, final ArrayList<File> files) {
        final ArrayList<String> ids = new ArrayList<>();
        runAndWait(new Runnable() {
            @Override
            public void run() {
                // Files are sent one after another, and a failed one is skipped. With three files
                // and the second failing, two ids come back, and the second id belongs to the
                // third file.
                for (File file : files) {
                    String id = upload(context, file);
                    if (id != null) {
                        ids.add(id);
                    }
                }
            }
        });
        return ids;
    }

    private static void runAndWait(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the method returns at once while the thread may
            // still be running, so results read then can be missing.
            Thread.currentThread().interrupt();
        }
    }

    private static String upload(Context context, File file) {
        Map<String, Object> params = new HashMap<>();
        params.put("file", file);
        // try-with-resources closes the response on every path.
        try (Response response = HttpUtil.sendUploadPost(context, UrlConstant.UPLOAD_FILE, params).execute()) {
            Gson gson = new Gson();
            BaseInfoEntity entity = gson.fromJson(response.body().string(), BaseInfoEntity.class);
            // Failure covers an unreadable reply, a reported error or no result; the log shows the
            // server message, or the HTTP code when there is no entity.
            if (entity == null || !entity.isSuccess() || !entity.hasResult()) {
                Log.e(TAG, "upload failed: " + (entity == null ? response.code() : entity.getMessage()));
                return null;
            }
            List<UploadBean> beans = gson.fromJson(entity.data, new TypeToken<List<UploadBean>>() {
            }.getType());
            // The server answers with a list, and only its first entry's id is used.
            return beans == null || beans.isEmpty() ? null : beans.get(0).id;
        } catch (Exception e) {
            Log.e(TAG, "upload failed", e);
            return null;
        }
    }
}

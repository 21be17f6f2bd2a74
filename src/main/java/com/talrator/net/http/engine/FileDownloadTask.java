/*
 * Downloads one URL on an AsyncTask into a .tmp file under the save directory, optionally resuming
 * from bytes already there, then renames it and reports to a FileDownloadCallback. The constructor
 * picks the temp path; doInBackground runs downloadFile, which sets a Range header, makes a
 * blocking OkHttp call and streams the body through writeResponse. Chunks go through
 * publishProgress to reportProgress, and onPostExecute passes the result to notifyResult.
 * resumeRange sets downloadedBytes, and a successful rename replaces tempFile.
 */
package com.talrator.net.http.engine;

import android.os.AsyncTask;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.talrator.net.http.callback.FileDownloadCallback;
import com.talrator.net.http.request.DownloadHandle;
import com.talrator.net.http.request.DownloadParams;
import com.talrator.net.util.FileUtils;
import com.talrator.net.util.LogUtils;
import com.talrator.net.util.UrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import org.jy.driving.module.http.ServerSetting;

/**
 * [文件下载AsyncTask，传入的参数为 Void(no params), Long(downloadSize), Boolean(result)]
 */
class FileDownloadTask extends AsyncTask<Void, Long, Boolean> implements DownloadHandle {

    private OkHttpClient client;
    // 请求的URL
    private String url;
    // 下载回调
    private FileDownloadCallback callback;
    // 下载时的临时文件
    private File tempFile;
    // 请求的参数
    private DownloadParams request;
    // 错误码
    private int errorCode = -1;
    // 已下载的文件字节大小
    private long downloadedBytes = 0;
    private long startTime;

    /**
     * The temp name comes from UrlUtils.toFileName plus .tmp; if that throws or yields an empty
     * name, a fixed fallback name is used. The save directory is created here, before the task
     * runs.
     */
    public FileDownloadTask(DownloadParams request, FileDownloadCallback callback) {
        this.request = request;
        this.url = request.getUrl();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(ServerSetting.INTERCEPTOR)
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .build();
        }
        this.callback = callback;
        String fileName = "";
        try {
            fileName = UrlUtils.toFileName(request.getUrl());
            fileName = fileName + ".tmp";
        } catch (IOException e) {
            e.printStackTrace();
        }
        File parentFile = new File(request.getFileSaveDirPath());
        FileUtils.makeDirs(parentFile);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "未知.tmp";
        }
        this.tempFile = new File(parentFile.getAbsolutePath(), fileName);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadFile(params);
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        reportProgress(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    // 计算下载存储的文件
    protected Boolean downloadFile(Void... params) {
        // Stays empty when there is no temp file or resume is off, so no Range header is sent.
        String startRange = "";
        // 已经存在临时文件的情况
        if (tempFile.exists()) {
            if (this.request.isAutoResume()) {
                startRange = resumeRange(tempFile);
            } else {
                // With resume off, the old bytes are removed so the new body starts a fresh file.
                boolean deleteSucc = tempFile.delete();
                if (!deleteSucc) {
                    LogUtils.debug("FileDownloadTask", "###temp file delete fail");
                }
            }
        }

        boolean downloadSucc = false;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (!TextUtils.isEmpty(startRange)) {
            builder.addHeader("Range", startRange);
        }
        Request req = builder.build();
        try {
            Response response = client.newCall(req).execute();
            if (!response.isSuccessful()) {
                // The HTTP status becomes the error code; an exception leaves it at -1.
                errorCode = response.code();
                return false;
            }
            // A server that ignores the Range header answers 200 with the whole file instead of 206,
            // so the resumed bytes are dropped and the file is written from the start.
            if (downloadedBytes > 0 && response.code() != 206) {
                downloadedBytes = 0;
                tempFile.delete();
            }
            // contentLength counts only this response, so success means the file grew from
            // downloadedBytes by exactly that much. Example: 4,000 resumed + 6,000 received =
            // 10,000 bytes on disk. A body sent chunked has no length (-1); it was read to its end.
            long apkContentSize = response.body().contentLength();
            writeResponse(response);
            // 判断下载完成的存储总文件是否相等
            downloadSucc = apkContentSize == -1 || apkContentSize + downloadedBytes == tempFile.length();

            if (downloadSucc) {
                // resolveFileName gives the final name; if the rename fails, tempFile keeps the
                // .tmp path and the result still counts as success.
                File newFile = new File(tempFile.getParentFile(), resolveFileName());
                boolean renameResult = FileUtils.rename(tempFile, newFile);
                if (renameResult) {
                    tempFile = newFile;
                } else {
                    LogUtils.error("FileDownloadTask", "###download success, but rename fail");
                }
            }
        } catch (Exception e) {
            // Any exception while requesting or writing ends the download as failed.
            e.printStackTrace();
            downloadSucc = false;
        }
        return downloadSucc;
    }

    protected void reportProgress(Long... values) {
        super.onProgressUpdate(values);
        // No progress is reported after cancel.
        if (isCancelled()) {
            // task canceled, not notify progress
            return;
        }
        if (callback != null && values != null && values.length >= 2) {
            long currentSize = values[0];
            long totalSize = values[1];
            int percent = (int) ((currentSize * 100F) / totalSize);
            long speed;
            // Speed is bytes per whole second elapsed, with 0 seconds counted as 1: 300,000 bytes
            // after 2.7 s gives timeDiff 2 and 150,000 bytes per second.
            long timeDiff = (System.currentTimeMillis() - startTime) / 1000;
            speed = currentSize / (timeDiff == 0 ? timeDiff + 1 : timeDiff);
            callback.onProgress(totalSize, currentSize, speed);
        }
    }


    // 结果的回调
    protected void notifyResult(Boolean downloadResult) {
        super.onPostExecute(downloadResult);

        // notifyResult runs on the main thread and ends with onFinish on both paths.
        if (downloadResult) {
            // download success
            if (callback != null) {
                callback.onSuccess(tempFile, "success");
                callback.onFinish();
            }
        } else {
            // download fail
            if (callback != null) {
                callback.onFailure(errorCode, "download fail");
                callback.onFinish();
            }
        }
    }


    /**
     * 用来将网络数据流写到本地文件中
     * @param response 网络响应
     * @return      返回本地的存储路径
     * @throws IOException 读写失败
     */
    public String writeResponse(Response response) throws IOException {
        // The body is copied in chunks of up to 2,048 bytes.
        int buffSize = 2048;
        byte[] buff = new byte[buffSize];

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = response.body().byteStream();

            long apkContentSize = response.body().contentLength();
            // The total covers resumed bytes plus this response: 4,000 + 6,000 = 10,000, and each
            // report adds downloadedBytes to the bytes read so far.
            long totalSize = downloadedBytes + apkContentSize;
            long currentSize = 0;
            FileUtils.makeDirs(tempFile.getParentFile());
            // Append mode keeps resumed bytes ahead of new data; without resume, or when the server
            // sent the whole file, the old file was deleted first.
            out = new FileOutputStream(tempFile, true);

            int len;
            // 以追加方式逐块写入文件
            while ((len = in.read(buff)) != -1) {
                currentSize += len;
                out.write(buff, 0, len);
                if (callback != null) {
                    // One progress update is queued per chunk read.
                    publishProgress(downloadedBytes + currentSize, totalSize);
                }
            }
            out.flush();
            return tempFile.getAbsolutePath();
        } finally {
            // close input stream
            if (in != null) {
                // Close errors are ignored, so the write result or the original exception stands.
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }

            // close output stream
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    // 根据已下载的临时文件大小生成断点续传的Range头
    private String resumeRange(File disposeFile) {
        // The file's length is the resume offset: a 4,000-byte file gives "bytes=4000-", which
        // asks for everything from offset 4,000 to the end.
        downloadedBytes = disposeFile.length();
        return "bytes=" + downloadedBytes + "-";
    }

    private String resolveFileName() {
        String path;
        // The request's file name wins; otherwise the URL's tail from its last '/' is used.
        if (!TextUtils.isEmpty(this.request.getFileName())) {
            path = this.request.getFileName();
        } else {
            String url = this.request.getUrl();
            path = url.substring(url.lastIndexOf("/"));
        }
        return path;
    }
}

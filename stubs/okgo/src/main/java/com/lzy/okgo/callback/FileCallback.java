// Stand-in for OkGo 2.x's com.lzy.okgo.callback.FileCallback: streams the answer's body into
// destFileDir/destFileName, reporting progress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Runs on the main thread; progress goes from 0 to 1, networkSpeed is in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        // The directory and file name are used exactly as given: unlike OkGo's FileCallback, a
        // null or empty name is not replaced by a name taken from the answer or the URL.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long start = now();
        long lastReport = start;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                long now = now();
                if (now - lastReport >= 200) {
                    lastReport = now;
                    postProgress(current, total, start, now);
                }
            }
        }
        postProgress(current, total < 0 ? current : total, start, now());
        return file;
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    private void postProgress(final long current, final long total, long start, long now) {
        final float progress = total > 0 ? (float) current / total : current == total ? 1 : 0;
        final long speed = now > start ? current * 1000 / (now - start) : current;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}

/*
 * Downloads a Word form from the server into the app's external documents folder and opens it in a
 * viewer. download posts through OkGo with a FileCallback that writes the body to a fixed file
 * name; on success open hands the file to another app, on Android 10 and later by copying it into
 * the shared Downloads collection, otherwise through a FileProvider uri. Requests are tagged with
 * the activity and cancelled in onDestroy.
 */
package com.zalnonix.love.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.MyFileProvider;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载单身职工表: downloads the form that single members fill in, into the app's documents folder,
 * shows where it went and opens it (from Android 10 through a copy in Downloads), as the upload
 * step of the application does.
 */
public class ActivityDownloadAloneExcel extends BaseActivity {

    /**
     * Used both as the file name on disk and as the display name of the Downloads entry.
     */
    private static final String FILE_NAME = "单身职工表.docx";

    private ProgressBar progressBar;
    private TextView tvPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_alone_excel);
        initTitleBar("单身职工表");
        progressBar = findViewById(R.id.progress_bar);
        tvPath = findViewById(R.id.tv_path);
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    /**
     * The bar is shown before the request and hidden in both callbacks.
     */
    private void download() {
        progressBar.setVisibility(View.VISIBLE);
        // The app-specific documents directory plus a separator; FileCallback writes FILE_NAME
        // inside it, replacing an earlier download of the same name.
        String dir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator;
        // Tagged with this activity so onDestroy can cancel it; the params object is new and empty
        // apart from whatever MyHttpParams adds itself.
        OkGo.post(API.AloneVIP.DOWNLOAD_PROVING).tag(this).params(new MyHttpParams())
                .execute(new FileCallback(dir, FILE_NAME) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        progressBar.setVisibility(View.GONE);
                        tvPath.setText("已保存到：" + file.getAbsolutePath());
                        Toast.makeText(context, "下载文件成功", Toast.LENGTH_SHORT).show();
                        open(file);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first, then the bar is hidden and a toast shown.
                        super.onError(call, response, e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "下载失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a content uri for the file and starts ACTION_VIEW with the Word MIME type.
     */
    private void open(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, FILE_NAME);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                ContentResolver cr = getContentResolver();
                // Each call inserts a new row in the Downloads collection with the file's name and
                // type.
                uri = cr.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // Both streams are closed by try-with-resources before the viewer starts, so it
                // reads a complete copy.
                try (InputStream in = new FileInputStream(file); OutputStream out = cr.openOutputStream(uri)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    // Copies in 4096-byte chunks; a 10,000-byte file goes over as 4096, 4096 and
                    // 1808 bytes, then read returns -1.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            } else {
                // The authority is the package name plus ".fileprovider" and must match the
                // provider declared in the manifest.
                uri = MyFileProvider.getUriForFile(context, getPackageName() + ".fileprovider", file);
            }
            // The grant lets the viewer read the content uri, which it could not otherwise open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this MIME type; the user is told instead of the screen
            // crashing.
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any other error is only printed, so nothing opens and no message is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

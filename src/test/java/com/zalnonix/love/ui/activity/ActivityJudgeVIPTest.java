/*
 * Tests, through the AppTest helpers under Robolectric, that the overlay for users who are not yet
 * single members leads to the form screen. That screen saves the single-employee form as a .docx
 * in the app's external documents folder and starts a view intent for it. downloadedForm is the
 * shared check: it waits for the success toast, checks the view intent, then unzips the saved file
 * and returns its body XML so that tests can look for filled-in values. The second test fakes an
 * older SDK level for the same download path.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** The "not yet a single member" overlay and the download of the single-employee form it leads to. */
public class ActivityJudgeVIPTest extends AppTest {

    /** The single-employee form that the screen downloaded and asked to open: the text of its document. */
    static String downloadedForm(Activity screen) throws Exception {
        // Nothing else is read until the success toast appears, so the intent and the file below
        // are checked only after that point.
        waitFor("the download", () -> "下载文件成功".equals(toast()));
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getAction() + " " + view.getType());
        // The viewer is another app: it is handed a content link and leave to read it.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A .docx is a zip archive, and its body text is the word/document.xml entry, read here as
        // UTF-8; the try block closes the archive again.
        try (ZipFile docx = new ZipFile(new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "单身职工表.docx"))) {
            return new String(docx.getInputStream(docx.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theOverlayLeadsToTheFormWhichIsDownloadedFilledWithTheApplicationAndOpened() throws Exception {
        // Registers this number and files an application for it, so the downloaded form has a name
        // and a job title to be filled with.
        apply(register("13700000002", "2", "29"), "13700000002", false);
        login("13700000002");

        ActivityJudgeVIP overlay = launch(ActivityJudgeVIP.class);
        click(overlay, R.id.tv_download);
        ActivityDownloadAloneExcel download = next(ActivityDownloadAloneExcel.class);
        assertEquals("单身职工表", text(download, R.id.tv_title));

        click(download, R.id.btn_download);
        String body = downloadedForm(download);
        assertTrue(body, body.contains("姓名：张三") && body.contains("职务：工程师"));
        File form = new File(download.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "单身职工表.docx");
        assertEquals("已保存到：" + form.getAbsolutePath(), text(download, R.id.tv_path));
        assertEquals(View.GONE, download.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void beforeAndroid10TheFormOpensThroughTheFileProvider() throws Exception {
        ActivityDownloadAloneExcel download = launch(ActivityDownloadAloneExcel.class);
        // Sets SDK_INT to Android 9 so the screen takes its pre-Android-10 branch; the finally
        // block puts the newer level back even when the download check fails, so later tests are
        // not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            click(download, R.id.btn_download);
            downloadedForm(download);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }
}

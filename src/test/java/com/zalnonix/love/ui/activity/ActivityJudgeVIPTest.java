package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** The "not yet a single member" overlay and the download of the single-employee form it leads to. */
public class ActivityJudgeVIPTest extends AppTest {

    @Test
    public void theOverlayLeadsToTheFormWhichIsDownloadedFilledWithTheApplicationAndOpened() throws Exception {
        String me = register("13700000002", "2", "29");
        String photo = call(API.AloneVIP.USER_INFO_PHOTO, "userId", me, "userpicFile", picture("p.png")).getString("retData");
        assertEquals(200, call(API.AloneVIP.USER_INFO_NOW, "userId", me, "userpic", photo, "name", "赵敏",
                "idcard", "410102199505051221", "height", "160", "companyname", "开封三院", "job", "护士",
                "mobile", "13700000002").getInt("errNum"));
        login("13700000002");

        ActivityJudgeVIP overlay = launch(ActivityJudgeVIP.class);
        click(overlay, R.id.tv_download);
        ActivityDownloadAloneExcel download = next(ActivityDownloadAloneExcel.class);
        assertEquals("单身职工表", text(download, R.id.tv_title));

        click(download, R.id.btn_download);
        waitFor("the download", () -> "下载文件成功".equals(toast()));
        File form = new File(download.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "单身职工表.docx");
        assertEquals("已保存到：" + form.getAbsolutePath(), text(download, R.id.tv_path));
        assertEquals(View.GONE, download.findViewById(R.id.progress_bar).getVisibility());
        try (ZipFile docx = new ZipFile(form)) {
            String body = new String(docx.getInputStream(docx.getEntry("word/document.xml")).readAllBytes(),
                    StandardCharsets.UTF_8);
            assertTrue(body, body.contains("姓名：赵敏") && body.contains("职务：护士"));
        }
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/msword", view.getAction() + " " + view.getType());
    }
}

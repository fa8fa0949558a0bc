/*
 * Tests the album screen. Its 21-cell grid mixes photo cells (type 1) with other cells, and the
 * tests cover uploads through PictureSelector results, the preview with praise counts, and
 * deleting several photos in edit mode. Photos are seeded through the upload API and read back
 * from the "pics" array of the user's data page. open waits until the grid shows the expected
 * number of photos.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LovePic;
import com.zalnonix.love.model.bean.PicBean;

import org.json.JSONArray;
import org.junit.Test;

import java.io.File;
import java.util.List;

/** My album: its grid, uploading through the picker, the preview, and deleting several photos. */
public class ActivityLoveMyPicsTest extends ProfileTestBase {

    private static JSONArray pics(String userId) throws Exception {
        // The order of this array is used as an index by the tests, for example to pick the id of
        // the second photo.
        return call(API.UserInfo.MY_DATA_PAGE, "userId", userId).getJSONObject("retData").getJSONArray("pics");
    }

    /** The photo cells of the grid (type 1). */
    private static int shown(ActivityLoveMyPics album) {
        GridView grid = album.findViewById(R.id.gridview);
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Only cells of type 1 count, so a grid with no photos still has cells but shows zero.
            n += ((LovePic) grid.getAdapter().getItem(i)).getType() == 1 ? 1 : 0;
        }
        return n;
    }

    private static void tapCell(ActivityLoveMyPics album, int position) {
        GridView grid = album.findViewById(R.id.gridview);
        grid.performItemClick(null, position, position);
    }

    private ActivityLoveMyPics open(int photos) {
        ActivityLoveMyPics album = launch(ActivityLoveMyPics.class);
        // Also requires that the screen has not started finishing when the photo count matches.
        waitFor("the album", () -> shown(album) == photos && !album.isFinishing());
        return album;
    }

    /** Picks this file in the picker the album opened, as PictureSelector answers. */
    private static void pick(ActivityLoveMyPics album, File file) {
        // The picker itself never runs. The picked(file) result is delivered to the album as a
        // successful result for the picker intent it started.
        shadowOf(album).receiveResult(started(PictureSelectorActivity.class), Activity.RESULT_OK, picked(file));
    }

    @Test
    public void photosArePickedUploadedAndShown() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityLoveMyPics album = open(0);
        assertEquals("我的相册", text(album, R.id.tv_title));
        assertEquals(21, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());

        tapCell(album, 0);
        pick(album, picture("one.png"));
        waitFor("the first photo", () -> shown(album) == 1);
        // a placeholder cell opens the picker too (PictureSelector ignores a second open within 800 ms)
        Thread.sleep(800);
        // With one photo, cell 5 is a cell with no photo in it, yet it still opens the picker.
        tapCell(album, 5);
        pick(album, picture("two.png"));
        waitFor("the second photo", () -> shown(album) == 2);
        assertEquals(2, pics(me).length());
    }

    @Test
    public void aPhotoOpensThePreviewWithItsPraises() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        String her = user("13900000002", "2", "26", "小美");
        call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture("a.png"));
        call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture("b.png"));
        String second = pics(me).getJSONObject(1).getString("ID");
        assertEquals(200, call(API.UserInfo.PIC_PRAISE, "userId", her, "picId", second).getInt("errNum"));
        login("13900000001");
        ActivityLoveMyPics album = open(2);

        // With two photos, cell 2 is the second photo, so the preview gets index 1 and shows
        // "2/2".
        tapCell(album, 2);
        Intent intent = started(ActivityPicPreview.class);
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(1, bundle.getInt("index"));
        List<?> sent = (List<?>) bundle.getSerializable("data");
        assertEquals(1, ((PicBean) sent.get(1)).getPraiseCount());
        assertEquals(PicBean.WEIZAN, ((PicBean) sent.get(1)).getZanFlag());
        ActivityPicPreview preview = launch(ActivityPicPreview.class, intent);
        assertEquals("2/2", text(preview, R.id.tv_index));
        assertEquals("1", text(preview, R.id.tv_praise));

        click(preview, R.id.iv_praise);
        waitFor("my praise", () -> "2".equals(text(preview, R.id.tv_praise)));
        // A second praise from me is refused with a toast, and the count stays at 2.
        click(preview, R.id.iv_praise);
        assertEquals("已赞过了", toast());
    }

    @Test
    public void selectedPhotosAreDeletedTogether() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture(name));
        }
        String kept = pics(me).getJSONObject(1).getString("ID");
        login("13900000001");
        ActivityLoveMyPics album = open(3);

        click(album, R.id.rl_right_text);
        assertEquals("编辑相册", text(album, R.id.tv_title));
        assertEquals("确定", text(album, R.id.tv_right));
        // In edit mode, cells 0 and 2 are selected, and cell 1 is tapped twice, so it ends
        // unselected. Confirming then deletes two photos and leaves only the one at pics index 1.
        tapCell(album, 0);
        tapCell(album, 2);
        tapCell(album, 1);
        tapCell(album, 1);
        click(album, R.id.rl_right_text);
        waitFor("the deletion", () -> shown(album) == 1);
        assertEquals("我的相册", text(album, R.id.tv_title));
        JSONArray left = pics(me);
        assertEquals(1, left.length());
        assertEquals(kept, left.getJSONObject(0).getString("ID"));
    }

    @Test
    public void emptyFullAndVanishedAlbumsAreRefused() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityLoveMyPics empty = open(0);
        // Entering edit mode with no photos is refused, and the title stays unchanged.
        click(empty, R.id.rl_right_text);
        assertEquals("请先上传图片", toast());
        assertEquals("我的相册", text(empty, R.id.tv_title));

        for (int i = 0; i < 20; i++) {
            call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture("p" + i + ".png"));
        }
        ActivityLoveMyPics full = open(20);
        // With 20 photos, the add tap is refused with a toast and no picker starts.
        tapCell(full, 0);
        assertEquals("用户最多能上传20张照片~", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // a photo deleted elsewhere meanwhile
        click(full, R.id.rl_right_text);
        tapCell(full, 0);
        // The selected photo is deleted through the API before the confirm, so the confirm gets a
        // "not found" reply and the screen stays in edit mode.
        call(API.LOGIN.DEL_MY_PIC, "userId", me, "id", pics(me).getJSONObject(0).getString("ID"));
        click(full, R.id.rl_right_text);
        waitFor("the refusal", () -> "照片不存在".equals(toast()));
        assertEquals("编辑相册", text(full, R.id.tv_title));
    }
}

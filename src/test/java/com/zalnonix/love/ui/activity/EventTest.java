package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.config.API;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the events tests: members signed up through the server as the detail screen does,
 * the organiser's sign-in codes (stubs/server/data.json), the rows a list shows, and the scan
 * stand-in answering with a code.
 */
public abstract class EventTest extends AppTest {

    /** The on-site sign-in code of event 2 (in progress, sign-in open). */
    protected static final String SIGN_IN_2 = "http://api.example/appinterface/marrySys/richScan/getScan?eventId=2&key=k2m4d";

    protected static void signUp(String userId, String eventId, String sex) throws Exception {
        assertEquals(200, call(API.EVENT.SINGUP, "HUODONGID", eventId, "MARRYUSERID", userId, "SEX", sex).getInt("errNum"));
    }

    protected static JSONObject detail(String userId, String eventId) throws Exception {
        return call(API.EVENT.DETAIL, "HUODONGID", eventId, "APPUSERID", userId).getJSONObject("retData");
    }

    private static ListAdapter data(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The number of data rows of the list. */
    protected static int count(ListView lv) {
        ListAdapter a = data(lv);
        return a == null ? 0 : a.getCount();
    }

    /** The text of the view textId in each data row of the list, as the list draws them. */
    protected static List<String> rows(ListView lv, int textId) {
        List<String> texts = new ArrayList<>();
        ListAdapter a = data(lv);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            texts.add(((TextView) a.getView(i, null, lv).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The view of data row index, bound as the list binds it (its click handlers set). */
    protected static View row(ListView lv, int index) {
        return data(lv).getView(index, null, lv);
    }

    /** Taps data row index of a list with its header rows. */
    protected static void tapRow(ListView lv, int index) {
        int position = index + lv.getHeaderViewsCount();
        lv.performItemClick(row(lv, index), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the screens started so far (such as the location permission asked at the start). */
    protected static void forgetStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** What the scan asks first: the camera and storage permissions, granted. */
    protected static void grantCamera() {
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * The scan screen that from started for a result "reads" code (the stand-in's system
     * property); its result goes back to from as the system hands it on.
     */
    protected void scan(Activity from, String code) {
        System.setProperty("scan.result", code);
        try {
            Intent request = shadowOf(app()).getNextStartedActivity();
            assertEquals(ScanKitActivity.class.getName(), request.getComponent().getClassName());
            Activity scanner = launch(ScanKitActivity.class, request);
            shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            System.clearProperty("scan.result");
        }
    }
}

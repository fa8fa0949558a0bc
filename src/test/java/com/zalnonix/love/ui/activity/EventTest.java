package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.config.API;

import org.json.JSONObject;

/**
 * Helpers of the events tests: members signed up through the server as the detail screen does,
 * the organiser's sign-in codes (stubs/server/data.json), and the scan stand-in answering with a code.
 */
public abstract class EventTest extends AppTest {

    /** The on-site sign-in code of event 2 (in progress, sign-in open). */
    protected static final String SIGN_IN_2 = "http://api.example/appinterface/marrySys/richScan/getScan?eventId=2&key=k2m4d";

    protected static void signUp(String userId, String eventId, String sex) throws Exception {
        assertEquals(200, call(API.EVENT.SIGN_UP, "HUODONGID", eventId, "MARRYUSERID", userId, "SEX", sex).getInt("errNum"));
    }

    protected static JSONObject detail(String userId, String eventId) throws Exception {
        return call(API.EVENT.DETAIL, "HUODONGID", eventId, "APPUSERID", userId).getJSONObject("retData");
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

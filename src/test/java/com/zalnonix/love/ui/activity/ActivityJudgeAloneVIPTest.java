/*
 * Robolectric tests of the single-member verification wizard, ActivityJudgeAloneVIP, against the
 * stub server. throughTheGate() selects the circle tab on one MainActivity kept per test, and the
 * wizard opens for a user who is not yet a member. The step fragment in fr_alone_vip follows the
 * server's application progress. The header label of the current step is told apart by its colour.
 * Tests seed progress with register() and apply(), drive the steps with clicks, pick() and
 * choose(), and check the toasts, the step shown and the server's stored data and status.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.ui.fragment.AloneVIPDataFragment;
import com.zalnonix.love.ui.fragment.AloneVIPPromiseFragment;
import com.zalnonix.love.ui.fragment.AloneVIPTestifyFragment;
import com.zalnonix.love.ui.fragment.AloneVIPVerifyFragment;
import com.zalnonix.love.ui.fragment.FragmentCircle;
import com.zalnonix.love.ui.fragment.FragmentSearchByConditionsTest;
import com.zalnonix.love.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

import stub.server.StubServer;

/**
 * The single-member verification wizard: the gate sends an unverified user in, the server's
 * progress picks the step, and pledge, data, proof and review follow one another.
 */
public class ActivityJudgeAloneVIPTest extends AppTest {

    /**
     * Every test registers and logs in this same mobile.
     */
    private static final String MOBILE = "13700000001";

    /**
     * Kept after the first launch, so a second pass through the gate and the final tab check use
     * the same main screen.
     */
    private MainActivity main;

    /** A logged-in user on the main screen (its menus loaded) who taps the gated circle tab. */
    private ActivityJudgeAloneVIP throughTheGate() {
        if (main == null) {
            main = launch(MainActivity.class);
        }
        waitFor("the menus", () -> GlobalParams.optionsBean != null && !GlobalParams.mapCitys.isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.circle);
        // For a user who is not a member, selecting the circle tab starts the wizard instead of
        // showing the tab.
        return next(ActivityJudgeAloneVIP.class);
    }

    private static Fragment step(ActivityJudgeAloneVIP wizard) {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.fr_alone_vip);
    }

    private static void waitForStep(ActivityJudgeAloneVIP wizard, Class<? extends Fragment> step) {
        // The step must be both the expected class and resumed, because a replaced fragment can be
        // in place before its views are ready to read.
        waitFor(step.getSimpleName(), () -> step.isInstance(step(wizard)) && step(wizard).isResumed());
    }

    private static boolean current(TextView label) {
        // Only the current step's header label has the colour rgb_f53d79, so the check is a plain
        // colour comparison.
        return label.getCurrentTextColor() == ContextCompat.getColor(label.getContext(), R.color.rgb_f53d79);
    }

    /**
     * Taps a view that opens the picture selector and answers as the selector does: with the file
     * chosen, or closed without a choice when the file is null.
     */
    private static void pick(Activity screen, int id, File file) throws Exception {
        Thread.sleep(800); // PictureSelector ignores a second open within 800 ms
        click(screen, id);
        // The selector is started for a result; the intent is taken from the shadow and answered
        // below.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), request.getComponent().getClassName());
        if (file == null) {
            shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
            return;
        }
        // picked() builds the result data the selector would return for the file.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, picked(file));
    }

    /** Picks row `rows` below the one the wheel opens on and confirms the picker. */
    private static void choose(Activity screen, int row, int wheel, int rows) {
        click(screen, row);
        FragmentSearchByConditionsTest.spin(screen.findViewById(wheel), rows);
        // btn_ok confirms the wheel choice and closes the picker panel.
        click(screen, R.id.btn_ok);
    }

    @Test
    public void theGateSendsAnUnverifiedUserToThePledgeAndOnToTheForm() throws Exception {
        register(MOBILE, "1", "28");
        login(MOBILE);
        ActivityJudgeAloneVIP wizard = throughTheGate();
        waitForStep(wizard, AloneVIPPromiseFragment.class);
        // The wizard opens on the pledge with its label highlighted.
        assertTrue(current(wizard.findViewById(R.id.tv_agree_promise)));

        // Without the agreement box ticked, submitting only shows a toast and stays on the pledge.
        click(wizard, R.id.btn_promise);
        assertEquals("请先阅读并同意承诺书", toast());
        assertTrue(step(wizard) instanceof AloneVIPPromiseFragment);

        click(wizard, R.id.cb_agree);
        click(wizard, R.id.btn_promise);
        waitForStep(wizard, AloneVIPDataFragment.class);
        assertTrue(current(wizard.findViewById(R.id.tv_fill_data)));
        assertFalse(current(wizard.findViewById(R.id.tv_agree_promise)));
        // The mobile is filled from the server's copy of the user.
        waitFor("the mobile from the server", () -> MOBILE.equals(text(wizard, R.id.et_phone_number)));
    }

    @Test
    public void theFormIsFilledThroughThePickersAndSentWithAPhoto() throws Exception {
        String me = register(MOBILE, "2", "26");
        login(MOBILE);
        ActivityJudgeAloneVIP wizard = throughTheGate();
        waitForStep(wizard, AloneVIPPromiseFragment.class);
        click(wizard, R.id.cb_agree);
        click(wizard, R.id.btn_promise);
        waitForStep(wizard, AloneVIPDataFragment.class);
        waitFor("the previous data", () -> MOBILE.equals(text(wizard, R.id.et_phone_number)));

        // With an empty form, the first check is the photo.
        click(wizard, R.id.btn_promise);
        assertEquals("请上传头像照片", toast());

        type(wizard, R.id.et_name, "王芳");
        type(wizard, R.id.et_id_number, "4101021994");
        type(wizard, R.id.et_work_unit, "郑州一中");
        type(wizard, R.id.et_position_name, "教师");
        // A cancelled pick only shows a toast; the real pick follows.
        pick(wizard, R.id.iv_photo, null);
        assertEquals("取消上传头像", toast());
        pick(wizard, R.id.iv_photo, picture("face.png"));
        // With the photo chosen, the next check is the height.
        click(wizard, R.id.btn_promise);
        waitFor("the height check", () -> "身高不能为空".equals(toast()));

        // Spinning 12 rows from the wheel's opening row gives 162厘米.
        choose(wizard, R.id.ll_height, R.id.wp_left, 12);
        assertEquals("162厘米", text(wizard, R.id.tv_height));
        choose(wizard, R.id.ll_marriage_state, R.id.wp_left, 1);
        choose(wizard, R.id.ll_nation, R.id.wp_left, 1);
        choose(wizard, R.id.ll_education_degree, R.id.wp_left, 3);
        choose(wizard, R.id.ll_domicile, R.id.wp_right, 2);
        choose(wizard, R.id.ll_monthly_income, R.id.wp_left, 2);
        choose(wizard, R.id.ll_unit_property, R.id.wp_left, 1);
        assertEquals("离异|回族|本科|河南省洛阳|5000-8000|国有企业", text(wizard, R.id.tv_marriage_state) + "|"
                + text(wizard, R.id.tv_nation) + "|" + text(wizard, R.id.tv_education_degree) + "|"
                + text(wizard, R.id.tv_domicile) + "|" + text(wizard, R.id.tv_monthly_income) + "|"
                + text(wizard, R.id.tv_unit_property));
        assertEquals(View.GONE, wizard.findViewById(R.id.ll_menu_pick).getVisibility());

        click(wizard, R.id.btn_promise);
        // The short id number passes the form but the server rejects it, so the wizard stays on
        // the data step.
        waitFor("the server's check", () -> "请填写正确的身份证号".equals(toast()));
        assertTrue(step(wizard) instanceof AloneVIPDataFragment);

        type(wizard, R.id.et_id_number, "410102199403031226");
        click(wizard, R.id.btn_promise);
        waitForStep(wizard, AloneVIPTestifyFragment.class);
        assertEquals("资料提交成功，请上传证明", toast());
        assertTrue(current(wizard.findViewById(R.id.tv_upload_testify)));
        // On success the name is also saved under the AloneVipName preference.
        assertEquals("王芳", SPUtils.getString(wizard, "AloneVipName", ""));

        JSONObject sent = call(API.AloneVIP.USER_INFO_PREVIOUS, "userId", me).getJSONObject("retData");
        assertEquals("王芳|410102199403031226|162|2|2|4|4103|3|郑州一中|教师|2|" + MOBILE,
                String.join("|", sent.getString("name"), sent.getString("idcard"), sent.getString("height"),
                        sent.getString("maritalstate"), sent.getString("nation"), sent.getString("education"),
                        sent.getString("address"), sent.getString("salary"), sent.getString("companyname"),
                        sent.getString("job"), sent.getString("comstate"), sent.getString("mobile")));
        // The uploaded photo is stored under upload/.
        assertTrue(sent.getString("userpic").startsWith("upload/"));
        // Status 0 after the data step; status 1 after the proof.
        assertEquals("0", call(API.AloneVIP.APPLY_PROGRESS, "userId", me).getJSONObject("retData").getString("status"));
    }

    @Test
    public void theProofFormIsDownloadedAndTheProofSentForReview() throws Exception {
        String me = register(MOBILE, "1", "30");
        // With false, the seeded application stops before the proof, so the wizard opens on the
        // proof step.
        apply(me, MOBILE, false);
        login(MOBILE);
        ActivityJudgeAloneVIP wizard = throughTheGate();
        waitForStep(wizard, AloneVIPTestifyFragment.class);
        assertTrue(current(wizard.findViewById(R.id.tv_upload_testify)));

        click(wizard, R.id.rl_look_alone_excel);
        String body = ActivityJudgeVIPTest.downloadedForm(wizard);
        // The downloaded form carries the name and work unit of the seeded application.
        assertTrue(body, body.contains("姓名：张三") && body.contains("工作单位：郑州一厂"));
        assertEquals(View.GONE, wizard.findViewById(R.id.progress_bar).getVisibility());

        click(wizard, R.id.btn_sure_submit);
        // Both pictures are required: one alone gives the same toast.
        assertEquals("请先上传证明再提交", toast());
        pick(wizard, R.id.iv_idcard, picture("id.png"));
        click(wizard, R.id.btn_sure_submit);
        assertEquals("请先上传证明再提交", toast());
        pick(wizard, R.id.iv_alone_excel, picture("form.png"));
        click(wizard, R.id.btn_sure_submit);
        waitForStep(wizard, AloneVIPVerifyFragment.class);
        assertEquals("证明已提交，请等待审核", toast());
        assertTrue(current(wizard.findViewById(R.id.tv_wait_verify)));
        waitFor("the review state", () -> wizard.findViewById(R.id.tv_verify_now).getVisibility() == View.VISIBLE);
        assertEquals("1", call(API.AloneVIP.APPLY_PROGRESS, "userId", me).getJSONObject("retData").getString("status"));
    }

    @Test
    public void aPassedReviewMakesTheUserAMemberAndTheGateOpens() throws Exception {
        String me = register(MOBILE, "1", "30");
        // With true, the seeded application includes the proof, so the wizard opens on the review
        // step.
        apply(me, MOBILE, true);
        login(MOBILE);
        ActivityJudgeAloneVIP wizard = throughTheGate();
        waitForStep(wizard, AloneVIPVerifyFragment.class);
        waitFor("waiting for review", () -> wizard.findViewById(R.id.tv_verify_now).getVisibility() == View.VISIBLE);
        click(wizard, R.id.btn_sure);
        // While review is pending, btn_sure only closes the wizard and the user type stays other
        // than 3.
        assertTrue(wizard.isFinishing());
        assertNotEquals("3", GlobalParams.myType);

        // the operator passes the application through the server's admin call
        assertEquals(200, call("http://api.example/admin/vipReview", "userId", me, "pass", "true").getInt("errNum"));
        // The second pass reuses the same main screen, and the wizard now shows the pass.
        ActivityJudgeAloneVIP again = throughTheGate();
        waitForStep(again, AloneVIPVerifyFragment.class);
        waitFor("the pass", () -> again.findViewById(R.id.ll_verify_pass).getVisibility() == View.VISIBLE);
        // On a pass, the user type 3 is kept both in GlobalParams and under the my_type
        // preference.
        assertEquals("3", GlobalParams.myType);
        assertEquals("3", SPUtils.getString(again, "my_type", ""));
        click(again, R.id.btn_sure);
        assertTrue(again.isFinishing());

        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.circle);
        // As a member, the circle tab now shows FragmentCircle instead of starting the wizard.
        waitFor("the circle tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentCircle && !f.isHidden()));
    }

    @Test
    public void aRejectedApplicationShowsTheReasonAndStartsAgainFromThePledge() throws Exception {
        String me = register(MOBILE, "2", "27");
        apply(me, MOBILE, true);
        // Rejects the application on the stub server with a reason, which the review step shows.
        assertTrue(StubServer.vipReview(me, false, "单身职工表未盖章"));
        login(MOBILE);
        ActivityJudgeAloneVIP wizard = throughTheGate();
        waitForStep(wizard, AloneVIPVerifyFragment.class);
        waitFor("the rejection", () -> wizard.findViewById(R.id.ll_verify_unpass).getVisibility() == View.VISIBLE);
        assertEquals("单身职工表未盖章", text(wizard, R.id.tv_unpass_reason));
        assertEquals("重新申请", text(wizard, R.id.btn_sure));
        assertNotEquals("3", GlobalParams.myType);

        // On rejection, btn_sure reads 重新申请 and restarts the wizard from the pledge.
        click(wizard, R.id.btn_sure);
        waitForStep(wizard, AloneVIPPromiseFragment.class);
        assertTrue(current(wizard.findViewById(R.id.tv_agree_promise)));
        click(wizard, R.id.cb_agree);
        click(wizard, R.id.btn_promise);
        waitForStep(wizard, AloneVIPDataFragment.class);
        // The data step comes back filled from the previous application, including height, id
        // number and work unit.
        waitFor("the previous application", () -> "张三".equals(text(wizard, R.id.et_name)));
        assertEquals("170厘米|410102199001011234|郑州一厂", text(wizard, R.id.tv_height) + "|"
                + text(wizard, R.id.et_id_number) + "|" + text(wizard, R.id.et_work_unit));
    }
}

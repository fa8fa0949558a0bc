/*
 * Hosts the two search fragments in one container and switches between them by show and hide, so
 * each keeps its input while the other tab is open. The condition object is static so the
 * fragments can reach it directly; it is set again from the intent each time the screen is
 * created. The fragments are added once and found again by tag after a restore, so a recreation
 * does not stack new copies over the restored ones.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.SearchCondition;
import com.zalnonix.love.ui.fragment.FragmentSearchByAccurate;
import com.zalnonix.love.ui.fragment.FragmentSearchByConditions;

import org.greenrobot.eventbus.EventBus;

/**
 * 高级搜索: two tabs, by conditions and by nickname, that both edit the static condition, which
 * starts as the extra "condition" of the simple search. "搜索" takes the nickname typed in the
 * second tab, posts the condition on EventBus (the simple search reloads with it) and closes.
 */
public class ActivitySearchHighLevel extends BaseActivity implements View.OnClickListener {

    /**
     * The condition being edited; the two fragments read and replace it directly.
     */
    public static SearchCondition condition;

    /**
     * Both fragments live in fl_search at once; only the selected one is visible.
     */
    private FragmentSearchByConditions fragmentConditions;
    private FragmentSearchByAccurate fragmentAccurate;
    private TextView tvTabConditions, tvTabAccurate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_high_level);
        // Replaces any condition left from an earlier visit; without the extra a blank one is
        // used.
        condition = (SearchCondition) getIntent().getSerializableExtra("condition");
        if (condition == null) {
            condition = new SearchCondition();
        }
        initTitleBar("高级搜索");
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("搜索");
        tvTabConditions = findViewById(R.id.tv_tab_conditions);
        tvTabAccurate = findViewById(R.id.tv_tab_accurate);
        findViewById(R.id.rl_right_text).setOnClickListener(this);
        tvTabConditions.setOnClickListener(this);
        tvTabAccurate.setOnClickListener(this);

        // After a restore the fragment manager has already re-added both fragments, so they are
        // looked up by tag instead of created.
        if (savedInstanceState != null) {
            fragmentConditions = (FragmentSearchByConditions) getSupportFragmentManager().findFragmentByTag("conditions");
            fragmentAccurate = (FragmentSearchByAccurate) getSupportFragmentManager().findFragmentByTag("accurate");
        }
        // Creates and adds both fragments when the lookup did not find them, as on first launch,
        // with the nickname tab hidden from the start.
        if (fragmentConditions == null || fragmentAccurate == null) {
            fragmentConditions = new FragmentSearchByConditions();
            fragmentAccurate = new FragmentSearchByAccurate();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_search, fragmentConditions, "conditions")
                    .add(R.id.fl_search, fragmentAccurate, "accurate")
                    .hide(fragmentAccurate)
                    .commit();
        }
        // Shows the conditions tab on every creation, including after a restore.
        selectTab(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right_text:
                // When getEtCondition is null, the nickname already in the condition is kept.
                if (fragmentAccurate.getEtCondition() != null) {
                    condition.setTaNickname(fragmentAccurate.getEtCondition().getText().toString().trim());
                }
                // The same static object the fragments edited is posted, so the receiver gets that
                // instance.
                EventBus.getDefault().post(condition);
                finish();
                break;
            case R.id.tv_tab_conditions:
                selectTab(true);
                break;
            case R.id.tv_tab_accurate:
                selectTab(false);
                break;
        }
    }

    private void selectTab(boolean conditions) {
        Fragment show = conditions ? fragmentConditions : fragmentAccurate;
        Fragment hide = conditions ? fragmentAccurate : fragmentConditions;
        // Shows one fragment, hides the other, and colors the selected tab rgb_f53d79 and the
        // other rgb_303030.
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
        tvTabConditions.setTextColor(getResources().getColor(conditions ? R.color.rgb_f53d79 : R.color.rgb_303030));
        tvTabAccurate.setTextColor(getResources().getColor(conditions ? R.color.rgb_303030 : R.color.rgb_f53d79));
    }

    /**
     * Back closes an open picker of the conditions tab before it closes the screen.
     */
    @Override
    public void onBackPressed() {
        // The picker list and the wheel are hidden together; the null check covers a fragment
        // whose view is not ready.
        if (fragmentConditions.getLlMenuPick() != null && fragmentConditions.getLlMenuPick().getVisibility() == View.VISIBLE) {
            fragmentConditions.getLlMenuPick().setVisibility(View.GONE);
            fragmentConditions.getWpRight().setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}

package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.SearchCondition;
import com.zalnonix.love.ui.fragment.FragmentSearchByConditions;

import org.greenrobot.eventbus.EventBus;

/**
 * 条件搜索: the conditions page alone. It edits ActivitySearchHighLevel.condition (from the extra
 * "condition" when given) and "搜索" posts it on EventBus like the advanced search.
 */
public class ActivityLoveSearchDetails extends BaseActivity {

    private FragmentSearchByConditions fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_search_details);
        SearchCondition condition = (SearchCondition) getIntent().getSerializableExtra("condition");
        if (condition != null || ActivitySearchHighLevel.condition == null) {
            ActivitySearchHighLevel.condition = condition == null ? new SearchCondition() : condition;
        }
        ((TextView) findViewById(R.id.tv_title)).setText("条件搜索");
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("搜索");
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(ActivitySearchHighLevel.condition);
                finish();
            }
        });
        fragment = new FragmentSearchByConditions();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_search, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (fragment.getLlMenuPick() != null && fragment.getLlMenuPick().getVisibility() == View.VISIBLE) {
            fragment.getLlMenuPick().setVisibility(View.GONE);
            fragment.getWpRight().setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}

package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.presenter.UserDetailsPresenter;
import com.zalnonix.love.ui.view.UserDetailsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑我的资料: the entries of the own profile, each opening its editor with the current User
 * under "data" (the six groups of ActivityLoveInfosEditMyBaseInfos by "index", then the hobbies
 * and the introduction). The User comes from the extra "data" when given and is reloaded after
 * every save, so each editor sends back current values.
 */
public class ActivityLoveInfosEditMy extends BaseActivity implements UserDetailsView {

    private static final String[] ENTRIES = {"择偶条件", "基本资料", "个人详情", "工作学习", "家庭状况", "婚恋打算", "兴趣爱好", "自我介绍"};

    private User user;
    private UserDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_infos_edit_my);
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("编辑资料");
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lv = findViewById(R.id.lv);
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ENTRIES));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        user = (User) getIntent().getSerializableExtra("data");
        presenter = new UserDetailsPresenter(this);
        if (user == null) {
            presenter.getData(GlobalParams.myUserId);
        }
    }

    private void open(int position) {
        if (user == null) {
            Toast.makeText(context, "资料加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        if (position < 6) {
            intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class).putExtra("index", position);
        } else if (position == 6) {
            intent = new Intent(context, ActivityLoveInfosEditMyHobby.class);
        } else {
            intent = new Intent(context, ActivityLoveInfosEditMyIntroduction.class);
        }
        startActivity(intent.putExtra("data", user));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMyDataEvent event) {
        presenter.getData(GlobalParams.myUserId);
    }

    @Override
    public void onRefresh(User user) {
        this.user = user;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(boolean show, String msg) {
        if (!show) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onGetMenu() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        presenter.removeListener();
    }
}

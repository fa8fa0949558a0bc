/*
 * Asks SearchPresenter for the menus; onGetMenus then builds one LoveHobby per category from
 * GlobalParams.keys, the matching label list and the user's current selection, and hands them to
 * LoveEditHobbyAdapter. Saving flattens the selected labels of all categories and sends them
 * through ActivityLoveInfosEditMyIntroduction.save with sex and introduction unchanged. Of the
 * SearchView callbacks only those for dialogs, toasts and menus act here; the list-refresh ones
 * stay empty.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.LoveHobby;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.presenter.SearchPresenter;
import com.zalnonix.love.ui.adapter.LoveEditHobbyAdapter;
import com.zalnonix.love.ui.view.SearchView;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑兴趣爱好 of the extra "data" (the own User): one row of tags per interest category of the
 * menus (GlobalParams.keys with list0..list3, loaded through SearchPresenter when missing). The
 * user's comma-separated insterest marks the selected tags; saving sends them back the same way.
 */
public class ActivityLoveInfosEditMyHobby extends BaseActivity implements SearchView {

    /**
     * One icon per category row, by index; with the four label lists these entries cap the rows at
     * four.
     */
    private static final int[] ICONS = {R.mipmap.love_hobby_1, R.mipmap.love_hobby_2, R.mipmap.love_hobby_3, R.mipmap.love_hobby_4};

    private ListView lv;
    private User user;
    /**
     * Empty until the menus arrive; the save button uses that to tell whether there is anything to
     * save.
     */
    private final List<LoveHobby> hobbies = new ArrayList<>();
    private SearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_infos_edit_my_hobby);
        user = (User) getIntent().getSerializableExtra("data");
        initTitleBar("兴趣爱好");
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("保存");
        lv = findViewById(R.id.lv);
        findViewById(R.id.rl_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the menus have loaded, a tap retries loading them instead of saving an
                // empty interest list.
                if (hobbies.isEmpty()) {
                    presenter.getCityMenus();
                } else {
                    save();
                }
            }
        });
        presenter = new SearchPresenter(this);
        presenter.getCityMenus();
    }

    @Override
    public void onGetMenus() {
        dismissProgressDialog();
        // The stored interests split on commas, e.g. "a,b" gives the two labels "a" and "b" to
        // look for.
        List<String> selected = StringUtil.str2list(user.getInsterest(), ",");
        List<List<String>> labels = Arrays.asList(GlobalParams.list0, GlobalParams.list1, GlobalParams.list2, GlobalParams.list3);
        hobbies.clear();
        // Rows stop at the shorter of keys and the four label lists, so a short keys list drops
        // trailing categories and ICONS is never read past index 3.
        for (int i = 0; i < GlobalParams.keys.size() && i < labels.size(); i++) {
            List<String> select = new ArrayList<>();
            // Selected labels keep the category's order, not the stored order; a label listed
            // under two categories is selected in both.
            for (String label : labels.get(i)) {
                if (selected.contains(label)) {
                    select.add(label);
                }
            }
            hobbies.add(new LoveHobby(ICONS[i], GlobalParams.keys.get(i), labels.get(i), select));
        }
        lv.setAdapter(new LoveEditHobbyAdapter(context, hobbies, R.layout.item_love_hobby));
    }

    private void save() {
        // Labels from all rows in row order; joined with commas they take the same form that
        // onGetMenus split.
        List<String> all = new ArrayList<>();
        for (LoveHobby hobby : hobbies) {
            all.addAll(hobby.getLabelSelect());
        }
        // Sex and introduction are sent back as they came, with a missing introduction sent as an
        // empty string.
        ActivityLoveInfosEditMyIntroduction.save(this, user.getSex(), TextUtils.join(",", all),
                TextUtils.isEmpty(user.getIntroduction()) ? "" : user.getIntroduction());
    }

    @Override
    public void showDialog(String msg) {
        showProgressDialog(context, msg, false);
    }

    @Override
    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onRefresh(String msg, List<User> list) {
    }

    @Override
    public void noMore() {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeListener();
        // Releases both the presenter's listener and any OkGo request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}

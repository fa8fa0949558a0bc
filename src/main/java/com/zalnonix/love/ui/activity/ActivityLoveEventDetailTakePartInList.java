/*
 * Shows a paged, searchable list of the participants of one event, given by the "eventId" extra,
 * with a sex filter and an optional group-chat button. init reads the intent extras, sets up the
 * list, search box and editor listeners, and then calls initData. initData posts the current page,
 * keyword and sex filter, decodes the Des3-encoded JSON reply into the shared list field, and
 * hands that list to refreshView. Pull-to-refresh, the search key, the filter menu and a tap on
 * the empty view all reset page to 1 before calling initData. Load-more increments page, and any
 * failed request steps it back. The group button either opens the chat or calls joinInGroup, which
 * sets rongyunState to "2" on success.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.JoinEventGroupEvent;
import com.zalnonix.love.model.bean.LoverBeanEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.ui.adapter.LoveEventDetailTakePartInAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing TwListView.IXListViewListener lets the list call back into onRefresh on a pull-down
 * and onLoadMore at the footer.
 */
public class ActivityLoveEventDetailTakePartInList extends BaseActivity implements TwListView.IXListViewListener {
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search_cover)
    LinearLayout llSearchCover;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_group_state)
    TextView tvGroupState;
    @BindView(R.id.ll_join_group)
    LinearLayout llJoinGroup;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    /**
     * 分页参数
     */
    private int page = 1;
    /**
     * 活动id
     */
    private String mLoveEventId;
    /**
     * 筛选用户性别 :空-全部 1男 2女
     */
    private String currSex = "";
    /**
     * 数据源
     */
    private List<LoverBeanEvent> list = new ArrayList<>();
    /**
     * Created lazily by the first refreshView call and reused afterwards, so its null state means
     * no data has been shown yet.
     */
    private LoveEventDetailTakePartInAdapter adapter;
    /**
     * RongYun 群聊状态:1不是群成员 2是群成员 3隐藏群聊入口
     */
    private String rongyunState;
    /**
     * The group id and name come unchanged from the intent and may be null when the extras are
     * absent; they are sent to GroupChatActivity and to the join request.
     */
    private String rongyunGroupId;
    private String rongyunGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_event_detail_take_part_in_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The event id is required by every request; a missing or empty extra shows a toast and
        // closes the screen.
        mLoveEventId = getIntent().getStringExtra("eventId");
        if (TextUtils.isEmpty(mLoveEventId)) {
            Toast.makeText(context, "活动Id错误", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps the rest of init from wiring listeners and sending a request
            // that has no event id.
            return;
        }
        rongyunState = getIntent().getStringExtra("rongyunState");
        rongyunGroupId = getIntent().getStringExtra("rongyunGroupId");
        rongyunGroupName = getIntent().getStringExtra("rongyunGroupName");

        // A null state leaves llJoinGroup at whatever visibility the layout gives it; any value
        // other than "1" or "2" hides it.
        if (rongyunState != null) {
            switch (rongyunState) {
                case "1":
                    llJoinGroup.setVisibility(View.VISIBLE);
                    tvGroupState.setText("免费加入群聊");
                    break;
                case "2":
                    llJoinGroup.setVisibility(View.VISIBLE);
                    tvGroupState.setText("免费进入群聊");
                    break;
                case "3":
                    llJoinGroup.setVisibility(View.GONE);
                    break;
                default:
                    llJoinGroup.setVisibility(View.GONE);
                    break;
            }
        }

        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is not a data row here, so data indexes are shifted by one: tapping
                // position 3 opens list.get(2).
                if (i == 0) {
                    return;
                }
                User user = new User();
                user.setUserId(list.get(i - 1).getUserId());
                // The viewer's own entry opens the self-profile screen with a User object; anyone
                // else opens the other-profile screen, which also receives the event id.
                if (user.getUserId().equals(GlobalParams.myUserId)) {
                    startActivity(new Intent(context, ActivityDetailsSelf.class).putExtra("user", user));
                } else {
                    startActivity(new Intent(context, ActivityDetailsTa.class)
                            .putExtra("userId", user.getUserId())
                            .putExtra("huodongid", mLoveEventId));
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cover hint is shown only while the box is empty and hidden once any text is
                // typed.
                String s1 = s.toString();
                if (!TextUtils.isEmpty(s1)) {
                    llSearchCover.setVisibility(View.GONE);
                } else {
                    llSearchCover.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key and IME_NULL (sent for a plain Enter key) both restart from page
                // 1 with the current keyword; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL) {
                    page = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this activity, so no callback touches views
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the first page after a 500 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        }, 500);
    }

    private void initData() {
        //根据网络状态设置缺省页
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_search));
            tvDefault.setText(getString(R.string.love_default_search));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
        MyHttpParams params = new MyHttpParams();
        params.put("huodongid", mLoveEventId);
        params.put("sex", currSex);
        params.put("APPUSERID", GlobalParams.myUserId);
        // The keyword is trimmed, and an empty box sends an empty keyword.
        params.put("KEYWORDS", etSearch.getText().toString().trim());
        params.put("page", page + "");

        // Captures the page this request is for, so a reply to page 1 still replaces the list even
        // if page has changed while the request was in flight; the log line reads the live field
        // instead.
        final int requestPage = page;
        OkGo.<String>post(API.EVENT.XCVIP)
                .tag(ActivityLoveEventDetailTakePartInList.this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both indicators stop on every successful reply, whatever errNum holds.
                        lv.stopRefresh();
                        lv.stopLoadMore();
                        try {
                            String decode = Des3.decode(s);
                            L.d("ActivityLoveEventDetailTakePartInList", "现场嘉宾数据;page=" + page + ";" + decode);
                            JSONObject o = new JSONObject(decode);
                            int errNum = o.optInt("errNum");
                            String retMsg = o.optString("retMsg");
                            // A first-page reply swaps in a fresh list instead of clearing the old
                            // one, and this happens before errNum is checked, so a failed first
                            // page leaves the list empty.
                            if (requestPage == 1) {
                                list = new ArrayList<>();
                            }

                            if (errNum == 200) {
                                JSONArray retData = o.optJSONArray("retData");
                                List<LoverBeanEvent> pageItems = new ArrayList<>();
                                // If retData is absent, optJSONArray yields null, the length call
                                // throws, and the catch below shows the network toast.
                                for (int i = 0; i < retData.length(); i++) {
                                    LoverBeanEvent participant = new LoverBeanEvent();
                                    JSONObject optJSONObject = retData.optJSONObject(i);
                                    String salary = optJSONObject.optString("SALARY");
                                    String sex = optJSONObject.optString("SEX");
                                    String id = optJSONObject.optString("ID");
                                    String height = optJSONObject.optString("HEIGHT");
                                    String address = optJSONObject.optString("ADDRESS");
                                    String instereast = optJSONObject.optString("INSTEREST");
                                    String signnumber = optJSONObject.optString("SIGNNUMBER");
                                    String userpic = optJSONObject.optString("USERPIC");
                                    String qiandaoflag = optJSONObject.optString("QIANDAOFLAG");
                                    String nickname = optJSONObject.optString("NICKNAME");
                                    String age = optJSONObject.optString("AGE");
                                    String job = optJSONObject.optString("JOB");
                                    String education = optJSONObject.optString("EDUCATION");
                                    participant.setSalary(salary);
                                    participant.setSex(sex);
                                    participant.setUserId(id);
                                    participant.setHeight(height);
                                    participant.setAddress(address);
                                    participant.setInsterest(instereast);
                                    participant.setSignnumber(signnumber);
                                    participant.setUserpic(userpic);
                                    participant.setQiandaoflag(qiandaoflag);
                                    participant.setNickname(nickname);
                                    participant.setAge(age);
                                    participant.setJob(job);
                                    participant.setEducation(education);
                                    list.add(participant);
                                    pageItems.add(participant);
                                }

                                lv.getmFooterView().getmHintView().setText("点击查看更多");
                                // A page with fewer than 10 rows is treated as the last one. For
                                // example, 7 rows switch the footer to the no-more hint, while 10
                                // rows keep the load-more hint.
                                if (pageItems.size() < 10) {
                                    lv.getmFooterView().getmHintView().setText("没有更多了");
                                }
                            } else {
                                // Undoes the increment from onLoadMore, so the next load-more asks
                                // for the same page again; for example, a failed page 3 sets page
                                // back to 2, and the next attempt requests 3.
                                if (page > 1) {
                                    page--;
                                }

                                // Only 202 changes the footer to the no-more hint; 201 and all
                                // other codes leave the footer as it was.
                                switch (errNum) {
                                    case 201:
                                        break;
                                    case 202:
                                        lv.getmFooterView().getmHintView().setText("没有更多了");
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // refreshView runs on every path, so a first-page reset or a partial
                            // page still reaches the adapter.
                            refreshView(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                            refreshView(list);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same rollback as a non-200 reply: page 1 stays at 1, and any higher page
                        // drops back by one.
                        if (page > 1) {
                            page--;
                        }
                        lv.stopRefresh();
                        lv.stopLoadMore();
                        Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                        refreshView(list);
                    }
                });
    }

    /**
     * The parameter shadows the list field. The first call builds the adapter, attaches it and
     * sets llDefault as the empty view; later calls pass the current list to adapter.refresh.
     */
    private void refreshView(List<LoverBeanEvent> list) {
        if (adapter == null) {
            adapter = new LoveEventDetailTakePartInAdapter(context,
                    list, R.layout.item_event_vip_take_part_in);
            lv.setAdapter(adapter);
            lv.setEmptyView(llDefault);
        } else {
            adapter.refresh(list);
        }
    }


    @Override
    public void onLoadMore() {
        // The page is incremented before the request is sent, and initData's failure paths undo
        // it.
        page++;
        initData();
    }

    @OnClick({R.id.rl_sex, R.id.ll_join_group, R.id.rl_back, R.id.ll_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_default:
                page = 1;
                initData();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_sex:
                showPopMenu();
                break;
            case R.id.ll_join_group:
                // Maps the state string to an action code: "2" opens the chat (0), "1" joins the
                // group (1), "3" does nothing (2), and anything else keeps -1, which also does
                // nothing.
                int state = -1;
                switch (rongyunState) {
                    case "1":
                        state = 1;
                        break;
                    case "2":
                        state = 0;
                        break;
                    case "3":
                        state = 2;
                        break;
                }
                switch (state) {
                    case 0:
                        Intent intent = new Intent(this, GroupChatActivity.class);
                        intent.putExtra("list_skip_group_chat_group_id", rongyunGroupId);
                        intent.putExtra("list_skip_group_chat_group_name", rongyunGroupName);
                        // The chat screen receives the current user's own avatar from SPUtils
                        // along with the group id and name.
                        intent.putExtra("list_skip_group_chat_group_head", SPUtils.getUserHead(this));
                        startActivity(intent);
                        break;
                    case 1:
                        joinInGroup();
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void showPopMenu() {
        PopupMenu popupMenu = new PopupMenu(context, rlSex);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.poupup_menu_event_vip, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each option stores the filter value ("" for all, "1" for men, "2" for women) and
                // reloads from page 1; returning true marks the click as handled.
                switch (menuItem.getItemId()) {
                    case R.id.all:
                        currSex = "";
                        page = 1;
                        initData();
                        break;
                    case R.id.man:
                        currSex = "1";
                        page = 1;
                        initData();
                        break;
                    case R.id.woman:
                        currSex = "2";
                        page = 1;
                        initData();
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Posts the group id and name to the join endpoint. A reply with errNum 200 switches the
     * button to the entered state and sets rongyunState to "2", so the next tap opens the chat. It
     * also posts a JoinEventGroupEvent for EventBus subscribers. Other codes and parse errors
     * change nothing, and no onError handler is set, so failed requests are silent.
     */
    private void joinInGroup() {
        MyHttpParams params = new MyHttpParams();
        params.put("GROUPID", rongyunGroupId);
        params.put("GROUPNAME", rongyunGroupName);
        OkGo.<String>post(API.EVENT.JOIN_GROUP)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("ActivityLoveEventDetailTakePartInList", "加入群聊" + decode);
                            JSONObject o = new JSONObject(decode);
                            int errNum = o.optInt("errNum");
                            String retMsg = o.optString("retMsg");

                            if (errNum == 200) {
                                llJoinGroup.setVisibility(View.VISIBLE);
                                tvGroupState.setText("免费进入群聊");
                                rongyunState = "2";
                                EventBus.getDefault().post(new JoinEventGroupEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Shows the current user's group conversations in a swipe-to-refresh list and lets the user clear
 * a group's messages or leave it. initData posts the user id and type 2 to the list endpoint,
 * refills mDataList in place and tells the adapter, which holds the same list, to redraw. It runs
 * when the view is created, on a swipe, on each bus message whose reqType is 7, and after a delete
 * or exit request answers with success "0". The bus registration is made in onCreateView and
 * removed in onDestroyView, so bus events reach the fragment only while it has a view.
 */
package com.zalnonix.love.mychat.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.adapter.GroupListChatAdapter;
import com.zalnonix.love.mychat.entity.GroupChatMsgListEntity;
import com.zalnonix.love.ui.fragment.BaseFragment;
import com.zalnonix.love.ui.widget.TextListVerticalDialog;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.gx.gim.packet.MessageClass;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatListFragment extends BaseFragment {
    @BindView(R.id.recycler_group_list)
    RecyclerView recyclerGroupList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_img)
    TextView tvEmptyImg;

    /**
     * Owned by this fragment and handed to the adapter by reference; it is cleared and refilled in
     * place, never replaced, so notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private List<GroupChatMsgListEntity> mDataList = new ArrayList<>();
    private GroupListChatAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list_chat, container, false);
        // Must stay paired with the unregister in onDestroyView, because registering the same
        // subscriber a second time makes EventBus throw.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a group row opens a three-item choice dialog; the listener captures that row's
        // model, so the chosen action targets the tapped group even if the list is reloaded
        // meanwhile.
        mAdapter = new GroupListChatAdapter(getContext(), new GroupListChatAdapter.OnGroupListListener() {
            @Override
            public void onGroupListClick(GroupChatMsgListEntity model) {
                List<String> list = new ArrayList<>();
                list.add("删除群组");
                list.add("退出群组");
                list.add("取消");
                new TextListVerticalDialog(list, new Function1<Integer, Integer>() {
                    @Override
                    public Integer invoke(Integer position) {
                        // The position follows the order of the list above: 0 clears the group's
                        // messages, 1 leaves the group, 2 and any other value do nothing.
                        switch (position) {
                            case 0:
                                deleteGroupAllMsg(model);
                                break;
                            case 1:
                                exitGroup(model);
                                break;
                            case 2:
                                //取消
                                break;
                            default:
                                break;
                        }
                        return position;
                    }
                }).show(getChildFragmentManager(), "");
            }
        }, mDataList);
        recyclerGroupList.setAdapter(mAdapter);

        // The first load runs only after the adapter is attached, so the success callback always
        // has an adapter to notify.
        initData();
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(() -> {
            initData();
            // The spinner is hidden after a fixed 1000 ms whether or not the request has answered;
            // the rows change only when the callback runs.
            recyclerGroupList.postDelayed(() -> refreshLayout.setRefreshing(false), 1000);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the spinner shows for 100 ms only; no request is sent here, so returning to
        // the fragment keeps the rows from the last load.
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChatList(MessageClass.Message message) {
        // Only messages with reqType 7 trigger a reload; every other message on the bus is ignored
        // by this subscriber.
        if (message.getReqType() != 7) {
            return;
        }
        System.out.println("dev  refreshChatList ");
        initData();
    }

    private void initData() {
        // Builds the list request; the user id is read from saved preferences on each call, so a
        // changed login is picked up by the next load.
        HttpParams params = new MyHttpParams();
        params.put("userId", SPUtils.getUserId(MyApplication.getInstance));
        params.put("type", "2"); //消息类型 1-单聊，2-群聊
        params.put("appKey", "YOUR_APP_KEY");

        L.d("@@@@@@@@@@@", "【退出群组】111111111111" + " : " + "appKey" + " : " + "YOUR_APP_KEY" +
                "   userId : " + SPUtils.getUserId(MyApplication.getInstance) + "  type : 2"
        );
        // The callbacks run later on the main thread and may arrive after the view has been
        // unbound.
        OkGo.<String>post("http://im.chat-service.example/im/single/getCommList")
                .tag(this)
                .params(params)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The null check covers a callback that arrives after unbind has
                                // set the bound views to null.
                                if (tvEmptyImg != null) tvEmptyImg.setVisibility(View.VISIBLE);
                                Toast.makeText(getContext(), "response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                Log.v("dev ", "response : " + response + "   msg:  " + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String data, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Any success value other than "0" leaves mDataList, the empty
                                    // view and the adapter unchanged.
                                    if (jsonObject.optString("success").equals("0")) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        // Clearing only after a good response keeps the old rows
                                        // when a request is rejected.
                                        mDataList.clear();
                                        // A missing or non-array data field ends the loop at once,
                                        // so the list ends empty and the empty view is shown.
                                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.optJSONObject(i);
                                            //群组ID
                                            String groupId = object.optString("groupId");
                                            //群组名称
                                            String groupName = object.optString("groupName");
                                            //群组头像地址
                                            String groupPortraitUri = object.optString("groupPortraitUri");

                                            //类型
                                            int type = object.optInt("type");
                                            //最后一条消息
                                            String lastMsg = object.optString("lastMsg");
                                            //发送时间
                                            Long msgTime = object.optLong("msgTime");

                                            // Missing fields fall back to the opt defaults: empty
                                            // strings for the texts and 0 for type and msgTime.
                                            GroupChatMsgListEntity msgListEntity = new GroupChatMsgListEntity(
                                                    groupId, groupName, groupPortraitUri, type, lastMsg, msgTime);
                                            mDataList.add(msgListEntity);
                                        }
                                        // Rows are shown in the reverse of the server's order; a
                                        // reply of A, B, C is listed as C, B, A.
                                        Collections.reverse(mDataList);
                                        // The empty view is visible exactly when no row was
                                        // parsed.
                                        if (tvEmptyImg != null)
                                            tvEmptyImg.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                                        // mAdapter is null only before onViewCreated has built it.
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Only the JSONObject constructor throws JSONException here,
                                    // so this runs before mDataList is cleared; the empty view is
                                    // shown while the old rows stay in the list.
                                    if (tvEmptyImg != null) tvEmptyImg.setVisibility(View.VISIBLE);
                                    e.printStackTrace();
                                }
                            }
                        }
                );
    }

    /**
     * 删除群聊内的所有消息
     */
    private void deleteGroupAllMsg(GroupChatMsgListEntity model) {
        // Sends the group id and the current user's id as fromId.
        HttpParams params = new MyHttpParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("groupId", model.getGroupId());  //群聊ID
        params.put("fromId", SPUtils.getUserId(MyApplication.getInstance)); //请求用户id

        // Only a reply whose success is "0" reloads the list; other replies and bodies that are
        // not JSON change nothing on screen, and no onError is overridden here.
        OkGo.<String>post("http://im.chat-service.example/im/group/deleteRecords")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String success = object.optString("success");
                            if (success.equals("0")) {
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 退出群组
     */
    private void exitGroup(GroupChatMsgListEntity model) {
        // Leaves the group as the user whose id is saved in preferences.
        exitGroup(model.getGroupId(), SPUtils.getUserId(MyApplication.getInstance));
    }

    /**
     * 退出群聊
     *
     * @param groupId    群ID
     * @param fromUserId 退出用户ID
     */
    public void exitGroup(String groupId, String fromUserId) {
        // Can be called with any user id; on a "0" success the list is reloaded the same way as
        // after clearing messages.
        HttpParams params = new MyHttpParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("groupId", groupId); //群聊ID
        params.put("fromId", fromUserId); //退出用户ID

        L.d("@@@@@@@@@@@", "【退出群组】2222222222" + " : " + "appKey" + " : " + "YOUR_APP_KEY" +
                "groupId" + " : " + groupId + "  fromId : " + SPUtils.getUserId(MyApplication.getInstance) + "  type : 2"
        );

        OkGo.<String>post("http://im.chat-service.example/im/group/removeUserToGroup")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String success = object.optString("success");
                            if (success.equals("0")) {
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops bus events from reaching the fragment once its view is
        // being torn down; the next onCreateView registers it again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

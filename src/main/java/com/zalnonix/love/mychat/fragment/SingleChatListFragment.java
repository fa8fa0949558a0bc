/*
 * Shows the user's one-to-one conversations in a swipe-to-refresh list and deletes a conversation
 * after a confirmation on long press. initData posts the user id and type 1 to the list endpoint,
 * refills mDataList in place and redraws the adapter that shares it. It runs on every resume, on a
 * swipe, on each bus message with reqType 5, and after a delete answered with success "0". The bus
 * registration made in onCreateView is removed in onDestroyView.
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
import com.zalnonix.love.mychat.adapter.SingleListChatAdapter;
import com.zalnonix.love.mychat.entity.SingleChatMsgListEntity;
import com.zalnonix.love.ui.fragment.BaseFragment;
import com.zalnonix.love.ui.widget.HintDialog;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.gx.gim.packet.MessageClass;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleChatListFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_single_list)
    RecyclerView recyclerSingleList;
    @BindView(R.id.tv_empty_img)
    TextView tvEmptyImg;

    /**
     * Shared with the adapter by reference and only ever cleared and refilled, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<SingleChatMsgListEntity> mDataList = new ArrayList<>();
    private SingleListChatAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_list_chat, container, false);
        // Must stay paired with the unregister in onDestroyView; registering the same subscriber
        // twice makes EventBus throw.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerSingleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A long press opens a confirm dialog for the pressed row; deleteChat runs only when the
        // user confirms.
        mAdapter = new SingleListChatAdapter(getContext(), new SingleListChatAdapter.SingleChatListListener() {
            @Override
            public void chatListLongClick(SingleChatMsgListEntity model) {
                 new HintDialog("提示", "是否删除?", false, false, () -> {
                        deleteChat(model);
                        return null;
                 }).show(getChildFragmentManager(), "single_chat_list_fm");
            }
        }, mDataList);
        // No load happens here; the first list request comes from onResume, which follows view
        // creation.
        recyclerSingleList.setAdapter(mAdapter);
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The spinner is cleared after a fixed 1000 ms, independent of when the request
                // answers.
                recyclerSingleList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChatList(MessageClass.Message message) {
        // Only reqType 5 reloads the list; other bus messages are ignored.
        if (message.getReqType() != 5) {
            return;
        }
        System.out.println("dev  refreshChatList ");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.setRefreshing(true);
        // Each resume sends a fresh list request, while the spinner is hidden after a fixed 100 ms
        // regardless of the reply.
        initData();
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 100);
    }

    private void initData() {
        HttpParams params = new MyHttpParams();
        // The user id is read from saved preferences on each call, so a changed login is picked up
        // by the next load.
        params.put("userId", SPUtils.getUserId(MyApplication.getInstance));
        params.put("type", "1"); //消息类型 1-单聊，2-群聊
        params.put("appKey", "YOUR_APP_KEY");
        OkGo.<String>post("http://im.chat-service.example/im/single/getCommList")
                .tag(this)
                .params(params)
                .execute(
                        new StringCallback() {
                            // On a transport error the empty view is shown and the error is
                            // toasted and logged, but mDataList keeps its rows.
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                tvEmptyImg.setVisibility(View.VISIBLE);
                                Toast.makeText(getContext(), "response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                Log.v("dev ", "response : " + response + "   msg:  " + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String data, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Any success value other than "0" leaves the list, the empty
                                    // view and the adapter as they were.
                                    if (jsonObject.optString("success").equals("0")) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        mDataList.clear();
                                        // A missing data array ends the loop at once, leaving the
                                        // list empty and the empty view shown.
                                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.optJSONObject(i);
                                            //聊天用户Id
                                            String faceUserId = object.optString("faceUserId");
                                            //用户名称
                                            String faceUserName = object.optString("faceUserName");
                                            //用户头像地址
                                            String facePortraitUri = object.optString("facePortraitUri");

                                            //类型
                                            int type = object.optInt("type");
                                            //最后一条消息
                                            String lastMsg = object.optString("lastMsg");
                                            //发送时间
                                            Long msgTime = object.optLong("msgTime");

                                            // Absent fields become empty strings or 0 through the
                                            // opt getters.
                                            SingleChatMsgListEntity msgListEntity = new SingleChatMsgListEntity(
                                                    faceUserId, faceUserName, facePortraitUri, type, lastMsg, msgTime);
                                            mDataList.add(msgListEntity);
                                        }
                                        // The server's order is reversed for display: a reply of
                                        // A, B, C is shown as C, B, A.
                                        Collections.reverse(mDataList);
                                        tvEmptyImg.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    // Only the JSONObject constructor throws here, so this runs
                                    // before mDataList is cleared; the old rows stay while the
                                    // empty view is shown.
                                    tvEmptyImg.setVisibility(View.VISIBLE);
                                    e.printStackTrace();
                                }
                            }
                        }
                );
    }

    /**
     * 删除聊天
     */
    private void deleteChat(SingleChatMsgListEntity model) {
        // The conversation is identified by the current user as fromId and the other user as toId.
        HttpParams params = new MyHttpParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("fromId", SPUtils.getUserId(MyApplication.getInstance)); //请求用户id
        params.put("toId", model.getFaceUserId());  //单聊用户ID

        // A reply with success "0" reloads the list; anything else, or a body that is not JSON,
        // changes nothing on screen.
        OkGo.<String>post("http://im.chat-service.example/im/single/deleteRecords")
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
        // Unregistering here lets the next onCreateView register again without a duplicate
        // registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

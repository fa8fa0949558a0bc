/*
 * Group chat screen that loads a group's message history from the server and shows it in a list
 * anchored to the bottom. It sends text, emoji-appended text and uploaded images through the
 * emitter from ChatManager. Incoming messages arrive as EventBus events on the main thread, and
 * any event for this group reloads the whole history rather than appending one item. Messages the
 * user sends are appended locally as soon as they are emitted. Long-pressing a message asks the
 * server to withdraw or delete it, and the message is removed from the shared list once the server
 * reports success. The group id from the launching intent is required; without it the screen
 * closes before binding views or registering for events.
 */
package com.zalnonix.love.mychat.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.ChatBaseActivity;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.mychat.adapter.ChatEmojiAdapter;
import com.zalnonix.love.mychat.adapter.GroupChatAdapter;
import com.zalnonix.love.mychat.entity.GroupChatMsgEntity;
import com.zalnonix.love.mychat.fragment.PrePicDialogFm;
import com.zalnonix.love.ui.widget.HintDialog;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.PicSelectorUtils;
import com.zalnonix.love.util.SPUtils;
import com.gx.gim.client.emitter.MessagEmitter;
import com.gx.gim.message.AppKeyEnum;
import com.gx.gim.message.MessageBodyTypeEnum;
import com.gx.gim.message.MessageFileTypeEnum;
import com.gx.gim.message.MessageGenerate;
import com.gx.gim.message.MessagePlatformEnum;
import com.gx.gim.packet.MessageClass;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊界面
 */
public class GroupChatActivity extends ChatBaseActivity {


    /**
     * View fields filled in by ButterKnife.bind in onCreate; they are null until that call runs.
     */
    @BindView(R.id.iv_group_chat_back)
    ImageView ivGroupChatBack;
    @BindView(R.id.tv_group_chat_title)
    TextView tvGroupChatTitle;
    @BindView(R.id.recycler_group_chat_list)
    RecyclerView recyclerGroupChatList;
    @BindView(R.id.edit_group_input_text)
    EditText editGroupInputText;
    @BindView(R.id.tv_chat_group_send_btn)
    TextView tvChatGroupSendBtn;
    @BindView(R.id.iv_chat_group_emoji)
    ImageView ivChatGroupEmoji;
    @BindView(R.id.iv_chat_group_img)
    ImageView ivChatGroupImg;
    @BindView(R.id.recycler_group_emoji)
    RecyclerView recyclerGroupEmoji;
    /**
     * Request code handed to the picture selector and matched again in onActivityResult to
     * recognise the returned image.
     */
    private final int GET_FILE_IMG = 888;

    /**
     * Id of the group shown here; it goes into every history, delete and send request and is
     * compared against incoming events.
     */
    private String mGroupId = "";
    private String mGroupName;
    private String mGroupHead;
    /**
     * The adapter holds this list by reference, and loading clears and refills it while deleting
     * removes from it, so each change here must be followed by an adapter notification.
     */
    private List<GroupChatMsgEntity> mDataList = new ArrayList<>();
    private GroupChatAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        mGroupId = getIntent().getStringExtra("list_skip_group_chat_group_id");
        // A missing or empty id ends the screen here, before views are bound or the request is
        // made, so every later method can rely on mGroupId being set.
        if (TextUtils.isEmpty(mGroupId)) {
            Toast.makeText(this, "消息错误 请重新登陆获取", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Binding must happen before any view field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this);
        // Registers newMsgEvent to receive message events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mGroupName = getIntent().getStringExtra("list_skip_group_chat_group_name");
        mGroupHead = getIntent().getStringExtra("list_skip_group_chat_group_head");
        tvGroupChatTitle.setText(TextUtils.isEmpty(mGroupName) ? "" : mGroupName);
        //聊天列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input box,
        // instead of the top.
        manager.setStackFromEnd(true);

        recyclerGroupChatList.setLayoutManager(manager);
        mAdapter = new GroupChatAdapter(this, mDataList, new GroupChatAdapter.GroupItemListener() {
            @Override
            public void onImgClick(String url) {
                PrePicDialogFm.getInstants(url).show(getSupportFragmentManager(), "group_pre_pic_fm");
            }

            @Override
            public void onChatLongClick(final GroupChatMsgEntity clickModel) {
                // Compares the sender id with the stored user id to decide whether the
                // long-pressed message is the user's own.
                if (clickModel.getFromId().equals(SPUtils.getUserId(GroupChatActivity.this))) {
                    //用户自己发的消息
                    if (System.currentTimeMillis() - clickModel.getTimestamp() < 5 * 60 * 1000) {
                        //发送时间小于5分钟 提示撤回消息
                        new HintDialog("提示", "是否撤回消息?",
                                false, false, () -> {
                            //点击撤回消息
                            deleteMsg(clickModel, "0");
                            // The dialog callback has a return value, and null is returned because
                            // nothing is needed from it.
                            return null;
                        }).show(getSupportFragmentManager(), "group_cancel_msg_hint_fm");


                    } else {
                        //大于5分钟 提示删除消息 确认之后直接向服务器通知删除自身 更新页面
                        new HintDialog("提示", "是否删除消息?",
                                false, false, () -> {
                            deleteMsg(clickModel, "1");
                            return null;
                        }).show(getSupportFragmentManager(), "group_remove_msg_hint_fm");
                    }
                } else {
                    //不是自己发的消息提示删除
                    new HintDialog("提示", "是否删除消息?",
                            false, false, () -> {
                        // Messages from other senders can only be deleted, never withdrawn, so "1"
                        // is always passed here.
                        deleteMsg(clickModel, "1");
                        return null;
                    }).show(getSupportFragmentManager(), "group_remove_msg_hint_fm");
                }

            }
        });
        recyclerGroupChatList.setAdapter(mAdapter);

        //软键盘切换滚动
        recyclerGroupChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge than before means the list lost height, as when the soft
                // keyboard opens. The scroll waits 100 ms so the new layout has settled first.
                if (bottom < oldBottom) {
                    recyclerGroupChatList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable runs later, so both fields are checked again before
                            // scrolling.
                            if (recyclerGroupChatList != null && mAdapter != null) {
                                scrollToBottom();
                            }
                        }
                    }, 100);
                }
            }
        });

        editGroupInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input box hides the emoji panel, so it does not sit alongside the
                // keyboard.
                recyclerGroupEmoji.setVisibility(View.GONE);
            }
        });

        //输入框软键盘弹起控制表情隐藏
        editGroupInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recyclerGroupEmoji.setVisibility(View.GONE);
                }
            }
        });

        //表情
        String[] emojiCodes = getResources().getStringArray(R.array.emoji);
        // Emoji grid of 7 columns, filled from the emoji string array resource.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        recyclerGroupEmoji.setLayoutManager(layoutManager);
        recyclerGroupEmoji.setAdapter(new ChatEmojiAdapter(this, emojiCodes, new ChatEmojiAdapter.OnChatEmojiListener() {
            @Override
            public void onChatEmojiClick(String emoji) {
                //将emoji 添加到编辑框里面
                String nowText = editGroupInputText.getText().toString() + emoji;
                // The emoji is always appended at the end of the text, whatever the cursor
                // position, and the cursor is then moved to the new end.
                editGroupInputText.setText(nowText);
                editGroupInputText.setSelection(nowText.length());
            }
        }));

        // Starts the first history load once every view and adapter above is ready.
        initData();
    }

    /**
     * 获取群聊历史信息
     */
    private void initData() {
        // Requests the full history for this group and user, then replaces the list contents with
        // the result.
        HttpParams params = new MyHttpParams();
        params.put("appKey", "ums-love");
        params.put("fromId", SPUtils.getUserId(this));
        params.put("groupId", mGroupId);
        OkGo.post("http://im.example/im/group/getGroupHistoryMsg")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only a success field equal to "0" changes the list; any other value
                            // leaves the current messages as they are.
                            if (object.optString("success").equals("0")) {
                                JSONArray array = object.optJSONArray("data");
                                // Clearing before the loop means a missing data array leaves an
                                // empty list. For example, {"success":"0"} with no data empties
                                // the screen.
                                mDataList.clear();
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    final JSONObject item = array.optJSONObject(i);
                                    // Missing fields fall back to optString's empty string and to
                                    // 0 from optInt and optLong, so no entry is skipped.
                                    GroupChatMsgEntity model = new GroupChatMsgEntity(
                                            item.optString("id"),
                                            item.optString("fromId"),
                                            item.optString("fromName"),
                                            item.optString("fromFaceImg"),
                                            item.optString("msg"),
                                            item.optInt("type"),
                                            item.optLong("timestamp")
                                    );
                                    mDataList.add(model);

                                }
                                mAdapter.notifyDataSetChanged();
                                // The scroll runs after the notification so the item count already
                                // includes the new messages.
                                scrollToBottom();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the response and the exception message to the user and also writes
                        // them to the log.
                        Toast.makeText(GroupChatActivity.this, "response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.v("dev ", "response : " + response + "   msg:  " + e.getMessage());

                    }


                });
    }

    /**
     * @param file 图片文件
     */
    private void upLoadImg(File file) {
        // A progress dialog shows before the request starts, and every outcome below dismisses it.
        showProgressDialog(this);

        OkGo.post("http://im.example/file/upload")
                .tag(this)
                .isMultipart(true)
                .params("file", file)
                .params("type", MessageFileTypeEnum.image.getType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optString("success").equals("0")) {
                                String imgUrl = object.optString("data");
                                // The image message goes out only after the upload succeeds, with
                                // the returned URL as its content.
                                sendMessage(MessageBodyTypeEnum.img.getCode(), imgUrl);
                            } else {
                                Toast.makeText(GroupChatActivity.this, "图片发送失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that is not valid JSON is reported with the same failure
                            // toast as a success flag other than "0".
                            Toast.makeText(GroupChatActivity.this, "图片发送失败", Toast.LENGTH_SHORT).show();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        Toast.makeText(GroupChatActivity.this, "图片发送失败  response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.v("dev ", "response : " + response + "   msg:  " + e.getMessage());

                    }
                });
    }

    /**
     * 删除群消息
     */
    private void deleteMsg(GroupChatMsgEntity model, String isWithDraw) {
        // isWithDraw is "0" to withdraw one's own recent message and "1" to delete. The
        // onChatLongClick handler chooses between them using the 5-minute rule.
        HttpParams params = new MyHttpParams();
        params.put("appKey", "ums-love");
        params.put("groupId", mGroupId);
        params.put("fromId", SPUtils.getUserId(this));
        params.put("msgId", model.getId());
        params.put("isWithdraw", isWithDraw);
        OkGo.post("http://im.example/im/group/deleteOneMsg")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Removal happens only when the server answers "0". Any other answer,
                            // or a failed request, leaves the message in place.
                            if (object.optString("success").equals("0")) {
                                //成功执行移除数据
                                mDataList.remove(model);
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 发送消息
     *
     * @param type    消息体类型
     * @param content 发送的内容
     */
    private void sendMessage(int type, String content) {
        // A null emitter means there is no chat connection, so nothing is sent and the user is
        // told to log in again.
        MessagEmitter emitter = ChatManager.getInstance().getEmitter();
        if (emitter != null) {
            // Builds a group message with this group's id, name and avatar plus the current user's
            // id, name and avatar, the Android platform code, the body type and the content.
            MessageClass.Message model = MessageGenerate.getInstance().createGroupMsgReq(
                    AppKeyEnum.ums_love.getCode(),
                    mGroupId,
                    mGroupName,
                    mGroupHead,
                    SPUtils.getUserId(this),
                    SPUtils.getUserName(this),
                    SPUtils.getUserHead(this), MessagePlatformEnum.android.getCode(),
                    type,
                    content
            );
            emitter.send(model);
            // The message is shown at once from the request just built, without waiting for an
            // echo from the server. Its id and time come from the generated message.
            mAdapter.addMessage(initGroupMsgEntity(model));
            scrollToBottom();

        } else {
            Toast.makeText(this, "登录过期请重新登陆", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.iv_group_chat_back, R.id.tv_chat_group_send_btn, R.id.iv_chat_group_emoji, R.id.iv_chat_group_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_group_chat_back:
                finish();
                break;
            case R.id.tv_chat_group_send_btn:
                //发送
                if (TextUtils.isEmpty(editGroupInputText.getText().toString())) {
                    return;
                }
                sendMessage(MessageBodyTypeEnum.text.getCode(), editGroupInputText.getText().toString());
                // The box is cleared only after sendMessage returns, so the text is discarded even
                // when there was no emitter.
                editGroupInputText.setText("");
                break;
            case R.id.iv_chat_group_emoji:
                if (recyclerGroupEmoji.getVisibility() == View.GONE) {
                    // Hides the keyboard first and shows the panel 200 ms later, so the two are
                    // not on screen together.
                    hideSoftInput(this, editGroupInputText);
                    recyclerGroupEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerGroupEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                } else {
                    recyclerGroupEmoji.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_chat_group_img:
                PicSelectorUtils.chatSelect(this, GET_FILE_IMG);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片返回
        if (requestCode == GET_FILE_IMG) {
            try {
                // Only the first selected item is used. An empty list throws, and the catch below
                // absorbs it.
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                //处理最多一张图片
                if (resultList.get(0).isCompressed()) {
                    String path = resultList.get(0).getCompressPath();
                    //处理上传接口
                    upLoadImg(new File(path));
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("dev  群聊发送图片失败");
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsgEvent(MessageClass.Message model) {
        // Events whose reqType is not 7 are ignored.
        if (model.getReqType() != 7) {
            return;
        }
        // Messages for other groups are ignored. For this group the whole history is fetched
        // again.
        if (!model.getGroupId().equals(mGroupId)) {
            return;
        }
        System.out.println("dev  群组内消息 ");
        //刷新列表
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置当前界面为群聊界面 当收到消息时判断是否属于这个群聊 如果属于就更新数据
        MyApplication.setMsgFromGroupId(mGroupId);
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the screen leaves the foreground.
        hideSoftInput(this, editGroupInputText);
        MyApplication.setMsgFromGroupId(null);
        super.onPause();
    }

    private GroupChatMsgEntity initGroupMsgEntity(MessageClass.Message model) {
        // Maps a built message into a list entry, with the body used as the message text and
        // msgTime as the timestamp.
        GroupChatMsgEntity data = new GroupChatMsgEntity(
                model.getId(),
                model.getFromId(),
                model.getFromName(),
                model.getFromFaceImg(),
                model.getBody(),
                model.getType(),
                model.getMsgTime()

        );
        return data;
    }

    /**
     * 获取软键盘焦点并显示软键盘
     */
    private void showSoftInput(Context context, View et) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method manager to show the keyboard for et with SHOW_FORCED.
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Context context, View view) {
        // A null view is skipped, because its window token is needed to hide the keyboard.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 将聊天列表移动至最底部
     */
    private void scrollToBottom() {
        // Does nothing on an empty list. With 5 items it scrolls to position 4.
        if (recyclerGroupChatList != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            recyclerGroupChatList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the emoji panel is open, Back only closes the panel and consumes the key.
        // Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && recyclerGroupEmoji != null && recyclerGroupEmoji.getVisibility() == View.VISIBLE) {
            recyclerGroupEmoji.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

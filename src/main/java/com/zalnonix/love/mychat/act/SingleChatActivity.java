/*
 * Runs a one-to-one chat screen with a single peer whose id comes from the launching intent.
 * onCreate checks that id, binds views, registers for EventBus delivery and wires the message list
 * and emoji grid, then initData loads the history over HTTP into mDataList, the list the adapter
 * displays. Typed text and uploaded image paths go out through sendMessage to the chat emitter and
 * are appended to the list right away. Incoming messages arrive in newMsgEvent, which keeps only
 * single-chat messages from this peer. Long-pressing a message leads to deleteMsg, which removes
 * it from the shared list once the server confirms.
 */
package com.zalnonix.love.mychat.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalnonix.love.mychat.adapter.SingleChatAdapter;
import com.zalnonix.love.mychat.entity.SingleChatMsgEntity;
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
import com.lzy.okgo.request.PostRequest;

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
 * 一对一聊天界面
 */
public class SingleChatActivity extends ChatBaseActivity {

    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them, and the early
     * finish paths in onCreate return before that point.
     */
    @BindView(R.id.recycler_chat_list)
    RecyclerView recyclerChatList;
    @BindView(R.id.edit_input_text)
    EditText editInputText;
    @BindView(R.id.tv_chat_send_btn)
    TextView tvChatSendBtn;
    @BindView(R.id.iv_single_chat_back)
    ImageView ivSingleChatBack;
    @BindView(R.id.tv_single_chat_title)
    TextView tvSingleChatTitle;
    @BindView(R.id.iv_chat_emoji)
    ImageView ivChatEmoji;
    @BindView(R.id.iv_chat_img)
    ImageView ivChatImg;
    @BindView(R.id.recycler_emoji)
    RecyclerView recyclerEmoji;

    /**
     * Request code handed to the picture selector and matched in onActivityResult, which routes
     * the chosen image to upLoadImg.
     */
    private final int GET_FILE_IMG = 666;

    /**
     * Peer user id. Every request and outgoing message is addressed to it, and newMsgEvent drops
     * messages whose sender differs from it.
     */
    private String mToId = "";
    /**
     * Backing list shared with mAdapter. initData replaces its contents and deleteMsg removes from
     * it, and each change is followed by notifyDataSetChanged.
     */
    private List<SingleChatMsgEntity> mDataList = new ArrayList<>();

    private SingleChatAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);

        // Both extras are read from the intent that opened this screen. A missing name only leaves
        // the title blank, but a missing id ends the screen below.
        mToId = getIntent().getStringExtra("list_skip_single_chat_to_id");
        String name = getIntent().getStringExtra("list_skip_single_chat_to_name");

        // An empty or absent peer id shows a toast and finishes before any view is bound or any
        // listener is registered.
        if (TextUtils.isEmpty(mToId)) {
            Toast.makeText(SingleChatActivity.this, "消息错误 请重新登陆获取", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Opening a chat with the signed-in user's own id is refused in the same way.
        if (SPUtils.getUserId(SingleChatActivity.this).equals(mToId)) {
            Toast.makeText(SingleChatActivity.this, "不可以与自己聊天", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Views are bound only after both checks pass, so a screen that finishes early keeps null
        // view fields; hideSoftInput's null check in onPause depends on this.
        ButterKnife.bind(this);

        // Registration is what lets newMsgEvent receive messages. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        tvSingleChatTitle.setText(TextUtils.isEmpty(name) ? "" : name);

        LinearLayoutManager lm = new LinearLayoutManager(SingleChatActivity.this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // bar.
        lm.setStackFromEnd(true);
        recyclerChatList.setLayoutManager(lm);


        mAdapter = new SingleChatAdapter(SingleChatActivity.this, mDataList, new SingleChatAdapter.OnItemListener() {
            @Override
            public void onImgItemClick(String imgUrl) {
                PrePicDialogFm.getInstants(imgUrl).show(getSupportFragmentManager() , "single_pre_pic_fm");
            }

            @Override
            public void onItemLongClick(final SingleChatMsgEntity model) {
                // Only the sender's own messages can be withdrawn, and only within five minutes,
                // which is 5 * 60 * 1000 = 300000 ms. A message sent 4 minutes ago has a delta of
                // 240000, so it offers withdraw ("0"). At 6 minutes the delta is 360000, so it
                // offers delete ("1"). Other people's messages can only be deleted.
                if (model.getFromId().equals(SPUtils.getUserId(SingleChatActivity.this))) {
                    long timeDelta = System.currentTimeMillis() - model.getTimestamp();
                    if (timeDelta < 5 * 60 * 1000) {
                        HintDialog dialog = new HintDialog("提示", "是否撤回消息?", false, false, () -> {
                            deleteMsg(model, "0");
                            return null;
                        });
                        dialog.show(SingleChatActivity.this.getSupportFragmentManager(), "group_cancel_msg_hint_fm");
                    }else {
                        HintDialog dialog = new HintDialog("提示", "是否删除消息?", false, false, () -> {
                            deleteMsg(model, "1");
                            return null;
                        });
                        dialog.show(SingleChatActivity.this.getSupportFragmentManager(), "group_remove_msg_hint_fm");
                    }
                }else {
                    HintDialog dialog = new HintDialog("提示", "是否删除消息?", false, false, () -> {
                        deleteMsg(model, "1");
                        return null;
                    });
                    dialog.show(SingleChatActivity.this.getSupportFragmentManager(), "group_remove_msg_hint_fm");
                }
            }
        });
        recyclerChatList.setAdapter(mAdapter);
        recyclerChatList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reacts only when the list's bottom edge moves up, for example from 1800 to 1100
                // when the soft keyboard opens. It then scrolls to the newest message after 100
                // ms.
                if (bottom < oldBottom) {
                    recyclerChatList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable runs later, so it checks that the list and adapter
                            // still exist before scrolling.
                            if (recyclerChatList != null && mAdapter != null) {
                                scrollToBottom();
                            }
                        }
                    }, 100);
                }
            }
        });

        // A first tap that only gives the EditText focus does not fire this click listener. The
        // focus listener below covers that case, so the emoji grid closes either way.
        editInputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerEmoji.setVisibility(View.GONE);
            }
        });

        editInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recyclerEmoji.setVisibility(View.GONE);
                }
            }
        });

        String[] emojiText = getResources().getStringArray(R.array.emoji);
        // The emoji strings come from a resource array and are laid out seven to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SingleChatActivity.this, 7);
        recyclerEmoji.setLayoutManager(gridLayoutManager);

        ChatEmojiAdapter emojiAdapter = new ChatEmojiAdapter(SingleChatActivity.this, emojiText, new ChatEmojiAdapter.OnChatEmojiListener() {
            @Override
            public void onChatEmojiClick(String text) {
                // The emoji is appended to the end of the text, not inserted at the caret. The
                // caret is then moved to the new end.
                String msg = editInputText.getText().toString() + text;
                editInputText.setText(msg);
                editInputText.setSelection(msg.length());
            }
        });
        recyclerEmoji.setAdapter(emojiAdapter);


        // History is loaded last, after mAdapter exists, because the request callback calls
        // notifyDataSetChanged on it.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApplication holds the current peer id only while this screen is in the foreground.
        // onPause clears it again.
        MyApplication.setMsgFromUserId(mToId);
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the screen loses the foreground. The call tolerates a null
        // editInputText on screens that finished early.
        hideSoftInput(SingleChatActivity.this, editInputText);
        MyApplication.setMsgFromUserId(null);
        super.onPause();
    }

    @OnClick({R.id.iv_single_chat_back, R.id.tv_chat_send_btn , R.id.iv_chat_emoji , R.id.iv_chat_img })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_single_chat_back:
                finish();
                break;
            case R.id.tv_chat_send_btn:
                // Only truly empty input is skipped. Text made only of spaces is not empty to
                // TextUtils.isEmpty, so it is sent.
                if (TextUtils.isEmpty(editInputText.getText().toString())) {
                    return;
                }
                sendMessage(MessageBodyTypeEnum.text.getCode(), editInputText.getText().toString());
                editInputText.setText("");
                break;
            case R.id.iv_chat_emoji:
                // Opening the grid first asks the keyboard to hide, then shows the grid 200 ms
                // later. A second tap while the grid is visible just hides it.
                if (recyclerEmoji.getVisibility() == View.GONE){
                    hideSoftInput(SingleChatActivity.this, editInputText);
                    recyclerEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }else {
                    recyclerEmoji.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_chat_img:
                PicSelectorUtils.chatSelect(SingleChatActivity.this, GET_FILE_IMG);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the first picked item is used, and only when it has a compressed copy;
            // otherwise nothing is uploaded. Any exception while reading the result, such as
            // get(0) on an empty list, is caught and printed.
            case GET_FILE_IMG://回调的图片选择结果集
                try {
                    List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                    if (media.get(0).isCompressed()){
                        String path = media.get(0).getCompressPath();
                        upLoadImg(new File(path));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 监听消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsgEvent(MessageClass.Message message) {
        long msgType = message.getReqType();
        // 5: 单聊消息
        if (msgType != 5) {
            return;
        }
        // Messages from any other sender are ignored here, including echoes of the user's own
        // messages, whose fromId is the signed-in id.
        if (!message.getFromId().equals(mToId)) {
            return;
        }
        // The message is appended through the adapter, converted by the same initMsgData used for
        // outgoing messages.
        if (mAdapter != null) {
            SingleChatMsgEntity model = initMsgData(message);
            mAdapter.addMessage(model);
            scrollToBottom();
        }
    }


    /**
     * Loads the conversation between the signed-in user and mToId. A "success" value of "0" counts
     * as success. In that case mDataList is cleared and rebuilt in server order, and a null data
     * array leaves it empty. Any other value leaves the current list untouched.
     */
    private void initData(){
        HttpParams params = new MyHttpParams();
        params.put("fromId", SPUtils.getUserId(SingleChatActivity.this));
        params.put("toId", mToId);
        params.put("appKey", "YOUR_APP_KEY");
        PostRequest postRequest = OkGo.post("http://im.chat-host.example/im/single/getHistoryMsg")
                .params(params)
                .tag(SingleChatActivity.this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optString("success").equals("0")){
                        JSONArray array = obj.optJSONArray("data");
                        mDataList.clear();
                        for (int i = 0 ; array != null && i < array.length() ; i ++){
                            JSONObject object = array.optJSONObject(i);
                            // Missing fields fall back to the optX defaults: an empty string, or 0
                            // for the type fields and the timestamp.
                            SingleChatMsgEntity model = new SingleChatMsgEntity(
                                    object.optString("id"),
                                    object.optString("fromId"),
                                    object.optString("fromName"),
                                    object.optString("fromFaceImg"),
                                    object.optString("toId"),
                                    object.optString("msg"),
                                    object.optInt("reqType"),
                                    object.optInt("type"),
                                    object.optLong("timestamp")
                            );
                            mDataList.add(model);
                        }
                        mAdapter.notifyDataSetChanged();
                        scrollToBottom();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures only show the response and the exception message in a toast. The list
                // keeps whatever it held before.
                Toast.makeText(SingleChatActivity.this, "response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * 发送图片
     */
    private void upLoadImg(File file) {
        // The progress dialog shown here is dismissed on every path: after both success branches,
        // after a parse failure, and in onError.
        showProgressDialog(SingleChatActivity.this);
        OkGo.<String>post("http://im.chat-host.example/file/upload")//
                .tag(SingleChatActivity.this)//
                .isMultipart(true)
                .params("file", file)
                .params("type", MessageFileTypeEnum.image.getType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.optString("success").equals("0")){
                                // On success, data holds the stored image path. It is sent as the
                                // body of an image-type message, so the peer receives a path, not
                                // the file bytes.
                                String path = obj.optString("data");
                                //上传成功 发送消息

                                sendMessage(MessageBodyTypeEnum.img.getCode() , path);

                            }else{
                                Toast.makeText(SingleChatActivity.this, "图片发送失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(SingleChatActivity.this, "图片发送失败", Toast.LENGTH_SHORT).show();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        Toast.makeText(SingleChatActivity.this, "图片发送失败  response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除某条消息
     */
    private void deleteMsg(SingleChatMsgEntity model , String isWithdraw) {
        // Asks the server to delete one message. isWithdraw is "0" for a withdraw (own message,
        // under five minutes) and "1" for a plain delete.
        HttpParams params = new MyHttpParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("fromId", SPUtils.getUserId(SingleChatActivity.this));
        params.put("toId", mToId);
        params.put("msgId", model.getId());
        params.put("isWithdraw" , isWithdraw);

        PostRequest postRequest = OkGo.post("http://im.chat-host.example/im/single/deleteOneMsg")
                .tag(SingleChatActivity.this)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The local entry is removed only after the server returns "0". On any other
                    // reply, or on a network error, the message stays on screen.
                    if (obj.optString("success").equals("0")) {
                        // List.remove(Object) drops the first entry that equals model, which is
                        // the entity passed in from the long-press callback.
                        mDataList.remove(model);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage(int msgType, String message) {
        // A null emitter means no chat connection is available. The message is then neither sent
        // nor shown, and the user is told to log in again.
        MessagEmitter emitter = ChatManager.getInstance().getEmitter();
        if (emitter != null) {
            MessageClass.Message msg = MessageGenerate.getInstance().createSingleMsgReq(
                    AppKeyEnum.ums_love.getCode(),//key
                    MessagePlatformEnum.android.getCode(),//平台
                    msgType,//消息的内容类型
                    SPUtils.getUserId(SingleChatActivity.this),//fromId
                    SPUtils.getUserName(SingleChatActivity.this),//fromUserName
                    SPUtils.getUserHead(SingleChatActivity.this),//fromFace
                    mToId,//toId
                    message//消息内容
            );
            emitter.send(msg);
            // The sent message is shown at once from the request object itself, without waiting
            // for any server echo.
            mAdapter.addMessage(initMsgData(msg));
            scrollToBottom();
        } else {
            Toast.makeText(SingleChatActivity.this, "登录过期请重新登陆", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps a protocol message onto the list entity field by field. It is used for both incoming
     * and outgoing messages, so both render the same way.
     */
    private SingleChatMsgEntity initMsgData(MessageClass.Message msg) {
        SingleChatMsgEntity model = new SingleChatMsgEntity(
                msg.getId(),//msgId
                msg.getFromId(),//fromId
                msg.getFromName(),//fromName
                msg.getFromFaceImg(),//fromFace
                msg.getToId(),//toId
                msg.getBody(),//msg
                msg.getReqType(),//消息类型
                msg.getType(),//消息内容类型
                msg.getMsgTime() //timestamp
        );
        return model;
    }

    private void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void hideSoftInput(Context context, View view){
        // The view can be null when onPause runs on a screen that finished before binding.
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 滚动到recycler最底部
     */
    private void scrollToBottom() {
        // Scrolls to the last adapter position, which is where new messages are appended.
        recyclerChatList.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in onCreate. Without it, the bus would keep a reference to
        // this activity and keep calling newMsgEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open emoji grid and consumes the key. Only a later back press
        // reaches the default handling and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recyclerEmoji.getVisibility() == View.VISIBLE) {
                recyclerEmoji.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

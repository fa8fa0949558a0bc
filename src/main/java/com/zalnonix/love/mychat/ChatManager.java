/*
 * Holds the app's single chat connection. connect() builds a GimClient and starts it on a
 * background thread. Once the channel is added, the user is bound, a MessagEmitter is created for
 * sending, and server logouts become ChatLoginOutEvent posts. Incoming messages go raw to the
 * default EventBus, and createNotification turns one into a tap-to-open notification. unChatGim
 * unbinds, shuts down and discards the singleton.
 */
package com.zalnonix.love.mychat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.mychat.event.ChatLoginOutEvent;
import com.zalnonix.love.util.SPUtils;
import com.gx.gim.client.core.GimClient;
import com.gx.gim.client.core.GimConfig;
import com.gx.gim.client.core.GimContext;
import com.gx.gim.client.emitter.MessagEmitter;
import com.gx.gim.client.listener.ChannelBindListener;
import com.gx.gim.client.listener.ChannelLogoutListener;
import com.gx.gim.client.listener.ChannelReadListener;
import com.gx.gim.client.listener.ChannelStatusListener;
import com.gx.gim.message.AppKeyEnum;
import com.gx.gim.packet.MessageClass;

import org.greenrobot.eventbus.EventBus;

public class ChatManager {

    /**
     * Lazily created by getInstance() and cleared by unChatGim(), so callers must re-fetch it
     * rather than keep a reference across a logout.
     */
    private static ChatManager mChatManager;

    private GimConfig mGimConfig;
    private GimClient mGimClient;
    private GimContext mGimContext; //长连接上下文对象
    private MessagEmitter mEmitter;

    public static synchronized ChatManager getInstance() {
        if (mChatManager == null) {
            mChatManager = new ChatManager();
        }
        return mChatManager;
    }

    /**
     * Heartbeat and automatic reconnect are enabled here, so a dropped link is retried by the
     * client rather than by this class.
     */
    private ChatManager() {
        this.mGimConfig = new GimConfig()
                .host("im.chat.example").port(10000).enableHeartBeat(true).heartBeatInterval(30).enableReConnect(true).autoRewrite(true);
    }


    public void connect(final String userId, final String userName, final String userHead) {
        mGimClient = new GimClient(mGimConfig, new ChannelStatusListener() {

            @Override
            public void channelAdd(GimContext mGimContext, String consulServiceName) {

                ChatManager.this.mGimContext = mGimContext;

                ChatManager.this.mGimContext.gimBind.bind(userId, userName, userHead,
                        AppKeyEnum.ums_love.getCode(),
                        new ChannelBindListener() {

                            @Override
                            public void onBind(MessageClass.Message respMessage) {
                                // The emitter exists only after a successful bind, so getEmitter()
                                // returns null before then and callers must check for it.
                                mEmitter = new MessagEmitter(ChatManager.this.mGimContext);
                                //注册登出通知事件
                                ChatManager.this.mGimContext.channelLogoutListener(new ChannelLogoutListener() {
                                    @Override
                                    public void channelLogout(MessageClass.Message respMessage) {
                                        // A server-side logout reaches the UI only through this
                                        // event; unChatGim removes the listener first so a
                                        // deliberate logout does not fire it.
                                        EventBus.getDefault().post(new ChatLoginOutEvent());
                                    }
                                });
                            }
                        });

            }

            @Override
            public void channelClose(String consulServiceName) {
                System.out.println("dev ChatManager channelId    :" + consulServiceName);
            }

            @Override
            public void channelFalid(Throwable cause) {
                System.out.println("dev ChatManager" + cause.getMessage());
            }
        }).channelReadListener(new ChannelReadListener() {
            @Override
            public void onRead(MessageClass.Message respMessage) {
                // Every received message is posted unchanged; subscribers decide whether to
                // display it or raise a notification.
                EventBus.getDefault().post(respMessage);
            }
        });

        // start() runs off the calling thread so connect() returns at once; exceptions it throws
        // are only printed and reach no caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mGimClient.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }


    public GimClient getGimClient() {
        return mGimClient;
    }

    public MessagEmitter getEmitter() {
        return mEmitter;
    }

    private final int BODY_TYPE_TEXT = 1;
    private final int BODY_TYPE_IMG = 2;

    public void createNotification(Context context, MessageClass.Message msg) {

        PendingIntent pendingIntent;
        String title, content;
        Intent intent;
        // Request type 5 takes the single-chat branch keyed by sender id and name; any other value
        // is treated as a group message keyed by group id.
        if (msg.getReqType() == 5) {
            //个人聊天
            intent = new Intent(MyApplication.getInstance, SingleChatActivity.class);
            intent.putExtra("list_skip_single_chat_to_id", msg.getFromId());
            intent.putExtra("list_skip_single_chat_to_name", msg.getFromName());

            // Empty names or bodies fall back to a placeholder, and image messages (type 2) show a
            // fixed image label instead of their body.
            title = TextUtils.isEmpty(msg.getFromName()) ? "未知" : msg.getFromName();
            if (msg.getType() == BODY_TYPE_IMG) {
                content = "[图片]";
            } else {
                content = TextUtils.isEmpty(msg.getBody()) ? "未知" : msg.getBody();
            }
        } else {
            //群组聊天
            intent = new Intent(MyApplication.getInstance, GroupChatActivity.class);
            intent.putExtra("list_skip_group_chat_group_id", msg.getGroupId());
            intent.putExtra("list_skip_group_chat_group_name", msg.getGroupName());
            intent.putExtra("list_skip_group_chat_group_head", msg.getGroupImg());

            title = TextUtils.isEmpty(msg.getGroupName()) ? "未知" : msg.getGroupName();
            if (msg.getType() == BODY_TYPE_IMG) {
                content = "[图片]";
            } else {
                content = TextUtils.isEmpty(msg.getBody()) ? "未知" : msg.getBody();
            }
        }

        // Needed because the activity may be started from a non-activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is always 0 for both chat types, so the extras of the newest message
        // replace those of the pending intent.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later the "HL_NEW_MSG" channel must already exist, or the notification
        // is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HL_NEW_MSG")
                .setSmallIcon(R.mipmap.ic_launch2)
                .setContentTitle(title)
                .setContentText(content)
                // 设置在锁屏界面上的可见性
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                // 设置通知的优先级
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                // 设置点击后清除通知
                .setAutoCancel(true);


        // 获取ID号
        int notificationId = 666;
        // With a fixed id each new message replaces the previous notification instead of stacking,
        // and setOnlyAlertOnce keeps replacements silent while it is still shown.
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    public void clearNotification(Context context) {
        // Cancels every notification this app has posted, not only chat ones.
        NotificationManagerCompat.from(context).cancelAll();
    }

    //聊天登出
    public void unChatGim() {
        if (mGimContext != null) {
            //移除登出通知事件
            mGimContext.channelLogoutListener(null);
            // The user id comes from stored preferences, not from connect(), and unbind is skipped
            // when it is empty.
            if (!TextUtils.isEmpty(SPUtils.getUserId(MyApplication.getInstance))) {
                mGimContext.gimBind.unbind(SPUtils.getUserId(MyApplication.getInstance));
            }
        }
        // Only when a client exists is it stopped and state reset. Clearing mChatManager forces
        // getInstance() to build a new manager, because this one's config is now null.
        if (mGimClient != null) {
            // The read listener is detached before shutDown so messages arriving during shutdown
            // are not posted to the bus.
            mGimClient.channelReadListener(null);
            mGimClient.shutDown();
            mChatManager = null;
            mGimContext = null;
            mGimClient = null;
            mGimConfig = null;
        }
    }
}

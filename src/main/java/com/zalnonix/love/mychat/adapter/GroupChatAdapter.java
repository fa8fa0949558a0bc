/*
 * Renders one group conversation as chat bubbles, left for other members and right for the current
 * user. getItemViewType combines each message's type code with a check of its sender id against
 * the user id stored at construction. onCreateViewHolder then inflates a text or image layout for
 * those view types, and a plain layout for every other type. onBindViewHolder picks one of four
 * set methods by holder class. Each set method fills the content and avatar, decides whether a
 * time label is shown from the gap to the previous message, and wires the avatar, tap and
 * long-press listeners. addMessage appends to the list held by reference and notifies the new last
 * row.
 */
package com.zalnonix.love.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.mychat.entity.GroupChatMsgEntity;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.util.DateUtil;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.SPUtils;

import java.util.Date;
import java.util.List;

/**
 * 描述：群聊适配器
 */
public class GroupChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Message type codes, compared with GroupChatMsgEntity.getType(); any other code maps to
     * OTHER.
     */
    private final int TEXT = 1;//文本
    private final int IMG = 2;//图片
    private final int AUDIO = 3;//语音

    private final int VIDEO = 4;//视频

    private final int OTHER = 5;//其他

    //以下的是重点注意的
    private final int TEXT_LEFT = 6;
    /**
     * View types are 6 to 13, so they never clash with the message codes, while OTHER (5) also
     * serves as the view type for unknown messages.
     */
    private final int TEXT_RIGHT = 7;
    private final int IMG_LEFT = 8;
    private final int IMG_RIGHT = 9;
    private final int AUDIO_LEFT = 10;
    private final int AUDIO_RIGHT = 11;
    private final int VIDEO_LEFT = 12;
    private final int VIDEO_RIGHT = 13;

    private Context mContext;
    private List<GroupChatMsgEntity> mDataList;
    private GroupItemListener mListener;

    /**
     * Read once from SPUtils in the constructor, so a later change of user or avatar is not seen
     * by an existing adapter.
     */
    private String mUserId;//自己的UserId
    private String mUserHead;//自己的头像

    public GroupChatAdapter(Context ctx, List<GroupChatMsgEntity> dataList, GroupItemListener listener) {
        this.mContext = ctx;
        this.mDataList = dataList;
        this.mListener = listener;
        this.mUserId = SPUtils.getUserId(mContext);
        this.mUserHead = SPUtils.getUserHead(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // AUDIO_LEFT/RIGHT, VIDEO_LEFT/RIGHT and OTHER have no case here and fall to default, so
        // audio and video messages show the plain "other" layout.
        switch (viewType) {
            case TEXT_LEFT:
                return new LeftTextChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_chat_left_text, parent, false));
            case TEXT_RIGHT:
                return new RightTextChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_chat_right_text, parent, false));
            case IMG_LEFT:
                return new LeftImgChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_left_chat_img, parent, false));
            case IMG_RIGHT:
                return new RightImgChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_right_chat_img, parent, false));

            default:
                return new OtherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_chat_other, parent, false));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a message with type 2 whose fromId equals mUserId gives IMG_RIGHT (9), which
        // inflates item_group_right_chat_img.
        GroupChatMsgEntity entity = mDataList.get(position);
        int msgType = entity.getType();
        switch (msgType) {
            case TEXT://文本
                // equals is called on mUserId, so a null sender id is simply unequal and the
                // message goes to the left side.
                if (mUserId.equals(entity.getFromId())) {//自己发的信息  右边
                    return TEXT_RIGHT;
                } else {//别人发的 左边
                    return TEXT_LEFT;
                }
            case IMG:
                if (mUserId.equals(entity.getFromId())) {//自己发的信息  右边
                    return IMG_RIGHT;
                } else {//别人发的 左边
                    return IMG_LEFT;
                }
            case AUDIO:
                if (mUserId.equals(entity.getFromId())) {//自己发的信息  右边
                    return AUDIO_RIGHT;
                } else {//别人发的 左边
                    return AUDIO_LEFT;
                }
            case VIDEO:
                if (mUserId.equals(entity.getFromId())) {//自己发的信息  右边
                    return VIDEO_RIGHT;
                } else {//别人发的 左边
                    return VIDEO_LEFT;
                }
            default:
                return OTHER;
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder classes are distinct, so at most one branch runs. OtherViewHolder matches
        // none and gets no data.
        if (holder instanceof LeftTextChatViewHolder) {//左边文本模式
            setLeftTextData((LeftTextChatViewHolder) holder, position);
        }

        if (holder instanceof RightTextChatViewHolder) {//右边文本模式
            setRightTextData((RightTextChatViewHolder) holder, position);
        }

        if (holder instanceof LeftImgChatViewHolder) {//左边图片模式
            setLeftImgData((LeftImgChatViewHolder) holder, position);
        }

        if (holder instanceof RightImgChatViewHolder) {//右边图片模式
            setRightImgData((RightImgChatViewHolder) holder, position);
        }

    }

    /**
     * The new row's time label is computed against the message before it. The previous last row is
     * not rebound.
     */
    public void addMessage(GroupChatMsgEntity entity) {
        mDataList.add(entity);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * 左边是别人发的文字
     */
    private static class LeftTextChatViewHolder extends RecyclerView.ViewHolder {
        private TextView mLeftTvTime;
        private ImageView mLeftHead;//头像
        private TextView mLeftTvContent;

        public LeftTextChatViewHolder(View v) {
            super(v);
            mLeftTvTime = v.findViewById(R.id.item_group_left_chat_time);
            mLeftHead = v.findViewById(R.id.item_group_left_chat_head);
            mLeftTvContent = v.findViewById(R.id.item_group_left_chat_content);
        }
    }

    /**
     * 左边发的是图片   别人
     */
    private static class LeftImgChatViewHolder extends RecyclerView.ViewHolder {
        private TextView mLeftImgTime;
        private ImageView mLeftImgHead;
        private ImageView mLeftImgContent;

        public LeftImgChatViewHolder(View v) {
            super(v);
            mLeftImgTime = v.findViewById(R.id.item_left_group_chat_img_time);
            mLeftImgHead = v.findViewById(R.id.item_left_group_chat_img_head);
            mLeftImgContent = v.findViewById(R.id.item_left_group_chat_img_content);
        }
    }

    /**
     * 右边文字
     */
    private static class RightTextChatViewHolder extends RecyclerView.ViewHolder {
        private TextView mRightTvTime;
        private ImageView mRightHead;//头像
        private TextView mRightTvContent;

        public RightTextChatViewHolder(View v) {
            super(v);
            mRightTvTime = v.findViewById(R.id.item_group_right_chat_time);
            mRightHead = v.findViewById(R.id.item_group_right_chat_head);
            mRightTvContent = v.findViewById(R.id.item_group_right_chat_content);
        }
    }

    /**
     * 右边图片
     */
    private static class RightImgChatViewHolder extends RecyclerView.ViewHolder {
        private TextView mRightImgTime;
        private ImageView mRightImgHead;//头像

        private ImageView mRightImgContent;

        public RightImgChatViewHolder(View v) {
            super(v);
            mRightImgTime = v.findViewById(R.id.item_right_group_chat_img_time);
            mRightImgHead = v.findViewById(R.id.item_right_group_chat_img_head);
            mRightImgContent = v.findViewById(R.id.item_right_group_chat_img_content);
        }
    }

    /**
     * 其他 聊天类型  自定义或者其他
     */
    private static class OtherViewHolder extends RecyclerView.ViewHolder {
        public OtherViewHolder(View v) {
            super(v);
        }
    }


    //左边文本的
    private void setLeftTextData(LeftTextChatViewHolder holder, int pos) {
        // A null entry at this position returns before any view is touched.
        final GroupChatMsgEntity model = mDataList.get(pos);

        if (model == null) {
            return;
        }
        holder.mLeftTvContent.setText(model.getMsg());
        // Left rows show the sender's own face image from the message; right rows use the stored
        // mUserHead instead.
        ImageUtil.displayHead(mContext, model.getFromFaceImg(), holder.mLeftHead);
        //时间问题
        if (pos - 1 >= 0) {
            // Reached from position 1 on; position 0 takes the else branch and always shows the
            // time. Here the label appears only when this message is more than 5 minutes
            // (300000 ms) newer than the previous one. A gap of exactly 300000 ms hides it,
            // 300001 ms shows it.
            GroupChatMsgEntity beforeModel = mDataList.get(pos - 1);
            //判断两个记录的时间跨度是否超过5分钟
            if ((model.getTimestamp() - beforeModel.getTimestamp()) > 5 * 60 * 1000) {
                holder.mLeftTvTime.setVisibility(View.VISIBLE);
                holder.mLeftTvTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mLeftTvTime.setVisibility(View.GONE);
            }
        } else {
            // Position 0 has no earlier message to compare against, so its time label is always
            // shown.
            holder.mLeftTvTime.setVisibility(View.VISIBLE);
            holder.mLeftTvTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }
        //头像点击事件
        holder.mLeftHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped avatar opens ActivityDetailsTa with the message's sender id under the
                // extra key "userId".
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class).putExtra("userId", model.getFromId()
                ));
            }
        });

        // Returning false leaves the long press unconsumed, unlike the image rows, which return
        // true.
        holder.mLeftTvContent.setOnLongClickListener(view -> {
            //长按返回model
            mListener.onChatLongClick(model);
            return false;
        });
    }

    //右边文本的
    private void setRightTextData(RightTextChatViewHolder holder, int pos) {
        final GroupChatMsgEntity model = mDataList.get(pos);
        if (model == null) {
            return;
        }
        holder.mRightTvContent.setText(model.getMsg());
        // The right side is the current user, so the avatar comes from the stored mUserHead rather
        // than from the message.
        ImageUtil.displayHead(mContext, mUserHead, holder.mRightHead);
        //时间问题
        if (pos - 1 >= 0) {
            // Same time-label rule as the left text row: position 0 always shows it, later rows
            // only after a gap of more than 300000 ms.
            GroupChatMsgEntity beforeModel = mDataList.get(pos - 1);
            //判断两个记录的时间跨度是否超过5分钟
            if ((model.getTimestamp() - beforeModel.getTimestamp()) > 5 * 60 * 1000) {
                holder.mRightTvTime.setVisibility(View.VISIBLE);
                holder.mRightTvTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mRightTvTime.setVisibility(View.GONE);
            }
        } else {
            holder.mRightTvTime.setVisibility(View.VISIBLE);
            holder.mRightTvTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }
        //头像点击事件
        holder.mRightHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a right row fromId equals mUserId, because that is how getItemViewType chose
                // the right side, so this opens the current user's own details.
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class).putExtra("userId", model.getFromId()
                ));
            }
        });
        // The long press is again not consumed, matching the left text row.
        holder.mRightTvContent.setOnLongClickListener(view -> {
            //长按返回model
            mListener.onChatLongClick(model);
            return false;
        });
    }

    /**
     * 渲染左边图片的
     */
    private void setLeftImgData(LeftImgChatViewHolder holder, int pos) {
        // For image messages the msg field holds the picture location. It is loaded into the
        // content view here and passed to onImgClick on tap.
        final GroupChatMsgEntity model = mDataList.get(pos);

        if (model == null) {
            return;
        }
        ImageUtil.displayHead(mContext, model.getFromFaceImg(), holder.mLeftImgHead);
        ImageUtil.displayChatContentImg(mContext, model.getMsg(), holder.mLeftImgContent);
        //时间问题
        if (pos - 1 >= 0) {
            // Same rule for the time label as the text rows: shown at position 0, and otherwise
            // only when the gap to the previous message is more than 300000 ms.
            GroupChatMsgEntity beforeModel = mDataList.get(pos - 1);
            //判断两个记录的时间跨度是否超过5分钟
            if ((model.getTimestamp() - beforeModel.getTimestamp()) > 5 * 60 * 1000) {
                holder.mLeftImgTime.setVisibility(View.VISIBLE);
                holder.mLeftImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mLeftImgTime.setVisibility(View.GONE);
            }
        } else {
            holder.mLeftImgTime.setVisibility(View.VISIBLE);
            holder.mLeftImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }
        //头像点击事件
        holder.mLeftImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class).putExtra("userId", model.getFromId()
                ));
            }
        });
        // A tap hands the image location to the listener instead of opening anything here.
        holder.mLeftImgContent.setOnClickListener(view -> {
            mListener.onImgClick(model.getMsg());
        });

        // Returning true consumes the long press, so releasing the finger does not also fire the
        // tap listener above.
        holder.mLeftImgContent.setOnLongClickListener(view -> {
            //长按返回model
            mListener.onChatLongClick(model);
            return true;
        });
    }


    /**
     * 渲染右边图片的
     */
    private void setRightImgData(RightImgChatViewHolder holder, int pos) {
        final GroupChatMsgEntity model = mDataList.get(pos);

        if (model == null) {
            return;
        }
        // The current user's stored avatar again, as in the right text row.
        ImageUtil.displayHead(mContext, mUserHead, holder.mRightImgHead);
        ImageUtil.displayChatContentImg(mContext, model.getMsg(), holder.mRightImgContent);
        //时间问题
        if (pos - 1 >= 0) {
            GroupChatMsgEntity beforeModel = mDataList.get(pos - 1);
            //判断两个记录的时间跨度是否超过5分钟
            if ((model.getTimestamp() - beforeModel.getTimestamp()) > 5 * 60 * 1000) {
                holder.mRightImgTime.setVisibility(View.VISIBLE);
                holder.mRightImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mRightImgTime.setVisibility(View.GONE);
            }
        } else {
            holder.mRightImgTime.setVisibility(View.VISIBLE);
            holder.mRightImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }
        //头像点击事件
        holder.mRightImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class).putExtra("userId", model.getFromId()
                ));
            }
        });
        // Same tap handling as the left image row: the msg string goes to onImgClick.
        holder.mRightImgContent.setOnClickListener(view -> {
            mListener.onImgClick(model.getMsg());
        });

        // As on the left, the long press is consumed.
        holder.mRightImgContent.setOnLongClickListener(view -> {
            //长按返回model
            mListener.onChatLongClick(model);
            return true;
        });
    }


    /**
     * 点击事件监听
     */
    public interface GroupItemListener {
        /**
         * Called from every bubble type's long press with the whole message entity. onImgClick is
         * called only from image bubbles.
         */
        void onChatLongClick(GroupChatMsgEntity msgEntity);

        void onImgClick(String imgUrl);
    }


}

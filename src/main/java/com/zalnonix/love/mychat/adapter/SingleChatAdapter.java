/*
 * Shows the messages of a one-to-one conversation in a RecyclerView, with received messages drawn
 * on the left and the current user's own messages on the right. getItemViewType turns each
 * message's type code and sender id into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the holder to one of four set*Data methods. Each of those
 * fills in the content and avatar, and shows a time header only when the gap since the previous
 * message is large. It also wires avatar taps to a profile screen and message taps and long
 * presses to OnItemListener. The adapter holds the caller's list, and addMessage appends to it.
 */
package com.zalnonix.love.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.mychat.entity.SingleChatMsgEntity;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.util.DateUtil;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.SPUtils;

import java.util.Date;
import java.util.List;

public class SingleChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Message type codes, compared with SingleChatMsgEntity.getType(); any other code maps to
     * OTHER.
     */
    private final int TEXT = 1;
    private final int IMG = 2;
    private final int AUDIO = 3;
    private final int VIDEO = 4;
    private final int OTHER = 5;

    /**
     * View type codes produced by getItemViewType and received back in onCreateViewHolder; LEFT is
     * for messages from others, RIGHT for messages whose sender id equals mUserId.
     */
    private final int TEXT_LEFT = 6;
    private final int TEXT_RIGHT = 7;

    private final int IMG_LEFT = 8;
    private final int IMG_RIGHT = 9;

    /**
     * onCreateViewHolder has no case for the audio and video view types, so they fall to its
     * default branch and get the empty OtherViewHolder.
     */
    private final int AUDIO_LEFT = 10;
    private final int AUDIO_RIGHT =11;

    private final int VIDEO_LEFT = 12;
    private final int VIDEO_RIGHT = 13;

    private Context mContext;
    private List<SingleChatMsgEntity> mDataList;

    /**
     * Read once in the constructor: mUserId chooses the side of each message, and mUserHead is the
     * avatar shown on every right-side message.
     */
    private String mUserId;
    private String mUserHead;

    /**
     * Receives long presses on text and image content and taps on image content.
     */
    public OnItemListener mListener;

    public interface OnItemListener {
        void onItemLongClick(SingleChatMsgEntity msgEntity);

        void onImgItemClick(String imgUrl);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so addMessage changes the caller's
     * list too.
     */
    public SingleChatAdapter(Context context, List<SingleChatMsgEntity> chatDataList, OnItemListener listener) {
        mContext = context;
        mDataList = chatDataList;
        mListener = listener;
        mUserId = SPUtils.getUserId(context);
        mUserHead = SPUtils.getUserHead(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each supported view type gets its own layout; left and right layouts use different view
        // ids, so each needs its own holder class.
        switch (viewType) {
            case TEXT_LEFT: {
                viewHolder = new TextLeftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_left_chat_text, parent, false));
                break;
            }
            case TEXT_RIGHT: {
                viewHolder = new TextRightViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_right_chat_text, parent, false));
                break;
            }
            case IMG_LEFT: {
                viewHolder = new ImgLeftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_left_chat_img, parent, false));
                break;
            }
            case IMG_RIGHT: {
                viewHolder = new ImgRightViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_right_chat_img, parent, false));
                break;
            }

            // Covers OTHER and the audio and video types; this holder binds no views, so these
            // rows show only the layout as inflated.
            default: {
                viewHolder = new OtherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_chat_other, parent, false));
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingleChatMsgEntity msgEntity = mDataList.get(position);
        // Binding dispatches on the holder's class rather than the view type; an OtherViewHolder
        // matches none of these checks and is left unbound.
        if (holder instanceof TextLeftViewHolder) {
            setTextLeftData(((TextLeftViewHolder) holder), position);
        }
        if (holder instanceof TextRightViewHolder) {
            setTextRightData(((TextRightViewHolder) holder), position);
        }

        if (holder instanceof ImgLeftViewHolder) {
            setImgLeftData(((ImgLeftViewHolder) holder), position);
        }

        if (holder instanceof ImgRightViewHolder) {
            setImgRightData(((ImgRightViewHolder) holder), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        SingleChatMsgEntity entity = mDataList.get(position);
        int intValue = entity.getType();
        switch (intValue) {
            case TEXT:
                // equals is called on mUserId, so a message with a null sender id goes to the
                // left. Example: with mUserId "42", a type-1 message from "42" returns TEXT_RIGHT
                // (7), and one from "7" returns TEXT_LEFT (6).
                if (mUserId.equals(entity.getFromId())) {
                    return TEXT_RIGHT;
                } else {
                    return TEXT_LEFT;
                }
            case IMG:
                if (mUserId.equals(entity.getFromId())) {
                    return IMG_RIGHT;
                } else {
                    return IMG_LEFT;
                }
            case AUDIO:
                if (mUserId.equals(entity.getFromId())) {
                    return AUDIO_RIGHT;
                } else {
                    return AUDIO_LEFT;
                }
            case VIDEO:
                if (mUserId.equals(entity.getFromId())) {
                    return VIDEO_RIGHT;
                } else {
                    return VIDEO_LEFT;
                }
            default:
                return OTHER;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Appends at the end and notifies only that one insertion; already bound rows are not rebound.
     */
    public void addMessage(SingleChatMsgEntity singleMessage) {
        mDataList.add(singleMessage);
        // After the add, the new element sits at index size-1; with 3 items before the call, index
        // 3 is notified.
        notifyItemInserted(getItemCount() - 1);
    }

    private static class OtherViewHolder extends RecyclerView.ViewHolder {
        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the avatar, text and time views of the left text layout so binding skips repeated
     * lookups.
     */
    private static class TextLeftViewHolder extends RecyclerView.ViewHolder {
        private ImageView mLeftHeadImg;
        private TextView mLeftContent;
        private TextView mLeftMsgTime;

        public TextLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            mLeftHeadImg = itemView.findViewById(R.id.item_left_chat_head);
            mLeftContent = itemView.findViewById(R.id.item_left_chat_content);
            mLeftMsgTime = itemView.findViewById(R.id.item_left_chat_time);
        }
    }

    private static class TextRightViewHolder extends RecyclerView.ViewHolder {
        private ImageView mRightHeadImg;
        private TextView mRightContent;
        private TextView mRightMsgTime;

        public TextRightViewHolder(@NonNull View itemView) {
            super(itemView);

            mRightHeadImg = itemView.findViewById(R.id.item_right_chat_head);
            mRightContent = itemView.findViewById(R.id.item_right_chat_content);
            mRightMsgTime = itemView.findViewById(R.id.item_right_chat_time);
        }
    }

    private static class ImgRightViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvRightImgTime;
        private ImageView mIvRightChatHead;
        private ImageView mIvRightChatContent;

        public ImgRightViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvRightImgTime = itemView.findViewById(R.id.item_right_chat_img_time);
            mIvRightChatHead = itemView.findViewById(R.id.item_right_chat_img_head);
            mIvRightChatContent = itemView.findViewById(R.id.item_right_chat_img_content);
        }
    }

    private static class ImgLeftViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvLeftImgTime;
        private ImageView mIvLeftChatHead;
        private ImageView mIvLeftChatContent;

        public ImgLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvLeftImgTime = itemView.findViewById(R.id.item_left_chat_img_time);
            mIvLeftChatHead = itemView.findViewById(R.id.item_left_chat_img_head);
            mIvLeftChatContent = itemView.findViewById(R.id.item_left_chat_img_content);
        }
    }

    /**
     * Binds a received text message: content, the sender's avatar from the entity, the time
     * header, an avatar tap that opens the sender's profile, and a long press that goes to the
     * listener.
     */
    private void setTextLeftData(TextLeftViewHolder holder, int position) {
        SingleChatMsgEntity model = mDataList.get(position);
        if (model == null) {
            return;
        }
        // A null or empty message is set as "" so a recycled view never keeps the previous row's
        // text.
        holder.mLeftContent.setText(TextUtils.isEmpty(model.getMsg()) ? "" : model.getMsg());

        ImageUtil.displayHead(mContext, model.getFromFaceImg(), holder.mLeftHeadImg);

        //setTime
        int last_position = position - 1;
        // The time header appears on the first row and wherever more than 5 minutes (5*60*1000 =
        // 300000 ms) separate this message from the one above. Example: timestamps 1000000 then
        // 1400000 give a gap of 400000, so the time is shown; 1000000 then 1300000 give exactly
        // 300000, which is not greater, so it is hidden.
        if (last_position >= 0) {
            SingleChatMsgEntity lastModel = mDataList.get(last_position);
            long offTime = model.getTimestamp() - lastModel.getTimestamp();
            if (offTime > 5 * 60 * 1000) {
                holder.mLeftMsgTime.setVisibility(View.VISIBLE);
                holder.mLeftMsgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                // The view must be set to GONE explicitly, because a recycled holder may still be
                // VISIBLE from an earlier row.
                holder.mLeftMsgTime.setVisibility(View.GONE);
            }
        } else {
            // The first row has no previous message to compare with, so its time is always shown.
            holder.mLeftMsgTime.setVisibility(View.VISIBLE);
            holder.mLeftMsgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }

        //set listener
        holder.mLeftHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and captures this row's model, so it
                // opens the profile of the sender currently shown.
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class)
                        .putExtra("userId", model.getFromId()));
            }
        });

        // Returning false leaves the long press unconsumed, so the view's own long-press handling
        // still runs after the listener.
        holder.mLeftContent.setOnLongClickListener(v -> {
            mListener.onItemLongClick(model);
            return false;
        });
    }

    /**
     * Same steps as setTextLeftData, except the avatar comes from mUserHead instead of the entity.
     */
    private void setTextRightData(TextRightViewHolder holder, int position) {
        SingleChatMsgEntity model = mDataList.get(position);
        if (model == null) {
            return;
        }
        holder.mRightContent.setText(TextUtils.isEmpty(model.getMsg()) ? "" : model.getMsg());

        ImageUtil.displayHead(mContext, mUserHead, holder.mRightHeadImg);

        //setTime
        int last_position = position - 1;
        if (last_position >= 0) {
            SingleChatMsgEntity lastModel = mDataList.get(last_position);
            long offTime = model.getTimestamp() - lastModel.getTimestamp();
            if (offTime > 5 * 60 * 1000) {
                holder.mRightMsgTime.setVisibility(View.VISIBLE);
                holder.mRightMsgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mRightMsgTime.setVisibility(View.GONE);
            }
        } else {
            holder.mRightMsgTime.setVisibility(View.VISIBLE);
            holder.mRightMsgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }

        //set listener
        holder.mRightHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On right-side rows the sender id equals mUserId, so this opens the current
                // user's own profile.
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class)
                        .putExtra("userId", model.getFromId()));
            }
        });

        holder.mRightContent.setOnLongClickListener(v -> {
            mListener.onItemLongClick(model);
            return false;
        });
    }

    /**
     * Binds a received image message; its msg string is the image reference passed both to
     * displayChatContentImg and to onImgItemClick.
     */
    private void setImgLeftData(ImgLeftViewHolder holder, int position) {
        SingleChatMsgEntity model = mDataList.get(position);
        if (model == null) {
            return;
        }
        ImageUtil.displayHead(mContext, model.getFromFaceImg(), holder.mIvLeftChatHead);
        // Loads the image into the content view on every bind, which replaces whatever image a
        // recycled holder showed before.
        ImageUtil.displayChatContentImg(mContext, model.getMsg(), holder.mIvLeftChatContent);

        int last_position = position - 1;
        if (last_position >= 0) {
            SingleChatMsgEntity lastModel = mDataList.get(last_position);
            long offTime = model.getTimestamp() - lastModel.getTimestamp();
            if (offTime > 5 * 60 * 1000) {
                holder.mTvLeftImgTime.setVisibility(View.VISIBLE);
                holder.mTvLeftImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mTvLeftImgTime.setVisibility(View.GONE);
            }
        } else {
            holder.mTvLeftImgTime.setVisibility(View.VISIBLE);
            holder.mTvLeftImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }

        holder.mIvLeftChatHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class)
                        .putExtra("userId", model.getFromId()));
            }
        });

        // A tap passes the image reference to the listener.
        holder.mIvLeftChatContent.setOnClickListener(v -> {
            mListener.onImgItemClick(model.getMsg());
        });
        holder.mIvLeftChatContent.setOnLongClickListener(v -> {
            mListener.onItemLongClick(model);
            // Returning true consumes the long press, so the tap listener above does not also fire
            // for it.
            return true;
        });
    }

    /**
     * Same as setImgLeftData, but the avatar comes from mUserHead and the views come from the
     * right layout.
     */
    private void setImgRightData(ImgRightViewHolder holder, int position) {
        SingleChatMsgEntity model = mDataList.get(position);
        if (model == null) {
            return;
        }
        // Right-side rows always show the locally stored avatar, whatever face image the entity
        // carries.
        ImageUtil.displayHead(mContext, mUserHead, holder.mIvRightChatHead);
        ImageUtil.displayChatContentImg(mContext, model.getMsg(), holder.mIvRightChatContent);

        int last_position = position - 1;
        if (last_position >= 0) {
            SingleChatMsgEntity lastModel = mDataList.get(last_position);
            long offTime = model.getTimestamp() - lastModel.getTimestamp();
            if (offTime > 5 * 60 * 1000) {
                holder.mTvRightImgTime.setVisibility(View.VISIBLE);
                holder.mTvRightImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
            } else {
                holder.mTvRightImgTime.setVisibility(View.GONE);
            }
        } else {
            holder.mTvRightImgTime.setVisibility(View.VISIBLE);
            holder.mTvRightImgTime.setText(DateUtil.getTimeStringAutoShort(new Date(model.getTimestamp()), true));
        }

        holder.mIvRightChatHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class)
                        .putExtra("userId", model.getFromId()));
            }
        });


        // Tapping the user's own image hands its reference to the listener, the same way as
        // received images.
        holder.mIvRightChatContent.setOnClickListener(v -> {
            mListener.onImgItemClick(model.getMsg());
        });
        holder.mIvRightChatContent.setOnLongClickListener(v -> {
            mListener.onItemLongClick(model);
            // As on the left side, consuming the long press keeps it from also counting as a tap.
            return true;
        });
    }
}

/*
 * Shows an array of emoji strings as a grid or list of single-text rows and passes the tapped
 * string to the listener given in the constructor. A null array is treated as empty by
 * getItemCount. Each bind sets a new click listener on the row, so a recycled row reports the
 * string at its current position.
 */
package com.zalnonix.love.mychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;

public class ChatEmojiAdapter extends RecyclerView.Adapter<ChatEmojiAdapter.ViewHolder> {
    private Context mContext;
    private String[] mDataList;

    private OnChatEmojiListener mListener;

    public ChatEmojiAdapter(Context ctx, String[] datas, OnChatEmojiListener listener) {
        this.mContext = ctx;
        this.mDataList = datas;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is skipped for a position past the end of the array, leaving the row as
        // inflated.
        if (position < mDataList.length) {
            String emoji = mDataList[position];
            holder.mTvEmoji.setText(emoji);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured local, not the position, is sent, so the value is fixed when
                    // the row is bound.
                    mListener.onChatEmojiClick(emoji);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvEmoji;

        public ViewHolder(View v) {
            super(v);
            mTvEmoji = v.findViewById(R.id.item_tv__chat_emoji);
        }
    }

    public interface OnChatEmojiListener {
        void onChatEmojiClick(String emoji);
    }
}

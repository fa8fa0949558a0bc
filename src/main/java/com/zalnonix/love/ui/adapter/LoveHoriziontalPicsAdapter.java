/*
 * Shows a list of picture URLs as RecyclerView items, handing each URL and the stored sex to
 * ImageUtil.displayHeader for the item's iv_item_pic view. Item clicks go through the adapter
 * itself: it remembers the RecyclerView it is attached to and turns the clicked view into an
 * adapter position for the OnChildClickListener.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class LoveHoriziontalPicsAdapter extends RecyclerView.Adapter<LoveHoriziontalPicsAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnChildClickListener listener;
    private List<String> list;
    private RecyclerView recyclerView;
    private int layoutId;
    /**
     * Passed unchanged with every picture to ImageUtil.displayHeader.
     */
    private String sex;

    public LoveHoriziontalPicsAdapter(Context context, List<String> list, int layoutId, String sex) {
        this.context = context;
        this.list = list;
        this.sex = sex;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is checked only here, so setOnChildClickListener must be called before
        // items are created; holders built earlier get no click handler.
        View view = View.inflate(context, layoutId, null);
        if (listener != null) {
            view.setOnClickListener(this);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageUtil.displayHeader(context, list.get(position), holder.iv, sex);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item_pic);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Ignores clicks while detached or without a listener. The position can be
     * RecyclerView.NO_POSITION (-1) if the view is no longer bound to an item.
     */
    @Override
    public void onClick(View v) {
        if (this.recyclerView != null && listener != null) {
            int position = this.recyclerView.getChildAdapterPosition(v);
            listener.onChildClick(this.recyclerView, v, position);
        }
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.listener = childClickListener;
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView parent, View view, int position);
    }
}

/*
 * Binds each blocked-user entry to a row: the bound model is set, the avatar is loaded as a
 * circle, and tapping the cancel button passes that entry to the callback given at construction.
 */
package com.zalnonix.love.ui.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalnonix.love.R
import com.zalnonix.love.data.model.BlackList
import com.zalnonix.love.databinding.ItemBlackListBinding
import com.zalnonix.love.util.GlideUtil

class MyBlackListAdapter(dataList: MutableList<BlackList>, val onClickUnit: (BlackList) -> Unit) :
    BaseQuickAdapter<BlackList, MyBlackListAdapter.ViewHolder>(R.layout.item_black_list, dataList) {
    class ViewHolder(view: View) : BaseDataBindingHolder<ItemBlackListBinding>(view)

    override fun convert(holder: ViewHolder, item: BlackList) {
        /**
         * Pending bindings run before the listener is set, so the row shows the new item at once.
         * The listener is set again on every bind, so a recycled row reports its current item.
         */
        holder.dataBinding?.run {
            setModel(item)
            GlideUtil.loadCircleAvatar(item.pic, itemIvUserPic)
            executePendingBindings()
            this.itemTvCancelBlack.setOnClickListener { onClickUnit(item) }
        }
    }

}

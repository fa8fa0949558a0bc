/*
 * Binds a mutable list of strings to a vertical list. Each row's TextView shows one string exactly
 * as given.
 */
package com.zalnonix.love.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonix.love.R

class TextListVerticalAdapter(dataList: MutableList<String>) :
    BaseQuickAdapter<String, TextListVerticalAdapter.ViewHolder>(R.layout.item_text_list_vertical, dataList) {

    override fun convert(holder: ViewHolder, item: String) {
        holder.tvTextView.text = item
    }

    /**
     * Looks up tvText once when the holder is created, so convert only sets the text on reused
     * rows.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tvTextView: TextView = view.findViewById(R.id.tvText)
    }
}

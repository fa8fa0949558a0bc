/*
 * Lists report options as text chips whose look follows each option's isCheck flag. Checked
 * options get white text on a red rounded background, and unchecked ones get dark text on a white
 * background. This adapter only reads isCheck and never changes it.
 */
package com.zalnonix.love.ui.main.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonix.love.R
import com.zalnonix.love.model.SimpleMap

/**
 * The constructor gives the adapter a new mutable copy of dataList. The public dataList and the
 * adapter's list are separate lists, though they hold the same SimpleMap items.
 */
class ReportListAdapter(val dataList: List<SimpleMap>) :
    BaseQuickAdapter<SimpleMap, ReportListAdapter.ViewHolder>(
        R.layout.item_report_new_text,
        dataList.toMutableList()
    ) {

    override fun convert(holder: ViewHolder, item: SimpleMap) {
        holder.tvContent.text = item.value
        // Both branches set the colour and the background, because a recycled row keeps whatever
        // the previous item left on it.
        if (item.isCheck) {
            holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_text_white))
            holder.itemView.background =
                ContextCompat.getDrawable(context, R.drawable.shape_huanxing_bg_red_r19)
        } else {
            holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_text_6x3))
            holder.itemView.background =
                ContextCompat.getDrawable(context, R.drawable.shape_yuajiao_15_white)
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tvContent)
    }
}

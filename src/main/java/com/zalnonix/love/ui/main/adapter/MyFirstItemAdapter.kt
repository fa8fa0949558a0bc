/*
 * Shows a fixed set of local image-and-text entries and turns a tap on one into a screen launch,
 * after a series of checks on global login and identity state. The checks run in order. A user who
 * is not logged in gets a toast and the login screen. A "user" whose type is not "3" gets the VIP
 * screen. A "guest" or "matchmaker" is stopped with only a log. Anyone else gets the like list,
 * with a loveType chosen by row position.
 */
package com.zalnonix.love.ui.main.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalnonix.love.R
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.data.model.LocalImgText
import com.zalnonix.love.databinding.ItemMyFirstItemBinding
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP
import com.zalnonix.love.ui.activity.ActivityLogin
import com.zalnonix.love.ui.activity.ActivityLoveLikeList
import com.zalnonix.love.util.L

class MyFirstItemAdapter(dataList: MutableList<LocalImgText>) :
    BaseQuickAdapter<LocalImgText, MyFirstItemAdapter.ViewHolder>(R.layout.item_my_first_item, dataList) {
    class ViewHolder(view: View) : BaseDataBindingHolder<ItemMyFirstItemBinding>(view)

    override fun convert(holder: ViewHolder, item: LocalImgText) {
        holder.dataBinding?.run {
            setModel(item)
            // imgPic is used as a drawable resource id and is set directly on the image view.
            itemMyFirstPic.setImageResource(item.imgPic)
            executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            if (!GlobalParams.isLogin) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                context.startActivity(Intent(context, ActivityLogin::class.java))
                return@setOnClickListener
            }
            // A "user" whose myType is "3" falls through to the position switch; any other type is
            // sent to the VIP screen.
            if (TextUtils.equals("user", GlobalParams.myIdentify())) {
                if (GlobalParams.myType != "3") {
                    context.startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
                    return@setOnClickListener
                }
            }
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) ||
                TextUtils.equals("matchmaker", GlobalParams.myIdentify())
            ) {
                L.d("identify", "红娘或者嘉宾不能操作")
                return@setOnClickListener
            }
            // Positions map to loveType out of order: 0 gives "2", 1 gives "3", 2 gives "1" and 3
            // gives "4". Any other position does nothing. The position is read at tap time, so it
            // reflects the row's current place.
            when (holder.adapterPosition) {
                0 -> {
                    context.startActivity(Intent(context, ActivityLoveLikeList::class.java).apply {
                        putExtra("loveType", "2")
                    })
                }
                1 -> {
                    context.startActivity(Intent(context, ActivityLoveLikeList::class.java).apply {
                        putExtra("loveType", "3")
                    })
                }
                2 -> {
                    context.startActivity(Intent(context, ActivityLoveLikeList::class.java).apply {
                        putExtra("loveType", "1")
                    })
                }
                3 -> {
                    context.startActivity(Intent(context, ActivityLoveLikeList::class.java).apply {
                        putExtra("loveType", "4")
                    })
                }
            }
        }
    }

}

/*
 * Binds system recommendations through data binding: each row gets its item as the binding model,
 * and the avatar is loaded separately from the relative userPic path. A tap checks login first,
 * then sends an identity of "user" whose myType is not "3" to the VIP screen, and opens the
 * details of item.userId for everyone else.
 */
package com.zalnonix.love.ui.main.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zalnonix.love.R
import com.zalnonix.love.config.API
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.data.model.SystemRecommend
import com.zalnonix.love.databinding.ItemHomeSystemReconmmendBinding
import com.zalnonix.love.ui.activity.ActivityDetailsTa
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP
import com.zalnonix.love.ui.activity.ActivityLogin
import com.zalnonix.love.util.ImageUtil

class HomeSystemRecommendAdapter(dataList: MutableList<SystemRecommend>) :
    BaseQuickAdapter<SystemRecommend, HomeSystemRecommendAdapter.ViewHolder>(
        R.layout.item_home_system_reconmmend,
        dataList
    ) {

    override fun convert(holder: ViewHolder, item: SystemRecommend) {
        val dataBinding: ItemHomeSystemReconmmendBinding? = holder.dataBinding
        // When the row has no binding, nothing is drawn, but the click listener below is still
        // set.
        if (dataBinding != null) {
            dataBinding.model = item
            ImageUtil.displayHeader(
                context,
                API.BASE_URL + item.userPic,
                dataBinding.itemIvUserPic,
                item.userSex
            )
            // Applies the new model now rather than on the next frame, so a recycled row does not
            // briefly show the previous item.
            dataBinding.executePendingBindings()
        }
        // Set again on every bind, so the tap uses the item this row currently shows.
        holder.itemView.setOnClickListener {
            if (GlobalParams.isLogin) {
                // Not-logged-in users never reach this check; they get a toast and the login
                // screen instead.
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && "3" != GlobalParams.myType) {
                    context.startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
                    return@setOnClickListener
                }
                context.startActivity(
                    Intent(
                        context,
                        ActivityDetailsTa::class.java
                    ).putExtra("userId", item.userId)
                )
            } else {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                context.startActivity(Intent(context, ActivityLogin::class.java))
            }
        }
    }

    class ViewHolder(view: View) : BaseDataBindingHolder<ItemHomeSystemReconmmendBinding>(view) {

    }

}

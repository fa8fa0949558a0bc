/*
 * Lists random recommendations in two layouts: positions 0, 5, 10 and so on use the large layout,
 * and under a GridLayoutManager they take two spans. Each row shows the avatar, nickname, job and
 * salary, and the introduction, or "无" when it is blank. A tap sends a logged-out user to login, a
 * logged-in "user" whose myType is not "3" to the VIP screen, and anyone else to the details of
 * item.ID.
 */
package com.zalnonix.love.ui.main.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonix.love.R
import com.zalnonix.love.config.API
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.data.model.RandomRecommend
import com.zalnonix.love.ui.activity.ActivityDetailsTa
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP
import com.zalnonix.love.ui.activity.ActivityLogin
import com.zalnonix.love.util.ImageUtil

class HomeRandomRecommendAdapter(dataList: MutableList<RandomRecommend>) :
    BaseDelegateMultiAdapter<RandomRecommend, HomeRandomRecommendAdapter.ViewHolder>(dataList) {

    /**
     * View-type ids, each tied to its layout by the addItemType calls in init.
     */
    private val NORMAL_PIC = 101
    private val BIG_PIC = 102

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<RandomRecommend>() {
            // Only position decides the type: 0 and 5 get BIG_PIC, while 1 to 4 get NORMAL_PIC.
            override fun getItemType(data: List<RandomRecommend>, position: Int): Int {
                // every fifth item uses the large layout
                if (position % 5 == 0) {
                    return BIG_PIC
                }
                return NORMAL_PIC
            }
        })
        getMultiTypeDelegate()?.addItemType(NORMAL_PIC, R.layout.item_home_random_recommond)
        getMultiTypeDelegate()?.addItemType(BIG_PIC, R.layout.item_home_random_recommond_big)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // Other layout managers keep the default sizing, so large items widen only in a grid.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (getItemViewType(position) == BIG_PIC) {
                        // In a two-column grid this fills the whole row.
                        return 2
                    }
                    return 1
                }
            }
        }
    }

    override fun convert(holder: ViewHolder, item: RandomRecommend) {
        // userPic is appended to API.BASE_URL, and the sex is passed on to the avatar loader.
        ImageUtil.displayHeader(
            context,
            API.BASE_URL + item.userPic,
            holder.getView<ImageView>(R.id.item_random_pic),
            item.userSex
        )
        holder.setText(R.id.item_tv_nick_name, item.nickName)
        holder.setText(R.id.item_tv_job_and_salary, item.jobAndSalary)
        holder.setText(
            R.id.item_tv_content,
            if (item.introduction.isBlank()) "无" else item.introduction
        )
        // Set again on every bind, so a recycled row acts on the item it now shows.
        holder.itemView.setOnClickListener {
            if (GlobalParams.isLogin) {
                // Checked only after login: identity "user" with myType other than "3" goes to the
                // VIP screen instead of the details.
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && "3" != GlobalParams.myType) {
                    context.startActivity(Intent(context, ActivityJudgeAloneVIP::class.java))
                    return@setOnClickListener
                }
                context.startActivity(
                    Intent(
                        context,
                        ActivityDetailsTa::class.java
                    ).putExtra("userId", item.ID)
                )
            } else {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                context.startActivity(Intent(context, ActivityLogin::class.java))
            }
        }
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {

    }

}

/*
 * Base for banner adapters that inflates item_banner_img for every page and exposes its image view
 * through ViewHolder, leaving the binding of each item to subclasses. setBannerData swaps the
 * contents of the list handed to the banner library.
 */
package com.zalnonix.love.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalnonix.love.R

abstract class BannerAdapter<T>(private val context: Context, private val dataList: MutableList<T>) :
    com.youth.banner.adapter.BannerAdapter<T, BannerAdapter.ViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_banner_img, parent, false)
        return ViewHolder(view)
    }


    /**
     * The list is changed in place, so the banner sees new data without a new adapter. Passing
     * this adapter's own list empties it, because clear runs before addAll.
     */
    fun setBannerData(list: List<T>) {
        this.dataList.clear()
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivBanner: ImageView = view.findViewById(R.id.item_iv_banner)
    }

}

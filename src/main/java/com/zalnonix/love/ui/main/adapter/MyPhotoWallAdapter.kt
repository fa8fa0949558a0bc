/*
 * Fills each photo-wall cell with the image at the entry's URL, using the avatar loader. The
 * holder finds its image view once, when it is created, so each bind only sets the picture.
 */
package com.zalnonix.love.ui.main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonix.love.R
import com.zalnonix.love.data.model.PhotoWall
import com.zalnonix.love.util.GlideUtil

class MyPhotoWallAdapter(dataList: MutableList<PhotoWall>) :
    BaseQuickAdapter<PhotoWall, MyPhotoWallAdapter.ViewHolder>(R.layout.item_my_photo_wall, dataList) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val ivPhoto: ImageView = view.findViewById(R.id.item_my_photo)
    }

    override fun convert(holder: ViewHolder, item: PhotoWall) {
        GlideUtil.loadUserAvatar(item.photoUrl, holder.ivPhoto)
    }

}

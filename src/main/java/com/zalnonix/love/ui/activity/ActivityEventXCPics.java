/*
 * Reads the picture url list from the intent, shows it in a grid through CommonAdapter, and hands
 * the same list and the tapped position to ActivityPicPreview.start, which uses the urls as full
 * addresses.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.adapter.BaseViewHolder;
import com.zalnonix.love.ui.adapter.CommonAdapter;
import com.zalnonix.love.util.ImageUtil;

import java.util.ArrayList;

/**
 * 活动现场图片: a grid of the extra "xcPics" (full picture urls); a tap opens the preview at that
 * picture. Without pictures an empty hint shows.
 */
public class ActivityEventXCPics extends BaseActivity {

    private ArrayList<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_xc_pics);
        initTitleBar("活动现场");
        // A missing extra becomes an empty list, so the empty hint, the adapter and the click
        // handler never see null.
        pics = getIntent().getStringArrayListExtra("xcPics");
        if (pics == null) {
            pics = new ArrayList<>();
        }
        findViewById(R.id.tv_empty).setVisibility(pics.isEmpty() ? View.VISIBLE : View.GONE);
        GridView gv = findViewById(R.id.gv);
        gv.setAdapter(new CommonAdapter<String>(context, pics, R.layout.item_xc_pic) {
            @Override
            public void init(BaseViewHolder holder, String url, int position) {
                // Each grid cell loads its url with the event-background image style of ImageUtil.
                ImageUtil.displayEventBg(mContext, url, (ImageView) holder.getView(R.id.iv));
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the grid shows; the empty string is passed on
                // as the preview's sex, which picks its placeholder.
                ActivityPicPreview.start(context, pics, position, "");
            }
        });
    }
}

package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.PicBean;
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
        ((TextView) findViewById(R.id.tv_title)).setText("活动现场");
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pics = getIntent().getStringArrayListExtra("xcPics");
        if (pics == null) {
            pics = new ArrayList<>();
        }
        findViewById(R.id.tv_empty).setVisibility(pics.isEmpty() ? View.VISIBLE : View.GONE);
        GridView gv = findViewById(R.id.gv);
        gv.setAdapter(new CommonAdapter<String>(context, pics, R.layout.item_xc_pic) {
            @Override
            public void init(BaseViewHolder holder, String url, int position) {
                ImageUtil.displayEventBg(mContext, url, (ImageView) holder.getView(R.id.iv));
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<PicBean> data = new ArrayList<>();
                for (String url : pics) {
                    data.add(new PicBean("", url, 0, ""));
                }
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("data", data);
                bundle.putBoolean("showPraise", false);
                bundle.putBoolean("fullUrl", true);
                bundle.putString("sex", "");
                startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));
            }
        });
    }
}

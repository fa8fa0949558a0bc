/*
 * Collects a text, up to MAX_PICS local picture paths and an optional address, then sends them as
 * one request. The path list belongs to this screen and is shared by reference with the grid
 * adapter, so every change to it is followed by notifyDataSetChanged. Picture picking and place
 * picking both return through onActivityResult, where their request codes tell them apart. publish
 * reads the collected state only when the right title button is tapped.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.CircleBean;
import com.zalnonix.love.ui.adapter.MyPublishCircleAdapter;
import com.zalnonix.love.ui.widget.MyGridView;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.PicSelectorUtils;
import com.zalnonix.love.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布动态: text, up to 9 pictures and an optional place picked on the map. The post goes up as
 * one multipart request (pictures as file0, file1, ...); on success a CircleBean is posted so the
 * circle lists reload, and the screen closes.
 */
public class ActivityPublishCircle extends BaseActivity implements View.OnClickListener {

    /**
     * Cap on pictures per post; the picker is asked only for what is left below it.
     */
    private static final int MAX_PICS = 9;
    /**
     * Request codes that onActivityResult uses to tell the picture result from the place result.
     */
    private static final int CODE_PICS = 201;
    private static final int CODE_LOCATION = 202;

    private EditText etContent;
    private TextView tvLocation;
    /**
     * Paths of the chosen pictures in display and upload order; the adapter holds this same list
     * instance.
     */
    private final ArrayList<String> list = new ArrayList<>();
    private MyPublishCircleAdapter adapter;
    /**
     * Stays empty until a place is picked, and is sent as the empty string in that case.
     */
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_circle);
        initTitleBar("发布动态");
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("发布");
        etContent = findViewById(R.id.et_content);
        tvLocation = findViewById(R.id.tv_location);
        findViewById(R.id.rl_right_text).setOnClickListener(this);
        findViewById(R.id.rl_location).setOnClickListener(this);

        MyGridView gridView = findViewById(R.id.gridView);
        adapter = new MyPublishCircleAdapter(context, list);
        gridView.setAdapter(adapter);
        adapter.setListener(new MyPublishCircleAdapter.OnPublishCircleListener() {
            @Override
            public void onRootClick(int position) {
                // A position equal to the list size is the cell after the last picture, so it
                // opens the picker; e.g. with 3 pictures chosen it asks for at most 9 - 3 = 6
                // more.
                if (position == list.size()) {
                    if (list.size() >= MAX_PICS) {
                        Toast.makeText(context, "最多选择" + MAX_PICS + "张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        PicSelectorUtils.select(ActivityPublishCircle.this, MAX_PICS - list.size(), CODE_PICS);
                    }
                } else {
                    // Any other position previews the chosen pictures starting at the tapped one,
                    // passing the stored my_sex value or an empty string when none is stored.
                    ActivityPicPreview.start(context, list, position, SPUtils.getString(MyApplication.getInstance, "my_sex", ""));
                }
            }

            @Override
            public void onDelClick(int position) {
                // Ignores positions past the end, such as the cell after the last picture.
                if (position < list.size()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_location:
                startActivityForResult(new Intent(context, ActivitySelectLocation.class), CODE_LOCATION);
                break;
            case R.id.rl_right_text:
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture result is taken whenever data is present, and new paths are appended to
        // those already chosen, so several picks add up.
        if (requestCode == CODE_PICS && data != null) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                // Prefers the compressed file when the picker produced one.
                list.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == CODE_LOCATION && resultCode == RESULT_OK && data != null) {
            address = data.getStringExtra("address");
            tvLocation.setText(address);
        }
    }

    private void publish() {
        String content = etContent.getText().toString().trim();
        // Content is trimmed, so text made only of spaces counts as empty; the post is refused
        // only when both the text and the picture list are empty.
        if (TextUtils.isEmpty(content) && list.isEmpty()) {
            Toast.makeText(context, "请输入内容或选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("content", content);
        params.put("address", address);
        // Each picture becomes its own multipart part named by index, e.g. three pictures go up as
        // file0, file1 and file2.
        for (int i = 0; i < list.size(); i++) {
            params.put("file" + i, new File(list.get(i)));
        }
        showProgressDialog(context, "发布中", false);
        // The event carries a freshly constructed CircleBean with none of this post's fields set.
        submitAndFinish(OkGo.post(API.CIRCLE.PUBLISH).params(params).isMultipart(true), "网络异常,请稍后重试",
                () -> EventBus.getDefault().post(new CircleBean()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity once the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}

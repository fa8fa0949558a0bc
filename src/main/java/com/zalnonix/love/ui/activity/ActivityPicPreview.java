/*
 * start wraps plain url strings into PicBean objects and packs them with the index into a Bundle;
 * onCreate unpacks that Bundle, feeds the PicBean list to a PagerAdapter that builds one PhotoView
 * per page, and clamps the starting index. refresh keeps the page counter, the praise count and
 * the heart in step with the page shown, and runs on page changes and after a successful praise.
 * praise posts the picture id and, on errNum 200, updates that PicBean in place and posts a
 * RefreshMyDataEvent.
 */
package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.luck.picture.lib.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 图片预览: swipes through the pictures of the extra "bundle": "data" (ArrayList of PicBean),
 * starting at "index"; paths are relative to API.BASE_URL unless "fullUrl" is true (local files).
 * "sex" picks the placeholder. With "showPraise" the picture's praise count shows, and a tap on
 * the heart praises a picture not yet praised.
 */
public class ActivityPicPreview extends BaseActivity {

    /**
     * Replaced by the list from the bundle; praise changes its entries in place, so counts stay
     * right when swiping back to a page.
     */
    private List<PicBean> list = new ArrayList<>();
    private TextView tvIndex, tvPraise;
    private ImageView ivPraise;
    private ViewPager vp;

    /**
     * Opens the preview of local files or full urls at index, without praise.
     */
    public static void start(Context context, List<String> urls, int index, String sex) {
        // Each PicBean gets only the url, an empty id and 0 praises, so praise returns before
        // sending anything for these pictures.
        ArrayList<PicBean> data = new ArrayList<>();
        for (String url : urls) {
            data.add(new PicBean("", url, 0, ""));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("data", data);
        // The urls are used as they are, without the API.BASE_URL prefix; showPraise is left
        // unset, so the heart stays hidden.
        bundle.putBoolean("fullUrl", true);
        bundle.putString("sex", sex);
        context.startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_preview);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle or its data list there is nothing to show, so the screen closes
        // before any view is set up.
        if (bundle == null || bundle.getSerializable("data") == null) {
            finish();
            return;
        }
        list = (List<PicBean>) bundle.getSerializable("data");
        // Missing keys mean relative paths and no praise row.
        final boolean fullUrl = bundle.getBoolean("fullUrl", false);
        final String sex = bundle.getString("sex");
        boolean showPraise = bundle.getBoolean("showPraise", false);

        tvIndex = findViewById(R.id.tv_index);
        tvPraise = findViewById(R.id.tv_praise);
        ivPraise = findViewById(R.id.iv_praise);
        findViewById(R.id.ll_praise).setVisibility(showPraise ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vp is assigned below, but this listener only runs on a tap, after onCreate has
                // finished.
                praise(list.get(vp.getCurrentItem()));
            }
        });

        vp = findViewById(R.id.vp);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its PhotoView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(context);
                String url = list.get(position).getIconUrl();
                // Relative paths get the base url in front, e.g. "p/1.jpg" loads API.BASE_URL +
                // "p/1.jpg".
                ImageUtil.displayBigHeaderPreview(context, fullUrl ? url : API.BASE_URL + url, photoView, sex);
                // The page view is added to the container before it is returned; destroyItem
                // removes that same view.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh(position);
            }
        });
        // Clamps the requested index into the list: with 3 pictures, 5 gives 2 and -1 gives 0; an
        // empty list gives 0 through max(0, -1).
        int index = Math.max(0, Math.min(bundle.getInt("index"), list.size() - 1));
        vp.setCurrentItem(index);
        // For index 0 the page does not change, so no page-change callback fills the labels; this
        // call covers that case.
        refresh(index);
    }

    private void refresh(int position) {
        // Guards the empty list, where the clamped index 0 has no entry.
        if (list.isEmpty()) {
            return;
        }
        // Shown one-based: position 0 of 4 pictures reads "1/4".
        tvIndex.setText((position + 1) + "/" + list.size());
        PicBean pic = list.get(position);
        tvPraise.setText(String.valueOf(pic.getPraiseCount()));
        // The heart is red only when zanFlag equals PicBean.YIZAN; any other value, including
        // null, shows grey.
        ivPraise.setImageResource(PicBean.YIZAN.equals(pic.getZanFlag()) ? R.mipmap.icon_circle_list_love_red : R.mipmap.icon_circle_list_love_gray);
    }

    private void praise(final PicBean pic) {
        // A picture already praised is not sent again.
        if (PicBean.YIZAN.equals(pic.getZanFlag())) {
            Toast.makeText(context, "已赞过了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pictures without an id, such as those built by start, are skipped without a message.
        if (TextUtils.isEmpty(pic.getId())) {
            return;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("picId", pic.getId());
        // Tagged with this activity so that onDestroy can cancel it.
        OkGo.post(API.UserInfo.PIC_PRAISE).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    String json = Des3.decode(s);
                    L.d("ActivityPicPreview", "点赞" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("errNum") == 200) {
                        // The server is not asked for the new count; the local PicBean is marked
                        // and counted up by one, e.g. 7 becomes 8.
                        pic.setZanFlag(PicBean.YIZAN);
                        pic.setPraiseCount(pic.getPraiseCount() + 1);
                        // Refreshes the page now shown, which can differ from the praised one if
                        // the user swiped meanwhile; the praised bean keeps its new values for
                        // when it is shown again.
                        refresh(vp.getCurrentItem());
                        EventBus.getDefault().post(new RefreshMyDataEvent());
                    } else {
                        Toast.makeText(context, jsonObject.optString("retMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures leave the PicBean unchanged, so the heart can be tapped again.
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

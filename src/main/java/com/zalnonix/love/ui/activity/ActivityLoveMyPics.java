/*
 * Shows the user's own photo album in a grid and lets them add, preview and delete photos through
 * the server. initData fetches the photo list into tempList, and dealPics copies it into list, a
 * fixed grid of one add slot plus twenty placeholder slots, then rebuilds the adapter. The
 * isMyPicView flag picks between two modes: album mode, where the grid shows list and taps open
 * the picker or a preview, and edit mode, where the grid shows tempList and taps toggle selection.
 * A successful upload or deletion posts RefreshMyDataEvent and calls initData again, so the grid
 * is rebuilt from fresh server data.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LovePic;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.ui.adapter.LoverMyPicAdapter;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.PicSelectorUtils;
import com.zalnonix.love.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityLoveMyPics extends BaseActivity
{

    /**
     * Request code passed to the picture selector; onActivityResult acts only on results carrying
     * this code.
     */
    private static final int CROP_PIC = 10086;

    //title
    @BindView(R.id.tv_right)
    TextView tvDelSave;

    /**
     * The title switches between the album and edit-mode headings as isMyPicView changes.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Right header button, handled by onClick; its label tvDelSave reads delete in album mode and
     * confirm in edit mode.
     */
    @BindView(R.id.rl_right_text)
    RelativeLayout rlRightText;

    //pic

    private boolean isMyPicView = true;

    /**
     * Grid model for album mode. Index 0 is the type-0 slot that opens the picker, and indexes 1
     * to 20 hold either fetched photos (type 1) or type-2 placeholders. resetData leaves it at 21
     * entries, and dealPics only swaps entries in place.
     */
    private List<LovePic> list;
    /**
     * Photos parsed from the last successful fetch, in server order. It backs the edit-mode grid,
     * the preview data and the 20-photo limit.
     */
    private List<LovePic> tempList;

    /**
     * A new adapter replaces this one on every mode switch or reload; only selection toggles
     * update it in place.
     */
    private LoverMyPicAdapter adapter;

    private String picPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_my_pics);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, so pending fetch, upload and delete
        // requests are dropped when the screen goes away.
        OkGo.getInstance().cancelTag(this);

    }

    private void initView()
    {
        tvTitle.setText("我的相册");
        rlRightText.setVisibility(View.VISIBLE);

        tvDelSave.setText("删除");
        initContent();
    }

    private void initContent()
    {
        list = new ArrayList<>();
        tempList = new ArrayList<>();
        // resetData runs before the adapter is created, so the first grid shows the add slot and
        // placeholders while the fetch is pending.
        resetData();
        adapter = new LoverMyPicAdapter(context, list, isMyPicView);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(onItemClickListener);
    }

    private void resetData()
    {
        list.clear();
        // Type 0 at index 0 is the slot that onItemClick treats as the add button.
        LovePic baseLovePic = new LovePic(0, "", "", "", "", "", "");
        list.add(baseLovePic);

        // Twenty placeholders match the 20-photo limit in choosePicPop, giving 21 grid entries in
        // all.
        for (int i = 0; i < 20; i++)
        {
            LovePic baseLovePic2 = new LovePic(2, "", "", "", "", "", "");
            list.add(baseLovePic2);
        }
    }


    private void initData()
    {
        MyHttpParams params = new MyHttpParams();

        // Tagged with the activity so onDestroy can cancel it.
        PostRequest request = OkGo.post(API.UserInfo.MY_DATA_PAGE).tag(this)
                .params(params);

        request.execute(new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                dismissProgressDialog();
                try
                {
                    // The response body is decoded with Des3.decode before JSON parsing; upload,
                    // by contrast, parses its response directly.
                    String data = Des3.decode(s);
                    L.d("ActivityLoveMyPics", "获取个人详情,相册" + data);
                    JSONObject object = new JSONObject(data);
                    int errNum = object.optInt("errNum");
                    String retMsg = object.optString("retMsg");

                    // Only errNum 200 counts as success. Any other value shows the server's retMsg
                    // and leaves the grid as it was.
                    if (errNum == 200)
                    {
                        JSONObject dataObj = object.optJSONObject("retData");
                        JSONArray array = dataObj.optJSONArray("pics");
                        // Cleared first so a reload replaces the list rather than appending to it.
                        // A missing retData or pics array throws and lands in the catch below.
                        tempList.clear();
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject itemObj = array.optJSONObject(i);

                            String state = itemObj.optString("STATE");
                            String id = itemObj.optString("ID");
                            String zan = itemObj.optString("PICZAN");
                            String url = itemObj.optString("PICPATH");
                            itemObj.optString("USERID");
                            String isPraised = itemObj.optString("ZANFLAG");
                            // Type 1 marks a fetched photo, as opposed to the type-0 add slot and
                            // the type-2 placeholders.
                            LovePic bean = new LovePic(1, url, state, zan, isPraised, id, "");
                            tempList.add(bean);
                        }
                        dealPics();

                    } else
                    {
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            L.d("ActivityLoveMyPics", "位置=" + position);
            // In album mode, positions map onto list, whose index 0 is the add slot; in edit mode
            // they map straight onto tempList.
            if (isMyPicView)
            {
                if (position == 0)
                {
                    choosePicPop();
                } else if (position <= tempList.size())
                {
                    Intent intent = new Intent(context, ActivityPicPreview.class);
                    ArrayList<PicBean> picList = new ArrayList<>();
                    //用于预览
                    for (LovePic lovePic : tempList)
                    {
                        PicBean picBean = new PicBean(lovePic.getId(), lovePic.getUrl(), Integer.valueOf(lovePic.getZan()), lovePic.getZanFlag());
                        picList.add(picBean);
                    }
                    // The preview receives the full photo list and a zero-based start index, with
                    // praise display enabled and the stored my_sex preference.
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", position - 1);
                    bundle.putSerializable("data", picList);
                    bundle.putSerializable("showPraise", true);
                    bundle.putString("sex", SPUtils.getString(MyApplication.getInstance, "my_sex", ""));
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else
                {
                    choosePicPop();
                }
            } else
            {
                // The edit-mode adapter is built over tempList, so position indexes it directly
                // with no add-slot offset.
                if (tempList.get(position).isSelected())
                {
                    tempList.get(position).setSelected(false);
                } else
                {
                    tempList.get(position).setSelected(true);
                }
                // The selection flag lives on the LovePic objects shared with the adapter, so a
                // refresh of the same adapter is enough here.
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void choosePicPop()
    {
        // Caps the album at 20 photos, matching the placeholder count. Taps on both the add slot
        // and the placeholders come through here.
        if (tempList.size() >= 20)
        {
            Toast.makeText(context, "用户最多能上传20张照片~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result returns to onActivityResult under CROP_PIC.
        PicSelectorUtils.select(this, CROP_PIC);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CROP_PIC)
        {
            try
            {
                // Only the first chosen item is used, and only when it has a compressed path;
                // otherwise nothing is uploaded. An empty result makes get(0) throw, and the catch
                // reports that as a cancelled upload.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.get(0).isCompressed())
                {
                    String path = list.get(0).getCompressPath();

                    File oldPic = new File(path);
                    upload(oldPic);
                }
            } catch (Exception e)
            {
                Toast.makeText(context, "取消上传图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void upload(File file)
    {

        showProgressDialog(context, "上传中");

        MyHttpParams params = new MyHttpParams();
        // Sent as a multipart part named file0.
        params.put("file0", file);

        PostRequest request = OkGo.post(API.LOGIN.UPLOAD_MY_PIC2).tag(this)
                .isMultipart(true)
                .params(params);
        request.execute(new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                dismissProgressDialog();
                try
                {
                    L.d("ActivityLoveMyPics", "上传图片" + s);
                    JSONObject object = new JSONObject(s);
                    int errNum = object.optInt("errNum");
                    String retMsg = object.optString("retMsg");
                    if (errNum == 200)
                    {
                        //刷新头像界面 顺便刷新数据
                        EventBus.getDefault().post(new RefreshMyDataEvent());
                        // After a successful upload, the event tells subscribers to refresh their
                        // own data, and initData reloads this grid from the server.
                        initData();
                    } else
                    {
                        dismissProgressDialog();
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void dealPics()
    {
        // Rebuilds from scratch: resetData restores the add slot and 20 placeholders, and an
        // adapter is set at once so an empty album still shows them.
        resetData();
        adapter = new LoverMyPicAdapter(context, list, isMyPicView);
        gridview.setAdapter(adapter);
        if (tempList.size() == 0)
        {
            return;
        }
        for (int i = 0; i < tempList.size(); i++)
        {
            // Each photo replaces the placeholder at the same grid index. With 2 photos, list
            // becomes the add slot, photo 0, photo 1, then 18 placeholders, still 21 entries.
            list.remove(i + 1);
            list.add(i + 1, tempList.get(i));
        }
        // A fresh adapter is created with the current mode flag. After a deletion, the delete
        // callback has already set album mode.
        adapter = new LoverMyPicAdapter(context, list, isMyPicView);
        gridview.setAdapter(adapter);
        L.d("ActivityLoveMyPics刷新界面", "list:" + list);
        L.d("ActivityLoveMyPics刷新界面", "isMyPicView:" + isMyPicView);
    }

    @OnClick({R.id.rl_left, R.id.rl_right_text})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_left:
                // The back button first leaves edit mode and returns to the album grid; it closes
                // the screen only from album mode.
                if (isMyPicView)
                {
                    finish();
                } else
                {
                    isMyPicView = true;
                    tvTitle.setText("我的相册");
                    tvDelSave.setText("删除");
                    adapter = new LoverMyPicAdapter(context, list, isMyPicView);
                    gridview.setAdapter(adapter);
                    // Drops selections so that a later return to edit mode starts with nothing
                    // marked.
                    clearDelState();
                }

                break;
            case R.id.rl_right_text:
                if (isMyPicView)
                {
                    // Edit mode needs at least one fetched photo.
                    if (tempList.size() == 0)
                    {
                        Toast.makeText(context, "请先上传图片", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        isMyPicView = false;
                        tvTitle.setText("编辑相册");
                        tvDelSave.setText("确定");
                        // Edit mode shows only tempList, without the add slot or the placeholders.
                        adapter = new LoverMyPicAdapter(context, tempList, isMyPicView);
                        gridview.setAdapter(adapter);
                        gridview.setOnItemClickListener(onItemClickListener);
                        clearDelState();
                    }
                } else
                {
                    // delSelectedPics reads the selections synchronously into its id string before
                    // sending the request, so clearing them right afterwards does not change what
                    // is deleted.
                    delSelectedPics();
                    clearDelState();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void delSelectedPics()
    {
        if (tempList.size() > 0)
        {
            // Comma-joined ids of the selected photos, such as "5,9" for ids 5 and 9; nothing is
            // sent when none are selected.
            String ids = "";
            for (int i = 0; i < tempList.size(); i++)
            {
                LovePic bean = tempList.get(i);
                if (bean.isSelected())
                {
                    if (!TextUtils.isEmpty(ids))
                    {
                        ids += ",";
                    }
                    ids += bean.getId();
                }
            }
            L.d("ActivityLoveMyPics  删除的id=  ", ids);
            if (!TextUtils.isEmpty(ids))
            {
                //调接口删除
                MyHttpParams params = new MyHttpParams();
                params.put("id", ids);

                // Tagged with the activity for cancellation in onDestroy; the response is decoded
                // with Des3.decode, like the fetch.
                PostRequest request = OkGo.post(API.LOGIN.DEL_MY_PIC)
                        .params(params).tag(this);
                request.execute(new StringCallback()
                {
                    @Override
                    public void onSuccess(String s, Call call, Response response)
                    {
                        dismissProgressDialog();
                        try
                        {
                            String data = Des3.decode(s);
                            L.d("ActivityLoveMyPics", "删除图片" + data);
                            JSONObject object = new JSONObject(data);
                            int errNum = object.optInt("errNum");
                            String retMsg = object.optString("retMsg");

                            if (errNum == 200)
                            {
                                //刷新
                                isMyPicView = true;
                                // Album mode is restored before initData, so dealPics rebuilds the
                                // adapter over list rather than tempList.
                                tvTitle.setText("我的相册");
                                tvDelSave.setText("删除");
                                //刷新头像界面 顺便刷新数据
                                EventBus.getDefault().post(new RefreshMyDataEvent());
                                initData();
                            } else
                            {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e)
                    {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }


    }

    /**
     * Unselects every fetched photo; it runs on each mode change and after a deletion is
     * submitted.
     */
    private void clearDelState()
    {
        if (tempList.size() > 0)
        {
            for (int i = 0; i < tempList.size(); i++)
            {
                LovePic bean = tempList.get(i);
                if (bean.isSelected())
                {
                    bean.setSelected(false);
                }
            }
        }
    }
}

/*
 * Loads the gift catalogue into two parallel lists: the LoveGift beans for GiftShopAdapter and
 * their raw ids, which the grid click reads by position after a confirmation dialog. The give
 * request posts the receiver, the gift id and a count of one through submitAndFinish, with posting
 * a RefreshMyDataEvent on the EventBus as its follow-up action. The catalogue request is tagged
 * with this activity and cancelled in onDestroy.
 */
package com.zalnonix.love.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoveGift;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.adapter.GiftShopAdapter;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼物商店: the gift catalogue; a tap on a gift, once confirmed, gives it to the extra "user"
 * (its userId and nickname are used). The receiver's gift lists and charm change, so a
 * RefreshMyDataEvent follows a gift.
 */
public class ActivityGiftShop extends BaseActivity {

    private User user;
    /**
     * Shared with the adapter, so it is refilled in place and never replaced.
     */
    private final List<LoveGift> list = new ArrayList<>();
    // the catalogue's gift ids, by the same position as list
    private final List<String> ids = new ArrayList<>();
    private GiftShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_shop);
        user = (User) getIntent().getSerializableExtra("user");
        // Without a receiver there is nobody to give to, so the screen closes before any view or
        // request is set up.
        if (user == null) {
            finish();
            return;
        }
        initTitleBar("礼物商店");
        ((TextView) findViewById(R.id.tv_gift_to)).setText("送给：" + (user.getNickname() == null ? "" : user.getNickname()));
        GridView gv = findViewById(R.id.gv);
        adapter = new GiftShopAdapter(context, list, R.layout.item_gift_shop);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context)
                        .setMessage("确定送出礼物“" + list.get(position).getName() + "”吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("赠送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                give(ids.get(position));
                            }
                        })
                        .show();
            }
        });
        getData();
    }

    private void getData() {
        showProgressDialog(context, "");
        // Tagged with this activity so that onDestroy can cancel it.
        OkGo.post(API.GIFTS.GIFT_LIST).tag(this).params(new MyHttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    // The response body is Des3-encoded; decoding and JSON errors are caught and
                    // only printed.
                    String json = Des3.decode(s);
                    L.d("ActivityGiftShop", "礼物列表" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Any errNum other than 200 shows the server's retMsg and returns before the
                    // lists are cleared, so the old catalogue stays.
                    if (jsonObject.optInt("errNum") != 200) {
                        Toast.makeText(context, jsonObject.optString("retMsg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray array = jsonObject.optJSONArray("retData");
                    Gson gson = new Gson();
                    list.clear();
                    ids.clear();
                    // A missing retData array leaves both lists empty; each entry adds to list and
                    // ids at the same index, e.g. the third gift is list.get(2) with its id at
                    // ids.get(2).
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        list.add(gson.fromJson(item.toString(), LoveGift.class));
                        ids.add(item.optString("id"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void give(String giftId) {
        MyHttpParams params = new MyHttpParams();
        // The receiver is the user from the extra, already checked for null in onCreate.
        params.put("receiverId", user.getUserId());
        params.put("giftId", giftId);
        // One gift per tap.
        params.put("giftNum", "1");
        showProgressDialog(context, "");
        submitAndFinish(OkGo.post(API.GIFTS.GIVE_GIFT).params(params), "网络异常,请稍后重试",
                () -> EventBus.getDefault().post(new RefreshMyDataEvent()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

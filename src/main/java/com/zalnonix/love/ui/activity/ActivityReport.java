/*
 * Shows the report categories in a list, records the tapped one, and sends it with the reporter,
 * the typed user ID and a description. The categories come from the shared GlobalParams cache when
 * an earlier fetch marked it ready, and from the server otherwise; a successful fetch fills that
 * cache for later openings. The adapter shares the menu list, so the list is refilled in place and
 * the adapter is then notified.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.ui.adapter.LeaveLoveAdapter;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 举报 (from the settings): pick one of the report categories (the cached GlobalParams.reportMenu,
 * fetched when missing), optionally the reported user's ID, and describe it. Sent as a report
 * like the one from a profile; the category is required.
 */
public class ActivityReport extends BaseActivity {

    /**
     * Backing list for the adapter; it is cleared and refilled in place but never replaced, so the
     * adapter keeps seeing it.
     */
    private final List<SimpleMap> menu = new ArrayList<>();
    private LeaveLoveAdapter adapter;
    /**
     * Null until a row is tapped; report refuses to send while it is null.
     */
    private SimpleMap reason;
    private TextView tvReason;
    private EditText etUserId, etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initTitleBar("举报");
        tvReason = findViewById(R.id.tv_reason);
        etUserId = findViewById(R.id.et_user_id);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
        ListView lv = findViewById(R.id.lv);
        adapter = new LeaveLoveAdapter(context, menu, R.layout.item_report_reason);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is kept whole: its value is shown here and its key is sent
                // later.
                reason = menu.get(position);
                tvReason.setText("举报类别：" + reason.getValue());
            }
        });
        // The cache is used only when the ready flag is set and the list is non-null; otherwise
        // the menu is fetched.
        if (GlobalParams.isReportMenuOk && GlobalParams.reportMenu != null) {
            menu.addAll(GlobalParams.reportMenu);
        } else {
            getMenu();
        }
    }

    private void getMenu() {
        // Tagged with this activity so onDestroy cancels it.
        OkGo.post(API.SET.REPORT_LIST).tag(this).params(new MyHttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The body goes through Des3.decode before it is parsed as JSON.
                    String json = Des3.decode(s);
                    L.d("ActivityReport", "举报类别" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Only errNum 200 updates the cache and the list; any other code leaves the
                    // menu as it was and shows no message.
                    if (jsonObject.optInt("errNum") == 200) {
                        GlobalParams.reportMenu = new Gson().fromJson(jsonObject.optJSONArray("retData").toString(), new TypeToken<List<SimpleMap>>() {
                        }.getType());
                        // Setting the flag lets the next opening of this screen use the cache and
                        // skip the request.
                        GlobalParams.isReportMenuOk = true;
                        menu.clear();
                        menu.addAll(GlobalParams.reportMenu);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Decoding or parsing failures end here and show the network message.
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void report() {
        if (reason == null) {
            Toast.makeText(context, "请选择举报类别", Toast.LENGTH_SHORT).show();
            return;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("REPORTER", GlobalParams.myUserId);
        // The reported user ID is sent as typed and may be empty.
        params.put("AGAINSTER", etUserId.getText().toString().trim());
        // REASON takes the category key, not the text shown to the user.
        params.put("REASON", reason.getKey());
        params.put("CONTENT", etContent.getText().toString().trim());
        showProgressDialog(context, "");
        submitAndFinish(OkGo.post(API.SET.REPORT).params(params), "网络异常,请稍后重试", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the category request if it is still running.
        OkGo.getInstance().cancelTag(this);
    }
}

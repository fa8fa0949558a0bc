package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.model.dao.AddressDBManager;
import com.zalnonix.love.ui.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换城市: the cities of the province (region pid "109") and the county-level cities the events
 * are held in, from the region database, sorted by pinyin under their initial letters. A tap posts
 * the chosen Address on EventBus for the event lists and closes the screen.
 */
public class ActivityCityList extends BaseActivity {

    private final List<Address> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initTitleBar("选择城市");
        TextView tvCurrent = findViewById(R.id.tv_current_city);
        if (GlobalParams.address != null) {
            tvCurrent.setText("当前城市：" + GlobalParams.address.getName());
        }

        AddressDBManager dbManager = new AddressDBManager(MyApplication.getInstance);
        list.addAll(dbManager.getAddressByPId("109"));
        // the county-level cities are the province's children too: each once
        for (Address city : dbManager.getAddressXianJiShi()) {
            boolean listed = false;
            for (Address a : list) {
                listed |= a.getId().equals(city.getId());
            }
            if (!listed) {
                list.add(city);
            }
        }
        Collections.sort(list, new Comparator<Address>() {
            @Override
            public int compare(Address a, Address b) {
                return a.getNamePy().compareToIgnoreCase(b.getNamePy());
            }
        });

        ListView lv = findViewById(R.id.lv);
        lv.setAdapter(new AddressListAdapter(context, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(list.get(position));
                finish();
            }
        });
    }
}

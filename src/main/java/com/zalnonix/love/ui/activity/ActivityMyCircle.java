/*
 * Hosts a FragmentCircle and tells it, through its arguments, which mode to show. startMyCircle
 * sends type 100, and startTaCircle sends type 101 together with a userId. init copies both extras
 * into the fragment's Bundle and adds the fragment to fl_my_circle.
 */
package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.fragment.FragmentCircle;

public class ActivityMyCircle extends BaseActivity {


    public static void startMyCircle(Context context) {
        Intent intent = new Intent(context, ActivityMyCircle.class).putExtra("type", 100);
        context.startActivity(intent);
    }

    public static void startTaCircle(Context context, String userId) {
        Intent intent = new Intent(context, ActivityMyCircle.class).putExtra("type", 101).putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        init();
    }

    private void init() {
        // 102 is used when no type extra was sent.
        int type = getIntent().getIntExtra("type", 102);
        FragmentCircle fragmentCircle = new FragmentCircle();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // getStringExtra returns null when no userId was sent, as with startMyCircle, so the
        // fragment then receives a null userId.
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        fragmentCircle.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_my_circle, fragmentCircle).commit();
    }
}

/*
 * Shows a pledge screen with one button that advances the VIP application only when the agreement
 * box is ticked. Advancing means posting an AloneVIPApplyToNextStep with step "1" on the default
 * EventBus, so whichever subscriber receives it moves the flow on; the fragment keeps no state.
 */
package com.zalnonix.love.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.AloneVIPApplyToNextStep;

import org.greenrobot.eventbus.EventBus;

/**
 * 单身VIP会员申请 承诺书: the pledge; once the box is ticked, "同意" moves the host to step "1"
 * (filling in the data).
 */
public class AloneVIPPromiseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alone_vip_promise, container, false);
        // Declared final so the click listener can read it; the box is checked at tap time, not
        // when the view is inflated.
        final CheckBox cbAgree = view.findViewById(R.id.cb_agree);
        view.findViewById(R.id.btn_promise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box shows a toast and returns before posting, so nothing advances.
                if (!cbAgree.isChecked()) {
                    Toast.makeText(getContext(), "请先阅读并同意承诺书", Toast.LENGTH_SHORT).show();
                    return;
                }
                EventBus.getDefault().post(new AloneVIPApplyToNextStep("1"));
            }
        });
        return view;
    }
}

/*
 * Holds the nickname box of the high-level search. Its text starts from the shared search
 * condition, and a tip is shown only while the box is empty. The EditText is exposed so the
 * hosting code can read the value.
 */
package com.zalnonix.love.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.ActivitySearchHighLevel;

public class FragmentSearchByAccurate extends BaseFragment {

    @BindView(R.id.et_condition)
    EditText etCondition;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_by_accurate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher is added before setText below, so the tip's visibility is already set for
        // the initial value.
        etCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    llTip.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the tip but keeps its space, so the layout does not shift
                    // while typing.
                    llTip.setVisibility(View.INVISIBLE);
                }
            }
        });
        // ActivitySearchHighLevel.condition must be non-null by now. An empty or null nickname
        // leaves the box empty and the tip visible.
        etCondition.setText(ActivitySearchHighLevel.condition.getTaNickname());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the bound view, which is null before binding and after unbinding.
     */
    public EditText getEtCondition() {
        return etCondition;
    }
}

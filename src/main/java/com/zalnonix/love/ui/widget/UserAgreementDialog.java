/*
 * A consent dialog that shows the service agreement and privacy policy text, with two tappable
 * titles that each open WebViewActivity on their page. Only the positive and negative buttons act,
 * and each hands this fragment to the SimpleDialogCallback. Neither button dismisses the dialog
 * here, so closing it is left to the callback. If setCallbackListener was not called, taps on the
 * buttons do nothing.
 */
package com.zalnonix.love.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.web.WebViewActivity;
import com.zalnonix.love.util.SimpleDialogCallback;


public class UserAgreementDialog extends DialogFragment {
    /**
     * The start and end text surround the two link titles. onViewCreated appends them in this
     * order: start text, agreement link, comma, privacy link, end text.
     */
    private String mContentStart = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你" +
            "提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在'设" +
            "置'中查看、变更、删除个人信息并管理你的授权。你可以阅读";
    private String mContentEnd = "了解详细信息。如你同意，请点击”同意”开始接受我们的服务。";
    private SimpleDialogCallback mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_agreement_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both back presses and outside touches are blocked, so the callback is the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        TextView tv_content = (TextView) view.findViewById(R.id.content);
        TextView tv_positive = (TextView) view.findViewById(R.id.positive);
        TextView tv_negative = (TextView) view.findViewById(R.id.negative);
        // The callback receives this fragment so it can dismiss it or act on the choice.
        tv_positive.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onPositive(this);
            }
        });
        tv_negative.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onNegative(this);
            }
        });
        tv_content.append(mContentStart);
        SpannableString span1 = new SpannableString("《用户服务协议》");
        SpannableString span2 = new SpannableString("《用户隐私政策》");
        // Each span starts WebViewActivity with its page address in the "url" extra. The TextClick
        // base gives both spans the accent colour without an underline.
        TextClick clickSpan1 = new TextClick() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://app.example/appinterface/marrySys/agreement");
                requireActivity().startActivity(intent);
            }
        };
        TextClick clickSpan2 = new TextClick() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://app.example/appinterface/marrySys/privacy");
                requireActivity().startActivity(intent);
            }
        };
        // Each span covers its whole title string.
        span1.setSpan(clickSpan1, 0, span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(clickSpan2, 0, span2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.append(span1);
        tv_content.append(",");
        tv_content.append(span2);
        tv_content.append(mContentEnd);

        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCallbackListener(SimpleDialogCallback callbackListener) {
        mCallback = callbackListener;
    }
}

/*
 * Shows one image, given by URL, full-size in a dialog that closes on a tap. getInstants stores
 * the URL in the fragment arguments, onCreate applies a title-less dimmed style, onCreateView sets
 * up the dialog window, and onViewCreated reads the URL back and loads it with Glide. If the URL
 * cannot be read, the dialog shows a toast and closes at once.
 */
package com.zalnonix.love.mychat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonix.love.R;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * 功能说明
 * 图片预览
 */
public class PrePicDialogFm extends DialogFragment {

    /**
     * 创建预览指定图片的弹窗
     */
    public static PrePicDialogFm getInstants(String imgUrl) {
        // Keeping the URL in the arguments bundle lets it survive the dialog being recreated by
        // the system, which a constructor argument would not.
        PrePicDialogFm dialogFm = new PrePicDialogFm();
        Bundle bundle = new Bundle();
        bundle.putString("chat_look_big_img", imgUrl);
        dialogFm.setArguments(bundle);
        return dialogFm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改Dialog风格
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog_style_dim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pre_pic, container, false);
        // Both the back key and a touch outside the dialog close it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The window may be null, so the animation and the black status and navigation bar colours
        // are set only when it exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.dialog_anim);
            getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.rgb_000000));
            getDialog().getWindow().setNavigationBarColor(getResources().getColor(R.color.rgb_000000));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing context, missing arguments or an empty URL shows a toast and closes the dialog
        // before any view work.
        if (getContext() == null || getArguments() == null ||
                TextUtils.isEmpty(getArguments().getString("chat_look_big_img"))) {
            Toast.makeText(getContext(), "获取图片路径失败", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        String mImgUrl = getArguments().getString("chat_look_big_img");
        PhotoView viewById = view.findViewById(R.id.photoView);
        // Tapping the image itself also closes the preview.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both the memory and disk caches are skipped, so each opening loads the image again from
        // its URL.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(getContext()).load(mImgUrl).apply(requestOptions).into(viewById);
    }

}

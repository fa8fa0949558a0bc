/*
 * An update prompt dialog built from the fragment arguments "title", "content", "isForce" and
 * "downloadUrl". OK opens the download address in a browsable activity, and the later icon
 * dismisses the dialog. A forced update hides the later icon and blocks cancelling.
 */
package com.zalnonix.love.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalnonix.love.R;


public class UpdateDialogFragment extends DialogFragment {
    private String downloadUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Puts the custom layout inside an AlertDialog. Without arguments, the texts keep their
        // layout defaults and downloadUrl stays null.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View inflate = inflater.inflate(R.layout.fragment_update_dialog2, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        ImageView iv_later = ((ImageView) inflate.findViewById(R.id.iv_later));
        TextView tv_ok = ((TextView) inflate.findViewById(R.id.tv_ok));
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            String content = arguments.getString("content");
            boolean isForce = arguments.getBoolean("isForce");
            downloadUrl = arguments.getString("downloadUrl");
            // In forced mode the later icon is gone and cancelling is off, so back presses and
            // outside touches cannot close the dialog.
            if (isForce) {
                iv_later.setVisibility(View.GONE);
                setCancelable(false);
            }
            tv_title.setText(title);
            tv_content.setText(content);
        }
        iv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the view intent start in its own task. OK does not
                // dismiss the dialog, so it is still shown when the user returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addCategory
                        (Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });

        builder.setView(inflate);
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Makes the window background transparent so only the layout's own background shows.
            // Any exception, for example from a null dialog or window, is printed and ignored.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.zalnonix.love.ui.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalnonix.love.R;

/**
 * Tells the user that this account was logged in elsewhere and this device was logged out. The
 * arguments "title" and "content" give the texts; the one button closes it.
 */
public class CrowedOfflineDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (arguments != null) {
            builder.setTitle(arguments.getString("title"))
                    .setMessage(arguments.getString("content"));
        }
        return builder.setPositiveButton(R.string.widget_ok, null).create();
    }
}

/*
 * Receives the confirm and cancel choices from a DialogFragment, along with the dialog that
 * produced them.
 */
package com.zalnonix.love.util;

import androidx.fragment.app.DialogFragment;

/**
 * 对话框确定/取消回调
 */
public interface SimpleDialogCallback {

    void onPositive(DialogFragment dialog);

    void onNegative(DialogFragment dialog);
}

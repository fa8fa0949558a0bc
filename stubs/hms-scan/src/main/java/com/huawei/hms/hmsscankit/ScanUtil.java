// Stand-in for the Huawei scan kit's com.huawei.hms.hmsscankit.ScanUtil (the scan is a camera
// device, not rebuilt): startScan opens ScanKitActivity, whose result comes back to the calling
// activity's onActivityResult under requestCode, with the HmsScan in the extra RESULT.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final String RESULT = "SCAN_RESULT";

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
    }
}

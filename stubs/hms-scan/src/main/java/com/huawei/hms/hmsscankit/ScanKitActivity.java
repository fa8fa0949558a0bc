// Stand-in for the Huawei scan kit's scanning screen (the scan is a camera device, not rebuilt):
// it "scans" the text of the system property "scan.result", which a run or a test sets, and
// returns it at once as an HmsScan under ScanUtil.RESULT with RESULT_OK; with the property unset
// it returns RESULT_CANCELED, as a scan the user leaves.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("扫一扫");
        setContentView(view);
        String value = System.getProperty("scan.result");
        if (value == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(value)));
        }
        finish();
    }
}

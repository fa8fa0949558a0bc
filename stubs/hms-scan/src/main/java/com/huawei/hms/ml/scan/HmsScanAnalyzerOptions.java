// Stand-in for the Huawei scan kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (the scan is a
// camera device, not rebuilt): the scan's options; the app only uses the defaults.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}

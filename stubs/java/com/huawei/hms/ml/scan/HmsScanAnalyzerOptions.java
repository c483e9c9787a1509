// Stand-in for the Huawei HMS Scan Kit: there is no camera scanner here, so no scan is started.
package com.huawei.hms.ml.scan;

/** Which code types to scan for. */
public class HmsScanAnalyzerOptions {
    final int scanTypes;

    HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int scanTypes = HmsScan.ALL_SCAN_TYPE;

        public Creator setHmsScanTypes(int scanTypes) {
            this.scanTypes = scanTypes;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}

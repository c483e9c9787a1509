// Stand-in for the Tencent live SDK v2 (a device and renderer): the shared enums and value classes
// that the project's code uses. Only the constants the project names are here (plus the two modes
// that V2TXLiveUtils.parseLiveMode answers).
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveMode {
        V2TXLiveModeRTMP,
        V2TXLiveModeRTC
    }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected,
        V2TXLivePushStatusConnectSuccess,
        V2TXLivePushStatusReconnecting
    }

    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution1920x1080
    }

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFit
    }

    public enum V2TXLiveRotation {
        V2TXLiveRotation0
    }

    public static class V2TXLiveVideoEncoderParam {
        private final V2TXLiveVideoResolution videoResolution;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
        }
    }

    /** A decoded frame; the stand-in player decodes nothing, so it never hands one out. */
    public static class V2TXLiveVideoFrame {
    }

    public static class V2TXLivePlayerStatistics {
        public int appCpu;
        public int systemCpu;
        public int width;
        public int height;
        public int fps;
        public int videoBitrate;
        public int audioBitrate;
    }

    public static class V2TXLivePusherStatistics {
        public int appCpu;
        public int systemCpu;
        public int width;
        public int height;
        public int fps;
        public int videoBitrate;
        public int audioBitrate;
    }
}

package com.torbenia.lib.router.business;

import java.io.Serializable;

/**
 * The trace of a QR or channel code a page was opened from: scene, trace id and trace info. It
 * travels to the detail pages in the bundle under "trace_id_object".
 */
public class TraceQRQMBean implements Serializable {

    private String scene_id;
    private String trace_id;
    private String trace_info;

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTrace_info() {
        return trace_info;
    }

    public void setTrace_info(String trace_info) {
        this.trace_info = trace_info;
    }
}

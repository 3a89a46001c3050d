/*
 * Wraps a remote image address as a serializable PreviewBean that reports itself as not local.
 */
package com.zalvora.preview;

import java.io.Serializable;

public class UrlImage implements PreviewBean, Serializable {


    public UrlImage(String url) {
        this.url = url;
    }

    public String url;

    @Override
    public boolean _local_isLocal() {
        return false;
    }


    @Override
    public String _local_getPath() {
        return url;
    }

    @Override
    public String _local_getPath_Preview() {
        // There is no separate preview path, so callers get null.
        return null;
    }
}

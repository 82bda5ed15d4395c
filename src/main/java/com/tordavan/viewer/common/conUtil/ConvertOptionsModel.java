/*
 * Plain holder for one conversion option: the target format string, and whether that option is
 * enabled.
 */
package com.tordavan.viewer.common.conUtil;

public class ConvertOptionsModel {

    public boolean enabled;
    public String format;

    public String getFormat() {
        return format;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }
}

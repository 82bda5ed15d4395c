package com.tordavan.viewer.common.utils.showpdf.mvparch;

/**
 * Marks a data query a Model answers when its presenter starts.
 */
public interface IMvpQuery {
}

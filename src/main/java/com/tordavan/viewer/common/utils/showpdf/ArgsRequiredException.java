/*
 * Passed to ShowPagesModel's action callback when the Bundle or its fileObject entry is missing;
 * it adds nothing to BaseException.
 */
package com.tordavan.viewer.common.utils.showpdf;

import com.tordavan.viewer.common.exceptions.BaseException;

public class ArgsRequiredException extends BaseException {
}

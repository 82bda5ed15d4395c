/*
 * Unchecked error type extending BaseException that adds no members and carries no message.
 */
package com.tordavan.viewer.common.exceptions;

public class RendererNotInitializedException extends BaseException {
}

/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.tordavan.viewer.framework.newflow.modals.api;

public class GetFileStatusResponseFields {
}

/*
 * A checked exception with no message or fields; callers tell it apart by its type.
 */
package com.tordavan.viewer.framework.newflow;

public class GetRecordLimitReachedExc extends Exception {
}

/*
 * Holds one process-wide LruCache that any code can set, and clearCache evicts all its entries; if
 * no cache has been set, clearCache does nothing.
 */
package com.tordavan.viewer.common.utils;

import androidx.collection.LruCache;

public class LruCacheUtil {

    public static LruCache cache;

    public static void clearCache(){
        if(cache != null){
            cache.evictAll();
        }
    }
}

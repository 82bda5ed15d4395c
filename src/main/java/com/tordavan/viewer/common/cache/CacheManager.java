/*
 * Holds one shared set of four string caches, for bookmarks, thumbnails, searches and recent
 * items. getInstance creates the instance lazily. Each cache stays null until its setter is
 * called, so a cache must be set before it is read.
 */
package com.tordavan.viewer.common.cache;

public class CacheManager {

    public static CacheManager instance;

    private CacheManager() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public StringDataCache bookmarkCache;
    public StringDataCache thumbnailCache;
    public StringDataCache searchCache;
    public StringDataCache recentCache;

    public StringDataCache getBookmarkCache() {
        return bookmarkCache;
    }

    public StringDataCache getThumbnailCache() {
        return thumbnailCache;
    }

    public StringDataCache getSearchCache() {
        return searchCache;
    }

    public StringDataCache getRecentCache() {
        return recentCache;
    }


    public void setBookmarkCache(StringDataCache bookmarkCache) {
        this.bookmarkCache = bookmarkCache;
    }

    public void setThumbnailCache(StringDataCache thumbnailCache) {
        this.thumbnailCache = thumbnailCache;
    }

    public void setSearchCache(StringDataCache searchCache) {
        this.searchCache = searchCache;
    }

    public void setRecentCache(StringDataCache recentCache) {
        this.recentCache = recentCache;
    }

}

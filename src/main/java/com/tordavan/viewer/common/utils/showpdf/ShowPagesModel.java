/*
 * Renders the pages of a PDF file with Android's PdfRenderer on a background thread and hands
 * results back on the main thread. INIT_RENDERER opens one shared renderer for the file and reads
 * its page count. It then renders every page in order and writes each to a PNG, filling pageCache
 * with index-to-path entries. GET_PAGE renders a single page to a Bitmap and keeps it in lastPage,
 * where the view fetches it through getLastPage. Both paths share the renderer, its descriptor and
 * the one open page, so the methods that touch them are synchronized. fetchData with
 * GET_INITIAL_DATA must run before GET_PAGE, since it creates the disposables container.
 */
package com.tordavan.viewer.common.utils.showpdf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FabricUtil;
import com.tordavan.viewer.common.utils.FileUtils;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.common.utils.LogAnalyticsEvents;
import com.tordavan.viewer.common.utils.LogUtil;
import com.tordavan.viewer.common.utils.showpdf.mvparch.IMvpQuery;
import com.tordavan.viewer.common.utils.showpdf.mvparch.IUserAction;
import com.tordavan.viewer.common.utils.showpdf.mvparch.Model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/*
 * The view sends user actions to this model, which renders PDF pages and reports back through callbacks.
 */

public class ShowPagesModel implements Model<ShowPagesModel.ShowPagesQuery, ShowPagesModel.ShowPagesUA> {

    private static final String TAG = "ShowPagesModel";

    /**
     * Set from the renderer in updatePageCount; renderAllPages emits exactly this many indices, so
     * with 0 nothing is rendered.
     */
    public int pageCount;

    @Inject
    FunctionUtils functionUtils;

    @Inject
    Context context;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    Prefs prefs;

    /**
     * Starts at 1, and this class updates it only when renderIndexedPage is the one that opens the
     * renderer.
     */
    public int totalPages = 1;

    public ParcelFileDescriptor fileDescriptor;

    public PdfRenderer pdfRenderer;
    /**
     * PdfRenderer allows one open page at a time, so every render closes the page held here before
     * it opens the next one.
     */
    public PdfRenderer.Page currentPage;
    /**
     * Maps a page index (Integer) to its saved PNG path; openRenderer creates it and savePagePng
     * fills it.
     */
    public Map pageCache;
    public long memoryReserveMb = 3;
    public long memoryLimitMb = 5;
    /**
     * 4 matches ARGB_8888, the config every bitmap here is created with; adjustForMemory uses it
     * to estimate a page's size.
     */
    public int bytesPerPixel = 4;
    /**
     * Only ever set to true inside this class, by adjustForMemory.
     */
    public boolean lowMemory = false;
    public int screenWidth;
    public int screenHeight;
    public double scaleFactor;
    public int pageHeight;
    public int pageWidth;
    /**
     * Subscription of the latest GET_PAGE render; createRenderSingle disposes it before the next
     * render starts.
     */
    public Disposable renderTask;
    /**
     * Holds (index, bitmap) with the index first, the reverse of the (bitmap, index) pairs that
     * renderIndexedPage returns.
     */
    public Pair lastPage;
    public CompositeDisposable disposables;

    /**
     * Returns its argument unchanged, so getPageAsync's map step passes the rendered bitmap
     * through as it is.
     */
    public static Bitmap passBitmap(Bitmap bitmap) {
        return bitmap;
    }

    public ShowPagesModel() {
        ViewerApplication.getAppComponent().injectShowPagesModel(this);
        // Screen size in pixels; renderPage and adjustForMemory compare page sizes against it.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        memoryReserveMb = remoteConfig.getHtMulFacForComp();
        memoryLimitMb = remoteConfig.getWtMulFacForComp();
        scaleFactor = remoteConfig.getDivFacForRedBitmapSize();

        // A factor below 1 would make adjustForMemory enlarge the page (0.5 doubles it), so such
        // values become 1.5. Exactly 1.0 is kept and leaves sizes unchanged.
        if (scaleFactor < 1.0) {
            scaleFactor = 1.5;
        }
    }

    public enum ShowPagesQuery implements IMvpQuery {

        GET_INITIAL_DATA(0);


        public int id;

        ShowPagesQuery(int id) {
            this.id = id;
        }

        public static ShowPagesQuery[] getAllValues() {
            return new ShowPagesQuery[]
                    {
                            GET_INITIAL_DATA
                    };
        }
    }

    /**
     * handleAction acts only on INIT_RENDERER and GET_PAGE; the other two match no case and get no
     * callback.
     */
    public enum ShowPagesUA implements IUserAction {

        INIT_RENDERER(1),

        GET_PAGE(2),

        SAVE_PAGES_AS_PNG(3),

        SAVE_DOCUMENT_AS_PDF(4);


        public int id;

        ShowPagesUA(int id) {
            this.id = id;
        }


        @Override
        public int getId() {
            return id;
        }

        public static ShowPagesUA[] getAllValues() {
            return new ShowPagesUA[]
                    {
                            INIT_RENDERER,
                            GET_PAGE,
                            SAVE_PAGES_AS_PNG,
                            SAVE_DOCUMENT_AS_PDF
                    };
        }
    }

    /**
     * Free heap in MB, computed as max heap minus what is in use. For example, max 256, total 100
     * and free 40 give 256 − 60 = 196. Values are truncated by integer division, and 50 is
     * returned if the runtime query throws.
     */
    public static long availableHeapMb() {
        long availableHeapMb = 50;
        try {

            Runtime runtime = Runtime.getRuntime();
            long usedMemInBytes = runtime.totalMemory() - runtime.freeMemory();
            long usedMemInMB = usedMemInBytes / 1048576L;
            long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
            availableHeapMb = maxHeapSizeInMB - usedMemInMB;
            LogUtil.logInfo(TAG, "info");


        } catch (Exception ex) {
            ex.printStackTrace();
            FabricUtil.logException(ex);
        }
        return availableHeapMb;
    }

    @Override
    public void fetchData(ShowPagesQuery query, DataQueryCallback dataQueryCallback) {

        if (query == ShowPagesQuery.GET_INITIAL_DATA) {

            // Injection runs again and a fresh CompositeDisposable is created. getPageAsync adds
            // each render subscription to it, so this must run before GET_PAGE.
            ViewerApplication.getAppComponent().injectShowPagesModel(this);
            disposables = new CompositeDisposable();

            // The model itself is handed back as the loaded data.
            dataQueryCallback.onDataLoaded(this, query);

        }
    }

    public void setLowMemory(boolean value) {
        this.lowMemory = value;
    }

    /**
     * A Map is passed through as already-cached data. Anything else, including the Boolean from
     * openRenderer, starts a full render of all pages.
     */
    private ObservableSource cacheOrRender(File file, Object object) {

        if (object instanceof Map) {
            return Observable.just(object);
        } else {
            return renderAllPages(file);
        }
    }

    /**
     * Renders one page for GET_PAGE. Synchronized with the other open and render methods, because
     * they share the renderer and its single open page.
     */
    private synchronized Bitmap renderPage(File file, int index) throws IOException {

        if (currentPage != null) {
            currentPage.close();
        }

        // Opens the renderer lazily when GET_PAGE arrives before INIT_RENDERER; unlike
        // renderIndexedPage, this path leaves totalPages unchanged.
        if (pdfRenderer == null) {
            fileDescriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);


            pdfRenderer = new PdfRenderer(fileDescriptor);
        }

        currentPage = pdfRenderer.openPage(index);
        Bitmap bitmap;

        int height = currentPage.getHeight();
        int width = currentPage.getWidth();
        // scale down to the screen size divided by the remote factor when the page is larger than the screen

        if (remoteConfig.isFeatureReduceBitmapSizeE() && (height > screenHeight || width > screenWidth)) {


            // Long division truncates. A 1080×2400 screen with factor 2 gives 540×1200, and factor
            // 3 gives 360×800. The bitmap then takes the screen's proportions rather than the
            // page's, and a factor of 0 throws ArithmeticException.
            long factor = remoteConfig.getInSampleBitmapPower();

            height = (int) (screenHeight / factor);
            width = (int) (screenWidth / factor);
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With no transform, the page content is scaled to the bitmap's bounds, so a reduced
        // bitmap holds the whole page.
        currentPage.render(bitmap, null, null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        return bitmap;

    }

    /**
     * Renders one page for the INIT_RENDERER pass and returns (bitmap, index). A failure closing
     * the previous page is logged rather than thrown, so one bad close does not end the whole
     * pass.
     */
    private synchronized Pair renderIndexedPage(File file, Integer index) throws IOException {

        try {
            if (currentPage != null) {
                currentPage.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            FabricUtil.logException(ex);
        }

        if (pdfRenderer == null) {
            fileDescriptor =
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);


            pdfRenderer = new PdfRenderer(fileDescriptor);
            totalPages = pdfRenderer.getPageCount();
        }

        currentPage = pdfRenderer.openPage(index);


        pageHeight = currentPage.getHeight();
        pageWidth = currentPage.getWidth();

        // Must come after the page size is read and before createBitmap, because it may rewrite
        // the pageHeight and pageWidth the bitmap is sized from.
        adjustForMemory();

        LogUtil.logInfo(TAG, "new height :" + pageHeight);
        LogUtil.logInfo(TAG, "new width :" + pageWidth);
        LogUtil.logInfo(TAG, "after");


        Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        LogUtil.logError(TAG, "Observable.range -> map : Got Bitmap ? : " + Boolean.toString(bitmap != null) + " For index : " + index);

        return new Pair(bitmap, index);

    }


    /**
     * Writes the bitmap to a new PNG whose name and folder come from FileUtils.createCapturedFile
     * and returns its path. It returns an empty string when there is no bitmap or the source file
     * has no name. The source file is used only for that name check.
     */
    private String savePagePng(File file, Pair pair) {

        String bitmapSavedPath = "";

        if (pair.first == null) {
            LogUtil.logInfo(TAG, "return");
            return bitmapSavedPath;
        }
        if (TextUtils.isEmpty(file.getName())) {
            LogUtil.logInfo(TAG, "return");
            return bitmapSavedPath;
        }


        File capturedFile = FileUtils.createCapturedFile(ViewerApplication.getInstance(), "png");
        bitmapSavedPath = FileUtils.saveBitmap(((Bitmap) pair.first),
                capturedFile.getName(),
                capturedFile.getParentFile().getAbsolutePath());

        // Only a non-empty path is cached under the page index, so a failed save leaves no entry.
        if (!TextUtils.isEmpty(bitmapSavedPath)) {
            pageCache.put(pair.second, bitmapSavedPath);
        }

        LogUtil.logError(TAG, "Observable.range -> map : saved path : " + bitmapSavedPath);
        return bitmapSavedPath;
    }

    public int getPageCount() {
        return pageCount;
    }

    private Observable renderAllPages(File file) {

        // For pageCount 3 this emits indices 0, 1, 2 in sequence, each mapped to its saved path
        // String. An exception from any page ends the stream through onError.
        return Observable.range(0, pageCount)
                  .map(index -> renderIndexedPage(file, index))
                  .map(pair -> savePagePng(file, (Pair) pair))
                  .doOnComplete(new Action() {
                      @Override
                      public void run() throws Exception {
                          LogUtil.logInfo(TAG, "done");
                          getLowMemory();
                      }
                  });
    }

    public ShowPagesQuery[] getQueries() {
        return ShowPagesQuery.values();
    }

    @Override
    public void handleAction(ShowPagesModel.ShowPagesUA action,
                             Bundle args,
                             UserActionCallback userActionCallback) {

        switch (action) {
            case INIT_RENDERER:

                // A missing Bundle and a missing fileObject are both reported through the callback
                // as ArgsRequiredException, not thrown.
                if (args == null) {
                    userActionCallback.onActionFailed(action, new ArgsRequiredException());
                    return;
                }
                File file = ((File) args.getSerializable("fileObject"));
                if (file == null) {
                    userActionCallback.onActionFailed(action, new ArgsRequiredException());
                    return;
                }


                // openRenderer, then updatePageCount, then cacheOrRender run on the computation
                // scheduler, while onNext, onError and onComplete run on the main thread. A
                // RuntimeException from openRenderer reaches onError.
                Observable.fromCallable(() -> openRenderer(file))
                          .map(object -> updatePageCount(object))
                          .flatMap(object -> cacheOrRender(file, object))
                          .subscribeOn(Schedulers.computation())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribeWith(new Observer<Object>() {
                              @Override
                              public void onSubscribe(Disposable d) {

                              }

                              @Override
                              public void onNext(Object o) {

                                  // renderAllPages emits path Strings, which land in the else
                                  // branch. The cache is filled by savePagePng, and success is
                                  // reported from onComplete.
                                  if (o instanceof Map) {
                                      LogUtil.logWarning(TAG, "doOnNext : updating model; map object received");
                                      pageCache = (Map) o;
                                      userActionCallback.onActionSucceeded(ShowPagesModel.this, action);
                                  } else {
                                      LogUtil.logError(TAG, "doOnNext : map object not received");
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  LogUtil.logErrorWithThrowable(TAG, "Error", e);
                                  userActionCallback.onActionFailed(action, e);
                              }

                              @Override
                              public void onComplete() {
                                  LogUtil.logError(TAG, "doOnComplete : updating model ");
                                  userActionCallback.onActionSucceeded(ShowPagesModel.this, action);
                              }
                          });
                break;
            case GET_PAGE:

                // Only the Bundle is checked here. A missing fileObject is passed on as null, and
                // a missing index reads as 0 from Bundle.getInt.
                if (args == null) {
                    userActionCallback.onActionFailed(action, new ArgsRequiredException());
                    return;
                }

                File file1 = ((File) args.getSerializable("fileObject"));

                int index = args.getInt("index");

                getPageAsync(file1, index, userActionCallback, action);

                break;
        }
    }

    /**
     * Renders the requested page off the main thread and stores it in lastPage before notifying
     * the callback, so the view reads the bitmap through getLastPage.
     */
    private void getPageAsync(File file1,
                              int index,
                              UserActionCallback userActionCallback,
                              ShowPagesUA action) {

        createRenderSingle(file1, index).map(bitmap -> passBitmap(bitmap))
                  .subscribeOn(Schedulers.computation())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeWith(new SingleObserver<Bitmap>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // Kept so the next GET_PAGE can dispose it, and also tracked in
                          // disposables.
                          renderTask = d;
                          disposables.add(d);
                      }

                      @Override
                      public void onSuccess(Bitmap bitmap) {
                          lastPage = new Pair(index, bitmap);
                          userActionCallback.onActionSucceeded(ShowPagesModel.this, action);
                      }

                      @Override
                      public void onError(Throwable e) {
                          userActionCallback.onActionFailed(action, e);
                      }
                  });


    }

    /**
     * A disposed render delivers neither its result nor its error, so only the newest GET_PAGE
     * request calls back.
     */
    private Single<Bitmap> createRenderSingle(File file, int index) {

        // drop a render that is still running before starting the next one
        if (renderTask != null && !renderTask.isDisposed()) {
            renderTask.dispose();
        }

        return Single.fromCallable(() -> renderPage(file, index));
    }

    // returns false when the renderer had to be opened now, true when it was already open
    private synchronized Object openRenderer(File file) {

        if (!TextUtils.isEmpty("") || pdfRenderer != null) {
            return true;
        }

        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            // The cache is created only when the renderer is opened here. If it was already open,
            // the existing cache is kept and the next full render adds to it.
            pageCache = new HashMap();

        } catch (IOException e) {

            LogAnalyticsEvents.trackSanitized("PdfRendererIoExceptionWhileWhileCreating");
            // The IOException is wrapped so that fromCallable passes it on to the observer's
            // onError.
            throw new RuntimeException(e);
        }

        return false;
    }

    /**
     * Returns its input unchanged. For any non-Map value, such as openRenderer's Boolean, it also
     * refreshes pageCount from the open renderer.
     */
    private Object updatePageCount(Object object) {

        if (object instanceof Map) {
            LogUtil.logWarning(TAG, "Got cache hit");
        } else {
            LogUtil.logError(TAG, "Initializing PDF renderer");
            // The null guard keeps pageCount at 0 when no renderer is open, and no pages are
            // rendered.
            if (pdfRenderer != null) {
                pageCount = pdfRenderer.getPageCount();
            }

        }
        return object;
    }

    public Pair getLastPage() {

        return lastPage;
    }

    public ShowPagesUA[] getActions() {
        return ShowPagesUA.values();
    }

    /**
     * Sets lowMemory whenever the page is larger than the screen. With the reduce-size feature on,
     * it also compares the page's ARGB size in whole MB against free heap. For example, a
     * 2000×3000 page needs 24,000,000 bytes, which is 22 MB after integer division. With 20 MB
     * free it is divided by 1.5 to 1333×2000, about 10 MB, which fits and logs the sufficient
     * event. The size is reduced only once, even if it is still too large.
     */
    private void adjustForMemory() {
        if (pageHeight > screenHeight || pageWidth > screenWidth) {

            setLowMemory(true);
        }

        if (remoteConfig.isFeatureReduceBitmapSizeE()) {


            long availMem = availableHeapMb();
            // shrink the page when the ARGB bitmap would not fit into the free heap
            if (availMem < (pageHeight * pageWidth * bytesPerPixel / 1048576L)) {
                setLowMemory(true);
                LogAnalyticsEvents.trackSanitized("AvlHeapLessThanRequired");

                pageHeight = (int) (((double) pageHeight) / scaleFactor);
                pageWidth = (int) (((double) pageWidth) / scaleFactor);

                if (availMem < (pageHeight * pageWidth * bytesPerPixel / 1048576L)) {
                    LogAnalyticsEvents.trackSanitized("AvlHeapStillLessAfterReducingDimen");

                } else {
                    LogAnalyticsEvents.trackSanitized("AvlHeapSufficientAfterReducingDimen");
                }

            }

        } else {
            LogUtil.logInfo(TAG, "else case");
        }
        LogUtil.logInfo(TAG, "end");
    }

    public boolean getLowMemory() {
        return lowMemory;
    }
}

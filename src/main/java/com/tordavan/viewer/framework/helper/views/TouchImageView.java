/*
 * An ImageView that fits a bitmap into its bounds through a matrix and supports pinch zoom,
 * one-finger panning and tap-to-click. setImageBitmap stores the bitmap size, and onMeasure uses
 * it to scale the image to fit, center it, reset the zoom to 1 and compute the pan limits. The
 * touch listener gives every event to a ScaleGestureDetector first and then pans while touchMode
 * is 1, keeping the translation between 0 and minus the max translate values. ScaleListener sets
 * touchMode to 2, which stops panning, and scales in small steps with the zoom kept between
 * minZoom and maxZoom.
 */
package com.tordavan.viewer.framework.helper.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    /**
     * The image size comes from the bitmap and the view size from onMeasure. translateX and
     * translateY are the centering margins at zoom 1, contentWidth and contentHeight are the
     * fitted image size, and maxTranslateX and maxTranslateY are the pan limits for the current
     * zoom.
     */
    public float imageWidth, imageHeight, viewWidth, viewHeight, translateY, translateX, maxTranslateY, maxTranslateX, contentWidth, contentHeight;
    public Matrix matrix = new Matrix();
    public float[] matrixValues;

    //gestures
    public ScaleGestureDetector scaleDetector;
    public Context context;
    /**
     * 0 is idle, 1 is dragging and 2 is scaling. Only ACTION_DOWN sets 1, so panning resumes only
     * after a new first finger goes down.
     */
    public int touchMode = 0;
    public PointF lastTouch = new PointF();
    public PointF downPoint = new PointF();
    public float minZoom = 1f;
    public float maxZoom = 3;
    public float currentZoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Overwritten by setScale in onMeasure before the first layout is drawn.
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector runs first so that onScaleBegin can switch touchMode to 2 before
                // the move handling below.
                scaleDetector.onTouchEvent(motionEvent);
                // x and y are the current pan offsets, read before this event moves anything.
                matrix.getValues(matrixValues);

                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];

                PointF currentTouch = new PointF(motionEvent.getX(), motionEvent.getY());

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(motionEvent.getX(), motionEvent.getY());
                        downPoint.set(lastTouch);
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == 1) {
                            float deltaX = currentTouch.x - lastTouch.x;
                            float deltaY = currentTouch.y - lastTouch.y;
                            // Size of the fitted image at the current zoom, rounded to whole
                            // pixels.
                            float fitScaleY = Math.round(contentHeight * currentZoom);
                            float fitScaleX = Math.round(contentWidth * currentZoom);

                            // When the zoomed image is narrower than the view, horizontal movement
                            // is cancelled and only vertical movement is clamped.
                            if (fitScaleX < viewWidth) {
                                deltaX = 0;
                                if (y + deltaY > 0)
                                    deltaY = -y;
                                else if (y + deltaY < -maxTranslateY)
                                    deltaY = -(y + maxTranslateY);
                            } else if (fitScaleY < viewHeight) {
                                deltaY = 0;
                                if (x + deltaX > 0)
                                    deltaX = -x;
                                else if (x + deltaX < -maxTranslateX)
                                    deltaX = -(x + maxTranslateX);
                            } else {
                                // Clamping keeps x within -maxTranslateX to 0. For example, with x
                                // at -50 and a drag of +80, x + deltaX would be 30, so deltaX
                                // becomes 50 and x lands on 0.
                                if (x + deltaX > 0)
                                    deltaX = -x;
                                else if (x + deltaX < -maxTranslateX)
                                    deltaX = -(x + maxTranslateX);

                                if (y + deltaY > 0)
                                    deltaY = -y;
                                else if (y + deltaY < -maxTranslateY)
                                    deltaY = -(y + maxTranslateY);
                            }
                            // postTranslate applies after the existing scale, so the deltas are
                            // screen pixels.
                            matrix.postTranslate(deltaX, deltaY);
                            lastTouch.set(currentTouch.x, currentTouch.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        // A release within 3 px of the down point on both axes counts as a tap.
                        int xDiff = (int) Math.abs(currentTouch.x - downPoint.x);
                        int yDiff = (int) Math.abs(currentTouch.y - downPoint.y);
                        if (xDiff < 3 && yDiff < 3)
                            performClick();
                        break;

                    // Lifting one finger of a pinch ends dragging, so stray moves from the
                    // remaining finger do not pan.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        break;
                }

                setImageMatrix(matrix);
                invalidate();
                // Every event is consumed, so the view receives the whole gesture.
                return true;
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure pass refits the image and resets the zoom to 1, which also drops any
        // earlier pan or zoom. It needs imageWidth and imageHeight, so setImageBitmap has to run
        // first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //Fit to screen.
        float scale;
        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        // For a 1000 by 800 view and a 500 by 500 bitmap, scaleX is 2 and scaleY is 1.6, so the
        // scale is 1.6 and the image becomes 800 by 800.
        scale = Math.min(scaleX, scaleY);

        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        currentZoom = 1f;

        //Center the image
        float redundantYSpace = viewHeight - (scale * imageHeight);
        float redundantXSpace = viewWidth - (scale * imageWidth);
        translateY = redundantYSpace / 2;
        // Continuing the example, the spare width of 200 gives translateX 100 and translateY 0,
        // and the content size is 800 by 800.
        translateX = redundantXSpace / 2;
        matrix.postTranslate(translateX, translateY);

        contentWidth = viewWidth - translateX * 2;
        contentHeight = viewHeight - translateY * 2;

        // At zoom 1 the example gives maxTranslateX = 1000 - 1200 = -200 and maxTranslateY = 0.
        // onScale recomputes these limits with the same formula.
        maxTranslateX = (viewWidth * currentZoom - (viewWidth + translateX * 2 * currentZoom));
        maxTranslateY = (viewHeight * currentZoom - (viewHeight + translateY * 2 * currentZoom));
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        imageWidth = bitmap.getWidth();
        // Only stored here; the fit uses these values on the next measure pass.
        imageHeight = bitmap.getHeight();
    }

    public void setMaxZoom(float max) {
        // Read only by onScale's clamp.
        this.maxZoom = max;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {}

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 stops ACTION_MOVE from panning for the rest of the gesture.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each callback changes the zoom by at most 5 percent; a raw factor of 1.2 becomes
            // 1.05.
            float scaleFactor = (float) Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
            float lastScale = currentZoom;
            currentZoom *= scaleFactor;
            // If the zoom is clamped, the factor is recomputed so the matrix matches. From 2.9, a
            // factor of 1.05 would give 3.045, so the zoom becomes 3 and the factor becomes 3 /
            // 2.9, about 1.034.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scaleFactor = maxZoom / lastScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scaleFactor = minZoom / lastScale;
            }

            maxTranslateX = (viewWidth * currentZoom - (viewWidth + translateX * 2 * currentZoom));
            maxTranslateY = (viewHeight * currentZoom - (viewHeight + translateY * 2 * currentZoom));

            // While the zoomed content still fits the view on either axis, scaling pivots on the
            // view center to keep the image centered. Otherwise it pivots on the fingers.
            if (contentWidth * currentZoom <= viewWidth || contentHeight * currentZoom <= viewHeight) {
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);

                // Only zooming out can pull an edge inside the view, so corrections run only when
                // the factor is below 1.
                if (scaleFactor < 1) {
                    matrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    if (scaleFactor < 1) {
                        float fitScaleZoom = Math.round(contentWidth * currentZoom);

                        // A narrow image has only its y corrected; a wider one has only its x
                        // corrected.
                        if (fitScaleZoom < viewWidth) {
                            if (y < -maxTranslateY) {
                                matrix.postTranslate(0, -(y + maxTranslateY));
                            } else if (y > 0) {
                                matrix.postTranslate(0, -y);
                            }
                        } else {
                            if (x < -maxTranslateX) {
                                matrix.postTranslate(-(x + maxTranslateX), 0);
                            } else if (x > 0) {
                                matrix.postTranslate(-x, 0);
                            }
                        }
                    }
                }
            } else {
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                // Zooming in at the focus point is not corrected, while zooming out pulls both
                // axes back within their limits.
                if (scaleFactor < 1) {
                    if (x < -maxTranslateX) {
                        matrix.postTranslate(-(x + maxTranslateX), 0);
                    } else if (x > 0) {
                        matrix.postTranslate(-x, 0);
                    }
                    if (y < -maxTranslateY) {
                        matrix.postTranslate(0, -(y + maxTranslateY));
                    } else if (y > 0) {
                        matrix.postTranslate(0, -y);
                    }
                }
            }
            return true;
        }
    }
}

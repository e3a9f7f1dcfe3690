/*
 * Shows a background page image with ink strokes drawn over it, and lets the user pinch to zoom
 * and drag to pan. Stylus input goes to the drawing's own touch handling. A single matrix maps the
 * page's intrinsic pixel space to the view, and both drawing and touch handling use it. onMeasure
 * resets that matrix so the page fills the measured width. The scale detector and the drag code
 * then change it, bounded by minScale and maxScale.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject

@AndroidEntryPoint
class ORZOPDFCanvasViewForORZO @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    @Inject
    lateinit var drawingConfiguration: ORZODrawingConfigurationFactory

    /**
     * This block must stay above the property initializers that read injected fields, because
     * Kotlin runs initializers in declaration order and drawingConfiguration is read by config
     * below.
     */
    init {
        EntryPointAccessors.fromApplication(context, ORZOPDFCanvasViewForORZO_GeneratedInjector::class.java).injectORZOPDFCanvasViewForORZO(this)
    }

    /**
     * Must be assigned before any touch reaches the drawing, because the lateinit is passed to
     * drawing.onTouch on every event.
     */
    lateinit var addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit
    var isWritable = true

    var displayWidth = 0
        set(value) {
            field = value
            requestLayout()
        }

    var backgroundImage: Drawable? = null
        set(value) {
            // A page with a different intrinsic width needs a new fitting scale, so clearing
            // fitWidth forces the next onMeasure to rebuild the matrix.
            if (value?.intrinsicWidth != field?.intrinsicWidth) {
                fitWidth = 0
            }
            field = value
            requestLayout()
        }

    var drawing: ORZODrawing = ORZODrawing()
        set(value) {
            field = value
            invalidate()
        }

    private val config = drawingConfiguration.instance
    private var fitWidth = 0

    private var minScale = 1f
    private var maxScale = 2f
    private var currentScale =0f
    private var scaleDetector = createScaleGestureDetector()
    private var touchMatrix = Matrix()
    /**
     * True once zoom is at or below the fitting scale, where panning is disabled and gestures go
     * back to the parent.
     */
    private val canContentFitInView: Boolean
        get() = currentScale <= minScale

    private val lastDragPoint = PointF()
    private var state = ActionState.NONE

    /**
     * Hover and other generic events from a stylus go to the drawing with the current matrix,
     * while the parent is kept from intercepting them; for any other tool, the parent may
     * intercept again.
     */
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        event?.let {
            parent.requestDisallowInterceptTouchEvent(true)
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                drawing.onTouch(event, touchMatrix, config, addDrawingHistory)
                invalidate()
            } else {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        backgroundImage?.let { bg ->
            val measuredDisplayWidth = getMeasuredSize(widthMeasureSpec, displayWidth)
            val ratio = bg.intrinsicHeight.toFloat() / bg.intrinsicWidth

            // If the width changed, the zoom resets to fit the page. For example, a 1000px-wide
            // page measured at 500px gives initialScale 0.5, which also becomes the minimum zoom.
            if (fitWidth != measuredDisplayWidth) {
                fitWidth = measuredDisplayWidth

                val h = getMeasuredSize(heightMeasureSpec, (fitWidth * ratio).toInt())
                val initialScale = fitWidth.toFloat() / bg.intrinsicWidth.toFloat()
                touchMatrix.setScale(initialScale, initialScale)
                currentScale = initialScale
                minScale = initialScale

                setMeasuredDimension(fitWidth, h)
            } else {
                // Otherwise the view takes the page's size at the current zoom: a 1000px page at
                // scale 0.8 measures 800px wide, with the height kept in the page's aspect ratio.
                val w = (bg.intrinsicWidth * currentScale).toInt()
                setMeasuredDimension(w, (w * ratio).toInt())
            }
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * With EXACTLY, this returns the spec size. With AT_MOST, it returns the smaller of spec and
     * content (AT_MOST 400 with content 600 gives 400). With UNSPECIFIED, it returns the content
     * size.
     */
    private fun getMeasuredSize(measureSpecSize: Int, contentSize: Int): Int {
        val specSize = MeasureSpec.getSize(measureSpecSize)
        val mode = MeasureSpec.getMode(measureSpecSize)
        if (mode != MeasureSpec.UNSPECIFIED && (mode == MeasureSpec.EXACTLY || specSize < contentSize)) {
            return specSize
        }
        return contentSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.concat(touchMatrix)

        backgroundImage?.let { bg ->
            bg.setBounds(0, 0, bg.intrinsicWidth, bg.intrinsicHeight)
            bg.draw(canvas)
        }

        drawing.onDraw(canvas, config)

        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The parent may intercept only when the button state equals the primary stylus button
        // exactly. In every other case, it is asked not to intercept.
        val isStylusPrimaryButtonPressed = event.buttonState == MotionEvent.BUTTON_STYLUS_PRIMARY

        parent.requestDisallowInterceptTouchEvent(!isStylusPrimaryButtonPressed)

        // The detector sees every event, even ones the drawing consumes, so its pinch tracking
        // stays consistent.
        scaleDetector.onTouchEvent(event)

        // The drawing gets the first chance to use the event, and only when writable. Panning
        // happens only if the drawing declines the event, no pinch is active and the page is
        // zoomed in.
        if (isWritable && drawing.onTouch(event, touchMatrix, config, addDrawingHistory)) {
            invalidate()
        } else if (state == ActionState.ZOOM || canContentFitInView) {
            // While a pinch is in progress, the parent stays blocked so it cannot steal the
            // gesture.
            if (!scaleDetector.isInProgress) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        } else {
            val touchPoint = PointF(event.x, event.y)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastDragPoint.set(touchPoint)
                    state = ActionState.DRAG
                }

                MotionEvent.ACTION_MOVE -> {
                    if (state == ActionState.DRAG) {
                        dragContentIfNeeded(touchPoint)
                        lastDragPoint.set(touchPoint)

                        invalidate()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    state = ActionState.NONE
                }
            }
        }
        return true
    }

    private fun createScaleGestureDetector(): ScaleGestureDetector {
        return ScaleGestureDetector(context, object: ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                state = ActionState.ZOOM
                return super.onScaleBegin(detector)
            }

            // The new scale is clamped, and the factor is recomputed so the matrix matches the
            // clamp. For example, at 1.8 with a factor of 1.25 the scale would be 2.25, so it
            // becomes 2 and the factor becomes 2/1.8 ≈ 1.11.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                var scaleFactor = detector.scaleFactor
                val preScaleFactor = currentScale
                currentScale *= scaleFactor

                if (currentScale > maxScale) {
                    currentScale = maxScale
                    scaleFactor = maxScale / preScaleFactor
                } else if (currentScale < minScale) {
                    currentScale = minScale
                    scaleFactor = minScale / preScaleFactor
                }

                if (canContentFitInView) {
                    // At or below the fitting scale, the matrix is rebuilt as a pure scale, which
                    // drops any pan offset so the page snaps back to the origin.
                    touchMatrix.setScale(currentScale, currentScale)
                } else {
                    // Post-scaling about the pinch focus keeps the point under the fingers fixed
                    // on screen.
                    touchMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                }

                invalidate()

                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)

                state = ActionState.NONE
            }
        })
    }

    private fun dragContentIfNeeded(toPoint: PointF) {
        if (canContentFitInView) return

        val dragDeltaX = toPoint.x - lastDragPoint.x
        val dragDeltaY = toPoint.y - lastDragPoint.y

        // postTranslate applies the delta after the existing transform, so the page moves by
        // exactly the finger's movement in screen pixels, whatever the zoom.
        touchMatrix.postTranslate(dragDeltaX, dragDeltaY)

        invalidate()
    }

    private enum class ActionState {
        NONE, DRAG, ZOOM
    }
}

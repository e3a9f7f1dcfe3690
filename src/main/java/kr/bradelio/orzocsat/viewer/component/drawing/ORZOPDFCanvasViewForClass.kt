/*
 * Displays a page image scaled to fit its width, paints the drawing's strokes over it, and lets
 * the user pinch-zoom and draw by touch or stylus. One matrix, touchMatrix, maps image coordinates
 * to the screen. onMeasure sets it to the fitting scale, the scale listener scales and pans it,
 * onDraw applies it before painting, and drawing.onTouch receives it for input. currentScale
 * tracks the matrix's scale, clamped between the fitting scale and maxScale. Hosts must assign
 * addDrawingHistory before any input arrives.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kr.bradelio.orzocsat.R

@AndroidEntryPoint
class ORZOPDFCanvasViewForClass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Passed to drawing.onTouch on both input paths, so it must be assigned before the first touch
     * or stylus event, or the lateinit access throws.
     */
    lateinit var addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit

    @Inject
    lateinit var drawingConfiguration: ORZODrawingConfigurationFactory

    init {
        EntryPointAccessors.fromApplication(context, ORZOPDFCanvasViewForClass_GeneratedInjector::class.java).injectORZOPDFCanvasViewForClass(this)
    }

    /**
     * Checked only in onTouchEvent; the stylus branch of onGenericMotionEvent calls
     * drawing.onTouch without consulting it.
     */
    var isWritable: Boolean = true

    var backgroundImage: Drawable? = null
        set(value) {
            // Resetting fitWidth makes the next onMeasure see a width change for a new image, so
            // the matrix and minScale are recomputed for it.
            if (field !== value) fitWidth = 0
            field = value
            requestLayout()
        }
    var displayWidth: Int = 0
        set(value) {
            field = value
            requestLayout()
        }
    var drawing: ORZODrawing = ORZODrawing()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Must stay below the init block: property initializers run in source order, so
     * drawingConfiguration is only injected by this point.
     */
    private val config = drawingConfiguration.getInstance()

    private var fitWidth = 0

    private var minScale: Float = 1f
    private var maxScale: Float = 2f
    /**
     * Stays 0 until onMeasure fits an image, after which it is kept equal to the matrix's scale
     * factor.
     */
    private var currentScale: Float = 0f
    private var scaleDetector = createScaleGestureDetector()
    private var touchMatrix: Matrix = Matrix()
    private var lastFocusPoint = PointF(0f, 0f)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.gray_10)
    }
    private val backgroundRect = RectF()

    /**
     * True at the fitting scale, since onScale never lets currentScale drop below minScale.
     */
    private val canContentFitInView: Boolean get() = currentScale <= minScale

    private fun createScaleGestureDetector() =
        ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    lastFocusPoint.set(detector.focusX, detector.focusY)
                    return super.onScaleBegin(detector)
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Clamps the new scale and returns the factor that actually reaches the limit.
                    // Example: currentScale 1.8 with gesture factor 1.25 gives 2.25, clamped to 2,
                    // so the matrix is scaled by 2/1.8 ≈ 1.11.
                    val scaleFactor = detector.scaleFactor.let {
                        val previous = currentScale
                        currentScale *= it
                        if (currentScale > maxScale) {
                            currentScale = maxScale
                            maxScale / previous
                        } else if (currentScale < minScale) {
                            currentScale = minScale
                            minScale / previous
                        } else it
                    }

                    // At the fitting scale the matrix is replaced by a pure scale, dropping
                    // earlier pans; above it the scale is anchored at the gesture focus.
                    if (canContentFitInView) {
                        touchMatrix.setScale(currentScale, currentScale)
                    } else {
                        touchMatrix.postScale(
                            scaleFactor,
                            scaleFactor,
                            detector.focusX,
                            detector.focusY
                        )
                    }

                    // The focus movement since the last event becomes a pan, so moving two fingers
                    // while pinching drags the page; onScaleBegin seeds the starting point.
                    val focusShiftX = detector.focusX - lastFocusPoint.x
                    val focusShiftY = detector.focusY - lastFocusPoint.y
                    touchMatrix.postTranslate(focusShiftX, focusShiftY)
                    lastFocusPoint.set(detector.focusX, detector.focusY)
                    invalidate()

                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    super.onScaleEnd(detector)
                    // Cleared so a stale focus from this gesture is never used; onScaleBegin sets
                    // it again for the next gesture.
                    lastFocusPoint.set(0f, 0f)
                }
            },
        )

    /**
     * Receives non-touch motion such as stylus hover; stylus events go to the drawing while the
     * parent is kept from intercepting. Any other tool releases the parent. Every event is
     * reported as consumed.
     */
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        event?.let {
            parent.requestDisallowInterceptTouchEvent(true)

            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                drawing.onTouch(
                    event,
                    touchMatrix,
                    config,
                    addHistory = addDrawingHistory
                )
                invalidate()
            } else {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = backgroundImage
        if (drawable != null) {
            // displayWidth is the preferred width, used when the spec is AT_MOST or unspecified.
            val targetWidth = getMeasuredSize(widthMeasureSpec, displayWidth)
            val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
            backgroundRect.set(
                0f,
                0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )

            // The matrix and minimum scale are reset only when the fitted width or the image changes. Example:
            // intrinsic 1000x1400 at width 500 gives scale 0.5 and height 700.
            if (fitWidth != targetWidth) {
                // Scale Bitmap to ViewWidth
                fitWidth = targetWidth
                val targetHeight =
                    getMeasuredSize(heightMeasureSpec, (targetWidth * ratio).toInt())
                val fittingScale = targetWidth.toFloat() / drawable.intrinsicWidth
                touchMatrix.setScale(fittingScale, fittingScale)
                currentScale = fittingScale
                minScale = currentScale
                setMeasuredDimension(targetWidth, targetHeight)
            } else {
                // Once fitted, the view reports the image's zoomed size instead of the spec, so a
                // scrolling parent can cover zoomed content after the next layout.
                val zoomedWidth = (drawable.intrinsicWidth * currentScale).toInt()
                setMeasuredDimension(zoomedWidth, (zoomedWidth * ratio).toInt())
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Resolves one dimension: EXACTLY takes the spec size, AT_MOST takes the smaller value,
     * anything else takes the content size. Example: AT_MOST 800 with content 1000 gives 800.
     */
    private fun getMeasuredSize(measureSpec: Int, contentSize: Int): Int {
        val specSize = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.EXACTLY -> {
                specSize
            }

            View.MeasureSpec.AT_MOST -> {
                if (specSize < contentSize)
                    specSize
                else
                    contentSize
            }

            else -> {
                contentSize
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Image and strokes are drawn in image coordinates under the same matrix, so strokes stay
        // aligned with the page at any zoom; restore keeps the matrix out of later drawing.
        canvas.save()
        canvas.concat(touchMatrix)
        backgroundImage?.let { drawable ->
            canvas.drawRect(backgroundRect, backgroundPaint)
            val boundRect = Rect()
            // Rounds outward so the integer drawable bounds fully cover the float rectangle.
            backgroundRect.roundOut(boundRect)
            drawable.bounds = boundRect
            drawable.draw(canvas)
        }
        drawing.onDraw(canvas, config)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While the primary stylus button is held, the parent may intercept; otherwise the parent
        // is blocked from intercepting.
        val stylusButton = event.buttonState == MotionEvent.BUTTON_STYLUS_PRIMARY
        parent.requestDisallowInterceptTouchEvent(!stylusButton)

        // Fed before the drawing so pinch tracking sees every event, even ones the drawing
        // consumes.
        scaleDetector.onTouchEvent(event)
        // A true result from drawing.onTouch means it used the event, so the view redraws.
        if (isWritable && drawing.onTouch(
                event,
                touchMatrix,
                config,
                addHistory = addDrawingHistory
            )
        ) {
            invalidate()
        } else if (!scaleDetector.isInProgress) {
            parent.requestDisallowInterceptTouchEvent(false) // Let the parent scroll when not scaling
        }
        return true
    }
}

/*
 * A view that shows a background image and an optional overlay, and lets the user draw on top and
 * pinch to zoom. Touch and generic motion events go to the current ORZODrawing along with
 * touchMatrix, and onDraw draws the strokes through the same matrix, so the strokes appear at the
 * current zoom. onMeasure sizes the view from the background's aspect ratio and either the
 * available width or DEFAULT_WIDTH times the zoom. The parent is blocked from intercepting while
 * drawing and allowed again otherwise.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

@AndroidEntryPoint
class ORZOCanvasView : View {
	@Inject
	lateinit var drawingConfigurationFactory: ORZODrawingConfigurationFactory

	/**
	 * Injection runs here, before the property initializers declared below, because config reads
	 * drawingConfigurationFactory; moving config above this block would read an unset lateinit.
	 */
	init {
		EntryPointAccessors.fromApplication(context, ORZOCanvasView_GeneratedInjector::class.java).injectORZOCanvasView(this)
	}

	/**
	 * fitWidth remembers the last width the scale was fitted to, so later measure passes keep the
	 * user's zoom.
	 */
	private var ratio: Float = 0f
	private var fitWidth: Int = 0

	var backgroundImage: Drawable? = null
		set(value) {
			field = value
			requestLayout()
		}
	var overlayImage: Drawable? = null
		set(value) {
			field = value
			invalidate()
		}
	var parentWidth: Int = 0
		set(value) {
			field = value
			requestLayout()
		}
	var isWritable: Boolean = true
	var drawing: ORZODrawing = ORZODrawing()
		set(value) {
			field = value
			invalidate()
		}
	private val config = drawingConfigurationFactory.getInstance()
	private var minScale = 1.0f
	private var maxScale = 2.0f

	private var currentScale = 1.0f

	private var scaleDetector = createScaleGestureDetector()
	private val touchMatrix: Matrix = Matrix()

	/**
	 * Must be set before the first touch while isWritable, because every touch passes it to
	 * ORZODrawing.onTouch and reading an unset lateinit throws.
	 */
	lateinit var addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit

	private fun createScaleGestureDetector(): ScaleGestureDetector {
		return ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
			override fun onScale(detector: ScaleGestureDetector): Boolean {
				// The scale is clamped to the range from minScale to maxScale. For example, at 1.8
				// with a factor of 1.2, the input 2.16 becomes 2.0; requestLayout then resizes the
				// view through setScaledDimension.
				val input = currentScale * detector.scaleFactor
				val output = max(min(input, maxScale), minScale)

				if (output != currentScale) {
					currentScale = output
					touchMatrix.setScale(currentScale, currentScale)
					requestLayout()
				}

				return true
			}
		})
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
		if (event == null) {
			return true
		}

		parent.requestDisallowInterceptTouchEvent(true)
		val toolType = event.getToolType(0)

		// Only stylus generic events are drawn; for any other tool the parent may intercept again.
		if (toolType == MotionEvent.TOOL_TYPE_STYLUS && isWritable) {
			drawing.onTouch(
				event,
				touchMatrix,
				config,
				addDrawingHistory,
			)
			invalidate()
		} else {
			parent.requestDisallowInterceptTouchEvent(false)
		}

		return true
	}

	companion object {
		const val DEFAULT_WIDTH = 900
	}

	constructor(context: Context): this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		if (backgroundImage != null) {
			val drawable = backgroundImage!!

			// 실제 이미지 크기
			val width = drawable.intrinsicWidth
			val height = drawable.intrinsicHeight

			val measuredWidth = getMeasuredSize(widthMeasureSpec, parentWidth)

			ratio = height.toFloat() / width.toFloat()
			val measuredHeight = getMeasuredSize(heightMeasureSpec, (measuredWidth.toFloat() * ratio).toInt())

			// The scale is refitted only when the available width changes. For example, a width of
			// 450 gives a scale of 0.5, so the view is 450 wide. A width of 1200 gives 1.33, so
			// the scale resets to 1.0 and the view is 900 wide.
			if (fitWidth != measuredWidth) {
				fitWidth = measuredWidth
				val scale = measuredWidth.toFloat() / DEFAULT_WIDTH.toFloat()
				minScale = if (scale < 1) scale else 1.0f

				if (scale < 1.0f) {
					currentScale = scale
					touchMatrix.setScale(currentScale, currentScale)
					setMeasuredDimension(measuredWidth, measuredHeight)
				} else {
					currentScale = 1.0f
					touchMatrix.setScale(currentScale, currentScale)
					setScaledDimension()
				}
			} else {
				// With the same width as the last pass, the zoom is kept; for example,
				// currentScale 1.5 gives a width of 1350.
				setScaledDimension()
			}

		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		}
	}

	private fun setScaledDimension() {
		val width = (DEFAULT_WIDTH.toFloat() * currentScale).toInt()
		setMeasuredDimension(width, (width.toFloat() * ratio).toInt())
	}

	/**
	 * For example, AT_MOST 800 with a content size of 1000 gives 800.
	 */
	private fun getMeasuredSize(measureSpec: Int, contentSize: Int): Int {
		val specSize = MeasureSpec.getSize(measureSpec)
		val mode = MeasureSpec.getMode(measureSpec)

		return when (mode) {
			MeasureSpec.UNSPECIFIED -> contentSize
			MeasureSpec.EXACTLY -> specSize
			MeasureSpec.AT_MOST -> if (specSize < contentSize) {
				specSize
			} else {
				contentSize
			}
			else -> contentSize
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// 배경 이미지 그리기
		backgroundImage?.let {
			it.setBounds(0, 0, width, height)
			it.draw(canvas)
		}

		overlayImage?.let {
			it.setBounds(0, 0, width, height)
			it.draw(canvas)
		}

		// 그리기
		canvas.save()
		// setMatrix replaces the canvas matrix instead of combining with it, and restore undoes
		// this after the strokes are drawn.
		canvas.setMatrix(touchMatrix)
		drawing.onDraw(canvas, config)
		canvas.restore()
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent) : Boolean {
		val fromStylusButton = event.buttonState == MotionEvent.BUTTON_STYLUS_PRIMARY
		// Holding the stylus primary button lets the parent intercept. The scale detector sees
		// every event, so a pinch works alongside drawing.
		parent.requestDisallowInterceptTouchEvent(!fromStylusButton)
		scaleDetector.onTouchEvent(event)

		// 그리기
		if (isWritable && drawing.onTouch(
				event,
				touchMatrix,
				config,
				addDrawingHistory,
			)) {
			invalidate()
		} else if (!scaleDetector.isInProgress) {
			parent.requestDisallowInterceptTouchEvent(false)
		}

		return true
	}
}

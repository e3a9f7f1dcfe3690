/*
 * Renders pages of a PDF file with Android's PdfRenderer into bitmaps and shows them in Compose as
 * a horizontal pager, a thumbnail grid or a vertical list. PDFViewer and PDFLazyColumnView open a
 * renderer and own a Mutex. PDFViewer hands its mutex to descendants through
 * LocalPdfRendererMutex, and page renders and the final close all take that mutex. Each page item
 * first looks up its bitmap in coil's memory cache under a key built from the uri and page index.
 * On a miss it renders on Dispatchers.IO into a fixed-width ARGB_8888 bitmap and stores it in
 * state; the recomposition then passes the bitmap to coil under the same key and shows the result,
 * in a drawing canvas view for full pages or an Image for thumbnails.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.target.Target
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOPDFCanvasViewForClass
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOPDFCanvasViewForORZO
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

/** The lock of the renderer that [PDFViewer] hands its content, so it closes only between page renders. */
internal val LocalPdfRendererMutex = staticCompositionLocalOf { Mutex() }

/**
 * Composes content only once the produced renderer is non-null, so nothing is emitted while
 * opening. produceState restarts when uri changes, but uri is remembered without a key, so passing
 * a different file later does not reopen the renderer.
 */
@Composable
fun PDFViewer(
    file: File,
    content: (@Composable (renderer: PdfRenderer) -> Unit)
) {
    val coroutineScope = rememberCoroutineScope()
    val uri = remember { file.toUri() }

    // Shared by every render that reads LocalPdfRendererMutex under this viewer and by the close
    // below, so a close cannot start while a page is being rendered.
    val mutex = remember { Mutex() }

    produceState<PdfRenderer?>(null, uri) {

        // Opening runs on IO in the composable's own scope; content stays hidden while the state
        // value is still null.
        val openJob = coroutineScope.launch(Dispatchers.IO) { loadPdfRenderer(uri) }

        // Disposal runs when uri changes or this composable leaves. The close goes in a new scope
        // because the remembered coroutineScope is cancelled on leaving and could not run it.
        awaitDispose {
            // Close only after opening and any page rendering holding the mutex have finished
            CoroutineScope(Dispatchers.IO).launch {
                // join returns once the open job has completed or been cancelled, so the renderer
                // is never closed halfway through opening.
                openJob.join()
                // value is read only after the join, so a renderer set by the open job is the one
                // closed here.
                closePdfRenderer(mutex = mutex, renderer = value)
            }
        }

    }.value?.let {

        // Composables outside any PDFViewer get the local's default Mutex instead, which this
        // close never takes.
        CompositionLocalProvider(LocalPdfRendererMutex provides mutex) { content.invoke(it) }

    }
}

/**
 * Shows one rendered page per pager page, each in a horizontally scrollable box. renderer must
 * come from an enclosing PDFViewer, so that the mutex read below is the one its close waits on.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PDFPagerViewForRead(
    modifier: Modifier,
    file: File,
    renderer: PdfRenderer,
    pagerState: PagerState,
    userScrollEnabled: Boolean = true,
) {

    val uri = remember { file.toUri() }
    // Render jobs live in this scope, so leaving the pager cancels those still waiting for the
    // mutex.
    val imageLoadingScope = rememberCoroutineScope()
    // One scroll state serves every page, so the horizontal offset carries over from page to page.
    val scrollState = rememberScrollState()

    /**
     * For operations with [renderer]
     */
    val mutex = LocalPdfRendererMutex.current

    BoxWithConstraints(
        modifier
    ) {
        // Keying by page index keeps each page's remembered bitmap tied to that index as pages are
        // added or dropped by the pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { page -> page },
            userScrollEnabled = userScrollEnabled
        ) { page ->

            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .border(Dp.Hairline, colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
                        .horizontalScroll(enabled = true, state = scrollState)
                ) {

                    PDFPagerItemViewForORZO(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = colorResource(R.color.gray_10)),
                        uri = uri,
                        index = page,
                        renderer = renderer,
                        mutex = mutex,
                        imageLoadingScope = imageLoadingScope
                    )

                }
            }

        }

    }
}

/**
 * Shows page index at a 2000-pixel render width under an editable canvas view. The bitmap comes
 * from coil's memory cache if present; otherwise it is rendered once and the item recomposes into
 * the display branch.
 */
@Composable
fun PDFPagerItemViewForORZO(
    modifier: Modifier,
    uri: Uri,
    index: Int,
    renderer: PdfRenderer,
    mutex: Mutex,
    isWritable: Boolean = true,
    imageLoadingScope: CoroutineScope,
    drawing: ORZODrawing = ORZODrawing(),
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit = { _, _ -> }
) {
    val context = LocalContext.current
    val imageLoader = LocalContext.current.imageLoader
    // Full pages use the uri followed by -index, which keeps them apart from the -thumbnail keys
    // of the navigator.
    val memoryCacheKey = MemoryCache.Key("$uri-$index")
    val pageWidth = remember { 2000 }

    // Null means neither cached nor rendered yet; nothing here sets it back to null, so the render
    // branch only runs until one bitmap is stored.
    val bitmap = remember {
        mutableStateOf(imageLoader.memoryCache?.get(memoryCacheKey)?.bitmap)
    }

    // This is the screen width in pixels, not this composable's width: 411dp at density 2.625
    // gives 1078.875, truncated to 1078.
    val maxWidthPixel = with(LocalDensity.current) {
        LocalConfiguration.current.screenWidthDp.dp.toPx()
    }.toInt()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (bitmap.value == null) {

            // Cancelling on dispose stops the job while it waits for the mutex, but once the lock
            // is held the render runs to the end, because the block has no suspension point.
            DisposableEffect(uri, index) {

                val job = imageLoadingScope.launch(Dispatchers.IO) {
                    // Holding the mutex keeps the renderer open during the render. It also keeps
                    // other items from opening a page at the same time, since PdfRenderer allows
                    // only one open page.
                    mutex.withLock {

                        val page = renderer.openPage(index)

                        try {
                            val imageWidth: Int = pageWidth
                            // Height keeps the page's aspect ratio: an A4 page of 595 by 842
                            // points gives 2000 / 595 * 842 = 2830.25, so 2830 pixels.
                            val imageHeight =
                                ((imageWidth.toFloat() / page.width.toFloat()) * page.height).toInt()
                            // ARGB_8888 uses 4 bytes per pixel, so a 2000 x 2588 page takes about
                            // 20.7 MB.
                            val availableBitmap =
                                Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)

                            page.render(
                                availableBitmap,
                                null,
                                null,
                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                            )

                            // Writing the state from the IO thread triggers a recomposition into
                            // the else branch.
                            bitmap.value = availableBitmap
                        } finally {
                            // Closed in finally so that a failed allocation or render does not
                            // leave the page open and make later openPage calls fail.
                            page.close()
                        }

                    }
                }

                onDispose {
                    job.cancel()
                }
            }

        } else {

            val targetImageView = remember { mutableStateOf<Drawable?>(null) }

            // Hands the bitmap to coil under the same memory cache key, so a later composition of
            // this page can hit the lookup above instead of rendering again. Reruns only when the
            // bitmap instance changes.
            LaunchedEffect(bitmap.value) {
                imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .memoryCacheKey(memoryCacheKey)
                        .data(bitmap.value)
                        .target(
                            object : Target {

                                override fun onStart(placeholder: Drawable?) {

                                }

                                // Only success sets the drawable; start and error leave it null,
                                // so no canvas appears after an error.
                                override fun onSuccess(result: Drawable) {
                                    targetImageView.value = result
                                }

                                override fun onError(error: Drawable?) {

                                }
                            }
                        )
                        .build()
                )
            }

            targetImageView.value?.let { drawable ->
                AndroidView(
                    factory = {
                        ORZOPDFCanvasViewForORZO(it).apply {
                            // displayWidth, backgroundImage and isWritable are set only when the
                            // view is created, so later values do not reach an existing view.
                            // update below refreshes only drawing and the history callback.
                            displayWidth = maxWidthPixel
                            backgroundImage = drawable
                            this.isWritable = isWritable
                            this.addDrawingHistory = addDrawingHistory
                        }
                    },
                    modifier = Modifier.background(color = colorResource(R.color.gray_10)),
                    update = {
                        it.drawing = drawing
                        it.addDrawingHistory = addDrawingHistory
                    }
                )
            }
        }
    }
}

/**
 * Follows the same cache, render and display flow as PDFPagerItemViewForORZO, but draws into an
 * ORZOPDFCanvasViewForClass. drawing and its history callback reach the view on each update.
 */
@Composable
fun PDFPagerItemViewForClass(
    modifier: Modifier,
    uri: Uri,
    index: Int,
    renderer: PdfRenderer,
    mutex: Mutex,
    isWritable: Boolean = true,
    imageLoadingScope: CoroutineScope,
    drawing: ORZODrawing = ORZODrawing(),
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit = { _, _ -> }
) {
    val context = LocalContext.current
    val imageLoader = LocalContext.current.imageLoader
    val memoryCacheKey = MemoryCache.Key("$uri-$index")
    val pageWidth = remember { 2000 }

    val bitmap = remember {
        mutableStateOf(imageLoader.memoryCache?.get(memoryCacheKey)?.bitmap)
    }

    val maxWidthPixel = with(LocalDensity.current) {
        LocalConfiguration.current.screenWidthDp.dp.toPx()
    }.toInt()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (bitmap.value == null) {

            DisposableEffect(uri, index) {

                val job = imageLoadingScope.launch(Dispatchers.IO) {
                    mutex.withLock {

                        val page = renderer.openPage(index)

                        val imageWidth: Int = pageWidth
                        // Same ratio scaling: a landscape page of 842 by 595 points gives 2000 /
                        // 842 * 595 = 1413.3, so 1413 pixels high.
                        val imageHeight =
                            ((imageWidth.toFloat() / page.width.toFloat()) * page.height).toInt()
                        val availableBitmap =
                            Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)

                        page.render(
                            availableBitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )

                        bitmap.value = availableBitmap
                        // Closing before the mutex is released lets the next item's openPage find
                        // no page open.
                        page.close()

                    }
                }

                onDispose {
                    job.cancel()
                }
            }

        } else {

            val targetImageView = remember { mutableStateOf<Drawable?>(null) }

            // Reruns whenever the bitmap changes; the drawable coil returns becomes the canvas
            // background.
            LaunchedEffect(bitmap.value) {
                imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .memoryCacheKey(memoryCacheKey)
                        .data(bitmap.value)
                        .target(
                            object : Target {

                                override fun onStart(placeholder: Drawable?) {

                                }

                                override fun onSuccess(result: Drawable) {
                                    targetImageView.value = result
                                }

                                override fun onError(error: Drawable?) {

                                }
                            }
                        )
                        .build()
                )
            }

            targetImageView.value?.let { drawable ->
                AndroidView(
                    factory = {
                        ORZOPDFCanvasViewForClass(it).apply {
                            // Screen width in pixels, as computed above, not the pager's width.
                            displayWidth = maxWidthPixel
                            backgroundImage = drawable
                            this.isWritable = isWritable
                            this.addDrawingHistory = addDrawingHistory
                        }
                    },
                    modifier = Modifier.background(color = colorResource(R.color.gray_10)),
                    update = {
                        it.drawing = drawing
                        it.addDrawingHistory = addDrawingHistory
                    }
                )
            }
        }
    }
}

/**
 * Lays out a thumbnail for every page in an adaptive grid, marks currentPageIndex with a thicker
 * border and reports taps by page index. Renders take the mutex from LocalPdfRendererMutex, so
 * this view belongs under the PDFViewer that owns renderer.
 */
@Composable
fun PDFNavigatorView(
    file: File,
    gridState: LazyGridState,
    renderer: PdfRenderer,
    currentPageIndex: Int?,
    onClick: (Int) -> Unit
) {

    val imageLoadingScope = rememberCoroutineScope()

    /**
     * For operations with [renderer]
     */
    val mutex = LocalPdfRendererMutex.current

    val uri = remember { file.toUri() }

    // Each change of currentPageIndex scrolls the grid so that page becomes the first item; null
    // leaves the scroll position alone.
    currentPageIndex?.let { pageIndex ->
        LaunchedEffect(currentPageIndex) {
            gridState.scrollToItem(pageIndex)
        }
    }

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {

        // Fits as many columns of at least 160dp as the width allows: 400dp less 16dp of padding
        // gives 384dp, so two columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(160.dp),
            state = gridState,
            contentPadding = PaddingValues(8.dp)
        ) {

            // Cells are composed lazily, so only pages near the viewport start render jobs.
            items(renderer.pageCount) { index ->
                PDFNavigatorItemView(
                    modifier = Modifier
                        .padding(8.dp)
                        .border(
                            if (index == currentPageIndex) 2.dp else 0.5.dp,
                            colorResource(R.color.gray_30),
                            RoundedCornerShape(4.dp)
                        )
                        .clickable { onClick(index) },
                    uri = uri,
                    index = index,
                    renderer = renderer,
                    mutex = mutex,
                    imageLoadingScope = imageLoadingScope
                )
            }

        }

    }
}

/**
 * Renders a 200-pixel-wide thumbnail of page index and draws it with an Image through coil. The
 * -thumbnail key keeps these small bitmaps apart from the 2000-pixel page renders cached for the
 * same index.
 */
@Composable
fun PDFNavigatorItemView(
    modifier: Modifier = Modifier,
    uri: Uri,
    index: Int,
    renderer: PdfRenderer,
    mutex: Mutex,
    imageLoadingScope: CoroutineScope
) {

    val context = LocalContext.current
    val imageLoader = LocalContext.current.imageLoader
    val memoryCacheKey = MemoryCache.Key("$uri-$index-thumbnail")

    val bitmap = remember {
        mutableStateOf(imageLoader.memoryCache?.get(memoryCacheKey)?.bitmap)
    }

    // A width-to-height ratio of 0.7 makes a 160dp cell about 228.6dp tall, whatever the page's
    // own ratio.
    Box(
        modifier = modifier.aspectRatio(.7f),
        contentAlignment = Alignment.TopStart
    ) {

        if (bitmap.value == null) {

            // Cancelling on dispose drops renders still queued on the mutex for thumbnails that
            // scrolled out of the grid.
            DisposableEffect(uri, index) {

                val job = imageLoadingScope.launch(Dispatchers.IO) {
                    mutex.withLock {

                        val page = renderer.openPage(index)

                        // A letter page of 612 by 792 points gives 200 / 612 * 792 = 258.8, so a
                        // 200 by 258 bitmap.
                        val imageWidth: Int = 200
                        val imageHeight =
                            ((imageWidth.toFloat() / page.width.toFloat()) * page.height).toInt()
                        val availableBitmap =
                            Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)

                        page.render(
                            availableBitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )

                        bitmap.value = availableBitmap
                        page.close()

                    }
                }

                onDispose {
                    job.cancel()
                }
            }

        } else {

            // The request is rebuilt on each recomposition. coil loads the in-memory bitmap and
            // tags its result with the thumbnail key used by the lookup above.
            val imageRequest = ImageRequest.Builder(context)
                .memoryCacheKey(memoryCacheKey)
                .data(bitmap.value)
                .build()

            Image(
                painter = rememberAsyncImagePainter(imageRequest),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }

}

/**
 * Opens its own renderer and mutex for uri, apart from any PDFViewer, and lists every page
 * vertically. It scrolls to pageIndexToChange on request and reports the first visible item index
 * as the current page.
 */
@Composable
fun PDFLazyColumnView(
    modifier: Modifier,
    uri: Uri,
    pageIndexToChange: Int? = null,
    pageChangeDone: () -> Unit = {},
    onPageChange: (Int) -> Unit = {}
) {

    val imageLoadingScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    /**
     * For operations with [renderer]
     */
    val mutex = remember { Mutex() }
    val coroutineScope = rememberCoroutineScope()

    // Same open and close order as PDFViewer, but the mutex is not provided through
    // LocalPdfRendererMutex; each item gets it as an argument.
    produceState<PdfRenderer?>(null, uri) {

        val openJob = coroutineScope.launch(Dispatchers.IO) { loadPdfRenderer(uri) }

        awaitDispose {
            // Close only after opening and any page rendering holding the mutex have finished
            CoroutineScope(Dispatchers.IO).launch {
                openJob.join()
                closePdfRenderer(mutex = mutex, renderer = value)
            }
        }

    }.value?.let { renderer ->

        if (pageIndexToChange != null) {
            // The scroll is launched during composition and pageChangeDone runs right after,
            // before the scroll finishes. The caller needs to clear pageIndexToChange there, or
            // each recomposition launches the scroll again. A document with no pages skips both.
            if (renderer.pageCount > 0) {

                coroutineScope.launch {
                    listState.scrollToItem(pageIndexToChange)
                }

                pageChangeDone()
            }
        }

        if (renderer.pageCount > 0) {
            // Collects for as long as listState stays the same. distinctUntilChanged reports an
            // index only when it moves, starting with the current one, which is 0 on first show.
            LaunchedEffect(listState) {
                snapshotFlow { listState.firstVisibleItemIndex }
                    .distinctUntilChanged()
                    .collect { index -> onPageChange(index) }
            }
        }

        BoxWithConstraints(
            modifier
        ) {

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(8.dp)
            ) {
                // Items are composed lazily, so only pages near the viewport render.
                items(renderer.pageCount) { index ->
                    PDFLazyColumnItemView(
                        modifier = Modifier.fillMaxWidth(),
                        uri = uri,
                        index = index,
                        renderer = renderer,
                        mutex = mutex,
                        imageLoadingScope = imageLoadingScope
                    )
                }
            }
        }

    }
}

/**
 * Renders page index 2000 pixels wide like the pager items and shows it in a canvas sized to this
 * item's width. Here the background image and displayWidth are reapplied on every update, so a new
 * drawable or width reaches the existing view; only isWritable is fixed when the view is created.
 */
@Composable
fun PDFLazyColumnItemView(
    modifier: Modifier,
    uri: Uri,
    index: Int,
    renderer: PdfRenderer,
    mutex: Mutex,
    isWritable: Boolean = true,
    imageLoadingScope: CoroutineScope,
    drawing: ORZODrawing = ORZODrawing()
) {
    val context = LocalContext.current
    val imageLoader = LocalContext.current.imageLoader
    val memoryCacheKey = MemoryCache.Key("$uri-$index")
    val pageWidth = remember { 2000 }

    val bitmap = remember {
        mutableStateOf(imageLoader.memoryCache?.get(memoryCacheKey)?.bitmap)
    }

    // Each item keeps its own horizontal scroll offset.
    val imageScrollState = rememberScrollState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (bitmap.value == null) {

            DisposableEffect(uri, index) {

                val job = imageLoadingScope.launch(Dispatchers.IO) {
                    mutex.withLock {

                        val page = renderer.openPage(index)

                        val imageWidth: Int = pageWidth
                        // Height follows the page ratio; a square page renders 2000 by 2000
                        // pixels, 16,000,000 bytes at 4 bytes per pixel.
                        val imageHeight =
                            ((imageWidth.toFloat() / page.width.toFloat()) * page.height).toInt()
                        val availableBitmap =
                            Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)

                        page.render(
                            availableBitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )

                        bitmap.value = availableBitmap
                        // Released before the lock so that the next item waiting on the mutex can
                        // open its page.
                        page.close()

                    }
                }

                onDispose {
                    job.cancel()
                }
            }

        } else {

            val targetImageView = remember { mutableStateOf<Drawable?>(null) }

            // Reruns whenever the bitmap changes; coil's result drawable is applied to the view in
            // update below.
            LaunchedEffect(bitmap.value) {
                imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .memoryCacheKey(memoryCacheKey)
                        .data(bitmap.value)
                        .target(
                            object : Target {

                                override fun onStart(placeholder: Drawable?) {

                                }

                                override fun onSuccess(result: Drawable) {
                                    targetImageView.value = result
                                }

                                override fun onError(error: Drawable?) {

                                }
                            }
                        )
                        .build()
                )
            }

            targetImageView.value?.let { drawable ->
                BoxWithConstraints(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Width this item can take, in pixels: 360dp at density 3 gives 1080.
                    val displayWidth = with(LocalDensity.current) { maxWidth.toPx() }.toInt()

                    AndroidView(
                        factory = {
                            ORZOPDFCanvasViewForORZO(it, null).apply {
                                this.isWritable = isWritable
                            }
                        },
                        modifier = modifier
                            .border(
                                0.5.dp,
                                colorResource(R.color.gray_30),
                                RoundedCornerShape(4.dp)
                            )
                            .horizontalScroll(imageScrollState),
                        update = {
                            it.drawing = drawing
                            it.backgroundImage = drawable
                            it.displayWidth = displayWidth
                        }
                    )
                }
            }
        }
    }

}

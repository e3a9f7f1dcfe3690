/*
 * Renders the bookshelf screen: a title with scrollable category tabs above a horizontal pager
 * that has one page per BookshelfType entry. The public BookshelfView connects a
 * BookshelfViewModel to navigation. It builds one shared BookShelfPageViewState, handles deep-link
 * actions and incoming types, and scrolls the pager whenever model.currentIndex changes. Swipes
 * and tab taps go back through state.pageSelected, which is model::pageChange. A tab tap therefore
 * moves the pager only through that currentIndex effect. While the network is off, every page
 * except the PDF page shows an offline view.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToUserMaterialDetail
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.OfflineNetworkView
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.main.view.BookshelfDeepLinkAction
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.util.manager.NetworkStateManager

/**
 * Public entry point for the screen. A null type keeps the current page, and a null action means
 * there is no deep link to handle.
 */
@Composable
fun BookshelfView(navController: NavController,type:BookshelfType?,onTypeChanged:(String)->Unit,action:BookshelfDeepLinkAction?,model:BookshelfViewModel= hiltViewModel()){
    // This reruns only when the action changes. A null action does
    // nothing. Navigation is handed to checkMaterialAvailable as a callback rather than done here.
    LaunchedEffect(action){
        if(action==null)return@LaunchedEffect
        val materialIdToShow=action.getMaterialIdToShow()
        model.checkMaterialAvailable(materialIdToShow){navController.navigateToUserMaterialDetail(materialIdToShow)}
    }
    // Opening the explorer pops the back stack to the graph's start destination, keeping that
    // destination, before it pushes the explorer route. Opening a material first records its
    // shortTitle in the model and then navigates by its id.
    val state= rememberBookShelfPageViewState(navigateToExplorer={navController.navigate(Screen.MaterialExplorer.createRoute(it)){popUpTo(navController.graph.startDestinationId)}},navigateToUserMaterialDetail={model.selectUserMaterialDetail(it.shortTitle);navController.navigateToUserMaterialDetail(it.id)},navigateToReviewNoteViewer={navController.navigate(Screen.UserReviewNoteViewer.createRoute(it))},pageSelected=model::pageChange)
    BookshelfView(state)
    // Applies a type passed in from outside by turning it into a page index in the model. The
    // pager itself moves only later, in the currentIndex effect below.
    LaunchedEffect(type){
        if(type==null)return@LaunchedEffect
        model.pageChange(type.index)
    }
    // This restarts whenever model.currentIndex changes. The scroll and the type report run as
    // separate coroutines, so onTypeChanged does not wait for the scroll to end.
    LaunchedEffect(model.currentIndex){
        launch{
            state.pagerState.scrollToPage(model.currentIndex)
        }
        launch {
            // getOrNull skips the report when the index is out of range. For example, an index
            // equal to entries.size calls nothing instead of throwing.
            BookshelfType.entries.getOrNull(model.currentIndex)?.let{onTypeChanged(it.name)}
        }
    }
    val lifecycleOwner= LocalLifecycleOwner.current
    // model.onResume runs each time the lifecycle owner resumes, including the first resume after
    // this screen is composed.
    LifecycleEffect(lifecycleOwner, onResume={
        model.onResume()
    })
}
@Composable
private fun BookshelfView(state:BookShelfPageViewState){
    val pagerState=state.pagerState
    // pagerState is remembered, so this collector starts once. When the model scrolls the pager to
    // a page it already shows, currentPage does not change and pageSelected is not called again.
    LaunchedEffect(pagerState){
        snapshotFlow{state.pagerState.currentPage}.distinctUntilChanged().collect{page->state.pageSelected(page)}
    }
    // Tabs are built from all entries in declaration order. Tab i and pager page i show the same
    // type only when BookshelfType.index equals that entry's position.
    Scaffold(topBar={BookshelfTopBar(state, BookshelfType.entries)}){paddingValues->
        BookshelfPagerView(Modifier.padding(paddingValues),state)
    }
}
@Composable
private fun BookshelfTopBar(state:BookShelfPageViewState,list:List<BookshelfType>){
    Row(Modifier.wrapContentSize().padding(top=24.dp),verticalAlignment=Alignment.CenterVertically){
        Text(stringResource(R.string.bottom_navigation_bookshelf_title),Modifier.wrapContentSize().padding(start=24.dp,top=4.dp,bottom=4.dp),colorResource(R.color.gray_100),style=ORZOTypography.HEADLINE_800)
        // weight(1f) gives the tabs whatever width the title leaves in the row.
        BookshelfPagerTabs(Modifier.weight(1f).wrapContentHeight().align(Alignment.CenterVertically),state,list)
    }
}
@Composable
private fun BookshelfPagerTabs(modifier:Modifier,state:BookShelfPageViewState,list:List<BookshelfType>){
    val scrollState= rememberScrollState()
    Box(Modifier.wrapContentSize()){
        Row(modifier.fillMaxWidth().wrapContentHeight().horizontalScroll(scrollState).padding(horizontal=12.dp),verticalAlignment=Alignment.Top){
            list.forEachIndexed{i,it->
                val selected=state.pagerState.currentPage==i
                BookshelfPagerTabView(selected,it){state.pageSelected(i)}
            }
        }
        // These two 32dp boxes are drawn after the row, so they sit on top of it. Each fades from
        // white to transparent, which softens the tabs at the left and right edges as they scroll.
        Box(Modifier.size(32.dp,38.dp).background(Brush.horizontalGradient(listOf(colorResource(R.color.white),Color.Transparent))).align(Alignment.CenterStart))
        Box(Modifier.size(32.dp,38.dp).background(Brush.horizontalGradient(listOf(Color.Transparent,colorResource(R.color.white)))).align(Alignment.CenterEnd))
    }
}
@Composable
private fun BookshelfPagerTabView(isSelected:Boolean,type:BookshelfType,onClick:()->Unit){
    val modifier=Modifier.wrapContentSize().padding(horizontal=20.dp,vertical=10.dp)
    val textColorId=if(isSelected)R.color.gray_100 else R.color.gray_60
    val textStyle=if(isSelected)ORZOTypography.HEADLINE_400 else ORZOTypography.BODY_400
    Text(stringResource(type.titleRes),modifier.clickable{onClick()},colorResource(textColorId),style=textStyle)
}
@Composable
internal fun rememberBookShelfPageViewState(navigateToExplorer:(MaterialExplorerType)->Unit,navigateToUserMaterialDetail:(UserORZOMaterial)->Unit,navigateToReviewNoteViewer:(ReviewNoteViewerInput)->Unit,pageSelected:(Int)->Unit):BookShelfPageViewState{
    // The pager starts at page 0, and its page count is the number of BookshelfType entries.
    val pagerState= rememberPagerState(0){BookshelfType.entries.size}
    val networkActivated=NetworkStateManager.networkActivated.collectAsState()
    // remember has no keys, so the lambdas from the first composition stay in the state for good.
    // networkActivated is a State, so reads of its value stay current.
    return remember{BookShelfPageViewState(pagerState,networkActivated,navigateToExplorer,navigateToUserMaterialDetail,navigateToReviewNoteViewer,pageSelected)}
}
@Composable
private fun BookshelfPagerView(modifier:Modifier=Modifier,state:BookShelfPageViewState){
    // This scope belongs to the composition. It runs the animated scroll started from the offline
    // view and is cancelled when the pager leaves composition.
    val coroutineScope= rememberCoroutineScope()
    HorizontalPager(state=state.pagerState,modifier=modifier.fillMaxSize()){page->
        // Offline: only the locally stored PDFs can be shown
        if(!state.networkActivated.value){
            // When offline, the MY_PDF page shows normally. Every other page shows the offline
            // view, whose callback animates the pager to the MY_PDF page.
            if(page==BookshelfType.MY_PDF.index)BookshelfMyPDFView(navigateToUserMaterialDetail=state.navigateToUserMaterialDetail)
            else OfflineNetworkView({coroutineScope.launch{state.pagerState.animateScrollToPage(BookshelfType.MY_PDF.index)}})
        }else{
            // Online, each page index selects its view, and each explorer callback passes the
            // MaterialExplorerType for that same category. An index that matches no branch leaves
            // the page empty.
            if(page==BookshelfType.CSAT_EXAM_PAPER.index)BookshelfCSATExamPaperView({state.navigateToExplorer(MaterialExplorerType.CSAT_EXAM_PAPER)},state.navigateToUserMaterialDetail)
            else if(page==BookshelfType.SCHOOL_EXAM_PAPER.index)BookshelfSchoolExamPaperView({state.navigateToExplorer(MaterialExplorerType.SCHOOL_EXAM_PAPER)},state.navigateToUserMaterialDetail)
            else if(page==BookshelfType.TEXTBOOK.index)BookshelfTextbookView({state.navigateToExplorer(MaterialExplorerType.TEXTBOOK)},state.navigateToUserMaterialDetail)
            else if(page==BookshelfType.REVIEW_NOTE.index)BookshelfReviewNoteGridView(navigateToUserReviewNoteViewer=state.navigateToReviewNoteViewer)
            else if(page==BookshelfType.MY_PDF.index)BookshelfMyPDFView(navigateToUserMaterialDetail=state.navigateToUserMaterialDetail)
        }
    }
}

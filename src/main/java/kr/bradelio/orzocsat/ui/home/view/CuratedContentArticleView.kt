/*
 * Renders a curated article section as a titled block over a vertical gray gradient, followed by a
 * horizontally scrolling row of fixed-width article cards. CuratedContentArticleView reads the
 * list's title and articles and hands each article's fields to the private ArticleItemView. It
 * wraps the outer callback so that a tap on a card reports that card's Article. Each card loads
 * its thumbnail asynchronously through Coil over a background color chosen from the article's
 * ColorType, and overlays the category badge at the top-left. No state is held, so every value is
 * read again from the parameters on recomposition.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.model.CuratedArticleList
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * 게시물 섹션 뷰
 *
 * - 큐레이션된 게시물 목록이 들어옵니다 (CuratedArticleList)
 * - 클릭 시 해당 게시물을 showArticleDetail로 전달합니다
 * */
@Composable
internal fun CuratedContentArticleView(curatedArticleList: CuratedArticleList, showArticleDetail: (Article) -> Unit) {
  // The gradient runs from gray_20 at the top to gray_10 at the bottom. Because padding comes
  // after background in the chain, the 32dp vertical padding sits inside the gradient rather than
  // outside it.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .background(
        brush = Brush.verticalGradient(
          colors = listOf(
            colorResource(R.color.gray_20),
            colorResource(R.color.gray_10),
          )
        )
      )
      .padding(vertical = 32.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // 제목
    Text(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 24.dp),
      text = curatedArticleList.title,
      color = colorResource(R.color.gray_100),
      style = ORZOTypography.HEADLINE_500
    )
    
    // Puts a fixed 16dp gap between the section title and the card row.
    Spacer(modifier = Modifier.height(16.dp))
    
    // 콘텐츠 리스트
    LazyRow(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
      contentPadding = PaddingValues(horizontal = 24.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      // Items are looked up by index with no key, so each card's identity follows its position in
      // the list. Every item reports the same null content type. An empty articles list leaves the
      // title above an empty row.
      items(count = curatedArticleList.articles.size, contentType = { null }) { index ->
        val article = curatedArticleList.articles[index]
        
        // The lambda captures this iteration's article, so the card's no-argument click becomes
        // showArticleDetail(article) for exactly the tapped item.
        ArticleItemView(
          category = article.category,
          imageURL = article.thumbnailURL,
          author = article.author,
          title = article.title,
          subtitle = article.subtitle,
          colorType = article.colorType,
          showArticleDetail = { showArticleDetail(article) }
        )
      }
    }
  }
}

/** 콘텐츠 아이템 */
@Composable
private fun ArticleItemView(category: String, imageURL: String, author: String, title: String, subtitle: String, colorType: Article.ColorType, showArticleDetail: () -> Unit) {
  // 게시물 유형별 배경 색상
  val colorRes = when (colorType) {
    // The when is used as an expression with no else branch, so the compiler requires every
    // ColorType case to be handled. A new case will not build until it is mapped to a color
    // resource here.
    Article.ColorType.TYPE_1 -> R.color.article_background_type_1
    Article.ColorType.TYPE_2 -> R.color.article_background_type_2
    Article.ColorType.TYPE_3 -> R.color.article_background_type_3
    Article.ColorType.TYPE_4 -> R.color.article_background_type_4
    Article.ColorType.TYPE_5 -> R.color.article_background_type_5
    Article.ColorType.TYPE_6 -> R.color.article_background_type_6
  }
  
  // The 336dp column width equals the image width, so the text lines below wrap to the thumbnail's
  // edge. Making the whole column clickable turns the image, badge and text into a single tap
  // target. In the image below, clip comes before background, so the ColorType color fills the
  // rounded 336x180 area behind the thumbnail while it loads. ContentScale.Crop fills that area
  // and trims any overflow.
  Column(
    modifier = Modifier
      .width(336.dp)
      .wrapContentHeight()
      .clickable(onClick = showArticleDetail),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // 이미지
    Box(
      modifier = Modifier.wrapContentSize(),
      contentAlignment = Alignment.TopStart
    ) {
      // Coil 활용
      Image(
        painter = rememberAsyncImagePainter(
          model = ImageRequest.Builder(LocalContext.current).data(imageURL).crossfade(true).build()
        ),
        modifier = Modifier
          .size(width = 336.dp, height = 180.dp)
          .clip(shape = RoundedCornerShape(4.dp))
          .background(color = colorResource(colorRes)),
        contentDescription = null,
        contentScale = ContentScale.Crop,
      )
      
      // 카테고리
      Text(
        modifier = Modifier
          .wrapContentSize()
          .padding(start = 12.dp, top = 12.dp)
          .background(colorResource(R.color.gray_90), RoundedCornerShape(4.dp))
          .padding(horizontal = 8.dp, vertical = 4.dp)
          .align(Alignment.TopStart),
        text = category,
        color = colorResource(R.color.gray_10),
        style = ORZOTypography.BODY_400
      )
    }
    
    // Adds a 12dp gap below the image box, which wraps the 180dp image, before the author line.
    Spacer(modifier = Modifier.height(12.dp))
    
    // 작성자
    Text(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
      text = author,
      color = colorResource(R.color.gray_70),
      style = ORZOTypography.BODY_300
    )
    
    // Adds an 8dp gap between the author line and the title.
    Spacer(modifier = Modifier.height(8.dp))
    
    // 제목
    Text(
      modifier = Modifier
        .fillMaxWidth(),
      text = title,
      color = colorResource(R.color.gray_100),
      style = ORZOTypography.BODY_500,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
    )
    
    // The title above is capped at one line with an ellipsis, but the subtitle below has no
    // maxLines and can wrap freely. Cards in the same row can therefore end up with different
    // heights.
    Spacer(modifier = Modifier.height(8.dp))
    
    // 부제목
    Text(
      modifier = Modifier
        .fillMaxWidth(),
      text = subtitle,
      color = colorResource(R.color.gray_70),
      style = ORZOTypography.BODY_300
    )
  }
}

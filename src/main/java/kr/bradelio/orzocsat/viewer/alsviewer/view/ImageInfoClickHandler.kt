/*
 * On an image tap, prepares a problem question in the view model and then navigates to the
 * question list. It does this only when the viewer mode has an organization classroom.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class ImageInfoClickHandler(
    private val viewerMode: ALSViewerMode,
    private val viewModel: ALSViewerViewModel,
    private val navigateToProblemQuestionList: (problemId: String, organizationId: String) -> Unit
) : (ALSContentPageImageState.ImageInfo) -> Unit {
    override fun invoke(info: ALSContentPageImageState.ImageInfo) {
        // Without a classroom id the tap does nothing: there is no preparation and no navigation.
        viewerMode.organizationClassroomId?.let { organizationClassroomId ->
            viewModel.prepareToCreateProblemQuestion(info)
            // Runs after the view model has received the image info. Navigation gets the image's
            // problem id and the classroom's organization id.
            navigateToProblemQuestionList.invoke(
                info.problemId, organizationClassroomId.organizationId
            )
        }
    }
}

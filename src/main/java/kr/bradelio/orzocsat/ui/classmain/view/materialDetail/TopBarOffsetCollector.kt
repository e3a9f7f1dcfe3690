package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import kotlinx.coroutines.flow.FlowCollector

// Reports the scroll offset only while the first item is still the top visible one.
private class TopBarOffsetCollector(
        private val onTopBarChange: (Int) -> Unit
) : FlowCollector<Pair<Int, Int>>
{
    override suspend fun emit(value: Pair<Int, Int>)
    {
        val firstVisibleItemIndex = value.first
        val firstVisibleItemScrollOffset = value.second
        // Once item 0 scrolls out, nothing more is sent, so the last offset reported stays in
        // effect.
        if (firstVisibleItemIndex == 0)
        {
            onTopBarChange(firstVisibleItemScrollOffset)
        }
    }
}

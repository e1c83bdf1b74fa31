package nestedscroll

/** The scrolling content of a continuous nested scroll: QMUI's own bottom-view interface. */
typealias NestedScrollTarget = com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView

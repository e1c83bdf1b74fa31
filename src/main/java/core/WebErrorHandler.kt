package core

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import tasks.RunnableTask
import ui.WebPage

/** Shows [errorView] when the page's main frame fails to load; a click on it hides it and reloads. */
class WebErrorHandler(val page: WebPage, val errorView: View) : WebViewClient() {
    init {
        // RunnableTask kind 5 hides the error view and reloads the page.
        errorView.setOnClickListener { it.post(RunnableTask(5, this)) }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Only a main-frame failure shows the error view; a failed image or script on a loaded
        // page leaves it hidden. Nothing here hides the view again.
        if (request.isForMainFrame) errorView.visibility = View.VISIBLE
    }
}

package inject

import app.inject.AppComponent
import com.garvevia.base.page.AccountSettingActivityInjector
import com.garvevia.base.page.FeedbackActivityInjector
import com.garvevia.base.page.WebActivityInjector

/**
 * A fragment's component: made per Hilt fragment from its activity's component, it is the injector
 * of every @AndroidEntryPoint page fragment (the generated FragmentC of Hilt).
 */
class FragmentComponentImpl(@JvmField val appComponent: AppComponent) :
    AccountSettingActivityInjector, FeedbackActivityInjector, WebActivityInjector

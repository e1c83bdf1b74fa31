package inject

import app.inject.AppComponent
import com.garvevia.base.base.FragmentAttachComponent
import com.lanterel.azlpds.module.main.MainActivityComponent
import com.lanterel.azlpds.module.main.SplashActivityComponent
import loginentry.LoginComponent
import wxentry.WxEntryComponent

/**
 * An activity's component: made per activity from the application's [appComponent], it is the
 * injector of every @AndroidEntryPoint activity (the generated ActivityC of Hilt).
 */
class ActivityComponent(@JvmField val appComponent: AppComponent) :
    FragmentAttachComponent, MainActivityComponent, SplashActivityComponent, LoginComponent, WxEntryComponent

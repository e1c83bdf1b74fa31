/*
 * Runs member injection for a page once its Context is available, with injectorKind choosing the
 * activity type and the fields to fill. Each Hilt_ base class registers this listener in its
 * constructor with its own kind: 0 for the fragment attach page and 3 for the default login page.
 * Each branch checks and sets that activity's injected flag, so a second context callback injects
 * nothing. Branches with fields fetch the generated component, reach the AppComponent through
 * ActivityComponent and pull each dependency from its provider.
 */
package com.garvevia.base.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.garvevia.base.base.login.BaseLoginActivity;
import com.garvevia.base.base.login.Hilt_LoginDefaultActivity;
import com.garvevia.base.base.login.LoginDefaultActivity;
import com.garvevia.base.config.AppConfig;
import com.garvevia.base.data.net.BaseApiService;
import com.garvevia.base.di.AdConfigFactory;
import com.garvevia.commonbase.plugin.login.LoginPlugin;
import com.garvevia.login.wechat.wxapi.Hilt_WXEntryActivity;
import com.garvevia.login.wechat.wxapi.WXEntryActivity;
import com.lanterel.azlpds.module.main.Hilt_MainActivity;
import com.lanterel.azlpds.module.main.Hilt_SplashActivity;
import com.lanterel.azlpds.module.main.MainActivity;
import com.lanterel.azlpds.module.main.MainActivityComponent;
import com.lanterel.azlpds.module.main.SplashActivity;
import com.lanterel.azlpds.module.main.SplashActivityComponent;

import inject.ActivityComponent;
import app.inject.AppComponent;
import loginentry.LoginComponent;
import login.wechat.api.WechatAuthApi;
import wxentry.WxEntryComponent;

import java.util.Optional;

/**
 * @Description 各页面在 Context 可用时执行一次依赖注入
 */
public final class ContextInjectListener implements OnContextAvailableListener {

    /**
     * Values 0 to 3 pick a fixed branch, and any other value falls to the WXEntryActivity branch.
     */
    public final int injectorKind;

    /**
     * Must be an instance of the Hilt_ class matching injectorKind, since each branch casts it
     * without a check and a mismatch throws ClassCastException.
     */
    public final BaseActivity activity;

    public ContextInjectListener(BaseActivity activity, int injectorKind) {
        this.injectorKind = injectorKind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (injectorKind) {
            case 0:// FragmentAttachActivity
                Hilt_FragmentAttachActivity hiltFragmentAttach = (Hilt_FragmentAttachActivity) activity;
                // The flag is set before any other work, so this branch runs at most once per
                // activity instance.
                if(!hiltFragmentAttach.injected){
                    hiltFragmentAttach.injected = true;
                    // no members to inject; only the component type is checked
                    FragmentAttachComponent fragmentAttachComponent = (FragmentAttachComponent) hiltFragmentAttach.generatedComponent();
                }
                break;
            case 1:// MainActivity
                Hilt_MainActivity hiltMain = (Hilt_MainActivity) activity;
                if(!hiltMain.injected){
                    hiltMain.injected = true;
                    // no members to inject; only the component type is checked
                    MainActivityComponent mainComponent = (MainActivityComponent) hiltMain.generatedComponent();
                }
                break;
            case 2:// SplashActivity
                Hilt_SplashActivity hiltSplash = (Hilt_SplashActivity) activity;
                if(!hiltSplash.injected){
                    hiltSplash.injected = true;
                    SplashActivityComponent splashComponent = (SplashActivityComponent) hiltSplash.generatedComponent();
                    // The fields are declared on BaseSplashActivity, so the SplashActivity
                    // instance is assigned through that type.
                    BaseSplashActivity splash = (SplashActivity) hiltSplash;
                    AppComponent splashApp = ((ActivityComponent) splashComponent).appComponent;
                    // The config manager provider is reached through a getter while the other
                    // providers are read as fields. Each get() result is cast to the type of the
                    // field it fills.
                    splash.appConfig = (AppConfig) splashApp.getConfigManagerProvider().get();
                    splash.apiService = (BaseApiService) splashApp.baseApiProvider.get();
                    // The ad config is not taken from a provider; AdConfigFactory builds a new one
                    // from the identifier provider on each injection.
                    splash.adConfig = AdConfigFactory.createAdConfig(splashApp.identifierProvider);
                }
                break;
            case 3:// LoginDefaultActivity
                Hilt_LoginDefaultActivity hiltLogin = (Hilt_LoginDefaultActivity) activity;
                if(!hiltLogin.injected){
                    hiltLogin.injected = true;
                    LoginComponent loginComponent = (LoginComponent) hiltLogin.generatedComponent();
                    BaseLoginActivity login = (LoginDefaultActivity) hiltLogin;
                    AppComponent loginApp = ((ActivityComponent) loginComponent).appComponent;
                    // Optional.of throws NullPointerException if a provider returns null, so both
                    // login plugins must be present for injection to finish.
                    login.qqLoginPlugin = Optional.of((LoginPlugin) loginApp.qqLoginProvider.get());
                    login.wechatLoginPlugin = Optional.of((LoginPlugin) loginApp.wechatLoginProvider.get());
                    login.apiService = (BaseApiService) loginApp.baseApiProvider.get();
                }
                break;
            default:// WXEntryActivity
                Hilt_WXEntryActivity hiltWxEntry = (Hilt_WXEntryActivity) activity;
                if(!hiltWxEntry.injected){
                    hiltWxEntry.injected = true;
                    WxEntryComponent wxEntryComponent = (WxEntryComponent) hiltWxEntry.generatedComponent();
                    WXEntryActivity wxEntry = (WXEntryActivity) hiltWxEntry;
                    AppComponent wxEntryApp = ((ActivityComponent) wxEntryComponent).appComponent;
                    // The WeChat entry page takes the same WeChat plugin provider as the login
                    // page, plus the auth API from apiServiceProvider.
                    wxEntry.wechatLoginPlugin = (LoginPlugin) wxEntryApp.wechatLoginProvider.get();
                    wxEntry.wechatAuthApi = (WechatAuthApi) wxEntryApp.apiServiceProvider.get();
                }
                break;
        }
    }

}

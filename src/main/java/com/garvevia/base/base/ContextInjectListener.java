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
     * 0 FragmentAttachActivity, 1 MainActivity, 2 SplashActivity, 3 LoginDefaultActivity, any
     * other value WXEntryActivity. The activity must be of the matching type or the casts throw
     * ClassCastException.
     */
    public final int injectorKind;

    public final BaseActivity activity;

    public ContextInjectListener(BaseActivity activity, int injectorKind) {
        this.injectorKind = injectorKind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (injectorKind) {
            case 0:// FragmentAttachActivity
                Hilt_FragmentAttachActivity activity0 = (Hilt_FragmentAttachActivity) activity;
                // The injected flag makes injection run once per instance even if the context
                // becomes available again.
                if(!activity0.injected){
                    // Set before reading the component, so an exception below leaves the flag set
                    // and injection is not retried.
                    activity0.injected = true;
                    // no members to inject; only the component type is checked
                    FragmentAttachComponent component0 = (FragmentAttachComponent) activity0.generatedComponent();
                }
                break;
            case 1:// MainActivity
                Hilt_MainActivity activity1 = (Hilt_MainActivity) activity;
                if(!activity1.injected){
                    activity1.injected = true;
                    // no members to inject; only the component type is checked
                    MainActivityComponent component1 = (MainActivityComponent) activity1.generatedComponent();
                }
                break;
            case 2:// SplashActivity
                Hilt_SplashActivity activity2 = (Hilt_SplashActivity) activity;
                if(!activity2.injected){
                    activity2.injected = true;
                    // The component is cast to both SplashActivityComponent and ActivityComponent,
                    // so it must implement both.
                    SplashActivityComponent component2 = (SplashActivityComponent) activity2.generatedComponent();
                    BaseSplashActivity target2 = (SplashActivity) activity2;
                    AppComponent app2 = ((ActivityComponent) component2).appComponent;
                    target2.appConfig = (AppConfig) app2.getConfigManagerProvider().get();
                    target2.apiService = (BaseApiService) app2.baseApiProvider.get();
                    // Unlike the other fields, adConfig is built from the app module each time
                    // instead of taken from a provider.
                    target2.adConfig = AdConfigFactory.createAdConfig(app2.activityHolder);
                }
                break;
            case 3:// LoginDefaultActivity
                Hilt_LoginDefaultActivity activity3 = (Hilt_LoginDefaultActivity) activity;
                if(!activity3.injected){
                    activity3.injected = true;
                    LoginComponent component3 = (LoginComponent) activity3.generatedComponent();
                    BaseLoginActivity target3 = (LoginDefaultActivity) activity3;
                    AppComponent app3 = ((ActivityComponent) component3).appComponent;
                    // Both plugins are wrapped with Optional.of, so a null from a provider throws
                    // NullPointerException here.
                    target3.loginPlugin = Optional.of((LoginPlugin) app3.qqLoginProvider.get());
                    target3.wechatLoginPlugin = Optional.of((LoginPlugin) app3.wechatLoginProvider.get());
                    target3.apiService = (BaseApiService) app3.baseApiProvider.get();
                }
                break;
            // Any kind other than 0 to 3 lands here, so an unknown kind is treated as
            // WXEntryActivity.
            default:// WXEntryActivity
                Hilt_WXEntryActivity activity4 = (Hilt_WXEntryActivity) activity;
                if(!activity4.injected){
                    activity4.injected = true;
                    WxEntryComponent component4 = (WxEntryComponent) activity4.generatedComponent();
                    WXEntryActivity target4 = (WXEntryActivity) activity4;
                    AppComponent app4 = ((ActivityComponent) component4).appComponent;
                    target4.wechatLoginPlugin = (LoginPlugin) app4.wechatLoginProvider.get();
                    target4.wechatAuthApi = (WechatAuthApi) app4.apiServiceProvider.get();
                }
                break;
        }
    }

}

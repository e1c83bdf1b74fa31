package wxentry

/** Component of WXEntryActivity: injects the WeChat plugin and WechatAuthApi (ContextInjectListener kind 4). */
interface WxEntryComponent

package ui

/** The OAuth page's request: its activity, authorize url, redirect uri and scope. */
class OauthWebCallback(
    @JvmField val activity: Any,
    @JvmField val url: String,
    @JvmField val redirectUri: String,
    @JvmField val scope: String
)

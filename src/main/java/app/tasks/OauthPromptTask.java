/*
 * Runs one of two jobs chosen by kind, with fields shared between them, so their types depend on
 * the constructor that set kind. Kind 0, and any kind other than 1, formats the JSON text with the
 * BizContext's formatter and saves it to RecordStore under the record id. Kind 1 answers a
 * JavaScript prompt: it parses the prompt JSON into a JsAction, looks the action name up in q on
 * the session's b, runs the matching handler branch, writes its reply into replies[0], and then
 * confirms or cancels the JsPromptResult.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import biz.BizContext;
import bridge.JsAction;

import com.baidu.oauth.sdkbqt.auth.e_2;
import com.baidu.oauth.sdkbqt.auth.i_2;
import com.baidu.oauth.sdkbqt.auth.o_2;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import eventbus.Holder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.OauthWebCallback;
import ui.WebPage;
import util.LogUtils;

public final class OauthPromptTask implements Runnable {
    public final int kind;
    /**
     * Holds the Context for kind 0 and the JsPromptResult for kind 1.
     */
    public final Object contextOrResult;
    public final String json;
    public final Object sessionOrRecordId;
    /**
     * Holds the BizContext for kind 0 and the replies array for kind 1.
     */
    public final Object bizContextOrReplies;

    public OauthPromptTask(Context context, String json, String recordId, BizContext bizContext) {
        kind = 0;
        contextOrResult = context;
        bizContextOrReplies = bizContext;
        this.json = json;
        sessionOrRecordId = recordId;
    }

    /**
     * replies[0] is what the prompt is confirmed with, so the array needs at least one element;
     * when no handler matches, it keeps whatever the caller stored there.
     */
    public OauthPromptTask(o_2 session, String json, JsPromptResult result, String[] replies) {
        kind = 1;
        sessionOrRecordId = session;
        this.json = json;
        contextOrResult = result;
        bizContextOrReplies = replies;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // Stores a formatted record for later upload
                try {
                    // Any throwable, including a failing formatter or cast, is logged and
                    // swallowed, so this branch never throws out of run.
                    RecordStore.save((Context) contextOrResult, ((BizContext) bizContextOrReplies).formatter.format(json),
                            (String) sessionOrRecordId);
                } catch (Throwable e) {
                    com.bumptech.glide.f_2.e(e);
                    return;
                }
                return;
            case 1:
                // Parses the prompt text: {"action": {"name", "params"}, "callback": {"name"}}
                JsAction action = null;
                // An empty prompt leaves action null, which cancels the result at the end;
                // malformed JSON is logged and ends the same way.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // params starts empty, so JSON without an action object still yields an
                        // action with no name and no params.
                        action = new JsAction(2);
                        action.params = new ArrayList<>();
                        JSONObject actionObject = object.optJSONObject("action");
                        if (actionObject != null) {
                            action.name = actionObject.optString("name");
                            JSONArray params = actionObject.optJSONArray("params");
                            if (params != null) {
                                for (int i = 0; i < params.length(); i++) {
                                    ((ArrayList<String>) action.params).add(params.optString(i));
                                }
                            }
                        }
                        JSONObject callbackObject = object.optJSONObject("callback");
                        if (callbackObject != null) {
                            callbackObject.optString("name");
                        }
                    } catch (JSONException e) {
                        LogUtils.error(e);
                        action = null;
                    }
                }
                JsPromptResult result = (JsPromptResult) contextOrResult;
                if (action != null) {
                    String actionName = (String) action.name;
                    // For oauth_sso_hash the JsPromptResult is stored as F on the session's b, and
                    // this run does not confirm it; it is cancelled only when the third param is
                    // prompt_on_cancel.
                    if ("oauth_sso_hash".equals(actionName)) {
                        o_2 session = (o_2) sessionOrRecordId;
                        ((i_2) session.b).F = result;
                    }

                    // Dispatches only when the name has an entry in q; that entry's a picks the
                    // branch below, and every branch except 5 leaves reply null.
                    if ((!TextUtils.isEmpty(actionName))
                            && (((i_2) ((o_2) sessionOrRecordId).b).q.get(actionName) != null)) {
                        e_2 handler = (e_2) ((i_2) ((o_2) sessionOrRecordId).b).q.get(actionName);
                        String reply;
                        switch (handler.a) {
                            case 0: {
                                // Expects the title at params index 0; an empty params list throws
                                // IndexOutOfBoundsException here.
                                String title = (String) ((ArrayList) action.params).get(0);
                                WebPage page = handler.b.r;
                                if (page != null) {
                                    page.binding.title.setText(title);
                                }
                                reply = null;
                                break;
                            }
                            case 1: {
                                i_2 webView = handler.b;
                                // Goes back in the web view's history when possible, otherwise
                                // calls j instead.
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                    reply = null;
                                    break;
                                }
                                webView.j();
                                reply = null;
                                break;
                            }
                            case 2:
                                // Cases 2 and 3 differ only in the first argument given to the
                                // auth f_2 wrapper around the handler.
                                com.bumptech.glide.f_2.c(new com.baidu.oauth.sdkbqt.auth.f_2(0, handler));
                                reply = null;
                                break;
                            case 3:
                                com.bumptech.glide.f_2.c(new com.baidu.oauth.sdkbqt.auth.f_2(1, handler));
                                reply = null;
                                break;
                            case 4: {
                                LogUtils.debug("user has clicked Authorized login");
                                // Without a callback holder on the handler's b, nothing happens
                                // and the reply stays null.
                                Holder callbackHolder = handler.b.E;
                                if (callbackHolder != null) {
                                    OauthWebCallback callback = (OauthWebCallback) callbackHolder.value;
                                    String resultJson = (String) ((ArrayList) action.params).get(0);
                                    WebViewActivity activity = (WebViewActivity) callback.activity;
                                    LogUtils.debug("the url of BdOauthWebCallback is received");
                                    Intent intent = new Intent();
                                    try {
                                        JSONObject object = new JSONObject(resultJson);
                                        int errNo = object.optInt("errNo");
                                        // errNo -301 finishes the activity as cancelled with an
                                        // intent built from -205; optInt gives 0 when errNo is
                                        // missing, so such a payload takes the success path.
                                        if (errNo == -301) {
                                            activity.setResult(Activity.RESULT_CANCELED, WebViewActivity.e(activity, -205));
                                            activity.finish();
                                            reply = null;
                                            break;
                                        }
                                        // For 80103 or 80104, callback.url and a map of fixed
                                        // parameters go to activity.s.e, and the activity is left
                                        // open instead of finished.
                                        if (errNo == 80103 || errNo == 80104) {
                                            LogUtils.debug("oauth_sso_hash is old, just need generate a new value");
                                            HashMap map = new HashMap<>();
                                            map.put("client", "android");
                                            map.put("clientfrom", "native");
                                            map.put("suppcheck", "1");
                                            map.put("oauth_redirect_uri", callback.redirectUri);
                                            map.put("getauthorizationcode", "1");
                                            activity.s.e(callback.url, map);
                                            reply = null;
                                            break;
                                        }
                                        // Copies the payload's access_token, openid, expires_in,
                                        // authorization_code and state into camelCase keys, adds
                                        // the callback's scope, and sets showLogin to 1 or 0 from
                                        // activity.u.
                                        JSONObject oauthResult = new JSONObject();
                                        oauthResult.put("accessToken", object.optString("access_token"));
                                        oauthResult.put("openid", object.optString("openid"));
                                        oauthResult.put("expiresIn", object.optString("expires_in"));
                                        oauthResult.put("scope", callback.scope);
                                        oauthResult.put("code", object.optString("authorization_code"));
                                        oauthResult.put("showLogin", activity.u ? "1" : "0");
                                        oauthResult.put("state", object.optString("state"));
                                        intent.putExtra("extra_oauth_result_json", oauthResult.toString());
                                        activity.setResult(Activity.RESULT_OK, intent);
                                    } catch (JSONException e) {
                                        // A payload that is not valid JSON finishes the activity
                                        // as cancelled with an intent built from -201; the finish
                                        // call after the try runs for this path and for success.
                                        LogUtils.error(e);
                                        activity.setResult(Activity.RESULT_CANCELED, WebViewActivity.e(activity, -201));
                                    }
                                    activity.finish();
                                }
                                reply = null;
                                break;
                            }
                            case 5: {
                                String key = (String) ((ArrayList) action.params).get(0);
                                // The only non-null reply: 1 when handler.b.q has the first param
                                // as a key, else 0.
                                reply = handler.b.q.containsKey(key) ? "1" : "0";
                                break;
                            }
                            case 6:
                                handler.b.j();
                                reply = null;
                                break;
                            default:
                                handler.b.i();
                                reply = null;
                                break;
                        }
                        ((String[]) bizContextOrReplies)[0] = reply;
                    }

                    // A third param equal to prompt_on_cancel cancels the prompt even after a
                    // handler ran; otherwise every action but oauth_sso_hash is confirmed with
                    // replies[0].
                    if (((ArrayList) action.params).size() > 2
                            && "prompt_on_cancel".equals(((ArrayList) action.params).get(2))) {
                        result.cancel();
                    }
                    else if (!"oauth_sso_hash".equals(actionName)) {
                        result.confirm(((String[]) bizContextOrReplies)[0]);
                    }
                    return;
                }
                // Reached only when the prompt was empty or not valid JSON.
                result.cancel();
                return;
        }
    }
}

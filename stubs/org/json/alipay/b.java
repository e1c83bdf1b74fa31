// Stands in for the JSONObject the Alipay SDK bundles (`org.json.alipay.b`); the work is Android's
// own org.json.JSONObject.
package org.json.alipay;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class b extends JSONObject {
    public b(String json) throws JSONException {
        super(json);
    }

    public b(Map<?, ?> values) {
        super(values);
    }

    /** The JSON object in text, written compactly; null when text is no JSON object. */
    public static String d(String text) {
        try {
            return new JSONObject(text).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}

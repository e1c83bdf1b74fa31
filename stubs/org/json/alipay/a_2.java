// Stands in for the JSONArray the Alipay SDK bundles (`org.json.alipay.a`); the work is Android's
// own org.json.JSONArray.
package org.json.alipay;

import java.util.Collection;
import org.json.JSONArray;
import org.json.JSONException;

public class a_2 extends JSONArray {
    public a_2(String json) throws JSONException {
        super(json);
    }

    public a_2(Collection<?> values) {
        super(values);
    }
}

/*
 * Stands in for cn.gravity.android.InitializeCallback of the GravityEngine analytics SDK (not
 * served): the answer to GravityEngineSDK.initialize.
 */
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {

    void onFailed(String errMsg, JSONObject initializeBody);

    void onSuccess(JSONObject initializeResponseJson, JSONObject initializeBody);
}

// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central: the generated RxHttp of JSON
// requests.
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    /**
     * Adds a field of the JSON object; a later value for the same key replaces the earlier one.
     */
    public RxHttpJsonParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }
}

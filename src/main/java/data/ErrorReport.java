/*
 * Holds one error record in public mutable fields and serializes six of them into a JSON object
 * under short keys; timestamp is not written.
 */
package data;

import org.json.JSONObject;

/**
 * 错误报告，可转换为 JSON。
 */
public class ErrorReport {

    public String tagName = "";

    public String category = "";

    public String value = "";

    public String error;

    public int line = -1;

    public String processName = "";

    public long timestamp = 0;

    public ErrorReport(String error){
        this.error = error;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        // A null field value makes org.json drop that key rather than fail, and any exception is
        // swallowed, so toJson always returns an object.
        try {
            json
                    .put("tk", tagName)
                    .put("vd", value)
                    .put("cr", category)
                    .put("err", error)
                    .put("sl", line)
                    .put("pr", processName);
        } catch (Exception e){
            //Ignore
        }

        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}

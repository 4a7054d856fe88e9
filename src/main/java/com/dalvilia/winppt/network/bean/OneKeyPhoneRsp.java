/*
 * Read-only response holding code, msg and a nested data object with a telephone string. Only
 * getters are declared, so these private fields get values only through reflection or code inside
 * the class.
 */
package com.dalvilia.winppt.network.bean;

public class OneKeyPhoneRsp {
    private String code;
    private OneKeyPhoneData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public OneKeyPhoneData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class OneKeyPhoneData {
        private String telephone;

        public String getTelephone() {
            return telephone;
        }
    }
}

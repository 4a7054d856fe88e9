/*
 * Carries the template category list; callers walk getData().getRecord() and read each Record's
 * code and name.
 */
package com.dalvilia.winppt.network.bean.ppt;

import java.util.List;

/**
 * Answer of command 15069: the template categories under data.record, each with its code and
 * name.
 */
public class TemplateCategoryBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        /**
         * One category entry, with an int code and a string name, exposed only through getters, so
         * nothing here changes them after the object is built.
         */
        public static class Record {
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}

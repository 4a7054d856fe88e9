/*
 * Read-only page wrapper; both data and its records list can be null when absent, so check each
 * before iterating.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.util.List;

/**
 * Answer of command 10093: one page of points records under data.records.
 */
public class UseHistoryRsp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }
}

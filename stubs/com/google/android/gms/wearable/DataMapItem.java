// Stand-in for Google Play services (not served here): the DataMap that a data item holds.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataApi.DataItem item) {
        return new DataMapItem(DataMap.fromByteArray(item.data));
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}

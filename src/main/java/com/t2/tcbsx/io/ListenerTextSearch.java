package com.t2.tcbsx.io;

/**
 * Truy vấn dữ liệu, trả về query String
 */
public interface ListenerTextSearch {
    /**
     * Called with the query string entered for searching.
     */
    void onListenerTextSearch(String query);
}

package com.t2.tcbsx.io;

/**
 * Lớp dùng để bắt sự kiện click item của Adapter
 * Kiểu dữ liệu trả về là các dữ liệu Model
 */
public interface ListenerClickItemAdapter<T> {
    /**
     * Called with the model object bound to the clicked item.
     */
    void onClickItemAdapter(T item);
}

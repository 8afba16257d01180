package com.t2.tcbsx.io;

// Bắt sự kiện khi thực hiện tải dữ liệu lỗi hay thành công
public interface ListenerPostHttp {

    // Lấy dữ liệu thành công
    void onLoadFinish(String html);

    // Thực hiện tải dữ liệu không thành công
    void onLoadError(String error);
}

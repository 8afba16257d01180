package com.t2.tcbsx.io;

import java.util.Map;

// Bắt sự kiện thực hiện việc lấy dữ liệu Online
public interface ListenerBsxOtoResponse {

    // Nhận kết quả khi gọi API Bsx Online thành công
    void onBsxOtoResponse(Map<String, Object> map);

    // Nhận lỗi xảy ra khi gọi API
    void onError(String error);
}

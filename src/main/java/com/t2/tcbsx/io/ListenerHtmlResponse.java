package com.t2.tcbsx.io;

/**
 * Receives either the fetched HTML or the failure of the request.
 */
public interface ListenerHtmlResponse {

    // Khi Request Html lấy về thành công
    void onHtmlRequestSuccess(String html);

    // Xảy ra lỗi trong quá trình request
    void onHtmlRequestFailure(Throwable error);
}

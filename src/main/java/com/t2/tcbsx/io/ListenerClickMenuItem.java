package com.t2.tcbsx.io;

// Bắt sự kiện người dùng bấm vào Menu Item
public interface ListenerClickMenuItem {
    /**
     * The int identifies which menu item was clicked.
     */
    void onClickMenuItem(int item);
}

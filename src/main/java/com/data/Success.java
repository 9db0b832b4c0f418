package com.data;

/**
 * Reply of the save-device and set-alert calls: status is "success" when the server took it.
 */
public class Success extends Base {

    private String status;

    public String getStatus() {
        return status;
    }
}

/*
 * Numbers the upload buckets; getValue is sent with the token request and compared with IMG in
 * startUpload to decide image processing.
 */
package com.melrovo.peace.upload.constant;

/**
 *  七牛上传文件的类型
 */
public enum BucketType {
    /**
     *  图片
     */
    IMG(1),
    /**
     *  通用、文件，text
     */
    LOG(2);


    private int value;

    private BucketType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

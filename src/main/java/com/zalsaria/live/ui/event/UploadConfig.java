/*
 * Serializable holder of upload settings: bucket and domain for files and for video, an access key
 * pair, upload type, region and endpoint.
 */
package com.zalsaria.live.ui.event;

import java.io.Serializable;

public class UploadConfig implements Serializable {
    private String bucket;
    private String videoBucket;
    private String AWS_ACCESS_KEY_ID;
    private String AWS_SECRET_ACCESS_KEY;
    private String domain;
    private String videoDomain;
    private String uploadType;
    /**
     * region has no getter in this class, unlike every other field.
     */
    private String region;
    private String endPoint;

    /**
     * Every field starts as an empty string, so a freshly built instance returns empty strings
     * rather than null from its getters.
     */
    public UploadConfig() {
        super();
        bucket = "";
        videoBucket = "";
        AWS_ACCESS_KEY_ID = "";
        AWS_SECRET_ACCESS_KEY = "";
        domain = "";
        videoDomain = "";
        uploadType = "";
        this.region = "";
        this.endPoint = "";
    }

    public String getAwsAccessKeyId() {
        return AWS_ACCESS_KEY_ID;
    }

    public String getAwsSecretAccessKey() {
        return AWS_SECRET_ACCESS_KEY;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getVideoBucket() {
        return videoBucket;
    }

    public String getVideoDomain() {
        return videoDomain;
    }
}

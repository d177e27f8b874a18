/*
 * Holds an image's orientation-corrected width and height and its picture type, as filled by
 * ImageUtils.readImageInfo.
 */
package com.cloud.im.image;

import com.cloud.im.message.entity.MsgPictureEntity;

public class ImageInfo {
    public int width;
    public int height;
    public MsgPictureEntity.PicType imageType;
}

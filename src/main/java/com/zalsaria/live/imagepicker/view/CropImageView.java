package com.zalsaria.live.imagepicker.view;

/** The crop frame settings of the picker. */
public class CropImageView {

    /** The shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }
}

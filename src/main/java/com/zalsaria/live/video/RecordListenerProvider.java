package com.zalsaria.live.video;

/**
 * The screen that owns the camera hands the record tool bar the listener that records each
 * segment.
 */
public interface RecordListenerProvider {
    RecordController.RecordListener requestRecordListener();
}

/*
 * Adds a cancel notice to the SDK's share listener.
 */
package com.leaf.component.share;

import com.social.share.ShareActionListener;

/**
 * 分享结果回调，分享SDK直接回调它
 */
public interface ShareCallback extends ShareActionListener {
    void onCanceled();
}

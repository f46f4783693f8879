// Stand-in for the social share SDK's share listener (no share SDK here).
package com.social.share;

public interface ShareActionListener {
    void onStart();

    void onFailed();
}

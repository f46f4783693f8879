package com.leaf.component.web.bridge;

import android.content.Intent;

import com.leaf.component.web.WebHost;

public interface ActivityResultHandler {
	/**
	 * 接收onActivityResult的结果回调
	 * 
	 * @param delegate
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	void onActivityResult(WebHost delegate, int requestCode, int resultCode,
			Intent data);

	/**
	 * 获取请求码
	 * 
	 * @return
	 */
	int[] getRequestCodes();
}

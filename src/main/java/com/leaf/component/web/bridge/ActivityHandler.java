package com.leaf.component.web.bridge;

import android.support.v4.app.FragmentActivity;

public interface ActivityHandler<P> {
	/**
	 * @param activity
	 * @param params
	 * 
	 * @return 是否执行成功，这里区分于JsResult
	 */
	boolean handleWithActivity(FragmentActivity activity, P params);
}

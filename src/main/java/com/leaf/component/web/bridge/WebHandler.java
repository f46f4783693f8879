package com.leaf.component.web.bridge;

import com.leaf.component.web.WebHost;

public interface WebHandler<P> {
	/**
	 * @param webHost
	 * @param params
	 * @return
	 */
	Object handle(WebHost webHost, P params);

}

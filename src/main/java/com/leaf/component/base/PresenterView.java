/*
 * Contract for a presenter-driven page: on top of the inherited string, page and message roles, it
 * takes initial data, registers presenters, names its layout id and binds views.
 */
package com.leaf.component.base;

import android.os.Bundle;
import android.view.View;

import com.leaf.common.task.StringSource;
import com.leaf.component.analytics.PageProvider;

public interface PresenterView extends StringSource, PageProvider,MessageView {


    void initData(Bundle bundle);

    void addPresenter(BasePresenter presenter);

    void beforeViewBind(View view);

    void bindView(View view);

    int getLayoutId();

    View findViewById(int id);
}

/*
 * Declares the fragment-scoped Dagger subcomponent built from FragmentModule.
 * DaggerAppComponent.fragmentComponent() returns a FragmentInjectorImpl for it, and each method
 * fills the injected members of the object passed in. Scoped bindings are cached per subcomponent
 * instance, so separate fragmentComponent() calls do not share them.
 */
package com.leaf.component.cdi.injection;

import com.leaf.component.cdi.scope.FragmentScope;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;
import com.leaf.component.ui.dialog.DownloadProgressDialog;
import com.leaf.component.ui.dialog.ImagePreviewDialog;
import com.leaf.component.ui.dialog.LoadingDialog;
import com.leaf.component.ui.dialog.SelectorDialog;
import com.leaf.component.ui.dialog.ShareDialog;
import com.leaf.component.web.view.fragment.WebViewFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = FragmentModule.class)
public interface FragmentSubcomponent {

  void injectFragmentComponent(FragmentSubcomponent component);

  void injectImageSelector(ImageSelectorActivity activity);

  void injectDownloadProgress(DownloadProgressDialog dialog);

  void injectImagePreview(ImagePreviewDialog dialog);

  void injectLoading(LoadingDialog dialog);

  void injectSelector(SelectorDialog dialog);

  void injectShare(ShareDialog dialog);

  void injectWebViewFragment(WebViewFragment fragment);
}

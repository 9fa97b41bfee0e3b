/*
 * Connects the search screen's layout to SearchActivity's fields. The constructor looks up six
 * views by id, and for the back icon and the search text it also stores the view and attaches a
 * listener that calls target.onViewClicked. unbind() nulls the activity's fields and removes those
 * two listeners, and it throws if called a second time.
 */
package com.altebex.altebex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View ivFinishSearchView;

  private View tvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView then checks the view's type before
    // assigning the field.
    view = Utils.findRequiredView(source, R.id.iv_finish_search, "field 'ivFinishSearch' and method 'onViewClicked'");
    target.ivFinishSearch = Utils.castView(view, R.id.iv_finish_search, "field 'ivFinishSearch'", ImageView.class);
    ivFinishSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    target.recyclerSearchData = Utils.findRequiredViewAsType(source, R.id.recycler_search_data, "field 'recyclerSearchData'", RecyclerView.class);
    target.tvSearchNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_no_data, "field 'tvSearchNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is nulled right after this check, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinishSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerSearch = null;
    target.recyclerSearchData = null;
    target.tvSearchNoData = null;

    // Removing the listeners detaches the anonymous classes that capture the activity.
    ivFinishSearchView.setOnClickListener(null);
    ivFinishSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}

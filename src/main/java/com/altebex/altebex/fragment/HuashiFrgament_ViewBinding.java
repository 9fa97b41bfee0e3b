/*
 * Binds HuashiFrgament's search field, banner and two RecyclerViews to the fragment's fields, and
 * routes taps on the search field to onViewClicked. unbind nulls those fields, removes the click
 * listener and marks the binding as cleared.
 */
package com.altebex.altebex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altebex.altebex.R;
import com.youth.banner.Banner;

public class HuashiFrgament_ViewBinding implements Unbinder {

  private HuashiFrgament target;

  private View etHuashiFragmentSearchView;

  @UiThread
  public HuashiFrgament_ViewBinding(final HuashiFrgament target, View source) {
    this.target = target;

    View view;
    // The search field is looked up once and used twice: it is cast into the EditText field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.et_huashi_fragment_search, "field 'etHuashiFragmentSearch' and method 'onViewClicked'");
    // castView fails with the field description in the message if the view is not an EditText.
    target.etHuashiFragmentSearch = Utils.castView(view, R.id.et_huashi_fragment_search, "field 'etHuashiFragmentSearch'", EditText.class);
    etHuashiFragmentSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerHuashiTab = Utils.findRequiredViewAsType(source, R.id.recycler_huashi_tab, "field 'recyclerHuashiTab'", RecyclerView.class);
    target.recyclerHuashiRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_huashi_recommend, "field 'recyclerHuashiRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before being cleared so the fields below can still be nulled; a
    // repeated unbind throws instead.
    HuashiFrgament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHuashiFragmentSearch = null;
    target.banner = null;
    target.recyclerHuashiTab = null;
    target.recyclerHuashiRecommend = null;

    etHuashiFragmentSearchView.setOnClickListener(null);
    etHuashiFragmentSearchView = null;
  }
}

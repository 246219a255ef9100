/*
 * Wires the search bar holder to its layout. The constructor finds the root row, the text field,
 * the cancel text and the clear icon. It forwards focus changes and text edits in the field to
 * inputFocusChange and inputTextChange, and sends taps to clickCancel and clickClear. unbind
 * clears the holder fields and removes each listener, including the text watcher it kept. The
 * constructor must run first, and unbind may run only once.
 */
package com.bravora.modulemain.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.SearchViewHolder target;

  private View view7f0c00b4;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added. Dropping it would leave the holder attached to the field's edits.
   */
  private TextWatcher view7f0c00b4TextWatcher;

  private View view7f0c05a1;

  private View view7f0c0106;

  public X35DeviceListAdapter$SearchViewHolder_ViewBinding(final X35DeviceListAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mSearchRootLl = Utils.findRequiredViewAsType(source, R.id.search_root_ll, "field 'mSearchRootLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.content_edt, "field 'mContentEdt', method 'inputFocusChange', and method 'inputTextChange'");
    target.mContentEdt = Utils.castView(view, R.id.content_edt, "field 'mContentEdt'", EditText.class);
    view7f0c00b4 = view;
    // Focus changes are not debounced, so every gain and loss of focus reaches inputFocusChange
    // along with the new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.inputFocusChange(p0, p1);
      }
    });
    view7f0c00b4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards anything, and it passes just the current text, not the
        // start, before and count values. Typing "ab" gives two calls, with "a" and then "ab".
        target.inputTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c00b4TextWatcher);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'clickCancel'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    view7f0c05a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'clickClear'");
    target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
    view7f0c0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35DeviceListAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRootLl = null;
    target.mContentEdt = null;
    target.mCancelTv = null;
    target.mClearIv = null;

    // The focus listener and the text watcher are both removed before the references are dropped,
    // because the view still needs to be reachable to undo them.
    view7f0c00b4.setOnFocusChangeListener(null);
    ((TextView) view7f0c00b4).removeTextChangedListener(view7f0c00b4TextWatcher);
    view7f0c00b4TextWatcher = null;
    view7f0c00b4 = null;
    view7f0c05a1.setOnClickListener(null);
    view7f0c05a1 = null;
    view7f0c0106.setOnClickListener(null);
    view7f0c0106 = null;
  }
}

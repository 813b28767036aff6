/*
 * Connects a VideoMenuFragment to its inflated view. The constructor looks up nine rows by id,
 * routes their clicks to the fragment's onClick, and fills the fragment's linearLayout with seven
 * of them. Each row is kept in its own field so that unbind can take off its listener and release
 * the fragment. unbind can run only once after construction.
 */
package com.galdavik.mediamaster.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdavik.mediamaster.R;

public class VideoMenuFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is what makes a second unbind throw.
   */
  public VideoMenuFragment target;

  public View videoOverlayView;

  public View toAudioView;

  public View videoReverseView;

  public View videoImagesView;

  public View videoTrimView;

  public View videoSplitView;

  public View muteView;

  public View videoSpeedView;

  public View videoFilterView;

  /**
   * The lookups run in a fixed order and each throws IllegalStateException when its id is absent
   * from source, so a missing row stops binding part way, with the earlier rows already holding
   * listeners.
   */
  public VideoMenuFragment_ViewBinding(final VideoMenuFragment target, View source) {
    this.target = target;

    // One local is reused for all nine lookups; the matching field stores each result for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.videooverlayLinearLayout, "method 'onClick'");
    videoOverlayView = view;
    // The debouncing listener ignores a click that follows another before it has been handled,
    // which keeps a double tap from starting two galleries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the fragment captured in the final parameter, so the link lasts until unbind sets
        // the listener to null, not merely until the field is cleared.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoreverseLinearlayout, "method 'onClick'");
    videoReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoTrimLinerLayout, "method 'onClick'");
    videoTrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoSplitLinerLayout, "method 'onClick'");
    videoSplitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.muteLinerLayout, "method 'onClick'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoFilterLinerLayout, "method 'onClick'");
    videoFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoImagesLinerLayout, "method 'onClick'");
    videoImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toAudioLinerLayout, "method 'onClick'");
    toAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.videospeedLinerLayout, "method 'onClick'");
    videoSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The order matches the @BindViews list: trim, split, mute, filter, images, to-audio and
    // speed; the lookups are required, so no entry is filtered out.
    target.linearLayout = Utils.listFilteringNull(new LinearLayout[] {
        Utils.findRequiredViewAsType(source, R.id.videoTrimLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.videoSplitLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.muteLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.videoFilterLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.videoImagesLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.toAudioLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.videospeedLinerLayout, "field 'linearLayout'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    VideoMenuFragment target = this.target;
    // Stops a repeated unbind early, before it would call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing the fragment's list first means it holds no row views once the listeners below are
    // gone.
    target.linearLayout = null;

    // Each row loses its listener, and with it the captured fragment, before its field is nulled.
    videoOverlayView.setOnClickListener(null);
    videoOverlayView = null;
    videoReverseView.setOnClickListener(null);
    videoReverseView = null;
    videoTrimView.setOnClickListener(null);
    videoTrimView = null;
    videoSplitView.setOnClickListener(null);
    videoSplitView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    videoFilterView.setOnClickListener(null);
    videoFilterView = null;
    videoImagesView.setOnClickListener(null);
    videoImagesView = null;
    toAudioView.setOnClickListener(null);
    toAudioView = null;
    videoSpeedView.setOnClickListener(null);
    videoSpeedView = null;
  }
}

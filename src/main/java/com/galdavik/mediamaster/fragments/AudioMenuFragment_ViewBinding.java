/*
 * Connects an AudioMenuFragment to its inflated view. The constructor finds nine row views by id,
 * sends each one's clicks to the fragment's onClick, and fills the fragment's linearLayout list
 * with five of them. The view fields keep those rows so that unbind can detach their listeners and
 * drop the fragment reference. unbind works once and must follow construction.
 */
package com.galdavik.mediamaster.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdavik.mediamaster.R;

public class AudioMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target marks the binding as already cleared.
   */
  public AudioMenuFragment target;

  public View audioSplitView;

  public View convertView;

  public View volumeBoosterView;

  public View trimView;

  public View karaokeView;

  public View mixAudioView;

  public View reverseView;

  public View speedView;

  public View tagEditorView;

  /**
   * Each findRequiredView throws IllegalStateException if the id is missing from source, so the
   * layout must contain all nine rows or binding fails before any listener after the missing one
   * is set.
   */
  public AudioMenuFragment_ViewBinding(final AudioMenuFragment target, View source) {
    this.target = target;

    // Reused for each row in turn; the per-row fields keep the references that unbind needs.
    View view;
    view = Utils.findRequiredView(source, R.id.audiosplitLinerLayout, "method 'onClick'");
    audioSplitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final target parameter rather than the field, so it keeps
        // calling the fragment until unbind removes the listener itself.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.convertLinerLayout, "method 'onClick'");
    convertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.karaokeLinerLayout, "method 'onClick'");
    karaokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mixaudioLinerLayout, "method 'onClick'");
    mixAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverseLinerLayout, "method 'onClick'");
    reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedLinerLayout, "method 'onClick'");
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tagEditorLinerLayout, "method 'onClick'");
    tagEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.trimLinerLayout, "method 'onClick'");
    trimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.volumeBoosterLinerLayout, "method 'onClick'");
    volumeBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Lists the karaoke, convert, speed, tag editor and volume booster rows in the order given in
    // @BindViews; required lookups never yield null, so the null filter keeps all five.
    target.linearLayout = Utils.listFilteringNull(new LinearLayout[] {
        Utils.findRequiredViewAsType(source, R.id.karaokeLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.convertLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.speedLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.tagEditorLinerLayout, "field 'linearLayout'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.volumeBoosterLinerLayout, "field 'linearLayout'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    AudioMenuFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the listener fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.linearLayout = null;

    // Removing each listener drops the captured fragment from the views, and nulling the field
    // drops the view from this binding.
    audioSplitView.setOnClickListener(null);
    audioSplitView = null;
    convertView.setOnClickListener(null);
    convertView = null;
    karaokeView.setOnClickListener(null);
    karaokeView = null;
    mixAudioView.setOnClickListener(null);
    mixAudioView = null;
    reverseView.setOnClickListener(null);
    reverseView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    tagEditorView.setOnClickListener(null);
    tagEditorView = null;
    trimView.setOnClickListener(null);
    trimView = null;
    volumeBoosterView.setOnClickListener(null);
    volumeBoosterView = null;
  }
}

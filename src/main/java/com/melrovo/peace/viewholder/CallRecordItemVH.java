/*
 * Binds a voice chat record row by building its view model from the record and a DialogBase that
 * must be supplied earlier through setView.
 */
package com.melrovo.peace.viewholder;

import android.view.View;

import com.melrovo.peace.model.VoiceChatRecords;
import com.dalvatra.lib.widget.adapter.recycler.IBaseQuickViewHolder;

import app.ui.binding.CallRecordBinding;
import app.viewmodel.VoiceChatRecordViewModel;
import d.h.a.dialog.DialogBase;

import java.util.List;

public class CallRecordItemVH extends IBaseQuickViewHolder<VoiceChatRecords,
    VoiceChatRecordViewModel, CallRecordBinding> {

  /**
   * Read each time a view model is created, so setView must run before binding; if it never runs,
   * the view model is constructed with null.
   */
  private DialogBase view;

  public CallRecordItemVH(View itemView) {
    super(itemView);
  }

  public void setView(DialogBase view) {
    this.view = view;
  }

  @Override protected VoiceChatRecordViewModel createViewModel(List<VoiceChatRecords> source,
      VoiceChatRecords records) {
    return new VoiceChatRecordViewModel(view, records);
  }

  /**
   * Does nothing here; the row's content is carried by the view model created in createViewModel.
   */
  @Override protected void onBindItem(List<VoiceChatRecords> source, VoiceChatRecords records) {

  }
}

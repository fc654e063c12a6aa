/*
 * Binds a list of voice chat records to recycler rows that all use one layout. Each row is given
 * the hosting activity before the base class binds the record.
 */
package com.melrovo.peace.adapter;

import android.view.View;

import com.melrovo.peace.R;
import com.melrovo.peace.model.VoiceChatRecords;
import com.melrovo.peace.viewholder.CallRecordItemVH;
import com.dalvatra.lib.widget.adapter.recycler.IBaseQuickAdapter;

import java.util.List;

import app.base.ui.BaseActivity;

public class CallRecordItemAdapter extends IBaseQuickAdapter<VoiceChatRecords, CallRecordItemVH> {


    private final BaseActivity activity;

    public CallRecordItemAdapter(BaseActivity activity,  List<VoiceChatRecords> datas) {
        super(activity, datas);
        this.activity = activity;
        registerLayout(0, R.layout.item_call_record);
    }

    @Override
    protected int computeItemType(int position, VoiceChatRecords item) {
        // Every record maps to type 0, the only type registered in the constructor, so all rows
        // use item_call_record.
        return 0;
    }

    @Override
    protected CallRecordItemVH createViewHolder(View v, int viewType) {
        return new CallRecordItemVH(v);
    }

    @Override
    protected void convert(CallRecordItemVH holder, VoiceChatRecords item) {
        // The activity is set before super.convert so the holder already has it when the base
        // binding runs for this record.
        holder.setView(activity);
        super.convert(holder, item);
    }

}

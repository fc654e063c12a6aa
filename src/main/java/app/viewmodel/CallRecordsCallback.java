/*
 * Network callback for the call-record list: the voice-chat records inside a ResultRes go to the
 * owning CallRecordViewModel's showRecords, and any error goes to its onLoadFailed.
 */
package app.viewmodel;

import com.melrovo.peace.model.VoiceChatRecords;
import com.melrovo.peace.model.netmodel.ResultRes;

import download.model.ErrorModel;
import http.callback.RawCallback;

import java.util.List;

class CallRecordsCallback extends RawCallback<ResultRes<List<VoiceChatRecords>>> {

    final CallRecordViewModel owner;

    CallRecordsCallback(CallRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<List<VoiceChatRecords>> result) {
        owner.showRecords(result.getResult());
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        // The error details and the throwable are dropped, so the view model learns only that
        // loading failed.
        owner.onLoadFailed();
    }
}

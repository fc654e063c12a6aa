package app.binding.command;

import android.widget.EditText;

import app.rx.bindings.EditorActionOnSubscribe;

import rx.Observable;
import rx.functions.Func1;

/**
 * 输入框 actions
 */
public final class EditTextActions {

    /**
     * 键盘事件
     *
     * @param view          目标视图
     * @param actionHandler 处理情况具体情况
     * @return 返回相关事件的 actionId，可以针对性订阅所需事件
     */
    public static Observable<Integer> editorActions(EditText view, Func1<Integer, Boolean> actionHandler) {
        // Each call builds a new observable for this view; actionHandler is passed unchanged to
        // EditorActionOnSubscribe.
        return Observable.create(new EditorActionOnSubscribe(view, actionHandler));
    }

}

/*
 * Lazily created shared holder of the single selected mark, compared by mark ID.
 */
package d.h.a.popup;

import com.dalvatra.lib.pageboard.model.MarkModel;

public class SelectedMarkHolder {

    private static SelectedMarkHolder instance;

    private MarkModel selectedMark;

    public static SelectedMarkHolder getInstance() {
        if (instance == null) {
            instance = new SelectedMarkHolder();
        }
        return instance;
    }

    /**
     * Also drops the shared instance, so the next getInstance returns a fresh holder.
     */
    public void clear() {
        instance = null;
        selectedMark = null;
    }

    /**
     * -1 means nothing is selected.
     */
    public long getSelectedId() {
        return selectedMark == null ? -1 : selectedMark.getMarkID();
    }

    public boolean isSelected(MarkModel mark) {
        return selectedMark != null && mark != null && selectedMark.getMarkID() == mark.getMarkID();
    }

    /**
     * Returns false when a mark with the same ID is already selected; select(null) clears the
     * selection and returns true.
     */
    public boolean select(MarkModel mark) {
        if (isSelected(mark)) {
            return false;
        }
        selectedMark = mark;
        return true;
    }
}

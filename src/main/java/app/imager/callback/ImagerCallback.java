package app.imager.callback;

import java.util.List;

public interface ImagerCallback {
    void onCancel();

    /**
     * Call when an image file was selected.
     *
     * @param filePath the path of the selected file
     * @param type     type of the selected file
     */
    void onFileSelected(String filePath, int type);

    /**
     * The multi-selection form of onFileSelected. One type value covers every path in the list.
     */
    void onFilesSelected(List<String> filePaths, int type);
}

package app.imager.callback;

import java.util.List;

public interface ImagerCallback {
    void onImageFetchFailed();

    /**
     * Call when an image file was selected.
     *
     * @param filePath the path of the selected file
     * @param type     type of the selected file
     */
    void onImageFetched(String filePath, int type);

    /**
     * The multi-selection form of onImageFetched. One type value covers every path in the list.
     */
    void onImagesFetched(List<String> filePaths, int type);
}

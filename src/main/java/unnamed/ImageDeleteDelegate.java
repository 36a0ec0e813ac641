/*
 * Item delegate that also receives delete requests from answer image views.
 */
package unnamed;

public interface ImageDeleteDelegate extends ImageItemDelegate {
    void onDelete(UploadImageAnswerView view);
}

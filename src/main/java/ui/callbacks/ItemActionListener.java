/*
 * Receives an item click with its view and position, or a picture-open request.
 */
package ui.callbacks;

import android.view.View;

public interface ItemActionListener {
    void onItemClick(View view, int position);

    void openPicture();
}

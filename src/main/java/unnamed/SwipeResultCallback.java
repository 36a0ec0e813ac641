/*
 * Callback that receives a swiped item view and its position.
 */
package unnamed;

public interface SwipeResultCallback
{
    void onResult(SwipeMenuItemView swipedItemView, int swipedPosition);
}

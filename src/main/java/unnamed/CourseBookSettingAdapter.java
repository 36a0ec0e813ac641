/*
 * Grid adapter listing books under a course-book row, each book a map with "name" and "imageId"
 * entries. getView recycles rows through a view holder, shows a cached cover at once or queues a
 * fetch on one background thread, and posts the result back to the ImageView's thread. The
 * cancelled flag and the executor are driven from ChuZhongCourseBookItemView.cancelImageLoads. The
 * holder's imageUrl keeps a late result from landing on a recycled row that now shows another
 * book.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.o2147.zfd903g.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CourseBookSettingAdapter extends BaseAdapter {
    /**
     * Checked both before fetching and before binding, so once set it stops queued work and keeps
     * results that are already posted off the views.
     */
    boolean cancelled;
    final ChuZhongCourseBookItemView parent;

    /**
     * imageUrl records the URL most recently bound to the row and is used to drop stale results.
     */
    private class BookViewHolder {
        ImageView image;
        TextView title;
        String imageUrl;
    }

    /**
     * A single worker thread, so covers are fetched one at a time in submission order.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    private LayoutInflater inflater;
    private List<Map<String, String>> items;

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return this.itemAt(i);
    }

    private Map<String, String> itemAt(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        // Positions double as ids.
        return i;
    }

    public CourseBookSettingAdapter(ChuZhongCourseBookItemView chuZhongCourseBookItemView, Context context, List<Map<String, String>> list) {
        parent = chuZhongCourseBookItemView;
        inflater = LayoutInflater.from(context);
        items = list;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        BookViewHolder bookViewHolder;
        if (view == null) {
            bookViewHolder = new BookViewHolder();
            // Inflated without a parent, so layout params on the item layout's root are not
            // applied.
            view = inflater.inflate(R.layout.practice_grid_chuzhong_course_book_setting, null);
            bookViewHolder.image = (ImageView) view.findViewById(R.id.image_book);
            bookViewHolder.title = (TextView) view.findViewById(R.id.text_book);
        } else {
            // Recycled views carry their holder as tag, set at the end of every call.
            bookViewHolder = (BookViewHolder) view.getTag();
        }
        bookViewHolder.title.setText(itemAt(i).get("name"));
        // The image id becomes a URL with a fixed version string, and that URL is also the cache
        // key.
        final String imageUrl = ApiUrls.getVersionedUrl(itemAt(i).get("imageId"), "1.0.0");
        final ImageView image = bookViewHolder.image;
        final BookViewHolder holder = bookViewHolder;
        // Recorded before any load starts so a task from an earlier bind of this row can tell it
        // is stale.
        holder.imageUrl = imageUrl;
        if (ImageCache.getInstance().getCachedBitmap(imageUrl) != null) {
            image.setImageBitmap(ImageCache.getInstance().getCachedBitmap(imageUrl));
        } else {
            executor.submit(new Runnable() {
                public final void run() {
                    if (!cancelled) {
                        try {
                            // Any exception from the fetch is caught below and leaves the cover
                            // unset.
                            final Bitmap bitmap = ImageCache.getInstance().getOrFetchBitmap(imageUrl, false);
                            if (bitmap != null) {
                                // post runs the binding on the view's UI thread, since the worker
                                // thread must not touch views.
                                image.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Example: a row bound to book A is recycled for book B
                                        // before A's fetch ends; holder.imageUrl now holds B's
                                        // URL, so A's bitmap is dropped.
                                        if (!cancelled && imageUrl.equals(holder.imageUrl)) {
                                            image.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            // a failed load leaves the image unset
                        }
                    }
                }
            }
            );
        }
        // New views get their holder here, since the tag is set on every call.
        view.setTag(bookViewHolder);
        parent.getThemePlugin().applyAlpha(bookViewHolder.image);
        parent.getThemePlugin().applyTextColor(bookViewHolder.title, R.color.text_008);
        return view;
    }
}

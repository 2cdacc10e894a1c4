/*
 * Lists one category's sticker drawables as thumbnails; an item's adapter position is its index in
 * the array it was given.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The thumbnails of one sticker category, in the order of its sticker array.
 */
public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ItemHolder> {
    private final Context context;
    private final int[] drawables;

    public StickersAdapter(Context context, int[] drawables, boolean unused) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare ImageView is enough, because ItemHolder gives it its size and padding.
        return new ItemHolder(new ImageView(context), context);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    /** One square item of the bottom list, 56 dp wide. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view, Context context) {
            super(view);
            // 56 dp in pixels, truncated: at density 2 that is 112 px, with 14 px of padding on
            // each side, which leaves 84 px for the picture.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setPadding(size / 8, size / 8, size / 8, size / 8);
        }
    }
}

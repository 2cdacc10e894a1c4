/*
 * Shows each palette colour as a solid swatch in the same square item StickersAdapter uses, so a
 * tap's adapter position is that colour's index in the array it was given.
 */
package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A swatch for each colour of the palette, in its order.
 */
public class ColorAdapter extends RecyclerView.Adapter<StickersAdapter.ItemHolder> {
    private final Context context;
    private final int[] colors;

    public ColorAdapter(Context context, int[] colors, boolean unused) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public StickersAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses StickersAdapter's holder, which sizes and pads the plain ImageView.
        return new StickersAdapter.ItemHolder(new ImageView(context), context);
    }

    @Override
    public void onBindViewHolder(StickersAdapter.ItemHolder holder, int position) {
        ((ImageView) holder.itemView).setImageDrawable(new ColorDrawable(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}

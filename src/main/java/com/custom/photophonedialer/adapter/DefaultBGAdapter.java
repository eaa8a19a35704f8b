/*
 * Shows one tile per background. A tap saves the tile's position and marks the stored background
 * as a built-in one, so the dialer draws that drawable; a toast confirms the choice. Binding, the
 * click listener and the saved values follow the same pattern as the key-style grid.
 */
package com.custom.photophonedialer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.DefaultBG;

import java.util.List;

/**
 * Background grid. A tap stores the background's position as "value_bg" and type "background" in
 * "sharedPrefs", which DialActivity reads to index DefaultBGActivity.imageID.
 */
public class DefaultBGAdapter extends RecyclerView.Adapter<DefaultBGAdapter.ViewHolder> {

    private final Context context;
    private final List<DefaultBG> defaultBGS;

    public DefaultBGAdapter(Context context, List<DefaultBG> defaultBGS) {
        this.context = context;
        this.defaultBGS = defaultBGS;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.image.setImageResource(defaultBGS.get(position).getImage());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index and type go through one editor and one apply, so they are saved together.
                // The type "background" tells the dialer to use the stored index rather than a
                // gallery picture path. Tapping the third tile stores 2, which the dialer draws as
                // bg3.
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                        .putInt("value_bg", holder.getAdapterPosition())
                        .putString("type", "background").apply();
                Toast.makeText(context, "Background Selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return defaultBGS.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}

/*
 * Shows one tile per key style. A tap saves that tile's position to the shared preferences file,
 * so the dialer can style its keys from it, and a toast confirms the choice. Each bind sets the
 * tile's drawable from the list and attaches a fresh click listener.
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
import com.custom.photophonedialer.model.Btn;

import java.util.List;

/**
 * Key-style grid. A tap stores the style's position as "value_btn" in "sharedPrefs", which
 * DialActivity reads to pick b1..b8 for its keys.
 */
public class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.ViewHolder> {

    private final Context context;
    private final List<Btn> btnList;

    public BtnAdapter(Context context, List<Btn> btnList) {
        this.context = context;
        this.btnList = btnList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // getImage holds a drawable resource id, so the tile is drawn straight from resources.
        holder.image.setImageResource(btnList.get(position).getImage());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read through the holder at tap time, not captured at bind time,
                // so it is where the tile sits when clicked. Tapping the fourth tile stores 3,
                // which the dialer turns into b4.
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                        .putInt("value_btn", holder.getAdapterPosition()).apply();
                Toast.makeText(context, "Button Style Selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return btnList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}

/*
 * Binds each promoted app to a tile. The name is set at once, and the icon is fetched over the
 * network through one shared Volley queue and set on the tile when it arrives. A tap on the tile
 * starts a view intent for the app's store page.
 */
package com.custom.photophonedialer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.custom.photophonedialer.R;
import com.custom.photophonedialer.model.Ads_Model;

import java.util.ArrayList;

/**
 * Promoted-app grid: each tile shows the app's name and its icon, fetched from the icon URL. A
 * tap opens the app's store page. The context is the application context, so the store intent
 * needs FLAG_ACTIVITY_NEW_TASK.
 */
public class Local_Ads_Adapter extends RecyclerView.Adapter<Local_Ads_Adapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Ads_Model> ads_list;
    /**
     * Created on the first bind and then reused by every later bind, so all icon fetches go
     * through one queue.
     */
    private RequestQueue requestQueue;

    public Local_Ads_Adapter(Context context, ArrayList<Ads_Model> ads_list) {
        this.context = context;
        this.ads_list = ads_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Ads_Model ads_model = ads_list.get(position);
        holder.app_name.setText(ads_model.getApp_name());
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Max width and height of 0 ask Volley for the image without downscaling. With a null
        // error listener, a failed fetch leaves the icon view as it was.
        requestQueue.add(new ImageRequest(ads_model.getApp_icon(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                holder.app_icon.setImageBitmap(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ads_model.getPackage_name()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ads_list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView app_icon;
        final TextView app_name;

        ViewHolder(View itemView) {
            super(itemView);
            app_icon = itemView.findViewById(R.id.app_icon);
            app_name = itemView.findViewById(R.id.app_name);
        }
    }
}

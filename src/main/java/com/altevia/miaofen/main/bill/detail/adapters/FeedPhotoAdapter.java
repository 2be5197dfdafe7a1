/*
 * Shows one RecyclerView cell per path in the list it is given. Cells are inflated from
 * item_feed_photo and filled by Glide; getItemCount and onBindViewHolder read the shared path list
 * on each call, so changes appear once the adapter is notified.
 */
package com.altevia.miaofen.main.bill.detail.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.altevia.miaofen.R;

import java.util.ArrayList;

/**
 * One grid cell per picked photo. The path list belongs to FeedbackActivity, which changes it in
 * place and then notifies this adapter.
 */
public class FeedPhotoAdapter extends RecyclerView.Adapter<FeedPhotoAdapter.PhotoHolder> {

    private Context context;
    private ArrayList<String> path;

    public FeedPhotoAdapter(Context context, ArrayList<String> path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The launcher icon shows until the image loads; centerCrop fills the cell and cuts off
        // the overflow.
        Glide.with(context).load(path.get(position)).placeholder(R.mipmap.ic_launcher).centerCrop().into(holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return path.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        PhotoHolder(View view) {
            super(view);
            // Found once per holder, so binding a recycled cell does not repeat the lookup.
            ivPhoto = (ImageView) view.findViewById(R.id.iv_feed_photo);
        }
    }
}

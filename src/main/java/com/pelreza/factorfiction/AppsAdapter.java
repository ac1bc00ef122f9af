/*
 * Adapter for the main menu's "more games" list. Each row shows one NewGame's icon, title and
 * description, and its download button gets a DownloadClickListener built with this adapter, the
 * row's position and its holder.
 */
package com.pelreza.factorfiction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.NewGameProvider;
import app.callbacks.DownloadClickListener;

/**
 * The main menu's "more games" list: icon, title, description and a download button a row.
 */
public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppHolder> {

    /**
     * The row count follows this list's size, so MainScreenActivity's two games give exactly two
     * rows.
     */
    public final List<NewGameProvider.NewGame> apps;

    public AppsAdapter(List<NewGameProvider.NewGame> apps) {
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds and recycles row views itself.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        NewGameProvider.NewGame app = apps.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(app.icon);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(app.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_description)).setText(app.description);
        // A new listener is set on each bind, so a recycled row always carries the position it was
        // last bound to.
        holder.itemView.findViewById(R.id.bt_download).setOnClickListener(new DownloadClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holds only the row view; the bind step finds its children through itemView.
     */
    public static final class AppHolder extends RecyclerView.ViewHolder {
        public AppHolder(View itemView) {
            super(itemView);
        }
    }
}

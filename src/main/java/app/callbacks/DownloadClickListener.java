/*
 * Opens the store page of one app from the adapter's list when its view is clicked. The package
 * name is looked up by the position captured at construction, put into a market details URI, and
 * sent through a chooser titled with the download_with string.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelreza.factorfiction.AppsAdapter;
import com.pelreza.factorfiction.R;

public final class DownloadClickListener implements View.OnClickListener {

    public final AppsAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(final View view) {
        final AppsAdapter adapter = this.adapter;
        final int position = this.position;
        final RecyclerView.ViewHolder holder = this.holder;

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package name is read at click time, so it comes from whatever app sits at the stored
        // position when the click happens.
        final String url = "market://details?id=" + adapter.apps.get(position).packageName;
        intent.setData(Uri.parse(url));
        // The holder is used only to reach a Context for the chooser title and the launch.
        final View itemView = holder.itemView;

        itemView.getContext().startActivity(Intent.createChooser(intent, itemView.getContext().getResources().getString(R.string.download_with)));
    }

    public DownloadClickListener(final AppsAdapter adapter, final int position, final RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
}

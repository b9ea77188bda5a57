/*
 * Binds a list of strings to image cells of a grid. Each cell is inflated from item_gridview_image
 * once, and its ImageView is kept in a ViewHolder stored as the view's tag so that recycled cells
 * skip the lookup. An entry equal to "000000" shows the add icon; any other entry is loaded by
 * Glide as an image path.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdetec.xb_android.R;

import java.util.List;

/**
 * Photo grid: each path is a thumbnail, "000000" is the add tile.
 */
public class GridAdapter extends BaseAdapter {
    private Context baseContext;
    private List<String> listUrls;
    private LayoutInflater    inflater;

    public GridAdapter(Context context, List<String> listUrls) {
        this.baseContext = context;
        this.listUrls = listUrls;
        // When the given list holds exactly seven entries, the last one is removed, leaving six.
        // The field holds the same reference, so this edits the caller's list itself; lists of any
        // other size are left as they are.
        if (listUrls.size() == 7) {
            listUrls.remove(listUrls.size() - 1);
        }
        inflater = LayoutInflater.from(baseContext);
    }

    /**
     * Replaces the list with the new one as given, without the seven-entry trim, and redraws the
     * grid.
     */
    public void updateAdapter(List<String> pathList) {
        this.listUrls = pathList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled cell already carries its ViewHolder as its tag, so only new cells are
        // inflated and looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_problem_deal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = listUrls.get(position);
        // The match is exact, so only the string "000000" shows the add icon; any other string,
        // including an empty one, goes to Glide, which shows default_error while loading or on
        // failure.
        if (path.equals("000000")) {
            holder.image.setImageResource(R.mipmap.icon_add_img);
        } else {
            Glide.with(baseContext)
                    .load(path)
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(holder.image);
        }
        return convertView;
    }


    class ViewHolder {
        ImageView image;
    }
}

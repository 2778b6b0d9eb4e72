/*
 * Binds theme tiles for a list or grid: each position pairs the colour code at that index with the
 * image and name at the same index. Rows are inflated once and then reused through a ViewHolder
 * kept in the view's tag. Each bind tints the swatch, loads the preview with Picasso and shows a
 * check mark when the saved theme colour matches.
 */
package app.palette;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.AppSettings;

import com.codokeyboards.Myanmar.language.keyboard.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> colors;
    private AppSettings preferences;
    private int[] images;
    private String[] names;


    public ThemeAdapter(Context context, ArrayList<String> colorCodesTable, int[] prodImageIds, String[] prodImageNames) {

        this.colors = colorCodesTable;
        this.context = context;
        preferences = new AppSettings(this.context);
        this.images = prodImageIds;
        this.names = prodImageNames;
    }

    @Override
    public int getCount() {
        // The count comes from colors alone, so images and names need at least as many entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    private static class ViewHolder {
        TextView colorView;
        ImageView checkView;
        ImageView themeView;
        TextView nameView;

    }

    @Override
    public View getView(int position, View colorConvertView, ViewGroup parent) {

        ViewHolder holder;

        if (colorConvertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the item root's layout params are not applied.
            colorConvertView = inflater.inflate(R.layout.color_palette_item, null);

            holder = new ViewHolder();
            holder.colorView = colorConvertView.findViewById(R.id.color);
            holder.checkView = colorConvertView.findViewById(R.id.checked);
            holder.themeView = colorConvertView.findViewById(R.id.theme);
            holder.nameView = colorConvertView.findViewById(R.id.thems_name);
            colorConvertView.setTag(holder);

        } else {
            holder = (ViewHolder) colorConvertView.getTag();
        }

        // parseColor expects forms such as "#RRGGBB"; a code it cannot parse throws
        // IllegalArgumentException.
        holder.colorView.getBackground().setColorFilter(Color.parseColor(colors.get(position)), PorterDuff.Mode.SRC_IN);

        // Picasso cancels any earlier load into a reused image view, so a recycled row does not
        // end up with the old image.
        Picasso.get().load(images[position]).resize(320, 220).into(holder.themeView);

        holder.nameView.setText(names[position]);

        // mark the currently selected color
        if (preferences.getThemeColor().equals(colors.get(position).toUpperCase())) {
            // The upper-cased code is compared, so a list entry "#ff0000" matches a saved
            // "#FF0000".
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE is needed because a recycled row may still show the check from its
            // previous item.
            holder.checkView.setVisibility(View.GONE);
        }

        return colorConvertView;
    }
}

/*
 * An adapter that turns the static resimler array of drawable ids into square thumbnails for
 * GridFragment's grid. Anakisim also indexes the same array with the chosen position.
 */
package orginal.camera.com.pipcamera2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class gridclasi extends BaseAdapter {
           Context mContext;

    /**
     * The array order defines the grid positions. Any position coming from the grid or from
     * positionum must stay below the array's 12 entries.
     */
    public static Integer[] resimler = {
            R.drawable.tatto1,
            R.drawable.tatto13,
            R.drawable.tatto4,
            R.drawable.tatto5,
            R.drawable.tatto_2,
            R.drawable.tatto_7,
            R.drawable.tattoo_10,
            R.drawable.tattoo_11,
            R.drawable.tattoo_12,
            R.drawable.tattoo_6,
            R.drawable.tattoo_9,
            R.drawable.tattoo_8
    };

    public gridclasi(Context c) {
        mContext = c;
    }

    public int getCount() { return resimler.length; }

    public Object getItem(int position) {
        return resimler[position]; }

     public long getItemId(int position) {
       // Every item reports id 0, so callers must use the position rather than the id.
       return 0; }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call. The 170 and 12 values are raw pixels, not
        // density-scaled units.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(resimler[position]);
        imageView.setLayoutParams(new AbsListView.LayoutParams(170,170));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(12 , 12, 12, 12);
        return imageView;
    }}

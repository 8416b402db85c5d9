/*
 * Feeds rows to a ListView from either a list of string maps or a list of plain strings, and the
 * page code picks both the row layout and the fields filled. Pages 1 and 11 show numbered name
 * entries from the map list. Pages 2 and 22 show verse rows with a highlighted selected row, asset
 * fonts, text sizes from the stored "textSize" setting, and a share button reported through
 * customButtonListener. Page 3 shows plain strings, as Event's text size dialog uses. Callers must
 * pair the page with the matching constructor, since pages 1, 2, 11 and 22 read list and page 3
 * reads listArray; any other page returns the passed-in convertView untouched.
 */
package com.pritelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibemex.offlineaudio.alquranbangla.R;
import com.sqldb.PMSharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class imageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Selects the row layout in getView; it stays 0 unless a constructor or setUpdate sets it.
     */
    private int page = 0;
    /**
     * Starts at 0, so on pages 2 and 22 the first row is highlighted until setSelectedIndex is
     * called; -1 turns highlighting off.
     */
    private int selectedIndex = 0;
    private int selectedColor_null= Color.parseColor("#00000000");
    public ArrayList<HashMap<String, String>> list;
    public ArrayList<String> listArray;
    public imageAdapter (Context context, ArrayList<HashMap<String, String>> list, int pg) {
        super();
        this.context = context;
        this.list = list;
        this.page  = pg;
    }

    /**
     * Both list types erase to ArrayList, so this overload needs the extra int to differ in
     * signature from the map constructor; the int itself is not stored.
     */
    public imageAdapter (Context context, ArrayList<String> items, int pg, int i) {
        super();
        this.context = context;
        this.listArray = items;
        this.page = pg;
    }

    /**
     * Swaps in a new map list and page and redraws; listArray is left as it was.
     */
    public void setUpdate(Context context, ArrayList<HashMap<String, String>> list, int pg) {
        this.context = context;
        this.list = list;
        this.page  = pg;
        notifyDataSetChanged();
    }
    public void setSelectedIndex(int ind)
    {
        selectedIndex = ind;
        notifyDataSetChanged();
    }
    /**
     * Only triggers a redraw, which makes verse rows re-read the stored "textSize" setting.
     */
    public void setSelectedTextSize()
    {
        notifyDataSetChanged();
    }

    /**
     * Caches a row's view lookups in its tag. Each page fills only its own fields and leaves the
     * rest null, so a recycled row holds valid lookups only for the page it was inflated for.
     */
    private class ViewHolder
    {

        TextView title,jhr,fjr,asr,magrib,asa,sunR,sunS, verses, number, name, name_hidden, arabic, id, english, english_tran, area;
        LinearLayout TitleBar, background, versesLayout, arabicLayout;
        ImageView icon, copy;
    }

    @Override
    public int getCount() {
        // If both lists are set, the map list decides the count.
        if(list!=null){
            return list.size();
        }
        if(listArray!=null){
            return listArray.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed, so click handlers must index their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (page == 1)
        {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listclass_view, null);
                holder = new ViewHolder();

                holder.versesLayout = convertView.findViewById(R.id.versesLayout);
                holder.name = convertView.findViewById(R.id.name);
                holder.name_hidden = convertView.findViewById(R.id.name_hidden);
                holder.number = convertView.findViewById(R.id.number);
                holder.verses = convertView.findViewById(R.id.verses);
                holder.area = convertView.findViewById(R.id.area);
                holder.arabic=convertView.findViewById(R.id.arabic);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, String> map = list.get(position);

            // Every map must contain "verses", because equalsIgnoreCase is called on its value; an
            // empty string hides the verses block.
            if (map.get("verses").equalsIgnoreCase("")) {
                holder.versesLayout.setVisibility(View.GONE);
            } else {
                holder.versesLayout.setVisibility(View.VISIBLE);
            }

            holder.name.setText(map.get("name"));
            holder.name_hidden.setText(map.get("name_hidden"));
            // "5" shows as "5 ." and verses "7" shows as "Ayath : 7".
            holder.number.setText(map.get("number") + " .");
            holder.verses.setText("Ayath : " + map.get("verses"));
            holder.area.setText(map.get("area"));
            holder.arabic.setText(map.get("arabic"));
        }else
        if (page == 11)
        {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listclassviewothers, null);
                holder = new ViewHolder();

                holder.name = convertView.findViewById(R.id.name);
                holder.number = convertView.findViewById(R.id.number);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HashMap<String, String> map = list.get(position);
            holder.name.setText(map.get("name"));
            holder.number.setText(map.get("number") + " . ");
        }else
            if (page == 2 || page == 22)
            {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.show_row_view, null);
                    holder = new ViewHolder();

                    holder.background = convertView.findViewById(R.id.background);
                    holder.id = convertView.findViewById(R.id.id);
                    holder.name=convertView.findViewById(R.id.name);
                    holder.english=convertView.findViewById(R.id.source);
                    holder.english_tran=convertView.findViewById(R.id.english_tran);

                    holder.copy = convertView.findViewById(R.id.Share);

                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Only the row at selectedIndex gets the light blue background; others are reset
                // to white because recycled rows keep their old color otherwise.
                if (selectedIndex != -1 && position == selectedIndex) {
                    holder.background.setBackgroundColor(Color.parseColor("#c0dbff"));
                } else {
                    holder.background.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }

                // Both typefaces are loaded from assets on every bind of a verse row.
                Typeface typefaceFont = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
                Typeface typefaceFontQ = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto_Regular.ttf");

                holder.name.setTypeface(typefaceFontQ);
                holder.english.setTypeface(typefaceFont);
                holder.english_tran.setTypeface(typefaceFont);

                // The stored setting must already hold a dimension id, which Event.textSize
                // writes. The Arabic line is 30 px larger than the other two: a dimension
                // resolving to 40 px gives 70 px here and 40 px for the transliteration and
                // meaning.
                float scaledSize = context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0))+30;
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaledSize);
                holder.english.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));
                holder.english_tran.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(PMSharedPrefUtil.getIntSetting(context.getApplicationContext(), "textSize", 0)));

                HashMap<String, String> map = list.get(position);
                holder.id.setText(map.get("id"));
                holder.name.setText(map.get("arabic"));
                // Page 2 shows the transliteration and the meaning; page 22 hides the
                // transliteration view and shows the "tafseer" entry instead.
                if (page == 2)
                {
                    holder.english.setVisibility(View.VISIBLE);
                    holder.english.setText(map.get("transliteration"));
                    holder.english_tran.setText(map.get("meaning"));
                }else if(page == 22){
                    holder.english.setVisibility(View.GONE);
                    holder.english.setText(map.get("transliteration"));
                    holder.english_tran.setText(map.get("tafseer"));
                }

                // A new listener is attached on every bind, so a recycled row reports the position
                // it currently shows, tagged "share".
                holder.copy.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customListner != null) {
                            customListner.onButtonClickListner(position,"share");
                        }
                    }
                } );
        }else if(page == 3){
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.text_size_listview, null);
                    holder = new ViewHolder();
                    holder.title = convertView.findViewById(R.id.testName);

                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Page 3 rows show listArray strings in the same font used for the verse
                // transliteration.
                String title = listArray.get(position);
                Typeface typefaceFont = Typeface.createFromAsset(context.getAssets(), "fonts/b2.TTF");
                holder.title.setTypeface(typefaceFont);
                holder.title.setText(title);
        }


        return convertView;
    }


    public interface customButtonListener {
        public void onButtonClickListner(int position, String value);
    }

    /**
     * While this is null, share taps do nothing.
     */
    imageAdapter.customButtonListener customListner;
    public void setCustomButtonListner(imageAdapter.customButtonListener listener) {
        this.customListner = listener;
    }

}

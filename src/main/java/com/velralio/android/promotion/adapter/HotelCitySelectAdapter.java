/*
 * Flattens a map of letter keys to city lists into one list view, where each non-empty group
 * contributes a header row showing its key followed by one row per city, in the map's iteration
 * order. getCount, getItem and getPositionForSection each walk the map from the start and skip
 * null or empty groups the same way, so their positions agree. getView styles a row as a header or
 * a city depending on what getItem returns, and the section lookup lets a letter index jump to a
 * header.
 */
package com.velralio.android.promotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.promotion.R;
import com.velralio.android.promotion.model.CityInfo;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HotelCitySelectAdapter extends BaseAdapter implements LetterSelectedListener {

    Context context;

    Map<String, List<CityInfo>> hotelCityList;

    public HotelCitySelectAdapter(Context context, Map<String, List<CityInfo>> cityList) {
        this.context = context;
        this.hotelCityList = cityList;
    }

    /**
     * Example: {A:[a1,a2], B:[], C:[c1]} gives 3 + 3 = 6 rows, and the empty group B adds nothing.
     */
    @Override
    public int getCount() {
        int count = 0;
        for (Entry<String, List<CityInfo>> entry : hotelCityList.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                // 每组的子item数加1，加上标记key的1项
                count += entry.getValue().size() + 1;
            }
        }
        return count;
    }

    /**
     * For the example above, positions map as 0 A, 1 a1, 2 a2, 3 C, 4 c1. For position 4, group A
     * makes count 1, then 4 >= 1 + 2 skips its cities to count 3; group C makes count 4, and its
     * first city brings count to 5 = position + 1. Positions past the end return null.
     */
    @Override
    public Object getItem(int position) {
        int count = 0;
        for (Entry<String, List<CityInfo>> entry : hotelCityList.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                count++;
                if (count == position + 1) {
                    return entry.getKey();
                } else if (position >= count + entry.getValue().size()) {
                    count += entry.getValue().size();
                } else {
                    for (CityInfo cityInfo : entry.getValue()) {
                        count++;
                        if (count == position + 1) {
                            return cityInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ViewGroup item = (ViewGroup) convertView;
        if (item == null) {
            item = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.item_hotelcity, null);
            holder = new ViewHolder();
            holder.tvContent = (TextView) item.findViewById(R.id.content);
            holder.topLine = item.findViewById(R.id.topline);
            item.setTag(holder);
            // The height is overwritten below for each row type.
            item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
        } else {
            holder = (ViewHolder) item.getTag();
        }

        // Header and city rows share one recycled layout, so each branch resets every property it
        // touches (height, text size, colour, bold, padding, background, top line) to undo
        // whatever the other row type left behind.
        Object object = getItem(position);
        // 判断是key还是cityInfo
        if (object instanceof String) {
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) item.getLayoutParams();
            lp.height = context.getResources().getDimensionPixelOffset(R.dimen.citylist_letter_height);
            item.setLayoutParams(lp);

            holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelOffset(R.dimen.citylist_letter_textsize));
            holder.tvContent.setTextColor(Color.BLACK);
            holder.tvContent.getPaint().setFakeBoldText(true);
            holder.tvContent.setText((String) object);
            holder.tvContent.setPadding(
                    context.getResources().getDimensionPixelOffset(R.dimen.citylist_item_paddingleft), 0, 0, 0);

            item.setBackgroundColor(Color.parseColor("#f2f2f2"));
            item.setPadding(0, 0, 0, 0);

            holder.topLine.setVisibility(View.VISIBLE);
        } else if (object instanceof CityInfo) {
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) item.getLayoutParams();
            lp.height = context.getResources().getDimensionPixelOffset(R.dimen.citylist_cityinfo_height);
            item.setLayoutParams(lp);

            holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelOffset(R.dimen.citylist_cityinfo_textsize));
            holder.tvContent.setTextColor(Color.parseColor("#444444"));
            holder.tvContent.getPaint().setFakeBoldText(false);
            holder.tvContent.setText(((CityInfo) object).getCityName());
            holder.tvContent.setPadding(0, 0, 0, 0);

            item.setBackgroundResource(R.drawable.bg_item_city);
            int paddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.citylist_item_paddingleft);
            item.setPadding(paddingLeft, 0, 0, 0);

            // The divider above a city is hidden only when the row directly above is a header,
            // which is the first city of each group; this costs a second walk of the map through
            // getItem.
            if (position > 0 && getItem(position - 1) instanceof String) {
                holder.topLine.setVisibility(View.GONE);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
            }
        }

        return item;
    }

    @Override
    public int getPositionForSection(String letter) {
        int count = 0;
        for (Entry<String, List<CityInfo>> entry : hotelCityList.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                count++;
                if (entry.getKey().equalsIgnoreCase(letter)) {
                    return count - 1;
                }
                count += entry.getValue().size();
            }
        }

        return -1;
    }

    /**
     * Kept in the row's tag so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView tvContent;
        View topLine;
    }

}

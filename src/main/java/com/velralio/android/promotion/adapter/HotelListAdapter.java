/*
 * Shows hotels two per row: row n holds hotels 2n and 2n+1, and the right cell is hidden when the
 * list has an odd count. The constructor sizes both thumbnails once from the screen width, and
 * setHotelInfos supplies the list together with the city, dates and price mode used when rendering
 * and when opening a hotel. Tapping either cell, guarded by one shared 500 ms click lock, builds a
 * JSON request and starts the hotel details screen through a Mantis plugin intent.
 */
package com.velralio.android.promotion.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.model.CityInfo;
import com.velralio.android.promotion.model.HotelInfo;
import com.velralio.android.promotion.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class HotelListAdapter extends BaseAdapter {

    protected ImageLoader m_imageLoader = ImageLoader.getInstance();

    private List<HotelInfo> hotelInfos = new ArrayList<HotelInfo>();

    private DisplayImageOptions m_options;

    private int layoutParamsWidth;
    private int layoutParamsHeight;

    private CityInfo selectCity;
    private String checkIn;
    private String checkOut;
    private boolean isShowSubCouponPrice;

    private Activity context;

    /**
     * Wall-clock time of the last accepted tap, shared by both cells of every row, so two taps
     * within 500 ms anywhere in the list open only one detail screen.
     */
    private long clickLock;

    /**
     * Replaced by the constructor argument, which may be null; JumpHotelDetail only adds the
     * channel extra when it is not.
     */
    private String channelID = "";

    public HotelListAdapter(Activity context, String channelID) {
        this.context = context;
        int deviceWidth = Utils.getScreenWidth(context);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.list_item_padding);
        // Two thumbnails and three paddings fill the screen width: for a 1080 px screen and 30 px
        // padding the width is (1080 - 90) / 2 = 495 and the height is (int)(495 * 0.64705884) =
        // 320.
        layoutParamsWidth = (deviceWidth - padding * 3) / 2;
        layoutParamsHeight = (int) (layoutParamsWidth * 0.64705884f);

        // The default hotel picture shows while loading and for an empty URL; images are cached in
        // memory and on disk and stretched to the view size.
        m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_promotion_hotel_def)
                .showImageOnLoading(R.drawable.hotel_promotion_hotel_def).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).build();

        this.channelID = channelID;

    }

    public List<HotelInfo> getHotelInfos() {
        return hotelInfos;
    }

    /**
     * selectCity must be set here before any tap, because JumpHotelDetail reads its name and id;
     * the list itself is kept by reference.
     */
    public void setHotelInfos(List<HotelInfo> hotelInfos, CityInfo selectCity, String checkIn, String checkOut,
                              boolean isShowSubCouponPrice) {
        this.hotelInfos = hotelInfos;
        this.selectCity = selectCity;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.isShowSubCouponPrice = isShowSubCouponPrice;
    }

    @Override
    public int getCount() {
        // Rows are the hotel count rounded up to pairs: 5 hotels give 5/2 + 5%2 = 3 rows, and 4
        // give 2.
        return hotelInfos.size() == 0 ? 0 : hotelInfos.size() / 2 + hotelInfos.size() % 2;
    }

    @Override
    public Object getItem(int position) {
        return hotelInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Both thumbnails get the computed size only when a row is first inflated; recycled rows
        // keep it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.hotel_list_item, null);
            holder = new ViewHolder();
            holder.hotelItemSpanLeft = (ViewGroup) convertView.findViewById(R.id.ll_hotel_list_item_left);
            holder.iv_item_hotel_pic = (ImageView) convertView.findViewById(R.id.iv_item_hotel_pic);
            holder.tv_item_hotel_name = (TextView) convertView.findViewById(R.id.tv_item_hotel_name);
            holder.tv_item_hotel_price = (TextView) convertView.findViewById(R.id.tv_item_hotel_price);
            ViewGroup.LayoutParams lp = holder.iv_item_hotel_pic.getLayoutParams();
            lp.height = layoutParamsHeight;
            lp.width = layoutParamsWidth;
            holder.iv_item_hotel_pic.setLayoutParams(lp);

            holder.hotelItemSpanRight = (ViewGroup) convertView.findViewById(R.id.ll_hotel_list_item_right);
            holder.iv_item_hotel_pic1 = (ImageView) convertView.findViewById(R.id.iv_item_hotel_pic1);
            holder.tv_item_hotel_name1 = (TextView) convertView.findViewById(R.id.tv_item_hotel_name1);
            holder.tv_item_hotel_price1 = (TextView) convertView.findViewById(R.id.tv_item_hotel_price1);
            holder.ll_hotel_list_item_right = (LinearLayout) convertView.findViewById(R.id.ll_hotel_list_item_right);
            ViewGroup.LayoutParams lp1 = holder.iv_item_hotel_pic1.getLayoutParams();
            lp1.width = layoutParamsWidth;
            lp1.height = layoutParamsHeight;
            holder.iv_item_hotel_pic1.setLayoutParams(lp1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 左边的控件
        HotelInfo hotelInfo = hotelInfos.get(position * 2);
        // 如果是单数，只有左边有显示
        if (position * 2 + 1 >= hotelInfos.size()) {
            holder.ll_hotel_list_item_right.setVisibility(View.INVISIBLE);
            holder.hotelItemSpanRight.setOnClickListener(null);
        } else {
            HotelInfo hotelInfo1 = hotelInfos.get(position * 2 + 1);

            holder.ll_hotel_list_item_right.setVisibility(View.VISIBLE);

            m_imageLoader.displayImage(hotelInfo1.getPicUrl(), holder.iv_item_hotel_pic1, m_options);

            holder.tv_item_hotel_name1.setText(hotelInfo1.getHotelName());

            if (isShowSubCouponPrice) {
                // The (int) cast truncates the price before the suffix is appended, so 199.9 shows
                // as 199.
                holder.tv_item_hotel_price1.setText((int) hotelInfo1.getLowestPriceSubCoupon() + "元起");
            } else {
                holder.tv_item_hotel_price1.setText((int) hotelInfo1.getLowestPrice() + "元起");
            }

            // Copied into a final local so the listener made for this bind captures this row's
            // hotel, not whatever the recycled holder shows later.
            final int hotelId1 = hotelInfo1.getHotelId();
            holder.ll_hotel_list_item_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - clickLock > 500) {
                        clickLock = System.currentTimeMillis();
                        JumpHotelDetail(hotelId1);
                    }
                }
            });
        }

        m_imageLoader.displayImage(hotelInfo.getPicUrl(), holder.iv_item_hotel_pic, m_options);

        holder.tv_item_hotel_name.setText(hotelInfo.getHotelName());

        if (isShowSubCouponPrice) {
            holder.tv_item_hotel_price.setText((int) hotelInfo.getLowestPriceSubCoupon() + "元起");
        } else {
            holder.tv_item_hotel_price.setText((int) hotelInfo.getLowestPrice() + "元起");
        }

        final int hotelId = hotelInfo.getHotelId();
        holder.hotelItemSpanLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - clickLock > 500) {
                    clickLock = System.currentTimeMillis();
                    JumpHotelDetail(hotelId);
                }
            }
        });

        return convertView;
    }

    /**
     * Builds the request from the last setHotelInfos values plus the tapped id, always setting
     * HasOneByOneProduct true. The details screen is resolved through Mantis by plugin package and
     * activity name and started with request code 10 on the hosting activity; if Mantis throws
     * NameNotFoundException, the trace is printed and nothing opens.
     */
    public void JumpHotelDetail(int hotelId) {
        JSONObject requestParam = new JSONObject();
        requestParam.put("CityName", selectCity.getCityName());
        requestParam.put("CityID", selectCity.getCityId());
        requestParam.put("CheckInDate", checkIn);
        requestParam.put("CheckOutDate", checkOut);
        requestParam.put("HotelId", hotelId);
        requestParam.put("HasOneByOneProduct", true);
        Intent messageIntent;
        try {
            messageIntent = Mantis.getPluginMainIntent(context, "com.velralio.android.hotel", "HotelDetailsActivity");
            if (channelID != null) {
                messageIntent.putExtra("orderH5channel", channelID);
            }
            messageIntent.putExtra("HotelInfoRequestParam", requestParam.toJSONString());
            context.startActivityForResult(messageIntent, 10);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in the row's tag; holds the views of both the left and the right cell.
     */
    private class ViewHolder {
        public ViewGroup hotelItemSpanLeft;
        public ImageView iv_item_hotel_pic;
        public TextView tv_item_hotel_name;
        public TextView tv_item_hotel_price;

        public ViewGroup hotelItemSpanRight;
        public ImageView iv_item_hotel_pic1;
        public TextView tv_item_hotel_name1;
        public TextView tv_item_hotel_price1;
        public LinearLayout ll_hotel_list_item_right;
    }

}

/*
 * Shows a hotel promotion page: it loads an activity template, shows its banners, colours and five
 * hot-city buttons, then pages through the promotion hotels of the selected city. The template
 * response must arrive first, because it sets templetResponse, hotCityList and selectCityInfo,
 * which the hotel-list request and the list UI read. Hotel pages accumulate in allHotelInfos, and
 * pageIndex tracks the next page. Picking a city, from a button or from the city-list fragment,
 * resets the list and requests page 0 again. The MVTTools tracking globals are overridden from
 * intent extras on start and restored in finish.
 */
package com.velralio.android.promotion.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.promotion.PromotionAPI;
import com.velralio.android.promotion.PromotionConstants;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.adapter.HotelListAdapter;
import com.velralio.android.promotion.fragment.HotelCityListFragment;
import com.velralio.android.promotion.model.ActivityTempletReq;
import com.velralio.android.promotion.model.ActivityTempletResponse;
import com.velralio.android.promotion.model.CityInfo;
import com.velralio.android.promotion.model.HotelInfo;
import com.velralio.android.promotion.model.PromotionDatasReq;
import com.velralio.android.promotion.model.PromotionDatasResponse;
import com.velralio.android.promotion.ui.SuperListView;
import com.velralio.android.promotion.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class HotelListPromotionActivity extends BaseVolleyActivity<IResponse<?>>
    implements CompoundButton.OnCheckedChangeListener {

  /**
   * Pull-down refresh and load-more list; the inflated head view holds the banner, the rules link
   * and the hot-city buttons.
   */
  private SuperListView lv_hotel_list;

  private TextView tv_regulation_hotel_list;

  private DisplayImageOptions m_options;

  private DisplayImageOptions m_optionsBottom;

  protected ImageLoader m_imageLoader = ImageLoader.getInstance();

  private int activityId;

  private ImageView iv_banner_hotel_list;

  private ImageView iv_bottom_banner_hotel_list;

  private TextView bottom_banner_text;

  private View headView;

  private TextView tv_more_city_list;

  private View ll_hotel_list_bg;

  private RadioGroup rg_hot_city_list;

  /**
   * Five buttons found by tag inside the radio group, with index i matching hotCityList index i.
   */
  private RadioButton[] hotCityButtons;

  private HotelCityListFragment hotelCityListFragment;

  /**
   * Prefix of the button tags; button i has tag prefix plus i, e.g. "tv_hot_city_0" to
   * "tv_hot_city_4".
   */
  private String TVTAG = "tv_hot_city_";

  /**
   * Page to request next; 0 means the next response is treated as a refresh, and setPageIndexState
   * advances it after each page that is not the last.
   */
  private int pageIndex = 0;

  private final static int PAGESIZE = 20;

  private PromotionDatasResponse datasResponse;

  /**
   * All hotels loaded so far for the selected city, across pages; it is cleared only by
   * resetListData.
   */
  private List<HotelInfo> allHotelInfos = new ArrayList<HotelInfo>();

  private HotelListAdapter adapter;

  private ActivityTempletResponse templetResponse;

  private int hotCitiesTxtColor;

  private int hotCitiesSelectTxtColor;

  /**
   * City whose hotels are requested; while it is null, reqHotelList sends nothing.
   */
  private CityInfo selectCityInfo;

  private List<CityInfo> hotCityList;
  /**
   * Tracking values held by MVTTools before this screen changed them, put back by finish.
   */
  private String IF, CH, OF, CHID;

  /**
   * Reads the tracking extras, builds the image options and list listeners, then starts the
   * template request. The hotel list itself is only requested once the template response arrives.
   */
  @Override
  protected void initContentView() {
    setContentView(R.layout.act_hotellist_promotion);
    String ifStr = getIntent().getStringExtra("if");
    String ofStr = getIntent().getStringExtra("of");
    String chStr = getIntent().getStringExtra("ch");
    String chid = getIntent().getStringExtra("chid");
    // Saves the current global values first, so that finish can restore them after the extras
    // below override them.
    IF = MVTTools.IF;
    CH = MVTTools.CH;
    OF = MVTTools.OF;
    CHID = MVTTools.CHID;
    // Only a non-empty extra replaces a global; a missing one leaves the current value in place.
    if (StringUtils.isNotEmpty(ifStr)) {
      MVTTools.IF = ifStr;
    }
    if (StringUtils.isNotEmpty(chStr)) {
      MVTTools.CH = chStr;
    }
    if (StringUtils.isNotEmpty(ofStr)) {
      MVTTools.OF = ofStr;
    }
    if (StringUtils.isNotEmpty(chid)) {
      MVTTools.CHID = chid;
    }
    MVTTools.recordShowEvent("hotelTopicPage");
    m_options =
        new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hotel_promotion_banner_bg)
            .showImageOnLoading(R.drawable.hotel_promotion_banner_bg)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true)
            .build();
    m_optionsBottom =
        new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.hotel_promotion_banner_bottom_bg)
            .showImageOnLoading(R.drawable.hotel_promotion_banner_bottom_bg)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true).cacheOnDisk(true)
            .build();
    // Tapping the title scrolls the list back to the top; see onClick.
    findViewById(R.id.title_layout).setOnClickListener(this);

    lv_hotel_list = (SuperListView) findViewById(R.id.lv_hotel_list);
    // A pull-down refresh clears the loaded hotels and requests page 0 again, without the loading
    // indicator.
    lv_hotel_list.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

      @Override
      public void onRefresh() {
        resetListData();
        reqHotelList(false);
      }

    });
    // Load-more requests the page in pageIndex, which setPageIndexState has already advanced past
    // the last page loaded.
    lv_hotel_list.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

      @Override
      public void onLoadMore() {
        reqHotelList(false);
      }
    });

    // listview 头部
    headView = View.inflate(this, R.layout.hotel_list_head_view, null);
    lv_hotel_list.addHeaderView(headView);
    iv_banner_hotel_list = (ImageView) headView.findViewById(R.id.iv_banner_hotel_list);
    iv_bottom_banner_hotel_list = (ImageView) findViewById(R.id.iv_bottom_banner_hotel_list);
    bottom_banner_text = (TextView) findViewById(R.id.bottom_banner_text);
    rg_hot_city_list = (RadioGroup) headView.findViewById(R.id.rg_hot_city_list);
    tv_regulation_hotel_list = (TextView) headView.findViewById(R.id.tv_regulation_hotel_list);
    tv_regulation_hotel_list.setOnClickListener(this);
    tv_more_city_list = (TextView) headView.findViewById(R.id.tv_more_city_list);
    tv_more_city_list.setOnClickListener(this);
    // At this point hotCityList has not been set, so the changeSelect call inside only wires the
    // button listeners; button text and colours come later from refreshTempletUI.
    initHotCity();
    reqTemplate();
    adapter = new HotelListAdapter(this, chid);
    lv_hotel_list.setAdapter(adapter);
  }

  /**
   * A missing activity id reads as -1, which shows a toast and closes the screen. Otherwise the
   * template is requested with the screen size as "width*height" (e.g. "1080*1920") and the city
   * name from the location manager.
   */
  private void reqTemplate() {
    activityId = getIntent().getIntExtra(PromotionConstants.ACTIVITYID, -1);
    if (activityId == -1) {
      Toast.makeText(getApplicationContext(), "活动获取失败", Toast.LENGTH_LONG).show();
      finish();
    } else {
      StringBuilder dimensionBuilder = new StringBuilder();
      dimensionBuilder.append(Utils.getScreenWidth(this)).append("*")
          .append(Utils.getScreenHeight(this));
      ActivityTempletReq activityTempletReq = new ActivityTempletReq();
      activityTempletReq.setDimension(dimensionBuilder.toString());
      activityTempletReq.setActivityId(activityId);
      activityTempletReq.setCityName(BDLocationManager.getInstance().getCityName());
      requestHttp(activityTempletReq, PromotionAPI.getActivityTemplet, StringResponse.class, true);
    }
  }

  /**
   * Ends the refresh when page 0 was loaded and the load-more otherwise, so it must run before
   * pageIndex changes. When the server's hotel count equals the number loaded, the list is marked
   * as on its last page. Example with 45 hotels and pages of 20: sizes 20 and 40 advance pageIndex
   * to 1 and then 2, and size 45 sets the last page.
   */
  private void setPageIndexState() {
    if (pageIndex == 0) {
      lv_hotel_list.onRefreshComplete();
    } else {
      lv_hotel_list.onLoadMoreComplete();
    }
    if (datasResponse.getHotelCount() == allHotelInfos.size()) {
      lv_hotel_list.setLastPage();
    } else {
      pageIndex++;
      lv_hotel_list.cancelLastPage();
    }
  }

  /**
   * This needs templetResponse and selectCityInfo, which are set only once the template response
   * has arrived. Without a selected city (no template yet, or no hot cities) nothing is sent.
   */
  private void reqHotelList(boolean isShowLoading) {
    if (selectCityInfo == null) {
      lv_hotel_list.onRefreshComplete();
      return;
    }
    PromotionDatasReq promotionDatasReq = new PromotionDatasReq();
    promotionDatasReq.setActivityID(activityId);
    promotionDatasReq.setCityID(selectCityInfo.getCityId());
    promotionDatasReq.setCheckInDate(templetResponse.getStartDate());
    promotionDatasReq.setCheckOutDate(templetResponse.getEndDate());
    // PAGESIZE stays fixed at 20 for every page, so pageIndex alone selects which slice the server
    // returns.
    promotionDatasReq.setPageIndex(pageIndex);
    promotionDatasReq.setPageSize(PAGESIZE);
    promotionDatasReq.setImageFlag(23);

    requestHttp(promotionDatasReq, PromotionAPI.getPromotionDatas, StringResponse.class,
        isShowLoading);
  }

  /**
   * Both request types share this callback; the request's API value tells the template response
   * from a hotel page.
   */
  @Override
  public void onTaskPost(ElongRequest request, IResponse<?> t) {
    super.onTaskPost(request, t);
    if (t != null) {
      JSONObject response;
      try {
        // If the body cannot be parsed it is logged and ignored, and the list's refresh and
        // load-more are completed so that they can run again.
        response = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
      } catch (JSONException e) {
        LogWriter.logException(TAG, "", e);
        lv_hotel_list.onRefreshComplete();
        lv_hotel_list.onLoadMoreComplete();
        return;
      }
      if (request.getRequestOption().getHusky() == PromotionAPI.getActivityTemplet
          && checkNetworkResponse(response)) {
        templetResponse =
            JSON.parseObject(response.toJSONString(), ActivityTempletResponse.class);
        if (templetResponse == null) return;
        if (templetResponse.getHotCities() != null && templetResponse.getHotCities().size() > 0) {
          // The first hot city is the default selection. If the list is empty, selectCityInfo
          // keeps its prior value, and reqHotelList sends nothing while that is null.
          selectCityInfo = templetResponse.getHotCities().get(0);
        }
        // Assigned after selectCityInfo, but before refreshTempletUI, whose changeSelect(0) needs
        // hotCityList to label the buttons.
        hotCityList = templetResponse.getHotCities();
        refreshTempletUI();
        // The template triggers the first hotel-list request, this time with the loading
        // indicator.
        reqHotelList(true);
      }
      // 酒店数据
      if (request.getRequestOption().getHusky() == PromotionAPI.getPromotionDatas
          && checkNetworkResponse(response)) {
        datasResponse =
            JSON.parseObject(response.toJSONString(),
                PromotionDatasResponse.class);
        // The list background is found in refreshTempletUI and stays hidden until the first page
        // of hotels arrives.
        if (pageIndex == 0) {
          if (ll_hotel_list_bg.getVisibility() == View.GONE)
            ll_hotel_list_bg.setVisibility(View.VISIBLE);
        }
        // An empty or null page adds nothing, but setPageIndexState still runs, so the refresh or
        // load-more is completed.
        if (datasResponse.getPromotionHotels() != null
            && datasResponse.getPromotionHotels().size() > 0) {
          allHotelInfos.addAll(datasResponse.getPromotionHotels());
        }
        setPageIndexState();
        // The adapter always receives the whole accumulated list, together with the template's
        // check-in and check-out dates.
        adapter.setHotelInfos(allHotelInfos, selectCityInfo, templetResponse.getStartDate(),
            templetResponse.getEndDate(), datasResponse.isShowSubCouponPrice());
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onTaskError(ElongRequest request, NetFrameworkError ex) {
    super.onTaskError(request, ex);
    // A failed refresh or load-more ends too, so that it can run again.
    lv_hotel_list.onRefreshComplete();
    lv_hotel_list.onLoadMoreComplete();
  }

  /**
   * Applies the template's title, colours, tip text, city count and images. Each colour string
   * goes through Color.parseColor, which throws IllegalArgumentException on a string it cannot
   * parse, such as an empty one.
   */
  private void refreshTempletUI() {
    setHeader(templetResponse.getTitle() + "");
    int bgColor = Color.parseColor(templetResponse.getBgColor());
    hotCitiesTxtColor = Color.parseColor(templetResponse.getHotCitiesTxtColor());
    int hotCitiesBgColor = Color.parseColor(templetResponse.getHotCitiesBgColor());
    hotCitiesSelectTxtColor =
        Color.parseColor(templetResponse.getHotCitiesSelectTxtColor());
    int moreCitiesTxtColor = Color.parseColor(templetResponse.getMoreCitiesTxtColor());
    int moreCitiesBgColor = Color.parseColor(templetResponse.getMoreCitiesBgColor());
    int tipTxtColor = Color.parseColor(templetResponse.getTipTxtColor());
    tv_regulation_hotel_list.setTextColor(tipTxtColor);
    tv_regulation_hotel_list.setText(templetResponse.getTipTxt() + "");
    tv_regulation_hotel_list.setVisibility(View.VISIBLE);
    // Labels the five hot-city buttons and highlights the first, matching the default
    // selectCityInfo chosen in onTaskPost.
    changeSelect(0);
    rg_hot_city_list.setBackgroundColor(hotCitiesBgColor);
    tv_more_city_list.setTextColor(moreCitiesTxtColor);
    tv_more_city_list.setBackgroundColor(moreCitiesBgColor);
    // With a city count of 0 or less, the more-cities label keeps its layout text.
    if (templetResponse.getCityNum() > 0) {
      tv_more_city_list.setText(getString(R.string.more_city_num, templetResponse.getCityNum()));
    }
    ll_hotel_list_bg = findViewById(R.id.ll_hotel_list_bg);
    ll_hotel_list_bg.setBackgroundColor(bgColor);
    bottom_banner_text.setText(templetResponse.getBottomTxt());
    m_imageLoader.displayImage(templetResponse.getBannerImgUrl(), iv_banner_hotel_list,
        m_options);
    m_imageLoader.displayImage(templetResponse.getBottomLogoUrl(),
        iv_bottom_banner_hotel_list, m_optionsBottom);
  }

  /**
   * Listens to each button's check changes; onCheckedChanged maps a checked button back to its
   * index.
   */
  private void initHotCity() {
    if (headView != null) {
      hotCityButtons = new RadioButton[5];
      View ll_hot_city_list = headView.findViewById(R.id.rg_hot_city_list);
      for (int i = 0; i < 5; i++) {
        hotCityButtons[i] = (RadioButton) ll_hot_city_list.findViewWithTag(TVTAG + i);
        hotCityButtons[i].setOnCheckedChangeListener(this);
      }
      changeSelect(0);
    }
  }

  private void changeSelect(int index) {
    changeSelect(index, false);
  }
  /**
   * Does nothing unless exactly five hot cities are known, one per button. It labels every button,
   * colours the one at index as selected and the rest as plain, and flags each CityInfo to match.
   * With isReqData set, the list is reset and page 0 of the new city is requested.
   */
  private void changeSelect(int index, boolean isReqData) {
    if (hotCityList == null || hotCityList.size() != 5) {
      return;
    }
    for (int i = 0; i < hotCityButtons.length; i++) {
      CityInfo cityInfo = hotCityList.get(i);
      hotCityButtons[i].setText(cityInfo.getCityName());
      if (index == i) {
        hotCityButtons[i].setTextColor(hotCitiesSelectTxtColor);
        cityInfo.setSelect(true);
        selectCityInfo = cityInfo;
        if (isReqData) {
          resetListData();
          reqHotelList(true);
        }
      } else {
        hotCityButtons[i].setTextColor(hotCitiesTxtColor);
        cityInfo.setSelect(false);
      }
    }
  }

  // 重置列表数据
  private void resetListData() {
    lv_hotel_list.setLastPage();
    pageIndex = 0;
    allHotelInfos.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.title_layout:
        lv_hotel_list.setSelection(0);
        break;
      case R.id.tv_regulation_hotel_list:
        gotoActivityRules();
        break;
      case R.id.tv_more_city_list:
        gotoCityList();
        break;
      default:
        break;
    }
  }

  // 详情规则
  private void gotoActivityRules() {
    if (templetResponse != null) {
      TabHomeActivity.gotoWebViewMessage(this, templetResponse.getTipLinkUrl(),
          templetResponse.getTipTxt());
    }

  }

  // 更多城市
  private void gotoCityList() {
    if (hotelCityListFragment == null) {
      hotelCityListFragment = new HotelCityListFragment() {

        @Override
        public void onCitySelected(CityInfo cityInfo) {
          // A chosen city that matches a hot city by id selects that city's button instead of
          // changing the list of buttons.
          if (hotCityList != null && hotCityList.size() > 0 && hotCityButtons != null
              && hotCityButtons.length > 0) {
            for (int i = 0; i < hotCityList.size(); i++) {
              CityInfo city = hotCityList.get(i);
              if (city.getCityId().equals(cityInfo.getCityId())) {
                // Checking the button fires onCheckedChanged, which selects that city and reloads
                // the list. A button that is already checked fires nothing, so it is done directly.
                if (i < hotCityButtons.length) {
                  if (hotCityButtons[i].isChecked()) {
                    changeSelect(i, true);
                  } else {
                    hotCityButtons[i].setChecked(true);
                  }
                  return;
                }
              }
            }
            // This is reached when the chosen city is not on a hot-city button. The chosen city
            // then takes slot 0 and the first hot city is dropped.
            CityInfo cityInfoFirst = hotCityList.get(0);
            hotCityList.remove(cityInfoFirst);
            hotCityList.add(0, cityInfo);
            selectCityInfo = cityInfo;
            if (hotCityButtons[0].isChecked()) {
              changeSelect(0, true);
            } else {
              hotCityButtons[0].setChecked(true);
            }
          }
        }
      };
    }
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.replace(R.id.promotionContainer, hotelCityListFragment, "HotelCityListFragment");
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public void finish() {
    super.finish();
    if (StringUtils.isNotEmpty(IF)) {
      MVTTools.IF = IF;
    }
    if (StringUtils.isNotEmpty(CH)) {
      MVTTools.CH = CH;
    }
    if (StringUtils.isNotEmpty(OF)) {
      MVTTools.OF = OF;
    }
    if (StringUtils.isNotEmpty(CHID)) {
      MVTTools.CHID = CHID;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }

  /**
   * Unchecked events are ignored; the radio group unchecks the previous button, so only the newly
   * checked one triggers a reload.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      for (int i = hotCityButtons.length - 1; i >= 0; i--) {
        if (hotCityButtons[i] == buttonView) {
          changeSelect(i, true);
          return;
        }
      }
    }
  }

}

/*
 * Shows a city picker that loads the hotel city list from the server and groups the cities under
 * the uppercase first letter of their pinyin. The groups are listed in A–Z order, with a letter
 * sidebar for jumping between them. onCreateView builds the views and then sends the request.
 * onTaskPost parses the reply into cityInfoData, the map handed to the adapter, and then either
 * shows the list or falls back to onGetHotelListError. Tapping a city passes it to the subclass
 * through onCitySelected and then pops this fragment off the back stack.
 */
package com.velralio.android.promotion.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.promotion.PromotionAPI;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.activity.PluginBaseActivity;
import com.velralio.android.promotion.adapter.HotelCitySelectAdapter;
import com.velralio.android.promotion.model.CityInfo;
import com.velralio.android.promotion.model.ReqCityList;
import com.velralio.android.promotion.ui.LetterSideBar;
import com.velralio.android.promotion.utils.DialogUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public abstract class HotelCityListFragment extends BaseNetFragment<IResponse<?>> implements AdapterView.OnItemClickListener, View.OnClickListener{


	/**
	 * Sidebar labels A to Z; they line up with the map keys when a city's pinyin starts with a
	 * Latin letter.
	 */
	private static final String[] SIDEBAR_LETTERSET = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	
	private ViewGroup citySelectSpan;
	
	private HotelCitySelectAdapter cityListAdapter;

	private ListView lvCity;

	private LetterSideBar sidebar;

	private TextView tvSelectedKey;
	
	/**
	 * Groups cities by letter key, using plain String ordering so that "A" comes before "B". The
	 * adapter is built over this same instance, and the parse and error paths both clear it.
	 */
	private TreeMap<String,List<CityInfo>> cityInfoData=new TreeMap<String, List<CityInfo>>(new Comparator<String>() {
		@Override
		public int compare(String lhs, String rhs) {
			return lhs.compareTo(rhs);
		}
	});
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View topView = inflater.inflate(R.layout.fragment_hotelcitylist, null);
		mParentView = topView;
		
		initLocalData();
		// Must run before the request is sent, because the response and error handlers use
		// citySelectSpan and the adapter.
		initContentView();
		refreshCityListData();
		return topView;
	}
	
	private void refreshCityListData(){
		ReqCityList reqCityList = new ReqCityList();
		reqCityList.setType(1);
		requestHttp(reqCityList, PromotionAPI.HotelCityList, StringResponse.class, true);
	}
	
	private void initLocalData() {
	}

	private void initContentView(){
		findViewById(R.id.common_head_back).setOnClickListener(this);
		citySelectSpan = (ViewGroup) findViewById(R.id.citySelectSpan);
		lvCity = (ListView) findViewById(R.id.city_select_list);
		sidebar = (LetterSideBar) findViewById(R.id.sidebar_city_select);
		cityListAdapter = new HotelCitySelectAdapter(getActivity(), cityInfoData);
		lvCity.setAdapter(cityListAdapter);
		lvCity.setOnItemClickListener(this);

		sidebar.setLetterList(SIDEBAR_LETTERSET);
		sidebar.setListView(lvCity,cityListAdapter);
		tvSelectedKey = (TextView) findViewById(R.id.city_select_key);
		sidebar.setTextView(tvSelectedKey);

		// Stays hidden until onHotelListResponse finds at least one group.
		citySelectSpan.setVisibility(View.GONE);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);

		if (t != null) {
			try {
				RequestOption requestOption = request.getRequestOption();
				// The API tag kept in the request option shows which call this reply answers;
				// replies to any other call fall to the default case and are ignored.
				PromotionAPI serverMethod = (PromotionAPI) requestOption.getHusky();
				switch (serverMethod) {
				case HotelCityList:
				    String json = ((StringResponse)t).getContent();
					JSONObject jResp=JSON.parseObject(json);
					
					// If the activity's response check fails, the error path runs with a null
					// message, so the list is cleared and hidden without a dialog.
					if (((PluginBaseActivity)getActivity()).checkNetworkResponse(jResp)) {
						
						JSONArray jCityList=jResp.getJSONArray("allCities");
						
						// A missing or empty allCities array skips parsing and leaves the map as
						// it was; onHotelListResponse then reports an error only if the map is
						// empty.
						if (jCityList != null && jCityList.size() > 0) {
							cityInfoData.clear();
							for (int i = 0; i < jCityList.size(); i++) {
								JSONObject jCityInfo=jCityList.getJSONObject(i);
								CityInfo cityInfo = new CityInfo();
								cityInfo.setCityName(jCityInfo.getString("cityName"));
								cityInfo.setCityId(jCityInfo.getString("cityId"));
								cityInfo.setShortPy(jCityInfo.getString("jianPin"));
								cityInfo.setPy(jCityInfo.getString("pinYin"));
								
								// Cities whose pinyin is null, empty or one character long are
								// left out. For example, "beijing" gives the key "B"; Locale.US
								// keeps the uppercasing the same on every device locale.
								if(!TextUtils.isEmpty(cityInfo.getPy()) && cityInfo.getPy().length()>1){
									String headerLetter=cityInfo.getPy().substring(0, 1).toUpperCase(Locale.US);
									List<CityInfo> cityInfoList=cityInfoData.get(headerLetter);
									if(cityInfoList==null){
										cityInfoList=new ArrayList<CityInfo>();
										cityInfoData.put(headerLetter, cityInfoList);
									}
									cityInfoList.add(cityInfo);
								}
							}
						}
						onHotelListResponse();
					}else {
						onGetHotelListError(null);
					}
					break;
				default:
					break;
				}
				return;
			} catch (Exception e) {
				LogWriter.logException("HotelListFragment", 0, e);
				onGetHotelListError("网络连接错误，请检查您的网络设置");
			}
		}

	}
	
	private void onHotelListResponse() {
		
		if (!cityInfoData.isEmpty()) {
			citySelectSpan.setVisibility(View.VISIBLE);
			cityListAdapter.notifyDataSetChanged();
		} else {
			citySelectSpan.setVisibility(View.GONE);
			// 显示错误
			onGetHotelListError("城市列表为空");
		}
	}
	
	
	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		onGetHotelListError("网络连接错误，请检查您的网络设置");
	}

	/**
	 * Closes other dialogs and shows msg only when it is non-empty; confirming that dialog leaves
	 * the picker. In every case the map is emptied and the list hidden.
	 */
	private void onGetHotelListError(String msg) {
		
		if(!TextUtils.isEmpty(msg)){
			dismissAllDialog();
			DialogUtils.showInfo(getActivity(), null, msg, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					back();
				}

			});
		}
		
		cityInfoData.clear();
		citySelectSpan.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Only rows holding a CityInfo start a selection. The subclass receives the city before
		// the fragment is popped.
		Object obj = cityListAdapter.getItem(position);
		if (obj != null && obj instanceof CityInfo) {
			CityInfo cityInfo = (CityInfo) obj;
			onCitySelected(cityInfo);
			back();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
			back();
			break;
		}
	}
	
	/**
	 * Used by the header back button, item clicks and the error dialog.
	 */
	public void back() {
		getFragmentManager().popBackStack();
	}
	
	public abstract void onCitySelected(CityInfo cityInfo);
}

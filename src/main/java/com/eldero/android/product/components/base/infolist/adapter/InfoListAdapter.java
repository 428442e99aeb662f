/*
 * Backs a list of information entries by choosing one of nine row layouts for each entry and
 * filling it with title, time, source, a type icon and up to three images. getItemViewType maps
 * each entity's list-type code to a layout constant, falling back to AppConfig.defaultListType
 * when the code is blank. getView calls it first, inflates that layout only when no recycled view
 * is supplied, then binds the fields. Image rows size their image views from the screen width and
 * density read once in the constructor, then pass each URL to loadImage. setTypeIcon uses the info
 * type to decide whether a row shows a type icon or its time.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.net.AppConfig;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter{

	private Activity activity;
	/**
	 * Raw list whose elements are cast to InfoListEntity in getItemViewType and getView, so any
	 * other element type fails with ClassCastException when its row is laid out.
	 */
	private ArrayList items;//infoList对象
	
    /**
     * Layout codes must stay 0 through 8 with no gaps, because ListView requires getItemViewType
     * to return values below getViewTypeCount, which is 9.
     */
    private final int TYPE_ONLY_TITLE = 0; // 仅有标题
    private final int TYPE_TITLE_TIME = 1; // 标题和时间
    private final int TYPE_NO_PIC = 2; // 无图
    private final int TYPE_LEFT_PIC = 3; // 左图
    private final int TYPE_RIGHT_PIC = 4; // 右图
    private final int TYPE_THREE_PIC = 5; // 三图
    private final int TYPE_BIG_PIC = 6; // 大图
    private final int TYPE_LEFT_ONE_RIGHT_TWO = 7; // 一左两右
    private final int TYPE_LEFT_TWO_RIGHT_ONE = 8; // 两左一右
	
    /**
     * Screen size in pixels and density as a multiple of the 160 dpi baseline, filled by
     * loadScreenMetrics and used only to size image rows.
     */
    int screenWidth ;
    int screenHeight ;
    double density;
    
    /**
     * Swaps in a new list reference and asks the attached list view to rebuild its rows.
     */
    public void setItems(ArrayList list){
    	items = list;
    	this.notifyDataSetChanged();
    }
	public InfoListAdapter(ArrayList items,Activity activity) {
		super();
		this.activity = activity;
		this.items=items;
		// Metrics are read only here, so later display changes such as rotation do not reach the
		// row sizes.
		loadScreenMetrics();
	}
	
	/**
	 * 加载分辨率
	 */
	private void loadScreenMetrics() {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// DENSITY_DEFAULT is 160, so a 480 dpi screen gives 3.0 and a 240 dpi screen gives 1.5;
		// the double cast keeps such fractions instead of truncating them.
		density = ((double)metric.densityDpi )/ DisplayMetrics.DENSITY_DEFAULT;
		screenHeight = metric.heightPixels;
		screenWidth = metric.widthPixels;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with an entry when the list
		// changes.
		return position;
	}


	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return, so ListView keeps
		// one recycle pool per layout.
		return 9;
	}

	@Override
	public int getItemViewType(int position) {
		int type = TYPE_TITLE_TIME;
		InfoListEntity entity = (InfoListEntity) items.get(position);
		String imageUrl = entity.getImageurl();
		
		String listType=entity.getListType();
		// A null or empty code takes the app-wide default before matching, so entries without a
		// list type follow the global setting.
		if(listType==null || "".equals(listType)){
		    listType=AppConfig.defaultListType;
		}
		
		if ("1".equals(listType)) {
			type = TYPE_ONLY_TITLE;
		} else if ("2".equals(listType)) {
			type = TYPE_TITLE_TIME;
		} else if ("3".equals(listType)) {
			type = TYPE_NO_PIC;
		} else if ("4".equals(listType)) {
			// The left- and right-picture layouts need an image, so entries with a null or empty
			// image URL drop to the title/time layout instead.
			if (imageUrl != null && !"".equals(imageUrl)) {
				type = TYPE_LEFT_PIC;
			} else {
				type = TYPE_TITLE_TIME;
			}
		} else if ("5".equals(listType)) {
			if (imageUrl != null && !"".equals(imageUrl)) {
				type = TYPE_RIGHT_PIC;
			}else{
				type = TYPE_TITLE_TIME;
			}
		} else if ("6".equals(listType)) {
			type = TYPE_THREE_PIC;
		} else if ("7".equals(listType)) {
			type = TYPE_BIG_PIC;
		} else if ("8".equals(listType)) {
			type = TYPE_LEFT_ONE_RIGHT_TWO;
		} else if ("9".equals(listType)) {
			type = TYPE_LEFT_TWO_RIGHT_ONE;
		} else {
			// Any unrecognised code, including AppConfig.defaultListType's own value, renders as
			// title/time.
			type = TYPE_TITLE_TIME;
		}
		return type;
	}

	@SuppressLint("NewApi")
    @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		// The type is computed before convertView is touched because ListView only passes back a
		// recycled view of the same type, which lets each case below reuse it without checking its
		// layout.
		int type = getItemViewType(position);
		InfoListEntity infoListEntity = (InfoListEntity) items.get(position);
		String infotitle = infoListEntity.getInfotitle();
		String subtext = infoListEntity.getTitleSubtext();
		// getTime() must render as a decimal long, otherwise Long.parseLong throws
		// NumberFormatException and the row cannot be built; TimeFormatter then turns the number
		// into display text.
		String time = infoListEntity.getTime().toString();
		time = TimeFormatter.format(Long.parseLong(time));
		// infoType drives the icon choice in setTypeIcon, and poitype matters there only for type
		// 7.
		String infotype = infoListEntity.getInfoType();
		String poitype = infoListEntity.getPoitype();
		String imageurl = infoListEntity.getImageurl();
		String imageurl2 = "";
		String imageurl3 = "";
		// The image field holds up to three comma-separated URLs; without a comma the whole string
		// is the first URL and the other two stay empty. For example "a,b,c,d" gives a, b and c,
		// and "a," gives just a because split drops trailing empty strings.
		if (imageurl != null && !"".equals(imageurl)) {
			if (imageurl.indexOf(",")==-1) {
				// 空处理
			} else {
				String[] imageUrls = imageurl.split(",");
				if (imageUrls.length == 1) {
					imageurl = imageUrls[0];
				} else if (imageUrls.length == 2) {
					imageurl = imageUrls[0];
					imageurl2 = imageUrls[1];
				} else if (imageUrls.length >= 3) {
					imageurl = imageUrls[0];
					imageurl2 = imageUrls[1];
					imageurl3 = imageUrls[2];
				} else {
					imageurl = "";
					imageurl2 = "";
					imageurl3 = "";
				}
			}
		} else {
			// A null or empty field leaves all three URLs empty, and loadImage still receives them
			// for every image slot.
			imageurl = "";
			imageurl2 = "";
			imageurl3 = "";
		}
		boolean isread = infoListEntity.isRead();
		String source = infoListEntity.getSource();
		//图片本地存储路径
        String dirName = AppConfig.storagePath+"res"+infoListEntity.getResourceId()+"/info"+infoListEntity.getInfoId()+"/";
        String filename = infoListEntity.getInfoId() + ".png";
		switch (type) {
		case TYPE_ONLY_TITLE:
			// Each case inflates its layout only when there is no recycled view, and a reused view
			// keeps its previous content, so every text, color and visibility below is set on each
			// call.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_onlytitle, null);
			}
			// The title-only row binds just the title text and its read color.
			TextView title = ViewFinder.find(convertView, R.id.infolist_item_title);
			title.setText(infoListEntity.getInfotitle());
			// Both colors are set explicitly because a recycled row may still carry the read color
			// of another entry.
			if (isread) {
				title.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				title.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			break;
		case TYPE_TITLE_TIME:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_titletime, null);
			}
			TextView titles = ViewFinder.find(convertView, R.id.infolist_item_title);
			TextView times = ViewFinder.find(convertView, R.id.infolist_item_time);
			TextView sources = ViewFinder.find(convertView, R.id.infolist_item_source);
			ImageView infotypeicon = ViewFinder.find(convertView, R.id.infotype_icon);
			// Decides whether the time view or the type icon is visible for this row.
			setTypeIcon(infotype,poitype,infotypeicon,times);
			titles.setText(infotitle);
			times.setText(time);
			sources.setText(source);
			if (isread) {
				titles.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				titles.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			break;
		case TYPE_NO_PIC: 
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_nopic, null);
			}
			TextView noPicTitle= ViewFinder.find(convertView, R.id.infolist_item_title);
			TextView noPicContent = ViewFinder.find(convertView, R.id.infolist_item_content);
			TextView noPicTime = ViewFinder.find(convertView, R.id.infolist_item_time);
			ImageView infotypeicon1 =  ViewFinder.find(convertView, R.id.infotype_icon);
			setTypeIcon(infotype,poitype,infotypeicon1,noPicTime);
			// Titles over 25 characters are cut to the first 25 plus an ellipsis, so a
			// 30-character title shows as 26 characters.
			if(infotitle.length()>25){
				CharSequence text = infotitle.subSequence(0, 25)+"…";
				noPicTitle.setText(text);
			}else{
				noPicTitle.setText(infotitle);
			}
			noPicContent.setText(subtext);
			noPicTime.setText(time);
			if (isread) {
				noPicTitle.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				noPicTitle.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			break;
		case TYPE_LEFT_PIC:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_leftpic, null);
			}
			TextView left_title = ViewFinder.find(convertView, R.id.infolist_item_title);
			TextView left_time = ViewFinder.find(convertView, R.id.infolist_item_time);
			TextView left_source = ViewFinder.find(convertView, R.id.infolist_item_source);
			ImageView left_imageview = ViewFinder.find(convertView, R.id.infolist_item_image);
			ImageView left_infotypeicon = ViewFinder.find(convertView, R.id.infotype_icon);
			setTypeIcon(infotype,poitype,left_infotypeicon,left_time);
			left_title.setText(infotitle);
			left_time.setText(time);
			left_source.setText(source);
			if (isread) {
				left_title.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				left_title.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			//加载图片
			loadImage(left_imageview, imageurl, dirName, filename);
			break;
		case TYPE_RIGHT_PIC:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_rightpic, null);
			}
			TextView right_title = ViewFinder.find(convertView, R.id.infolist_item_title);
			TextView right_time = ViewFinder.find(convertView, R.id.infolist_item_time);
			TextView right_source = ViewFinder.find(convertView, R.id.infolist_item_source);

			ImageView right_imageview = ViewFinder.find(convertView, R.id.infolist_item_image);
			ImageView right_infotypeicon = ViewFinder.find(convertView, R.id.infotype_icon);
			setTypeIcon(infotype,poitype,right_infotypeicon,right_time);
			right_title.setText(infotitle);
			right_time.setText(time);
			right_source.setText(source);
			if (isread) {
				right_title.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				right_title.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			//加载图片
			loadImage(right_imageview, imageurl, dirName, filename);
			break;
		case TYPE_THREE_PIC:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_threepic, null);
			}
			TextView threeTitle = ViewFinder.find(convertView, R.id.infolist_item_title);
			ImageView threeImage1 = ViewFinder.find(convertView, R.id.imageView1);
			ImageView threeImage2 = ViewFinder.find(convertView, R.id.imageView2);
			ImageView threeImage3 = ViewFinder.find(convertView, R.id.imageView3);
			LinearLayout linear1 = ViewFinder.find(convertView, R.id.linear1);
			LinearLayout linear2 = ViewFinder.find(convertView, R.id.linear2);
			LinearLayout linear3 = ViewFinder.find(convertView, R.id.linear3);
			TextView threeTime = ViewFinder.find(convertView, R.id.infolist_item_time);
			TextView threeSource = ViewFinder.find(convertView, R.id.infolist_item_source);
			ImageView threeTypeIcon = ViewFinder.find(convertView, R.id.infotype_icon);
			setTypeIcon(infotype,poitype,threeTypeIcon,threeTime);
			//设置文字
			threeTitle.setText(infotitle);
			if (isread) {
				threeTitle.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				threeTitle.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			threeTime.setText(time);
			threeSource.setText(source);
			// The cast applies to the whole difference before integer division, giving three equal
			// slots across the width minus 40 dp; for 1080 px at density 3.0 that is (1080 - 120)
			// / 3 = 320 px wide and 320 * 3 / 4 = 240 px high.
			int width = (int) (screenWidth - 40 * density) / 3;
			int height = width * 3 /4;
			// One LayoutParams instance is shared by all three containers, so they always get the
			// same size.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			linear1.setLayoutParams(params);
			linear2.setLayoutParams(params);
			linear3.setLayoutParams(params);
			
			//加载图片
			loadImage(threeImage1, imageurl, dirName, filename);
			loadImage(threeImage2, imageurl2, dirName, filename);
			loadImage(threeImage3, imageurl3, dirName, filename);
			break;
		case TYPE_BIG_PIC:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_bigpic, null);
			}
			// Big-picture rows use their own view ids and show no time, source or type icon.
			TextView bigTitle = ViewFinder.find(convertView, R.id.infolist_item_first_text);
			ImageView bigImage = ViewFinder.find(convertView, R.id.infolist_item_first_img);
			bigTitle.setText(infotitle);
			if (isread) {
				bigTitle.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				bigTitle.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			//设置图片尺寸
			double bigImageWidth = screenWidth - 12 * density;
			int width1 = (int) bigImageWidth;
			int height1 = width1 * 9 /16;
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width1, height1);
			bigImage.setLayoutParams(params1);
			// 加载图片
			loadImage(bigImage, imageurl, dirName, filename);
			break;
		case TYPE_LEFT_ONE_RIGHT_TWO:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_leftonerighttwo, null);
			}
			// The two mixed layouts show title and time but never call setTypeIcon, so their time
			// view keeps its inflated visibility.
			TextView oneTwoTitle = ViewFinder.find(convertView, R.id.infolist_item_title);
			TextView oneTwoTime = ViewFinder.find(convertView, R.id.infolist_item_time);
			ImageView big_imageview = ViewFinder.find(convertView, R.id.bigimage);
			ImageView small_image_1 = ViewFinder.find(convertView, R.id.small1);
			ImageView small_image_2 = ViewFinder.find(convertView, R.id.small2);
			oneTwoTitle.setText(infotitle);
			if (isread) {
				oneTwoTitle.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				oneTwoTitle.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			oneTwoTime.setText(time);
			
			//设置图片尺寸
			double oneTwoBigWidth = (screenWidth - density * 9.5)*2/3;
			int width2 = (int) oneTwoBigWidth;
			int height2 = width2 * 3 /4;
			int smallwidth = width2/2;
			int smallheight = height2/2;
			LinearLayout.LayoutParams bigparams = new LinearLayout.LayoutParams(width2, height2);
			LinearLayout.LayoutParams smallparams = new LinearLayout.LayoutParams(smallwidth, smallheight);
			big_imageview.setLayoutParams(bigparams);
			small_image_1.setLayoutParams(smallparams);
			small_image_2.setLayoutParams(smallparams);
			
			// 加载图片
			loadImage(big_imageview, imageurl, dirName, filename);
			loadImage(small_image_1, imageurl2, dirName, filename);
			loadImage(small_image_2, imageurl3, dirName, filename);
			
			
			break;
		case TYPE_LEFT_TWO_RIGHT_ONE:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.infolist_item_lefttworightone, null);
			}
			TextView tworight_title = ViewFinder.find(convertView, R.id.infolist_item_title);
			TextView tworight_time = ViewFinder.find(convertView, R.id.infolist_item_time);
			ImageView small_image_11 = ViewFinder.find(convertView, R.id.small1);
			ImageView small_image_22 = ViewFinder.find(convertView, R.id.small2);
			ImageView big_imageview2 = ViewFinder.find(convertView, R.id.bigimage);			
			tworight_title.setText(infotitle);
			if (isread) {
				tworight_title.setTextColor(activity.getResources().getColor(R.color.list_title_isread));
			} else {
				tworight_title.setTextColor(activity.getResources().getColor(R.color.list_title_color));
			}
			tworight_time.setText(time);
			//设置图片尺寸
			double tworightwidth = (screenWidth - density * 9.5)*2/3;
			int width3 = (int) tworightwidth;
			int height3 = width3 * 3 /4;
			int smallwidth1 = width3 /2;
			int smallheight1 = height3 /2;
			LinearLayout.LayoutParams bigparams1 = new LinearLayout.LayoutParams(width3, height3);
			LinearLayout.LayoutParams smallparams1 = new LinearLayout.LayoutParams(smallwidth1, smallheight1);
			big_imageview2.setLayoutParams(bigparams1);
			small_image_11.setLayoutParams(smallparams1);
			small_image_22.setLayoutParams(smallparams1);
			
			// 加载图片
			loadImage(big_imageview2, imageurl, dirName, filename);
			loadImage(small_image_11, imageurl2, dirName, filename);
			loadImage(small_image_22, imageurl3, dirName, filename);
			
			break;
		}
		return convertView;
	}
	
	
	/**
	 * 加载图片
	 * 
	 * @param imageview
	 *            图片控件
	 * @param url
	 *            图片在线路径
	 * @param dirName
	 *            图片本地保存目录
	 * @param filename
	 *            图片名字
	 */
	private void loadImage(ImageView imageview, String url, String dirName,
			String filename) {
		// Loading and its completion callback are delegated to ImageLoaderHelper, with an
		// ItemImageListener bound to this adapter.
		ImageLoaderHelper.displayImage(url, imageview, new ItemImageListener(this));
	}
	

	
	/**
	 * 设置类型图标
	 * 
	 * @param type
	 * @param poitype
	 * @param imageview
	 * @param time
	 */
	private void setTypeIcon(String type, String poitype, ImageView imageview,
			TextView time) {
		// Info types 5, 6, 7 and 8 or 9 each show an icon in place of the time, and type 7 picks
		// one of two drawables by whether poitype is "3". Any other type hides the icon and shows
		// the time. Both visibilities are set in every branch because recycled rows keep whatever
		// the previous entry left.
		if ("5".equals(type)) {
			imageview.setVisibility(View.VISIBLE);
			time.setVisibility(View.GONE);
			imageview.setBackgroundResource(R.drawable.info_link_icon);
		} else if ("6".equals(type)) {
			imageview.setVisibility(View.VISIBLE);
			time.setVisibility(View.GONE);
			imageview.setBackgroundResource(R.drawable.info_video_icon);
		} else if ("7".equals(type)) {
			if("3".equals(poitype)){
				imageview.setVisibility(View.VISIBLE);
				time.setVisibility(View.GONE);
				imageview.setBackgroundResource(R.drawable.info_lbsstreet_icon);
			}else{
				imageview.setVisibility(View.VISIBLE);
				time.setVisibility(View.GONE);
				imageview.setBackgroundResource(R.drawable.info_lbsmap_icon);
			}
		} else if ("8".equals(type)||"9".equals(type)) {
			imageview.setVisibility(View.VISIBLE);
			time.setVisibility(View.GONE);
			imageview.setBackgroundResource(R.drawable.info_topic_icon);
		}else{
			imageview.setVisibility(View.GONE);
			time.setVisibility(View.VISIBLE);
		}
	}
}

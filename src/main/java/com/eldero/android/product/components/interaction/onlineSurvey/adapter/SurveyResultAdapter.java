/*
 * Renders each SurveyQuestion as a row holding its title and one progress bar per option, showing
 * that option's share of the question total. getView reuses convertView when one is given and
 * fills it through renderBars, which rebuilds the bars every time. Two view types are reported,
 * but both branches inflate the same layout and fill it in the same way.
 */
package com.eldero.android.product.components.interaction.onlineSurvey.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.util.ViewFinder;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyOption;
import com.eldero.android.product.components.interaction.onlineSurvey.parse.SurveyQuestion;
import com.eldero.lxzw.jmportal.activity.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class SurveyResultAdapter extends BaseAdapter{
	
	private Activity activity;
	/**
	 * Replaced by the constructor argument; each entry is cast to SurveyQuestion in getView.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * View type ids returned by getItemViewType; they must stay between 0 and getViewTypeCount()
	 * minus 1.
	 */
	private int typeSingle = 0,typeMulti = 1;
	
	public SurveyResultAdapter(Activity activity,ArrayList items) {
		this.activity = activity;
		this.items = items;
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
		return position;
	}
	
	@Override  
    public int getViewTypeCount() {  
        return 2;  
    } 
	
    @Override  
    public int getItemViewType(int position) {  
        // Only position 1 gets typeMulti; position 0 and every position from 2 on get typeSingle,
        // so 0, 1 and 2 map to 0, 1 and 0.
        return position==0 ? typeSingle : (position==1 ? typeMulti : typeSingle);  
    }
    
    @SuppressWarnings("unchecked")
	private void renderBars(LinearLayout barLayout, ArrayList options, double total){
    	DecimalFormat formatter=new DecimalFormat("##.0", new DecimalFormatSymbols(Locale.US));
    	// A recycled row still holds the bars of the question it showed before.
    	barLayout.removeAllViews();
    	for (int i = 0; i < options.size(); i++) {
			SurveyOption option = (SurveyOption) options.get(i);

			View view = LayoutInflater.from(activity).inflate(R.layout.online_survey_result_progressbar, null);
			TextView title = (TextView) view.findViewById(R.id.result_title);
			title.setText((i + 1) + "、" + option.getTitle());
			
			// Example: count 3 and total 8 give 37.5, formatted as "37.5", which becomes progress
			// 375 below.
			String result = formatter.format((option.getCount()/total)*100);
			ProgressBar pbar = (ProgressBar) view.findViewById(R.id.online_result_pb);
			// The first five options each get their own drawable style, and the sixth and later
			// options all share style6. Each new drawable copies the old drawable's bounds so that
			// it draws at the same size.
			if (i == 0) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.onlinesurvey_seekbar_style1);
				drawable.setBounds(pbar.getProgressDrawable().getBounds());
				pbar.setProgressDrawable(drawable);
			} else if(i == 1) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.onlinesurvey_seekbar_style2);
				drawable.setBounds(pbar.getProgressDrawable().getBounds());
				pbar.setProgressDrawable(drawable);
			} else if(i == 2) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.onlinesurvey_seekbar_style3);
				drawable.setBounds(pbar.getProgressDrawable().getBounds());
				pbar.setProgressDrawable(drawable);
			} else if(i == 3) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.onlinesurvey_seekbar_style4);
				drawable.setBounds(pbar.getProgressDrawable().getBounds());
				pbar.setProgressDrawable(drawable);
			} else if(i == 4) {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.onlinesurvey_seekbar_style5);
				drawable.setBounds(pbar.getProgressDrawable().getBounds());
				pbar.setProgressDrawable(drawable);
			} else {
				Drawable drawable = activity.getResources().getDrawable(R.drawable.onlinesurvey_seekbar_style6);
				drawable.setBounds(pbar.getProgressDrawable().getBounds());
				pbar.setProgressDrawable(drawable);
			}
			// Multiplying by 10 keeps the one decimal digit in the integer progress value.
			pbar.setProgress((int)(Double.parseDouble(result)*10));
			
			barLayout.addView(view);
		}
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each entry is cast to SurveyQuestion; an entry of any other type throws
		// ClassCastException.
		SurveyQuestion question = (SurveyQuestion)items.get(position);
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			// Inflated only when there is no recycled view; ViewFinder then looks up the children
			// on the new or reused row.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.online_survey_result_item, null);
			}
			LinearLayout resultLayout1 = ViewFinder.find(convertView, R.id.result_linear);
			TextView titleTextView1 = ViewFinder.find(convertView, R.id.title_txt);

			titleTextView1.setText(question.getTitle());
			renderBars(resultLayout1,question.getOptions(),question.getTotal());
			break;
		case 1:
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.online_survey_result_item, null);
			}
			LinearLayout resultLayout2 = ViewFinder.find(convertView, R.id.result_linear);
			TextView titleTextView2 = ViewFinder.find(convertView, R.id.title_txt);
			
			titleTextView2.setText(question.getTitle());
			renderBars(resultLayout2,question.getOptions(),question.getTotal());
			break;

		default:
			break;
		}
		
		return convertView;
	}
}
